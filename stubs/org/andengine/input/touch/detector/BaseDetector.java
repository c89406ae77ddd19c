// Stand-in for AndEngine's BaseDetector: a gesture detector that can be switched off.
package org.andengine.input.touch.detector;

import org.andengine.input.touch.TouchEvent;

public abstract class BaseDetector {
    private boolean mEnabled = true;

    public void setEnabled(final boolean pEnabled) {
        mEnabled = pEnabled;
    }

    /** Returns whether the detector used the touch; a switched-off detector uses none. */
    public boolean onTouchEvent(final TouchEvent pTouchEvent) {
        return mEnabled && onManagedTouchEvent(pTouchEvent);
    }

    protected abstract boolean onManagedTouchEvent(TouchEvent pTouchEvent);
}
