/*
 * Listener for the turret's 0.2 s aim delay that keeps the aim's start and target points and fires
 * when the delay ends. It switches the turret to its firing frame, turns and shows the missile,
 * and launches it from a fixed point on the turret. It then schedules TurretResetListener to bring
 * the aiming frame back.
 */
package com.zenlenix.syc.defence;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.util.modifier.IModifier;

import com.zenlenix.syc.util.GameUtils;

class TurretFireListener implements IEntityModifierListener
{
	final Turret2 turret;
	private final float startX;
	private final float startY;
	private final float targetX;
	private final float targetY;
	TurretFireListener(Turret2 turret, float originX, float originY,float currentX,float currentY) {
		this.turret=turret;
		this.startX=originX;
		this.startY=originY;
		this.targetX=currentX;
		this.targetY=currentY;
	}
	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier,IEntity pItem)
	{
		fire(pModifier,pItem);
	}
	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier,IEntity pItem)
	{
		onStart(pModifier, pItem);
	}
	public void onStart(IModifier<IEntity> pModifier, IEntity pItem)
	{}	
	public void fire(IModifier<IEntity> pModifier, IEntity pItem)
	{
		float[] direction=GameUtils.normalizedDirection(startX, startY, targetX, targetY);
		// firing frames follow the 14 aiming frames
		turret.setCurrentTileIndex(turret.tileIndex+14);
		turret.bullet.setRotation(GameUtils.computeRotation(startX, startY, targetX, targetY)+180);
		turret.bullet.setVisible(true);	
		// The missile restarts at local (40,40) on the turret for every shot.
		turret.bullet.setPosition(40,40);
		turret.bullet.setMoving(true);
		// Velocity is the direction from normalizedDirection multiplied by the turret's range.
		turret.bullet.setVelocity(turret.range*direction[0], turret.range*direction[1]);
		turret.registerEntityModifier(new DelayModifier(0.2f, new TurretResetListener(this)));
	}
}
