/* Stand-in for the robotmedia Android Billing library's AbstractBillingObserver: what BillingController's stand-in answers to. */
package net.robotmedia.billing.helper;

import android.app.Activity;

import net.robotmedia.billing.model.Transaction;
import net.robotmedia.billing.request.ResponseCode;

public abstract class AbstractBillingObserver
{
  protected final Activity activity;

  public AbstractBillingObserver(Activity activity)
  {
    this.activity = activity;
  }

  public abstract void onBillingChecked(boolean supported);

  public abstract void onPurchaseStateChanged(String itemId, Transaction.PurchaseState state, String developerPayload);

  public abstract void onRequestPurchaseResponse(String itemId, ResponseCode response);
}
