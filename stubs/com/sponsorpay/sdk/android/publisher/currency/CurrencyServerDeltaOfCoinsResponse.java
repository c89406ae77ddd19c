/* Stand-in for SponsorPay's CurrencyServerDeltaOfCoinsResponse: the coins earned since the last ask. */
package com.sponsorpay.sdk.android.publisher.currency;

public class CurrencyServerDeltaOfCoinsResponse extends CurrencyServerAbstractResponse
{
  private final double deltaOfCoins;

  public CurrencyServerDeltaOfCoinsResponse(double deltaOfCoins)
  {
    this.deltaOfCoins = deltaOfCoins;
  }

  public double getDeltaOfCoins()
  {
    return deltaOfCoins;
  }
}
