/*
 * Ends a shot: 0.2 seconds after ShotStartListener switches the turret to a firing frame, this
 * listener restores the aim frame.
 */
package com.zenlenix.syc.defence;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class ShotResetListener implements IEntityModifier.IEntityModifierListener {
	

	
	final ShotStartListener owner;

	ShotResetListener(ShotStartListener shotStartListener) {
		this.owner = shotStartListener;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier,
			IEntity pItem) {
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier,
			IEntity pItem) {
		// This undoes the +14 firing frame and reaches the turret through the ShotStartListener
		// that created it.
		owner.owner.setCurrentTileIndex(owner.owner.tileIndex);
	}
	
	

}
