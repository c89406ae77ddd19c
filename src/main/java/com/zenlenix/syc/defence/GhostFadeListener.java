/*
 * Follows the fade modifiers that DraggablePiece.createFadeModifier builds for both the piece and
 * its ghost. Nothing happens when a fade starts. When it finishes, a GhostHideRunnable for the
 * stored sprite is queued on the update thread, which begins the hide-then-detach chain.
 */
package com.zenlenix.syc.defence;

import com.zenlenix.syc.refurbished.ScaledAnimatedSprite;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.util.modifier.IModifier;

class GhostFadeListener implements IEntityModifierListener
{
    final DraggablePiece piece;
    private final ScaledAnimatedSprite ghost;

    GhostFadeListener(DraggablePiece piece, ScaledAnimatedSprite ghost)
    {
        this.piece = piece;
        this.ghost = ghost;
    }

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
    {
        handleFinish(pModifier, pItem);
    }

	@Override
    public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
    {
        handleStart(pModifier, pItem);
    }
	
    public void handleStart(IModifier<IEntity> pModifier, IEntity pItem)
    {
    }
    
	public void handleFinish(IModifier<IEntity> pModifier, IEntity pItem)
	{  		
		// Acts on the sprite given at construction, not on pItem. For the piece's own fade that
		// sprite is the piece itself, so the piece is hidden and detached too.
		piece.activity.runOnUpdateThread(new GhostHideRunnable(this, ghost));
	} 
}
