/*
 * Front end for a virtual currency with a primary balance (eggs) and a secondary one (coins), both
 * stored as ints through PreferenceStore. Purchases go to the Amazon observer when billingMode is
 * 2 or to BillingController when it is 1. init must come first: it builds the catalog, sets the
 * preference file name and keys, seeds the starting balances once and registers the chosen billing
 * backend. Most state is static and is shared with AmazonPurchaseObserver, BillingHelper and
 * PreferenceStore, which read balanceKey and prefsName directly when they credit or store values.
 */
package com.zenlenix.currency;

import android.app.Activity;
import android.widget.Toast;

import com.amazon.inapp.purchasing.PurchasingManager;

import com.zenlenix.data.model.ItemMapping;

import net.robotmedia.billing.BillingController;

public final class AnalyticsTracker
{
  /**
   * Empty until setBalanceKey runs. The purchase code in other classes credits the balance under
   * this key.
   */
  public static String balanceKey = "";
  /**
   * Static, so every instance and static method reads balances through the activity that the first
   * getInstance call supplied.
   */
  private static Activity hostActivity = null;
  private static boolean billingSupported = false;
  private static AnalyticsTracker instance = null;
  public static int billingMode = 1;
  public static String prefsName = "";
  public static String secondaryKey = "";
  private static ItemMapping catalog = null;
  private static int multiplier = 0;
  private final int defaultBalance;
  private final int defaultSecondary;

  private AnalyticsTracker()
  {
    this.defaultBalance = 0;
    this.defaultSecondary = 1;
  }

  private AnalyticsTracker(Activity paramActivity)
  {
    this.defaultBalance = 0;
    this.defaultSecondary = 1;
    hostActivity = paramActivity;
  }

  /**
   * PreferenceStore.getBoolean returns false for a missing key, so on the first run the flag is
   * written and both balances are seeded; on every later run nothing changes. The flag key and the
   * file both depend on prefsName, so it must be set first.
   */
  private void initializeIfNeeded(int eggs, int coins)
  {
    String str = prefsName + "_VC_Initialized_Pref_Key";
    if (!PreferenceStore.getInstance().getBoolean(hostActivity, str, true))
    {
      PreferenceStore.getInstance().putBoolean(hostActivity, str, true);
      saveBalance(eggs);
      saveSecondary(coins);
    }
  }

  private void saveBalance(int paramInt)
  {
    PreferenceStore.getInstance().putInt(hostActivity, balanceKey, paramInt);
  }

  private void saveSecondary(int paramInt)
  {
    PreferenceStore.getInstance().putInt(hostActivity, secondaryKey, paramInt);
  }

  public static AnalyticsTracker getInstance(Activity paramActivity)
  {
    if (instance == null)
      instance = new AnalyticsTracker(paramActivity);
    return instance;
  }

  public static void setBalanceKey(String paramString)
  {
    // For example, "eggs" becomes "VC_eggs".
    balanceKey = "VC_" + paramString;
  }

  public static void setBillingSupported(boolean paramBoolean)
  {
    billingSupported = paramBoolean;
  }

  public static void setCatalog(ItemMapping paramItemMapping)
  {
    catalog = paramItemMapping;
  }

  public static void setMultiplier(int paramInt)
  {
    multiplier = paramInt;
  }

  public static void setPrefsName(String paramString)
  {
    prefsName = "VC_" + paramString;
  }

  public static void setSecondaryKey(String paramString)
  {
    secondaryKey = "VC_" + paramString;
  }

  public int addEggs(int paramInt)
  {
    int i = paramInt + getEggs();
    saveBalance(i);
    return i;
  }

  public int getEggs()
  {
    return PreferenceStore.getInstance().getInt(hostActivity, balanceKey);
  }

  public int getCoins()
  {
    return PreferenceStore.getInstance().getInt(hostActivity, secondaryKey);
  }

