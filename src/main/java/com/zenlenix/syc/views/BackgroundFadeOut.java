/*
 * Fades the activity's background layout out with the bg_anim_out animation and hands that
 * animation to BackgroundFadeOutListener, which hides the layout once it ends.
 */
package com.zenlenix.syc.views;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.zenlenix.syc.R;

class BackgroundFadeOut implements Runnable {
	
	
	final TGBMainGameActivity activity;
	
	
	BackgroundFadeOut(TGBMainGameActivity activity){
	  this.activity = activity;	
	}

	@Override
	public void run() {
		
		Animation animation = AnimationUtils.loadAnimation(activity, R.anim.bg_anim_out);
		activity.backgroundLayout.startAnimation(animation);
		
		animation.setAnimationListener(new BackgroundFadeOutListener(this));
		

	}
	
	
}
