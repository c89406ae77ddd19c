/*
 * Runs when the pull of a trapped enemy onto a DraggablePiece ends. It shows the cage ghost, plays
 * ghost frames 0 to 3 once, starts the two-second fade of both the ghost and the piece, and marks
 * the enemy escaped and dead.
 */
package com.zenlenix.syc.defence;

import com.zenlenix.syc.util.GameUtils;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.util.modifier.IModifier;

class PieceMoveListener implements IEntityModifierListener
{
    final DraggablePiece piece;
    private final Enemy target;

    PieceMoveListener(DraggablePiece piece, Enemy target)
    {
        this.piece = piece;
        this.target = target;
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
		piece.ghost.setVisible(true);
		
		GameUtils.animateSpriteOnce(piece.ghost, 0, 3, 150);
		
		piece.ghost.registerEntityModifier(piece.createFadeModifier(piece.ghost));
		
		piece.registerEntityModifier(piece.createFadeModifier(piece));
		
		// onEscaped runs before setDead. Once dead, a Chicken enters onKilled on its next update.
		target.onEscaped();
		
		target.setDead(true);
	} 
}
