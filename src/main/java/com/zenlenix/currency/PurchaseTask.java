/*
 * Handles an Amazon purchase response on a background thread. If the response's user ID differs
 * from the stored one, the new ID is saved and a purchase updates request starts from the offset
 * saved for that user. The status is then mapped to a Boolean: SUCCESSFUL and ALREADY_ENTITLED
 * give true, and every other status gives false. Only a SUCCESSFUL consumable receipt credits
 * currency. onPostExecute just passes the result to the base class.
 */
package com.zenlenix.currency;

import android.os.AsyncTask;

import com.amazon.inapp.purchasing.Offset;
import com.amazon.inapp.purchasing.PurchaseResponse;
import com.amazon.inapp.purchasing.PurchasingManager;
import com.amazon.inapp.purchasing.Receipt;

class PurchaseTask extends AsyncTask<PurchaseResponse, Void, Boolean>
{
  final AmazonPurchaseObserver owner;

  PurchaseTask(AmazonPurchaseObserver paramAmazonPurchaseObserver)
  {
    this.owner = paramAmazonPurchaseObserver;
  }

  protected void handleResult(Boolean paramBoolean)
  {
    super.onPostExecute(paramBoolean);
  }

  protected Boolean process(PurchaseResponse[] paramArrayOfPurchaseResponse)
  {
    PurchaseResponse localPurchaseResponse = paramArrayOfPurchaseResponse[0];
    if (!localPurchaseResponse.getUserId().equals(this.owner.getUserId()))
    {
      this.owner.setUserId(localPurchaseResponse.getUserId());
      // The offset comes from the preferences file named after the user ID, under the key
      // "offset", and defaults to BEGINNING.
      String str = this.owner.context.getSharedPreferences(this.owner.getUserId(), 0).getString("offset", Offset.BEGINNING.toString());
      PurchasingManager.initiatePurchaseUpdatesRequest(Offset.fromString(str));
    }
    boolean bool;
    switch (localPurchaseResponse.getPurchaseRequestStatus())
    {
    case SUCCESSFUL:
    {
      Receipt localReceipt1 = localPurchaseResponse.getReceipt();
      switch (localReceipt1.getItemType())
      {
      case CONSUMABLE:
        Receipt localReceipt2 = localPurchaseResponse.getReceipt();
        // An SKU missing from the catalog credits 0. creditCurrency runs here, on the task's
        // worker thread, so the listener is called from that thread.
        int i = this.owner.amountForSku(localReceipt2.getSku());
        this.owner.creditCurrency(i, null);
        break;
      default:
        break;
      }
      // The receipt is logged for every item type, not only for consumables.
      this.owner.logReceipt(localPurchaseResponse.getReceipt());
      bool = true;
      break;
    }
    case FAILED:
      bool = false;
      break;
    case INVALID_SKU:
      bool = false;
      break;
    case ALREADY_ENTITLED:
      bool = true;
      break;
    default:
      bool = false;
      break;
    }
    return Boolean.valueOf(bool);
  }

  @Override
  protected Boolean doInBackground(PurchaseResponse... paramArrayOfPurchaseResponse)
  {
    return process(paramArrayOfPurchaseResponse);
  }

  @Override
  protected void onPostExecute(Boolean paramBoolean)
  {
    handleResult(paramBoolean);
  }
}
