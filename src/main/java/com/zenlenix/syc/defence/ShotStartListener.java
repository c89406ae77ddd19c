/*
 * Fires a turret's projectile once the 0.2-second aiming delay from aimAt ends. It shows the
 * firing frame, launches the projectile from a fixed local point toward the stored end point at a
 * speed of range, and schedules ShotResetListener.
 */
package com.zenlenix.syc.defence;

import com.zenlenix.syc.util.GameUtils;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class ShotStartListener implements
		IEntityModifier.IEntityModifierListener {
	/**
	 * The turret centre and enemy centre are captured when aimAt runs, so the shot follows that
	 * snapshot even if the enemy has moved.
	 */
	private final float startX;
	private final float startY;
	private final float endX;
	private final float endY;
	final Turret owner;

	ShotStartListener(Turret owner, float tx, float ty,
			float ex, float ey) {

		this.owner = owner;
		startX = tx;
		startY = ty;
		endX = ex;
		endY = ey;

	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier,
			IEntity pItem) {

	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier,
			IEntity pItem) {
		// A unit vector from start to end, scaled by owner.range below to give the projectile
		// velocity.
		float[] direction = GameUtils.normalizedDirection(
				startX, startY, endX, endY);

		// Aim frames are 0–13, and the matching firing frame is 14 further on.
		owner.setCurrentTileIndex(owner.tileIndex + 14);
		// The same +180 offset that aimAt adds before choosing the frame.
		owner.projectile.setRotation(GameUtils.computeRotation(startX,
				startY, endX, endY) + 180);
		owner.projectile.setVisible(true);
		// The projectile is the turret's child, so (40, 15) is in turret-local coordinates.
		owner.projectile.setPosition(40, 15);
		owner.projectile.setMoving(true);
		owner.projectile.setVelocity(owner.range * direction[0],
				owner.range * direction[1]);

		owner.registerEntityModifier(new DelayModifier(0.2f,
				new ShotResetListener(this)));

	}

}
