// Stand-in for AndEngine's ColorModifier: blends an entity's colour from one RGB to another.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class ColorModifier extends DurationEntityModifier {
    public ColorModifier(final float pDuration, final float pFromRed, final float pToRed, final float pFromGreen,
            final float pToGreen, final float pFromBlue, final float pToBlue) {
        super(pDuration, new float[] { pFromRed, pFromGreen, pFromBlue }, new float[] { pToRed, pToGreen, pToBlue },
                null, null);
    }

    @Override
    protected void onSetValues(final IEntity pEntity, final float[] pValues) {
        // Entity.setColor is empty in these stubs, so this blend changes nothing, unlike in
        // AndEngine.
        pEntity.setColor(pValues[0], pValues[1], pValues[2]);
    }
}
