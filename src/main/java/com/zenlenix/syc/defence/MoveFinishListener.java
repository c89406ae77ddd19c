/*
 * Ends a killed missile's exit animation by zeroing its velocity again when the move starts and
 * removing it from the board when the move finishes.
 */
package com.zenlenix.syc.defence;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class MoveFinishListener implements IEntityModifier.IEntityModifierListener {
	
	 final Missile owner;

	MoveFinishListener(Missile owner)
	{
		this.owner=owner;
		
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier,
			IEntity pItem) {
		owner.physics.setVelocity(0.0f);
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier,
			IEntity pItem) {
		// Removal waits until the one-second kill modifier ends, so its scale and colour change
		// play out first.
		owner.removeFromBoard();
		
	}


}
