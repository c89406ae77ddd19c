/*
 * A purchase button shown over an ActionButton. When touched while visible and while its parent is
 * open, it charges 20 coins, moves the parent off-screen, resets and detaches it, and can advance
 * the training step. While hidden it reports touches as unhandled.
 */
package com.zenlenix.syc.defence;

import com.zenlenix.syc.gamedata.DifficultySettings;
import com.zenlenix.syc.refurbished.ScaledAnimatedSprite;

import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class BuyButton extends ScaledAnimatedSprite
{
    final ActionButton parent;

	BuyButton(ActionButton parent, float pX, float pY, ITiledTextureRegion pTiles, VertexBufferObjectManager pVBOM)
    {
    	super(pX, pY, pTiles, pVBOM);
    	
        this.parent = parent;
    }

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) 
	{
		if(this.isVisible())
		{
			switch (pSceneTouchEvent.getAction()) 
			{
				case TouchEvent.ACTION_DOWN:	
	
					// Requires the parent on frame 2, its open state, and at least 20 coins. With
					// 19 coins the touch is still consumed, but nothing else happens.
					if(this.isVisible() && parent.getCurrentTileIndex() == 2 && parent.activity.getLevelController().getCoins() >= 20)
					{
						parent.activity.getLevelController().addCoins(-20);
						
						// Moving the parent to -100, -100 takes it out of view before it is
						// detached.
						parent.setPosition(-100, -100);
						
						parent.reset();
		                
		                // When TRAINING is 5, a purchase clears the active flag, hides the hint
		                // (step 50) and advances TRAINING to 6.
		                if(parent.activity.getPreferenceStore().readInt("TRAINING") == 5)
		                {
		                	DifficultySettings.trainingActive = false;
		                	
		                	parent.activity.getTutorialController().showStep(50);
		                	
		                	parent.activity.getPreferenceStore().writeInt(6, "TRAINING");
		                }
		                
						parent.detachSelf();
					}		
	
					break;
			}
			
			return true;
		}
		
		else
		{
			return false;
		}
	}
}
