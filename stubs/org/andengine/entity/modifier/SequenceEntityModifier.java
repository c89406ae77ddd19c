// Stand-in for AndEngine's SequenceEntityModifier: runs its modifiers one after another, handing
// the time one leaves over to the next; finished when the last one is.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class SequenceEntityModifier extends EntityModifier {
    private final IEntityModifier[] mEntityModifiers;
    private int mCurrentIndex;

    public SequenceEntityModifier(final IEntityModifier... pEntityModifiers) {
        super(null);
        // This stub has no listener and makes no checks, so an empty array counts as finished at
        // once, whereas AndEngine's SequenceEntityModifier throws IllegalArgumentException for an
        // empty array or a null modifier.
        mEntityModifiers = pEntityModifiers;
    }

    @Override
    protected float onManagedUpdate(final float pSecondsElapsed, final IEntity pEntity) {
        float used = 0;
        while (mCurrentIndex < mEntityModifiers.length) {
            final IEntityModifier current = mEntityModifiers[mCurrentIndex];
            used += current.onUpdate(pSecondsElapsed - used, pEntity);
            if (!current.isFinished()) {
                break;
            }
            mCurrentIndex++;
            if (used >= pSecondsElapsed) {
                break;
            }
        }
        return used;
    }

    @Override
    protected boolean isManagedFinished() {
        return mCurrentIndex >= mEntityModifiers.length;
    }

    @Override
    public void reset() {
        super.reset();
        mCurrentIndex = 0;
        for (final IEntityModifier modifier : mEntityModifiers) {
            modifier.reset();
        }
    }
}
