/* Stand-in for SponsorPay's SponsorPayPublisher: the offer wall and its coin server are an ad
 * service and are not rebuilt. The coin server answers, later on the main thread, that there are
 * no new coins; the offer-wall intent names an activity that no app here answers. */
package com.sponsorpay.sdk.android.publisher;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sponsorpay.sdk.android.publisher.currency.CurrencyServerDeltaOfCoinsResponse;
import com.sponsorpay.sdk.android.publisher.currency.SPCurrencyServerListener;

public final class SponsorPayPublisher
{
  private SponsorPayPublisher()
  {
  }

  public static void requestNewCoins(Context context, String userId, final SPCurrencyServerListener listener,
      String transactionId, String securityToken, String currencyId)
  {
    new Handler(Looper.getMainLooper()).post(
        () -> listener.onSPCurrencyDeltaReceived(new CurrencyServerDeltaOfCoinsResponse(0)));
  }

  public static Intent getIntentForOfferWallActivity(Context context, String userId)
  {
    return new Intent("com.sponsorpay.sdk.android.publisher.OFFER_WALL").putExtra("userId", userId);
  }
}
