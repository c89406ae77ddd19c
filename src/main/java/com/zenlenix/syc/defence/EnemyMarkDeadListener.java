/*
 * Listener for the 4-second DelayModifier an Enemy registers the first time it catches a chicken;
 * when the delay finishes it marks that enemy dead through setDead(true).
 */
package com.zenlenix.syc.defence;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.util.modifier.IModifier;

class EnemyMarkDeadListener implements IEntityModifierListener {

	final Enemy enemy;

	EnemyMarkDeadListener(Enemy enemy) {
		this.enemy = enemy;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		this.enemy.setDead(true);
	}

}