  /**
   * Arguments in order: amounts, item IDs and SKUs for the catalog, then the preference name, the
   * balance key and the secondary key, the two starting balances, the exchange multiplier and the
   * billing mode. setPrefsName must come before initializeIfNeeded because the seed flag and the
   * file name are built from it. A mode other than 1 or 2 registers no backend. If registration
   * throws, the error is logged and billingMode keeps the new value.
   */
  public void init(int[] paramArrayOfInt, String[] paramArrayOfString1, String[] paramArrayOfString2, String paramString1, String paramString2, String paramString3, int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    setCatalog(new ItemMapping(paramArrayOfInt, paramArrayOfString1, paramArrayOfString2));
    setPrefsName(paramString1);
    setBalanceKey(paramString2);
    setSecondaryKey(paramString3);
    initializeIfNeeded(paramInt1, paramInt2);
    setMultiplier(paramInt3);
    try
    {
      billingMode = paramInt4;
      if (paramInt4 == 2)
      {
        AmazonPurchaseObserver.getInstance(hostActivity).register(catalog);
        return;
      }
      if (paramInt4 == 1)
      {
        BillingHelper.getInstance(hostActivity).start(catalog);
        return;
      }
    }
    catch (Exception localException)
    {
      VcLog.error("Billing Observer Registeration Failed!", AnalyticsTracker.class.getName());
    }
  }

  /**
   * Mode 2 first points the Amazon observer at the calling activity so that the later credit
   * notifies it. Mode 1 sends the request and then sets that activity as the UI callback. Any
   * other mode does nothing.
   */
  public void purchase(String paramString, Activity paramActivity)
  {
    if (billingMode == 2)
    {
      // failures while starting a purchase are silently ignored
      try
      {
        AmazonPurchaseObserver.getInstance(hostActivity).setActivity(paramActivity);
        PurchasingManager.initiatePurchaseRequest(paramString);
      }
      catch (Exception localException)
      {
      }
      catch (Throwable localThrowable)
      {
      }
    }
    else if (billingMode == 1)
    {
      if (billingSupported)
      {
        try
        {
          BillingController.requestPurchase(paramActivity, paramString, true);
          BillingHelper.getInstance(hostActivity).setUiCallback(paramActivity);
        }
        catch (Exception localException1)
        {
        }
        catch (Throwable localThrowable1)
        {
        }
      }
      else if (!billingSupported)
      {
        // 0 is Toast.LENGTH_SHORT.
        Toast.makeText(paramActivity, "Purchase is Not available ", 0).show();
      }
    }
  }

  /**
   * Returns null when the egg balance is zero or less, {balance, -1} when it is below the amount
   * asked for, and otherwise spends the eggs and adds eggs * multiplier to the coins. Example: 30
   * eggs, 2 coins, request 10, multiplier 5 gives {20, 52}.
   */
  public int[] exchangeEggs(int eggs)
  {
    int[] balances = new int[2];
    balances[0] = getEggs();
    if (balances[0] > 0)
    {
      if (balances[0] >= eggs)
      {
        balances[0] = spendEggs(eggs);
        balances[1] = (getCoins() + eggs * multiplier);
        saveSecondary(balances[1]);
      }
      else
      {
        balances[1] = -1;
      }
    }
    else
    {
      balances = null;
    }
    return balances;
  }

  public int addCoins(int paramInt)
  {
    return setSecondary(paramInt + getCoins());
  }

  public int setSecondary(int paramInt)
  {
    saveSecondary(paramInt);
    return paramInt;
  }

  /**
   * Unregisters the BillingController observer that BillingHelper.start created.
   */
  public void release()
  {
    BillingHelper.getInstance(hostActivity).unregister();
  }

  /**
   * A positive balance is reduced by the amount, so 30 minus 10 stores 20 and 5 minus 8 stores -3.
   * A balance of zero or less is set to 0 whatever the amount.
   */
  public int spendEggs(int paramInt)
  {
    int i = getEggs();
    int j = 0;
    if (i > 0)
      j = i - paramInt;
    saveBalance(j);
    return j;
  }
}
