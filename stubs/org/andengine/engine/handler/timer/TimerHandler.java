// Stand-in for AndEngine's TimerHandler: calls back once its seconds have passed, then either
// goes quiet (one-shot) or starts the next period (auto-reset).
package org.andengine.engine.handler.timer;

import org.andengine.engine.handler.IUpdateHandler;

public class TimerHandler implements IUpdateHandler {
    private float mTimerSeconds;
    private float mTimerSecondsElapsed;
    private boolean mTimerCallbackTriggered;
    private boolean mAutoReset;
    private final ITimerCallback mTimerCallback;

    public TimerHandler(final float pTimerSeconds, final ITimerCallback pTimerCallback) {
        this(pTimerSeconds, false, pTimerCallback);
    }

    public TimerHandler(final float pTimerSeconds, final boolean pAutoReset, final ITimerCallback pTimerCallback) {
        mTimerSeconds = pTimerSeconds;
        mAutoReset = pAutoReset;
        mTimerCallback = pTimerCallback;
    }

    /** A one-shot timer that has fired starts again (on its next update) when switched to auto-reset. */
    public void setAutoReset(final boolean pAutoReset) {
        mAutoReset = pAutoReset;
    }

    /** Sets the period; from inside the callback it is the next period. */
    public void setTimerSeconds(final float pTimerSeconds) {
        mTimerSeconds = pTimerSeconds;
    }

    @Override
    public void onUpdate(final float pSecondsElapsed) {
        if (mTimerCallbackTriggered && !mAutoReset) {
            return;
        }
        mTimerSecondsElapsed += pSecondsElapsed;
        // Calls back at most once per update even when the step spans several periods; AndEngine's
        // auto-reset timer calls back once per period.
        if (mTimerSecondsElapsed >= mTimerSeconds) {
            if (mAutoReset) {
                mTimerSecondsElapsed -= mTimerSeconds;
            }
            mTimerCallbackTriggered = !mAutoReset;
            mTimerCallback.onTimePassed(this);
        }
    }

    /** Starts the period over; works from inside the callback. */
    public void reset() {
        mTimerCallbackTriggered = false;
        mTimerSecondsElapsed = 0;
    }
}
