/* Stand-in for SponsorPay's SPCurrencyServerListener: what the coin server's answer goes to. */
package com.sponsorpay.sdk.android.publisher.currency;

public interface SPCurrencyServerListener
{
  void onSPCurrencyDeltaReceived(CurrencyServerDeltaOfCoinsResponse response);

  void onSPCurrencyServerError(CurrencyServerAbstractResponse response);
}
