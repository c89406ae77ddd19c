/* Stand-in for SponsorPay's CurrencyServerAbstractResponse: the base of the coin server's answers. */
package com.sponsorpay.sdk.android.publisher.currency;

public abstract class CurrencyServerAbstractResponse
{
}
