/*
 * Runnable posted to the UI thread that opens the activity's rate-us dialog.
 */
package com.zenlenix.syc.views;

class RateUsRunnable implements Runnable {

	final TGBMainGameActivity activity;

	RateUsRunnable(final TGBMainGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.showRateUsDialog();

	}
}
