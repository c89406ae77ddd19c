/*
 * Handles an Amazon item data response on a background thread and only logs it. The SUCCESSFUL and
 * SUCCESSFUL_WITH_UNAVAILABLE_SKUS statuses both go on to log every returned item; any other
 * status returns at once. Only the first element of the argument array is read, and the result is
 * always null.
 */
package com.zenlenix.currency;

import android.os.AsyncTask;

import com.amazon.inapp.purchasing.Item;
import com.amazon.inapp.purchasing.ItemDataResponse;

import java.util.Iterator;
import java.util.Map;

class ItemDataTask extends AsyncTask<ItemDataResponse, Void, Void>
{
  final AmazonPurchaseObserver owner;

  ItemDataTask(AmazonPurchaseObserver paramAmazonPurchaseObserver)
  {
    this.owner = paramAmazonPurchaseObserver;
  }

  protected Void process(ItemDataResponse[] paramArrayOfItemDataResponse)
  {
    ItemDataResponse localItemDataResponse = paramArrayOfItemDataResponse[0];
    // After logging the unavailable SKUs, the second case breaks out of the switch like
    // SUCCESSFUL, so both reach the item logging.
    switch (localItemDataResponse.getItemDataRequestStatus())
    {
    case SUCCESSFUL:
      break;
    case SUCCESSFUL_WITH_UNAVAILABLE_SKUS:
    {
      Iterator localIterator = localItemDataResponse.getUnavailableSkus().iterator();
      while (localIterator.hasNext())
      {
        String unavailableSku = (String)localIterator.next();
        VcLog.verbose("Unavailable SKU:" + unavailableSku, AmazonPurchaseObserver.class.getName());
      }
      break;
    }
    default:
      return null;
    }
    // Each entry maps a SKU to its Item, and the title, type, SKU, price and description fill the
    // five format slots in that order.
    Map localMap = localItemDataResponse.getItemData();
    Iterator skuIterator = localMap.keySet().iterator();
    while (skuIterator.hasNext())
    {
      String sku = (String)skuIterator.next();
      Item localItem = (Item)localMap.get(sku);
      Object[] arrayOfObject = new Object[5];
      arrayOfObject[0] = localItem.getTitle();
      arrayOfObject[1] = localItem.getItemType();
      arrayOfObject[2] = localItem.getSku();
      arrayOfObject[3] = localItem.getPrice();
      arrayOfObject[4] = localItem.getDescription();
      VcLog.verbose(String.format("Item: %s\n Type: %s\n SKU: %s\n Price: %s\n Description: %s\n", arrayOfObject), AmazonPurchaseObserver.class.getName());
    }
    return null;
  }

  @Override
  protected Void doInBackground(ItemDataResponse... paramArrayOfItemDataResponse)
  {
    return process(paramArrayOfItemDataResponse);
  }
}
