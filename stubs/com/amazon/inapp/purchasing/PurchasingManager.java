/* Stand-in for Amazon In-App Purchasing's PurchasingManager: no store is reached. Each request is answered later on the main thread;
 * the user is a local one and every purchase answers FAILED (unpaid). */
package com.amazon.inapp.purchasing;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;

public final class PurchasingManager
{
  static final String LOCAL_USER = "local-user";
  private static BasePurchasingObserver observer;
  private static int requests;

  private PurchasingManager()
  {
  }

  private static String answer(final Runnable runnable)
  {
    if (observer != null)
      new Handler(Looper.getMainLooper()).post(runnable);
    return String.valueOf(++requests);
  }

  public static void registerObserver(BasePurchasingObserver purchasingObserver)
  {
    observer = purchasingObserver;
    answer(() -> observer.onSdkAvailable(true));
  }

  public static String initiateGetUserIdRequest()
  {
    final String requestId = String.valueOf(requests + 1);
    return answer(() -> observer.onGetUserIdResponse(
        new GetUserIdResponse(requestId, GetUserIdResponse.GetUserIdRequestStatus.SUCCESSFUL, LOCAL_USER)));
  }

  /**
   * Ignores the sku and always answers FAILED with no receipt, where Amazon's manager sends the
   * purchase to the Appstore.
   */
  public static String initiatePurchaseRequest(String sku)
  {
    final String requestId = String.valueOf(requests + 1);
    return answer(() -> observer.onPurchaseResponse(
        new PurchaseResponse(requestId, LOCAL_USER, PurchaseResponse.PurchaseRequestStatus.FAILED, null)));
  }

  /**
   * Ignores the offset and never reports a revoked SKU.
   */
  public static String initiatePurchaseUpdatesRequest(Offset offset)
  {
    final String requestId = String.valueOf(requests + 1);
    return answer(() -> observer.onPurchaseUpdatesResponse(new PurchaseUpdatesResponse(requestId, LOCAL_USER,
        PurchaseUpdatesResponse.PurchaseUpdatesRequestStatus.SUCCESSFUL, Collections.<String>emptySet())));
  }
}
