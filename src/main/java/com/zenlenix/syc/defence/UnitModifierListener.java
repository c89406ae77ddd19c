/*
 * Attached to DraggableUnit's capture move, pairing the unit with the enemy being pulled in. When
 * the move finishes, it starts the unit's fade-out and ends the enemy.
 */
package com.zenlenix.syc.defence;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.util.modifier.IModifier;

class UnitModifierListener implements IEntityModifierListener {
    private final Enemy target;
    final DraggableUnit unit;
    UnitModifierListener(DraggableUnit unit, Enemy enemy) {
    	this.unit = unit;
        this.target = enemy;
    }

    public void onUnitStarted(IModifier modifier, IEntity entity) {
    }

    public void onUnitArrived(IModifier modifier, IEntity entity) {
        // The fade is registered on the unit, not the enemy, so the unit disappears and
        // FadeOutListener detaches it.
        unit.registerEntityModifier(unit.createFadeModifier());
        // onEscaped runs before the enemy is flagged dead, so it still sees a live enemy.
        target.onEscaped();
        target.setDead(true);
        
    }

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		onUnitArrived(pModifier, pItem);
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
		onUnitStarted(pModifier, pItem);
	}
}
