// Stand-in for AndEngine's RotationModifier: turns an entity from one angle (degrees) to another.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class RotationModifier extends DurationEntityModifier {
    public RotationModifier(final float pDuration, final float pFromRotation, final float pToRotation) {
        this(pDuration, pFromRotation, pToRotation, null);
    }

    public RotationModifier(final float pDuration, final float pFromRotation, final float pToRotation,
            final IEntityModifierListener pEntityModifierListener) {
        // The ease is always linear here, although AndEngine's RotationModifier also has
        // constructors that take an ease function.
        super(pDuration, new float[] { pFromRotation }, new float[] { pToRotation }, pEntityModifierListener, null);
    }

    @Override
    protected void onSetValues(final IEntity pEntity, final float[] pValues) {
        pEntity.setRotation(pValues[0]);
    }
}
