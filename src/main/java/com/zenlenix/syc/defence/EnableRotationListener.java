/*
 * Listener on the half-second turn Enemy.updateRotation starts; that method clears rotationEnabled
 * during the turn, and this sets it back on finish so direct angle snaps resume.
 */
package com.zenlenix.syc.defence;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.util.modifier.IModifier;

class EnableRotationListener implements IEntityModifierListener {

	final Enemy enemy;

	EnableRotationListener(Enemy enemy) {
		this.enemy = enemy;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		this.enemy.rotationEnabled = true;
	}

}
