package com.zenlenix.syc.views;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.zenlenix.currency.AnalyticsTracker;

class RateUsClickListener implements DialogInterface.OnClickListener {
	final TGBMainGameActivity activity;
	
	RateUsClickListener(TGBMainGameActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Any failure here, including the store link failing to open, is swallowed silently.
		try {
		// The "RATE US" flag makes the 20-coin reward a one-time grant, while the store page still
		// opens on every click.
		if(!activity.preferenceStore.readBoolean("RATE US")){
		activity.preferenceStore.writeFlag("RATE US", true);
		// The level's purse shows the coins now; the stored balance keeps them if the level is left.
		activity.levelController.addCoins(20);
		AnalyticsTracker.getInstance(activity).addCoins(20);
		}
		
		   activity.startActivity(new Intent(Intent.ACTION_VIEW,
           Uri.parse("market://details?id=" + activity.getPackageName())));	
		} catch(Exception e){}
		
	}

}
