/*
 * Upgrade control inside a DefenceItem overlay. On release, if coins cover the price for the
 * current level and that level is at most maxLevel, it calls upgrade(), logs a Flurry event and
 * advances the training from step 4 to step 5. Past the last level it shows the max label and
 * frame instead.
 */
package com.zenlenix.syc.defence;

import com.flurry.android.FlurryAgent;
import com.zenlenix.syc.gamedata.EggPacks;
import com.zenlenix.syc.refurbished.ScaledAnimatedSprite;

import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class UpgradeButton extends ScaledAnimatedSprite {
	
	final DefenceItem tower;
	UpgradeButton(final DefenceItem tower, float pX, float pY,
			ITiledTextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.tower=tower;
		
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if(!tower.isVisible()
				)
			return false;
		if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP && tower.activity.getLevelController().getCoins()>=EggPacks.upgradeCost(tower.type,tower.level)&&tower.level<=DefenceItem.maxLevel)
		{
			tower.upgrade();
			// By this point upgrade() has already raised the level, so the event records the new
			// level.
			FlurryAgent.onEvent("Upgrade Item "+tower.type+" Level "+tower.level);
			if(tower.activity.getPreferenceStore().readCount("TRAINING")==4){
				tower.activity.getTutorialController().showStep(5);
				tower.activity.getPreferenceStore().writeCount(5,"TRAINING");
			}
		}
		else if(tower.level>DefenceItem.maxLevel)
		{
		tower.updateLabel(" Max ");
		tower.upgradeButton.setCurrentTileIndex(2);
		}
		
		// Any touch on a visible overlay is consumed, even when the player cannot afford the
		// upgrade.
		return true;
		


		
	}

}
