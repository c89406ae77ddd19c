// Stand-in for AndEngine's MoveYModifier: moves an entity up or down, keeping its x.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class MoveYModifier extends DurationEntityModifier {
    public MoveYModifier(final float pDuration, final float pFromY, final float pToY) {
        this(pDuration, pFromY, pToY, null);
    }

    public MoveYModifier(final float pDuration, final float pFromY, final float pToY,
            final IEaseFunction pEaseFunction) {
        // The listener is always null in this stub, although AndEngine's MoveYModifier has
        // constructors that take one.
        super(pDuration, new float[] { pFromY }, new float[] { pToY }, null, pEaseFunction);
    }

    @Override
    protected void onSetValues(final IEntity pEntity, final float[] pValues) {
        pEntity.setPosition(pEntity.getX(), pValues[0]);
    }
}
