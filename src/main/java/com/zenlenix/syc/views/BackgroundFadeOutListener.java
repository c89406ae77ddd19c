/*
 * Finishes BackgroundFadeOut's fade by setting the activity's background layout to GONE when the
 * animation ends; start and repeat need no action.
 */
package com.zenlenix.syc.views;

import android.view.View;
import android.view.animation.Animation;

class BackgroundFadeOutListener implements Animation.AnimationListener {
	
	final BackgroundFadeOut parent;
	

	BackgroundFadeOutListener(BackgroundFadeOut fadeOut) {  
       parent = fadeOut;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// GONE also frees the layout's space, not just its drawing.
		parent.activity.backgroundLayout.setVisibility(View.GONE);

		
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public void onAnimationStart(Animation animation) {
		
	}
	
}
