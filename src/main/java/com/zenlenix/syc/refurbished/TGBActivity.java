/*
 * Abstract activity whose onDestroy passes the subclass's root view to DrawableUnbinder and
 * requests garbage collection; any exception is logged with the concrete class, not rethrown.
 */
package com.zenlenix.syc.refurbished;

import android.app.Activity;
import android.util.Log;
import android.view.View;

public abstract class TGBActivity extends Activity {

	protected abstract View getRootView();

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			DrawableUnbinder.unbindDrawables(getRootView());
			System.gc();
		} catch (Exception e) {
			Log.e("TGB", "Some Exception occured in unbinding drawables in onDestroy()->"
					+ this.getClass());
		}
	}
}
