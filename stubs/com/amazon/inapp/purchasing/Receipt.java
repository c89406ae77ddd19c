/* Stand-in for Amazon In-App Purchasing's Receipt: what a successful purchase answer carries. */
package com.amazon.inapp.purchasing;

public final class Receipt
{
  private final String sku;
  private final Item.ItemType itemType;
  private final String subscriptionPeriod;

  Receipt(String sku, Item.ItemType itemType, String subscriptionPeriod)
  {
    this.sku = sku;
    this.itemType = itemType;
    this.subscriptionPeriod = subscriptionPeriod;
  }

  public String getSku()
  {
    return sku;
  }

  public Item.ItemType getItemType()
  {
    return itemType;
  }

  public String getSubscriptionPeriod()
  {
    return subscriptionPeriod;
  }
}
