/*
 * Runnable queued through runOnUiThread that makes the ad view given to its constructor visible,
 * since Android views change only on their UI thread.
 */
package com.zenlenix.syc.views;

import android.view.View;

import com.google.ads.AdView;

class ShowAdRunnable implements Runnable {

	final TGBMainGameActivity activity;
	private final AdView adView;

	ShowAdRunnable(final TGBMainGameActivity activity, final AdView adView) {
		this.activity = activity;
		this.adView = adView;
	}

	@Override
	public void run() {
		this.adView.setVisibility(View.VISIBLE);

	}
}
