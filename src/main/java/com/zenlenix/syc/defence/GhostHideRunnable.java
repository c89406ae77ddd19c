/*
 * Hides the given sprite at once, then queues a GhostDetachRunnable on the update thread to detach
 * it.
 */
package com.zenlenix.syc.defence;

import com.zenlenix.syc.refurbished.ScaledAnimatedSprite;

class GhostHideRunnable implements Runnable
{
    final GhostFadeListener listener;
    private final ScaledAnimatedSprite ghost;

    GhostHideRunnable(GhostFadeListener listener, ScaledAnimatedSprite ghost)
    {
        this.listener = listener;
        this.ghost = ghost;
    }
	
	@Override
	public void run()
	{
		ghost.setVisible(false);
		
		listener.piece.activity.runOnUpdateThread(new GhostDetachRunnable(this, ghost));
	} 
}
