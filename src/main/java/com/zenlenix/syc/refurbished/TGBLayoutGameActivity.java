/*
 * Abstract base over SimpleLayoutGameActivity; onDestroy only defers to the superclass.
 */
package com.zenlenix.syc.refurbished;

import org.andengine.ui.activity.SimpleLayoutGameActivity;

public abstract class TGBLayoutGameActivity extends SimpleLayoutGameActivity {

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
