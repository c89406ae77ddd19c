/*
 * Shows a short "coming soon" toast, using the activity of the LevelFailScene that posts it to the
 * UI thread.
 */
package com.zenlenix.syc.views;

import android.widget.Toast;

import com.zenlenix.syc.R;

class ComingSoonToast implements Runnable {
	final LevelFailScene owner;

	ComingSoonToast(LevelFailScene failScene) {
		owner = failScene;
	}

	@Override
	public void run() {
		Toast.makeText(owner.activity, owner.activity.getString(R.string.txt_coming_soon), Toast.LENGTH_SHORT).show();
	}

}
