package com.zenlenix.syc.refurbished;

import android.view.View;
import android.view.ViewGroup;

/**
 * Releases the drawables of a view tree when its activity is destroyed, so the bitmaps they hold
 * are not kept alive through their callbacks to the views.
 */
public class DrawableUnbinder {

	/**
	 * Clears the background callback of the view and of every view below it.
	 */
	public static void unbindDrawables(View view) {
		// Only backgrounds are released; a view with none is skipped, but its children are still
		// visited.
		if (view.getBackground() != null) {
			view.getBackground().setCallback(null);
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				unbindDrawables(group.getChildAt(i));
			}
		}
	}
}
