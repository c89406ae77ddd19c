/*
 * Receives BillingController callbacks for BillingHelper. A billing support result updates the
 * supported flag, a PURCHASED state grants currency for the product, and any other state or a
 * non-OK purchase response is only logged.
 */
package com.zenlenix.currency;

import android.app.Activity;

import net.robotmedia.billing.helper.AbstractBillingObserver;
import net.robotmedia.billing.model.Transaction;
import net.robotmedia.billing.request.ResponseCode;

class PurchaseObserver extends AbstractBillingObserver
{
  final BillingHelper helper;

  PurchaseObserver(BillingHelper paramBillingHelper, Activity paramActivity)
  {
    super(paramActivity);
    this.helper = paramBillingHelper;
  }

  @Override
  public void onBillingChecked(boolean paramBoolean)
  {
    VcLog.info("IN supported", BillingHelper.class.getName());
    this.helper.updateBillingSupport(paramBoolean);
  }

  @Override
  public void onPurchaseStateChanged(String paramString1, Transaction.PurchaseState paramPurchaseState, String paramString2)
  {
    switch (paramPurchaseState)
    {
    case PURCHASED:
      VcLog.info("IN PURCHASED", BillingHelper.class.getName());
      // The grant is skipped when the helper has no activity, since crediting reads and writes the
      // balance through it.
      if (this.helper.activity != null)
        this.helper.grantPurchase(paramString1);
      return;
    case CANCELLED:
      VcLog.info("IN CANCELLED", BillingHelper.class.getName());
      return;
    default:
      VcLog.info("default", BillingHelper.class.getName());
      return;
    }
  }

  @Override
  public void onRequestPurchaseResponse(String paramString, ResponseCode paramResponseCode)
  {
    // Only responses other than RESULT_OK are logged, under the helper's class name.
    if (paramResponseCode != ResponseCode.RESULT_OK)
      VcLog.info("REQUEST PURCHASE RESPONSE", this.helper.getClass().getName());
  }
}
