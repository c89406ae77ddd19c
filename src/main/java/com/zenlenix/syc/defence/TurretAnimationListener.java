/*
 * Watches AnimatedTurret's firing animation and puts the turret back on frame 4, its idle frame,
 * when the animation finishes; the other callbacks do nothing.
 */
package com.zenlenix.syc.defence;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.AnimatedSprite.IAnimationListener;

class TurretAnimationListener implements IAnimationListener {
	final AnimatedTurret owner;
	
	TurretAnimationListener(AnimatedTurret owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
		// This 4 must match the frameIndex that AnimatedTurret starts with, or the turret rests on
		// a different frame after firing.
		owner.setCurrentTileIndex(4);
	}

	@Override
	public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
			int pOldFrameIndex, int pNewFrameIndex) {
		
	}

	@Override
	public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
			int pRemainingLoopCount, int pInitialLoopCount) {
		
	}

	@Override
	public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
			int pInitialLoopCount) {
		
	}
}
