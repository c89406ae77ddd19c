// Stand-in for AndEngine's EaseBackIn: pulls back a little before moving to the end.
package org.andengine.util.modifier.ease;

public class EaseBackIn implements IEaseFunction {
    private static final float OVERSHOOT = 1.70158f;
    private static final EaseBackIn INSTANCE = new EaseBackIn();

    public static EaseBackIn getInstance() {
        return INSTANCE;
    }

    @Override
    public float getPercentage(final float pSecondsElapsed, final float pDuration) {
        final float t = pSecondsElapsed / pDuration;
        return t * t * ((OVERSHOOT + 1) * t - OVERSHOOT);
    }
}
