/*
 * Holds three parallel arrays: index i of skus goes with amounts[i] and itemIds[i], and the
 * lookups in AmazonPurchaseObserver and BillingHelper rely on that. The constructor stores the
 * arrays it is given, and the no-argument constructor leaves all three null.
 */
package com.zenlenix.data.model;

public class ItemMapping
{
  private int[] amounts;
  private String[] itemIds;
  private String[] skus;

  public ItemMapping()
  {
  }

  /**
   * The argument order is amounts, item IDs, then SKUs, matching the first three parameters of
   * AnalyticsTracker.init.
   */
  public ItemMapping(int[] paramArrayOfInt, String[] paramArrayOfString1, String[] paramArrayOfString2)
  {
    this.amounts = paramArrayOfInt;
    this.itemIds = paramArrayOfString1;
    this.skus = paramArrayOfString2;
  }

  public int[] getAmounts()
  {
    return this.amounts;
  }

  public String[] getItemIds()
  {
    return this.itemIds;
  }

  public String[] getSkus()
  {
    return this.skus;
  }
}
