/*
 * An animation listener for a Missile2 that hides the owner's hitEffect sprite when an animation
 * finishes. Frame, loop and start events are ignored.
 */
package com.zenlenix.syc.defence;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.AnimatedSprite.IAnimationListener;

class HideOnAnimationEnd implements IAnimationListener
{
	final Missile2 owner;

	HideOnAnimationEnd(Missile2 owner)
    {
        this.owner = owner;
    }

	@Override
	public void onAnimationFinished(AnimatedSprite pAnimatedSprite)
	{
		// Acts on owner.hitEffect rather than on the sprite passed in.
		owner.hitEffect.setVisible(false);
	}
	
	@Override
	public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {}

	@Override
	public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {}

	@Override
	public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {}
}
