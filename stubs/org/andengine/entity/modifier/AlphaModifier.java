// Stand-in for AndEngine's AlphaModifier: fades an entity's alpha from one value to another.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class AlphaModifier extends DurationEntityModifier {
    public AlphaModifier(final float pDuration, final float pFromAlpha, final float pToAlpha) {
        this(pDuration, pFromAlpha, pToAlpha, null);
    }

    public AlphaModifier(final float pDuration, final float pFromAlpha, final float pToAlpha,
            final IEntityModifierListener pEntityModifierListener) {
        super(pDuration, new float[] { pFromAlpha }, new float[] { pToAlpha }, pEntityModifierListener, null);
    }

    @Override
    protected void onSetValues(final IEntity pEntity, final float[] pValues) {
        // Entity.setAlpha is empty in these stubs, so this fade changes nothing, unlike in
        // AndEngine.
        pEntity.setAlpha(pValues[0]);
    }
}
