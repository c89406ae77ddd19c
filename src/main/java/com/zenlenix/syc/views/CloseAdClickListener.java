/*
 * Hides the main ad container when its close button is clicked; if the lookup or cast throws, it
 * writes a debug log line instead.
 */
package com.zenlenix.syc.views;

import android.view.View;
import android.widget.RelativeLayout;

import com.zenlenix.syc.R;
import com.zenlenix.syc.util.ErrorLogger;

class CloseAdClickListener implements View.OnClickListener {

	final TGBMainGameActivity activity;

	CloseAdClickListener(final TGBMainGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			RelativeLayout adView = (RelativeLayout) this.activity.findViewById(R.id.main_adView);
			adView.setVisibility(View.INVISIBLE);
		} catch (Exception ep) {
			ErrorLogger.logDebug("ADDDDDDDDDDDDDDDD");
		}
	}

}
