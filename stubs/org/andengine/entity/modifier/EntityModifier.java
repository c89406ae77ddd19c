// Stand-in for AndEngine's EntityModifier: the base of the entity modifiers.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseModifier;

public abstract class EntityModifier extends BaseModifier<IEntity> implements IEntityModifier {
    public EntityModifier(final IEntityModifierListener pEntityModifierListener) {
        super(pEntityModifierListener);
    }
}
