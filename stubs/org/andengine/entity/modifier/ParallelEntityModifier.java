// Stand-in for AndEngine's ParallelEntityModifier: runs its modifiers side by side; finished when the
// longest one is.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class ParallelEntityModifier extends EntityModifier {
    private final IEntityModifier[] mEntityModifiers;

    public ParallelEntityModifier(final IEntityModifier... pEntityModifiers) {
        this(null, pEntityModifiers);
    }

    public ParallelEntityModifier(final IEntityModifierListener pEntityModifierListener,
            final IEntityModifier... pEntityModifiers) {
        super(pEntityModifierListener);
        // This stub makes no checks, so an empty array counts as finished at once, whereas
        // AndEngine's ParallelEntityModifier throws IllegalArgumentException for an empty array or
        // a null modifier.
        mEntityModifiers = pEntityModifiers;
    }

    @Override
    protected float onManagedUpdate(final float pSecondsElapsed, final IEntity pEntity) {
        float used = 0;
        for (final IEntityModifier modifier : mEntityModifiers) {
            if (!modifier.isFinished()) {
                used = Math.max(used, modifier.onUpdate(pSecondsElapsed, pEntity));
            }
        }
        return used;
    }

    @Override
    protected boolean isManagedFinished() {
        for (final IEntityModifier modifier : mEntityModifiers) {
            if (!modifier.isFinished()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void reset() {
        super.reset();
        for (final IEntityModifier modifier : mEntityModifiers) {
            modifier.reset();
        }
    }
}
