/*
 * Turns the Amazon user ID response into stored state. In the background, a SUCCESSFUL status
 * saves the user ID on the observer and gives true; otherwise the task logs and gives false. Back
 * on the main thread, a true result starts a purchase updates request from that user's saved
 * offset, so the ID must be stored before the request reads it.
 */
package com.zenlenix.currency;

import android.os.AsyncTask;

import com.amazon.inapp.purchasing.GetUserIdResponse;
import com.amazon.inapp.purchasing.Offset;
import com.amazon.inapp.purchasing.PurchasingManager;

class UserIdTask extends AsyncTask<GetUserIdResponse, Void, Boolean>
{
  final AmazonPurchaseObserver owner;

  UserIdTask(AmazonPurchaseObserver paramAmazonPurchaseObserver)
  {
    this.owner = paramAmazonPurchaseObserver;
  }

  protected void handleResult(Boolean paramBoolean)
  {
    super.onPostExecute(paramBoolean);
    if (paramBoolean.booleanValue())
    {
      // Uses the application context. The file is named after the user ID set in process, and
      // "offset" defaults to BEGINNING when nothing is saved.
      String str = this.owner.context.getApplicationContext().getSharedPreferences(this.owner.getUserId(), 0).getString("offset", Offset.BEGINNING.toString());
      PurchasingManager.initiatePurchaseUpdatesRequest(Offset.fromString(str));
    }
  }

  protected Boolean process(GetUserIdResponse[] paramArrayOfGetUserIdResponse)
  {
    GetUserIdResponse localGetUserIdResponse = paramArrayOfGetUserIdResponse[0];
    if (localGetUserIdResponse.getUserIdRequestStatus() == GetUserIdResponse.GetUserIdRequestStatus.SUCCESSFUL)
    {
      String str = localGetUserIdResponse.getUserId();
      this.owner.setUserId(str);
      return Boolean.valueOf(true);
    }
    // On failure the user ID keeps its earlier value and no updates request is made.
    VcLog.verbose("onGetUserIdResponse: Unable to get user ID.", AmazonPurchaseObserver.class.getName());
    return Boolean.valueOf(false);
  }

  @Override
  protected Boolean doInBackground(GetUserIdResponse... paramArrayOfGetUserIdResponse)
  {
    return process(paramArrayOfGetUserIdResponse);
  }

  @Override
  protected void onPostExecute(Boolean paramBoolean)
  {
    handleResult(paramBoolean);
  }
}
