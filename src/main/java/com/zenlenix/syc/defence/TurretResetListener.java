/*
 * Ends a turret's firing sequence: 0.2 s after a shot it puts the turret back on its aiming frame,
 * dropping the +14 firing offset. Its start callback does nothing.
 */
package com.zenlenix.syc.defence;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.util.modifier.IModifier;

class TurretResetListener implements IEntityModifierListener
{
	final TurretFireListener fireSequence;
	TurretResetListener(TurretFireListener fireSeq) {
		this.fireSequence=fireSeq;
	}
	public void onStart(IModifier<IEntity> pModifier, IEntity pItem)
	{
		
	}

	public void onFinish(IModifier<IEntity> pModifier, IEntity pItem)
	{
		fireSequence.turret.setCurrentTileIndex(fireSequence.turret.tileIndex);
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier,IEntity pItem)
	{
		onFinish(pModifier,pItem);
	}
	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier,IEntity pItem)
	{
		onStart(pModifier, pItem);
	}
}
