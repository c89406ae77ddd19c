/*
 * Checks an Amazon purchase updates response on a background thread. It gives false when the user
 * ID differs from the stored one. Otherwise it logs each revoked SKU and gives true only when the
 * status is SUCCESSFUL. No receipts are handled here, and the result only reaches the base
 * onPostExecute.
 */
package com.zenlenix.currency;

import android.os.AsyncTask;
import android.util.Log;

import com.amazon.inapp.purchasing.PurchaseUpdatesResponse;

import java.util.Iterator;

class PurchaseUpdatesTask extends AsyncTask<PurchaseUpdatesResponse, Void, Boolean>
{
  final AmazonPurchaseObserver owner;

  PurchaseUpdatesTask(AmazonPurchaseObserver paramAmazonPurchaseObserver)
  {
    this.owner = paramAmazonPurchaseObserver;
  }

  protected void handleResult(Boolean paramBoolean)
  {
    super.onPostExecute(paramBoolean);
  }

  protected Boolean process(PurchaseUpdatesResponse[] paramArrayOfPurchaseUpdatesResponse)
  {
    PurchaseUpdatesResponse localPurchaseUpdatesResponse = paramArrayOfPurchaseUpdatesResponse[0];
    // A response for another user returns before anything is logged.
    if (!localPurchaseUpdatesResponse.getUserId().equals(this.owner.getUserId()))
      return Boolean.valueOf(false);
    Iterator localIterator = localPurchaseUpdatesResponse.getRevokedSkus().iterator();
    while (localIterator.hasNext())
    {
      String str = (String)localIterator.next();
      Log.v("Amazon-IAP", "Revoked Sku:" + str);
    }
    // FAILED and every unlisted status both give false.
    switch (localPurchaseUpdatesResponse.getPurchaseUpdatesRequestStatus())
    {
    case SUCCESSFUL:
      return Boolean.valueOf(true);
    case FAILED:
      return Boolean.valueOf(false);
    default:
      return Boolean.valueOf(false);
    }
  }

  @Override
  protected Boolean doInBackground(PurchaseUpdatesResponse... paramArrayOfPurchaseUpdatesResponse)
  {
    return process(paramArrayOfPurchaseUpdatesResponse);
  }

  @Override
  protected void onPostExecute(Boolean paramBoolean)
  {
    handleResult(paramBoolean);
  }
}
