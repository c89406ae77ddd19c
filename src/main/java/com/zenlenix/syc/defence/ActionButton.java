/*
 * A board-placed tower that works as a toggle button: touching it changes its frame and, when
 * built with a buy option, shows or hides a child BuyButton. The constructor registers the button
 * and its buy button as scene touch areas. reset undoes both registrations and clears the button's
 * grid cell, so it must run before the button leaves the board. Touches are ignored while training
 * is active at TRAINING readings 2 through 4.
 */
package com.zenlenix.syc.defence;

import com.zenlenix.syc.gamedata.DifficultySettings;
import com.zenlenix.syc.refurbished.ScaledAnimatedSprite;
import com.zenlenix.syc.views.TGBMainGameActivity;

import org.andengine.extension.tmx.TMXTile;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ActionButton extends Tower 
{				
	private boolean hasBuyButton = false;
	
	private ScaledAnimatedSprite buyButton;
		
	TGBMainGameActivity activity;
    
    private TMXTile tile;
		
	public ActionButton(float pX, float pY, TGBMainGameActivity activity, boolean hasBuyButton, TMXTile tile, VertexBufferObjectManager pVBOM) 
	{
		super(pX, pY, activity.getGameTextures().getCrossRegion(hasBuyButton), pVBOM);
		
		this.activity = activity;
		
		this.hasBuyButton = hasBuyButton;	
		
		this.tile = tile;	
				
		this.activity.getGameScene().registerTouchArea(this);	
		
		// Runs after activity is assigned, since createBuyButton reads textures and the scene from
		// it.
		createBuyButton();
	}
	
	@Override
	public void onWaveChanged(int wave) {}
	
	@Override
	public boolean canFire() 
	{
		return DifficultySettings.alwaysOn;
	}

	public void createBuyButton()
	{				 
		if(hasBuyButton)
 		{  			
			// Offsets 30, -15 are relative to this button because the buy button is attached as
			// its child. It starts hidden until a touch down opens the button.
			buyButton = new BuyButton(this, 30, -15, activity.getGameTextures().dollar, activity.getVertexBufferObjectManager());
			
			buyButton.setVisible(false);
			
			attachChild(buyButton);
			
			activity.getGameScene().registerTouchArea(buyButton);  	
		}
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) 
	{
		boolean areaTouched = false;
		
		// Readings of 2, 3 or 4 return false, leaving the touch unhandled by this button.
		if(DifficultySettings.trainingActive && activity.getPreferenceStore().readInt("TRAINING") > 1 && activity.getPreferenceStore().readInt("TRAINING") < 5)
			return areaTouched;
		
		switch (pSceneTouchEvent.getAction()) 
		{
			case TouchEvent.ACTION_DOWN:
				
				if(hasBuyButton)
				{
					// Frame 2 marks the open state. A touch down while open closes the button
					// (frame 0, buy button hidden) and returns false. Otherwise it opens and
					// returns true. Example: a closed button tapped goes to frame 2 with the buy
					// button visible, and a second tap returns it to frame 0 with the buy button
					// hidden.
					if(getCurrentTileIndex() == 2 && this != null)
	                {
	                    setCurrentTileIndex(0);
	                    buyButton.setVisible(false);
	                }
	                
	                else
	                {
	                    buyButton.setVisible(true);
	                    setCurrentTileIndex(2);
	                    areaTouched = true;
	                }	
				}
				
				else
				{
					// Without a buy option a press only shows frame 1, and the next up or move
					// puts it back to frame 0.
					setCurrentTileIndex(1);
				}
				
				break;
				
			case TouchEvent.ACTION_UP:
					
				// With a buy option, up leaves the frame unchanged, so the open state outlasts the
				// release.
				if(hasBuyButton)
				{
					if(this != null)
	                {
						break;
	                }	                
				}
				
				setCurrentTileIndex(0);
								
				break;
		
			case TouchEvent.ACTION_MOVE:
	
				if(hasBuyButton) 
				{
					if(this != null)
					{
						break;
					}
				} 
				
				setCurrentTileIndex(0);
			
			break;
		}
		
		return areaTouched;
	}
	
	@Override
	public void reset() 
	{
		activity.getGameScene().unregisterTouchArea(this);
		activity.getGameScene().unregisterTouchArea(buyButton);
		
		// Clearing the cell frees the tile in the level grid that other pieces and enemies read.
		if(tile != null)
			activity.getLevelController().grid[tile.getTileRow()][tile.getTileColumn()] = null;
	}
}
