/*
 * Singleton bridge to BillingController. start stores the catalog, creates a PurchaseObserver,
 * registers it and checks whether billing is supported. That observer reports back through
 * updateBillingSupport, which sets the flag AnalyticsTracker.purchase reads, and through
 * grantPurchase, which credits the balance for a purchased SKU and notifies the activity set by
 * setUiCallback.
 */
package com.zenlenix.currency;

import android.app.Activity;

import com.zenlenix.data.model.ItemMapping;

import net.robotmedia.billing.BillingController;
import net.robotmedia.billing.helper.AbstractBillingObserver;

final class BillingHelper
{
  private static BillingHelper instance = null;
  /**
   * Package-private because PurchaseObserver checks it before granting a purchase.
   */
  Activity activity;
  private Activity uiCallback;
  private AbstractBillingObserver observer = null;
  private ItemMapping catalog = null;

  private BillingHelper(Activity paramActivity)
  {
    this.activity = paramActivity;
  }

  /**
   * Adds the amount to the balance under AnalyticsTracker.balanceKey and saves it before notifying
   * uiCallback. A failed cast to GameEventListener is only logged, and the saved balance stays.
   */
  private void creditCurrency(int paramInt, String paramString)
  {
    int i = PreferenceStore.getInstance().getInt(this.activity, AnalyticsTracker.balanceKey) + paramInt;
    PreferenceStore.getInstance().putInt(this.activity, AnalyticsTracker.balanceKey, i);
    try
    {
      ((GameEventListener)this.uiCallback).onBalanceChanged(i);
      return;
    }
    catch (Exception localException)
    {
      VcLog.error("UI Activity had been closed", BillingHelper.class.getName());
    }
  }

  /**
   * Only the first call's activity is stored.
   */
  public static synchronized BillingHelper getInstance(Activity paramActivity)
  {
    if (instance == null)
      instance = new BillingHelper(paramActivity);
    return instance;
  }

  /**
   * Matches the SKU without regard to case and credits the amount at the same index; the first
   * match wins. It does nothing if start has not set the catalog or if the SKU is not listed.
   */
  public void grantPurchase(String paramString)
  {
    if (this.catalog != null)
    {
      for (int i = 0; i < this.catalog.getSkus().length; i++)
      {
        if (this.catalog.getSkus()[i].equalsIgnoreCase(paramString))
        {
          int k = this.catalog.getAmounts()[i];
          String str = this.catalog.getItemIds()[i];
          creditCurrency(k, str);
          return;
        }
      }
    }
  }

  public void setUiCallback(Activity paramActivity)
  {
    this.uiCallback = paramActivity;
  }

  public void start(ItemMapping paramItemMapping)
  {
    this.catalog = paramItemMapping;
    this.observer = new PurchaseObserver(this, this.activity);
    BillingController.checkBillingSupported(this.activity);
    BillingController.registerObserver(this.observer);
    // This check runs after registerObserver, with the observer in place.
    BillingController.checkBillingSupported(this.activity);
    BillingController.setDebug(true);
    BillingController.setConfiguration(new BillingConfiguration(this));
  }

  public void unregister()
  {
    BillingController.unregisterObserver(this.observer);
  }

  void updateBillingSupport(boolean paramBoolean)
  {
    if (paramBoolean)
    {
      AnalyticsTracker.setBillingSupported(true);
      return;
    }
    AnalyticsTracker.setBillingSupported(false);
  }
}
