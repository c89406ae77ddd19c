/* Stand-in for the robotmedia Android Billing library's BillingController: billing is not rebuilt. Support checks
 * answer "supported"; every purchase request answers unpaid (the user cancelled), unless a test has
 * itself called answerNextPurchasePaid(). Answers arrive later, on the main thread. */
package net.robotmedia.billing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import net.robotmedia.billing.helper.AbstractBillingObserver;
import net.robotmedia.billing.model.Transaction;
import net.robotmedia.billing.request.ResponseCode;

import java.util.ArrayList;
import java.util.List;

public final class BillingController
{
  public interface IConfiguration
  {
  }

  private static final List<AbstractBillingObserver> observers = new ArrayList<AbstractBillingObserver>();
  private static boolean nextPurchasePaid;

  private BillingController()
  {
  }

  private static void post(Runnable runnable)
  {
    new Handler(Looper.getMainLooper()).post(runnable);
  }

  public static void checkBillingSupported(Context context)
  {
    // The library asks the billing service, but this stub always reports support, so an observer's
    // unsupported branch never runs here.
    post(() -> {
      for (AbstractBillingObserver observer : new ArrayList<AbstractBillingObserver>(observers))
        observer.onBillingChecked(true);
    });
  }

  public static void registerObserver(AbstractBillingObserver observer)
  {
    observers.add(observer);
  }

  public static void unregisterObserver(AbstractBillingObserver observer)
  {
    observers.remove(observer);
  }

  /** Nothing is logged or verified here, so neither setting is kept. */
  public static void setDebug(boolean value)
  {
  }

  public static void setConfiguration(IConfiguration config)
  {
  }

  /** For tests only: the next purchase request answers paid. */
  public static void answerNextPurchasePaid()
  {
    nextPurchasePaid = true;
  }

  public static void requestPurchase(Context context, final String itemId, boolean confirm)
  {
    final boolean paid = nextPurchasePaid;
    nextPurchasePaid = false;
    post(() -> {
      for (AbstractBillingObserver observer : new ArrayList<AbstractBillingObserver>(observers))
      {
        observer.onRequestPurchaseResponse(itemId, paid ? ResponseCode.RESULT_OK : ResponseCode.RESULT_USER_CANCELED);
        observer.onPurchaseStateChanged(itemId, paid ? Transaction.PurchaseState.PURCHASED : Transaction.PurchaseState.CANCELLED, null);
      }
    });
  }
}
