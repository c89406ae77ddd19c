// Stand-in for AndEngine's LoopEntityModifier: runs its modifier over and over, starting it afresh
// each time it finishes; it never finishes itself.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class LoopEntityModifier extends EntityModifier {
    private final IEntityModifier mEntityModifier;

    /**
     * This stub only loops forever, whereas AndEngine's LoopEntityModifier also takes a loop count
     * and a loop listener and can finish.
     */
    public LoopEntityModifier(final IEntityModifier pEntityModifier) {
        super(null);
        mEntityModifier = pEntityModifier;
    }

    @Override
    protected float onManagedUpdate(final float pSecondsElapsed, final IEntity pEntity) {
        float used = 0;
        while (used < pSecondsElapsed) {
            final float usedThisRound = mEntityModifier.onUpdate(pSecondsElapsed - used, pEntity);
            used += usedThisRound;
            if (!mEntityModifier.isFinished()) {
                break;
            }
            mEntityModifier.reset();
            if (usedThisRound <= 0) {
                break;
            }
        }
        return pSecondsElapsed;
    }

    @Override
    protected boolean isManagedFinished() {
        return false;
    }

    @Override
    public void reset() {
        super.reset();
        mEntityModifier.reset();
    }
}
