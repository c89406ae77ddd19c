/*
 * Receives the Amazon in-app purchasing callbacks, logs each one and hands the response to an
 * AsyncTask (UserIdTask, ItemDataTask, PurchaseTask or PurchaseUpdatesTask) that does the work.
 * One instance is kept in a static field. register stores the SKU catalog and registers that
 * instance with PurchasingManager, and onSdkAvailable then starts the user ID request that leads
 * on to a purchase updates request. The tasks share the catalog and the user ID held here, and a
 * successful consumable purchase comes back through creditCurrency, which adds to the stored
 * balance and notifies the activity given to setActivity.
 */
package com.zenlenix.currency;

import android.app.Activity;

import com.amazon.inapp.purchasing.BasePurchasingObserver;
import com.amazon.inapp.purchasing.GetUserIdResponse;
import com.amazon.inapp.purchasing.ItemDataResponse;
import com.amazon.inapp.purchasing.PurchaseResponse;
import com.amazon.inapp.purchasing.PurchaseUpdatesResponse;
import com.amazon.inapp.purchasing.PurchasingManager;
import com.amazon.inapp.purchasing.Receipt;

import com.zenlenix.data.model.ItemMapping;

public final class AmazonPurchaseObserver extends BasePurchasingObserver
{
  /**
   * Activity passed at construction; the tasks open the per-user offset preferences through it.
   */
  final Activity context;
  private static AmazonPurchaseObserver instance;
  private ItemMapping catalog = null;
  private String userId;
  /**
   * Separate from context: AnalyticsTracker.purchase sets it before each purchase request, and
   * creditCurrency stores the balance and sends notifications through it.
   */
  private Activity activity;

  private AmazonPurchaseObserver(Activity paramActivity)
  {
    super(paramActivity);
    this.context = paramActivity;
  }

  /**
   * Reads the balance stored under AnalyticsTracker.balanceKey, adds the amount and writes it back
   * before notifying, so the new balance is kept even when the notification fails. For example, a
   * balance of 50 and an amount of 100 store 150 and pass 150 to onBalanceChanged. If the activity
   * is not a GameEventListener, the cast throws and only an error is logged.
   */
  void creditCurrency(int paramInt, String paramString)
  {
    int i = paramInt + PreferenceStore.getInstance().getInt(this.activity, AnalyticsTracker.balanceKey);
    PreferenceStore.getInstance().putInt(this.activity, AnalyticsTracker.balanceKey, i);
    try
    {
      ((GameEventListener)this.activity).onBalanceChanged(i);
      return;
    }
    catch (Exception localException)
    {
      VcLog.error("UI Activity had been closed", AmazonPurchaseObserver.class.getName());
    }
  }

  /**
   * The activity from the first call is kept; the argument of every later call is ignored.
   */
  public static AmazonPurchaseObserver getInstance(Activity paramActivity)
  {
    if (instance == null)
      instance = new AmazonPurchaseObserver(paramActivity);
    return instance;
  }

  public String getUserId()
  {
    return this.userId;
  }

  void logReceipt(Receipt paramReceipt)
  {
    VcLog.verbose(String.format("Receipt: ItemType: %s Sku: %s SubscriptionPeriod: %s", new Object[] { paramReceipt.getItemType(), paramReceipt.getSku(), paramReceipt.getSubscriptionPeriod() }), AmazonPurchaseObserver.class.getName());
  }

  @Override
  public void onGetUserIdResponse(GetUserIdResponse paramGetUserIdResponse)
  {
    VcLog.verbose("onGetUserIdResponse recieved: Response -" + paramGetUserIdResponse, AmazonPurchaseObserver.class.getName());
    VcLog.verbose("RequestId:" + paramGetUserIdResponse.getRequestId(), AmazonPurchaseObserver.class.getName());
    VcLog.verbose("IdRequestStatus:" + paramGetUserIdResponse.getUserIdRequestStatus(), AmazonPurchaseObserver.class.getName());
    // Processing moves to a background task. The callback itself only logs.
    new UserIdTask(this).execute(new GetUserIdResponse[] { paramGetUserIdResponse });
  }

  @Override
  public void onItemDataResponse(ItemDataResponse paramItemDataResponse)
  {
    VcLog.verbose("onItemDataResponse recieved", AmazonPurchaseObserver.class.getName());
    VcLog.verbose("ItemDataRequestStatus" + paramItemDataResponse.getItemDataRequestStatus(), AmazonPurchaseObserver.class.getName());
    VcLog.verbose("ItemDataRequestId" + paramItemDataResponse.getRequestId(), AmazonPurchaseObserver.class.getName());
    new ItemDataTask(this).execute(new ItemDataResponse[] { paramItemDataResponse });
  }

  @Override
  public void onPurchaseResponse(PurchaseResponse paramPurchaseResponse)
  {
    VcLog.verbose("onPurchaseResponse recieved", AmazonPurchaseObserver.class.getName());
    VcLog.verbose("PurchaseRequestStatus:" + paramPurchaseResponse.getPurchaseRequestStatus(), AmazonPurchaseObserver.class.getName());
    new PurchaseTask(this).execute(new PurchaseResponse[] { paramPurchaseResponse });
  }

  @Override
  public void onPurchaseUpdatesResponse(PurchaseUpdatesResponse paramPurchaseUpdatesResponse)
  {
    VcLog.verbose("onPurchaseUpdatesRecived recieved: Response -" + paramPurchaseUpdatesResponse, AmazonPurchaseObserver.class.getName());
    VcLog.verbose("PurchaseUpdatesRequestStatus:" + paramPurchaseUpdatesResponse.getPurchaseUpdatesRequestStatus(), AmazonPurchaseObserver.class.getName());
    VcLog.verbose("RequestID:" + paramPurchaseUpdatesResponse.getRequestId(), AmazonPurchaseObserver.class.getName());
    new PurchaseUpdatesTask(this).execute(new PurchaseUpdatesResponse[] { paramPurchaseUpdatesResponse });
  }

  @Override
  public void onSdkAvailable(boolean paramBoolean)
  {
    VcLog.verbose("onSdkAvailable recieved: Response -" + paramBoolean, AmazonPurchaseObserver.class.getName());
    // Asks for the user ID whatever the flag says; UserIdTask picks up the answer.
    PurchasingManager.initiateGetUserIdRequest();
  }

  public void register(ItemMapping paramItemMapping)
  {
    this.catalog = paramItemMapping;
    // Registers the static instance, which exists because register is reached through getInstance.
    PurchasingManager.registerObserver(instance);
  }

  public void setActivity(Activity paramActivity)
  {
    this.activity = paramActivity;
  }

  public void setUserId(String paramString)
  {
    this.userId = paramString;
  }

  /**
   * Linear, case-sensitive search of the catalog's SKUs, and the first match wins. It returns 0
   * when the SKU is not listed. With SKUs {"s1","s2"} and amounts {10,50}, "s2" gives 50. The
   * catalog must already be set by register.
   */
  int amountForSku(String paramString)
  {
    int i = 0;
    for (int j = 0; j < this.catalog.getSkus().length; j++)
    {
      if (paramString.equals(this.catalog.getSkus()[j]))
      {
        i = this.catalog.getAmounts()[j];
        break;
      }
    }
    return i;
  }
}
