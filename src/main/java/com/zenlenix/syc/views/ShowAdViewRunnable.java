/*
 * Runnable that finds the main ad container in the activity's layout and makes it visible;
 * startLevel posts it to the UI thread at every level start.
 */
package com.zenlenix.syc.views;

import android.view.View;
import android.widget.RelativeLayout;

import com.zenlenix.syc.R;

class ShowAdViewRunnable implements Runnable {

	final TGBMainGameActivity activity;

	ShowAdViewRunnable(final TGBMainGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		RelativeLayout adView = (RelativeLayout) this.activity.findViewById(R.id.main_adView);
		adView.setVisibility(View.VISIBLE);

	}
}
