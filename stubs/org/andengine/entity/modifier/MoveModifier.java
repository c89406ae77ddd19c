// Stand-in for AndEngine's MoveModifier: moves an entity from one position to another.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class MoveModifier extends DurationEntityModifier {
    public MoveModifier(final float pDuration, final float pFromX, final float pToX, final float pFromY,
            final float pToY) {
        this(pDuration, pFromX, pToX, pFromY, pToY, null, null);
    }

    public MoveModifier(final float pDuration, final float pFromX, final float pToX, final float pFromY,
            final float pToY, final IEaseFunction pEaseFunction) {
        this(pDuration, pFromX, pToX, pFromY, pToY, null, pEaseFunction);
    }

    public MoveModifier(final float pDuration, final float pFromX, final float pToX, final float pFromY,
            final float pToY, final IEntityModifierListener pEntityModifierListener) {
        this(pDuration, pFromX, pToX, pFromY, pToY, pEntityModifierListener, null);
    }

    /**
     * This constructor is private here, whereas AndEngine's MoveModifier lets callers pass both a
     * listener and an ease function.
     */
    private MoveModifier(final float pDuration, final float pFromX, final float pToX, final float pFromY,
            final float pToY, final IEntityModifierListener pEntityModifierListener,
            final IEaseFunction pEaseFunction) {
        super(pDuration, new float[] { pFromX, pFromY }, new float[] { pToX, pToY }, pEntityModifierListener,
                pEaseFunction);
    }

    @Override
    protected void onSetValues(final IEntity pEntity, final float[] pValues) {
        pEntity.setPosition(pValues[0], pValues[1]);
    }
}
