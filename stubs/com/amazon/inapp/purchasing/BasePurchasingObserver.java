/* Stand-in for Amazon In-App Purchasing's BasePurchasingObserver: billing is not rebuilt; the observer only receives the answers PurchasingManager's stand-in posts. */
package com.amazon.inapp.purchasing;

import android.content.Context;

public abstract class BasePurchasingObserver
{
  public BasePurchasingObserver(Context context)
  {
  }

  public void onSdkAvailable(boolean isSandboxMode)
  {
  }

  public void onGetUserIdResponse(GetUserIdResponse response)
  {
  }

  public void onItemDataResponse(ItemDataResponse response)
  {
  }

  public void onPurchaseResponse(PurchaseResponse response)
  {
  }

  public void onPurchaseUpdatesResponse(PurchaseUpdatesResponse response)
  {
  }
}
