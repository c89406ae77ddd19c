/*
 * Dialog click listener that finishes the activity passed at construction, whichever button was
 * pressed, since onClick ignores both arguments.
 */
package com.zenlenix.syc.util;

import android.app.Activity;
import android.content.DialogInterface;

class FinishActivityListener implements DialogInterface.OnClickListener {
	
	private final Activity activity;
	
	FinishActivityListener(Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.activity.finish();
	}

}
