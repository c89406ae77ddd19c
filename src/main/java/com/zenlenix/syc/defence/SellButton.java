/*
 * Sell control inside a DefenceItem overlay. On release it refunds the tower's sell price, clears
 * the tower's cell in the level grid, detaches the tower and logs a Flurry event. It rejects
 * touches while the overlay is hidden or while the training counter is between 2 and 4.
 */
package com.zenlenix.syc.defence;

import com.flurry.android.FlurryAgent;
import com.zenlenix.syc.gamedata.DifficultySettings;
import com.zenlenix.syc.refurbished.ScaledAnimatedSprite;

import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class SellButton extends ScaledAnimatedSprite{
	
	final DefenceItem tower;
	SellButton(final DefenceItem tower, float pX, float pY,
			ITiledTextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.tower=tower;

	}
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// selling is locked during the middle steps of the training
		if(!tower.isVisible()
				|| (DifficultySettings.trainingActive&&
						tower.activity.getPreferenceStore().readCount("TRAINING")>1&&
						tower.activity.getPreferenceStore().readCount("TRAINING")<5))
			return false;
		if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP )
		{
			// Unregistering itself first means a second tap cannot refund the tower twice.
			tower.activity.getGameScene().unregisterTouchArea(this);
			// The upgrade button goes too, or a tap on the freed cell would upgrade the sold tower.
			tower.activity.getGameScene().unregisterTouchArea(tower.upgradeButton);
			// Without a tile, the buttons are still unregistered, but there is no refund and the
			// tower stays.
			if(tower.tile!=null)
			{			tower.activity.getLevelController().addCoins(tower.parentTower.getSellValue());
			// Clearing the cell lets isTileFree report the place as free again.
			tower.activity.getLevelController().grid[tower.tile.getTileRow()][tower.tile.getTileColumn()]=null;
			
			tower.parentTower.detachSelf();
			FlurryAgent.onEvent("Sold Defence Item "+tower.type);
			
			}
		}
		
		// Any touch that was not rejected is consumed, including down and move events.
		return true;

		
	}

}
