/*
 * Credits coins reported by the SponsorPay currency server to AnalyticsTracker and announces them
 * with a toast; server errors are ignored.
 */
package com.zenlenix.syc.views;

import android.app.Activity;
import android.widget.Toast;

import com.sponsorpay.sdk.android.publisher.currency.CurrencyServerAbstractResponse;
import com.sponsorpay.sdk.android.publisher.currency.CurrencyServerDeltaOfCoinsResponse;
import com.sponsorpay.sdk.android.publisher.currency.SPCurrencyServerListener;
import com.zenlenix.currency.AnalyticsTracker;
import com.zenlenix.syc.util.ErrorLogger;

class OfferWallListener implements SPCurrencyServerListener {

	private final Activity activity;
	
	OfferWallListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onSPCurrencyDeltaReceived(
			CurrencyServerDeltaOfCoinsResponse deltaOfCoinsResponse) {

		ErrorLogger.logDebug("Offer Wall Eggs "+ deltaOfCoinsResponse.getDeltaOfCoins());
		// Only deltas that round to at least 1 count: 0.4 rounds to 0 and is skipped, while 2.6
		// becomes 3. Math.round of a double gives a long, hence the int cast.
		if (Math.round(deltaOfCoinsResponse.getDeltaOfCoins()) > 0) { // positive
																	// delta

			int delta = (int) Math.round(deltaOfCoinsResponse.getDeltaOfCoins());
			AnalyticsTracker.getInstance(activity).addCoins(delta);
			Toast.makeText(activity, delta + " Eggs added",
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onSPCurrencyServerError(CurrencyServerAbstractResponse response) {

	}

}
