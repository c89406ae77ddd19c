// Stand-in for AndEngine's DurationEntityModifier: runs for a set time, easing its values from their
// start to their end; the last step applies the end values exactly.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.EaseLinear;
import org.andengine.util.modifier.ease.IEaseFunction;

public abstract class DurationEntityModifier extends EntityModifier {
    private final float mDuration;
    private final float[] mFromValues;
    private final float[] mToValues;
    private final IEaseFunction mEaseFunction;
    private float mSecondsElapsed;

    protected DurationEntityModifier(final float pDuration, final float[] pFromValues, final float[] pToValues,
            final IEntityModifierListener pEntityModifierListener, final IEaseFunction pEaseFunction) {
        super(pEntityModifierListener);
        mDuration = pDuration;
        mFromValues = pFromValues;
        mToValues = pToValues;
        mEaseFunction = pEaseFunction == null ? EaseLinear.getInstance() : pEaseFunction;
    }

    /** Puts the current values on the entity. */
    protected abstract void onSetValues(IEntity pEntity, float[] pValues);

    @Override
    protected float onManagedUpdate(final float pSecondsElapsed, final IEntity pEntity) {
        final float used = Math.max(0, Math.min(pSecondsElapsed, mDuration - mSecondsElapsed));
        mSecondsElapsed += used;
        final float percentage;
        if (used >= pSecondsElapsed && mSecondsElapsed < mDuration) {
            percentage = mEaseFunction.getPercentage(mSecondsElapsed, mDuration);
        } else {
            mSecondsElapsed = mDuration;
            percentage = 1;
        }
        final float[] values = new float[mFromValues.length];
        for (int i = 0; i < values.length; i++) {
            values[i] = mFromValues[i] + (mToValues[i] - mFromValues[i]) * percentage;
        }
        onSetValues(pEntity, values);
        return used;
    }

    @Override
    protected boolean isManagedFinished() {
        return mSecondsElapsed >= mDuration;
    }

    @Override
    public void reset() {
        super.reset();
        mSecondsElapsed = 0;
    }
}
