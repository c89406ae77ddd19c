// Stand-in for AndEngine's BaseActivity: the plain Activity the game activities build on.
package org.andengine.ui.activity;

import android.app.Activity;

public abstract class BaseActivity extends Activity {
}
