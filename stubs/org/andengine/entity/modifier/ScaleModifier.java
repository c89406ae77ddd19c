// Stand-in for AndEngine's ScaleModifier: scales an entity evenly from one factor to another.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class ScaleModifier extends DurationEntityModifier {
    public ScaleModifier(final float pDuration, final float pFromScale, final float pToScale) {
        this(pDuration, pFromScale, pToScale, null, null);
    }

    public ScaleModifier(final float pDuration, final float pFromScale, final float pToScale,
            final IEaseFunction pEaseFunction) {
        this(pDuration, pFromScale, pToScale, null, pEaseFunction);
    }

    public ScaleModifier(final float pDuration, final float pFromScale, final float pToScale,
            final IEntityModifierListener pEntityModifierListener) {
        this(pDuration, pFromScale, pToScale, pEntityModifierListener, null);
    }

    /**
     * This constructor is private here, whereas AndEngine's ScaleModifier lets callers pass both a
     * listener and an ease function.
     */
    private ScaleModifier(final float pDuration, final float pFromScale, final float pToScale,
            final IEntityModifierListener pEntityModifierListener, final IEaseFunction pEaseFunction) {
        super(pDuration, new float[] { pFromScale }, new float[] { pToScale }, pEntityModifierListener,
                pEaseFunction);
    }

    @Override
    protected void onSetValues(final IEntity pEntity, final float[] pValues) {
        pEntity.setScale(pValues[0]);
    }
}
