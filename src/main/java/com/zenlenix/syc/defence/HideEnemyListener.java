/*
 * Listener for the fade Enemy.fadeOutTarget puts on the attacked chicken; when it ends, that
 * chicken is moved to (-200, -200).
 */
package com.zenlenix.syc.defence;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.util.modifier.IModifier;

class HideEnemyListener implements IEntityModifierListener {

	final Enemy enemy;

	HideEnemyListener(Enemy enemy) {
		this.enemy = enemy;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		// targetIndex is read when the fade ends, not when it began.
		this.enemy.activity.getBoardOverlay().getSpawners().get(0).getChickens()[this.enemy.targetIndex].setPosition(-200, -200);
	}

}
