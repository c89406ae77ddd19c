/*
 * A runnable that detaches the given sprite from the scene. GhostHideRunnable queues it after
 * hiding the sprite.
 */
package com.zenlenix.syc.defence;

import com.zenlenix.syc.refurbished.ScaledAnimatedSprite;

class GhostDetachRunnable implements Runnable
{
    final GhostHideRunnable runnable;
    private final ScaledAnimatedSprite ghost;

    GhostDetachRunnable(GhostHideRunnable runnable, ScaledAnimatedSprite ghost)
    {
        this.runnable = runnable;
        this.ghost = ghost;
    }
	
	@Override
	public void run()
	{
		ghost.detachSelf();
	} 
}
