/*
 * Level button that grows to 1.3 while pressed and, on release, asks its LevelSelectScene to load
 * the level stored as its index.
 */
package com.zenlenix.syc.views;

import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

import com.zenlenix.syc.defence.LabelSprite;

class LevelTouchButton extends LabelSprite {
	
	final LevelSelectScene owner;
	
	LevelTouchButton(LevelSelectScene scene,String text,int index, TGBMainGameActivity activity,ITiledTextureRegion region) {
		super(text,index, activity, region);
		owner = scene;
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (this.isVisible()) {
			// Tile 2 marks a locked level, so such a button neither grows nor loads; touches are
			// consumed either way.
			if (pSceneTouchEvent.isActionDown() && getCurrentTileIndex()!=2)
			{
				setScale(1.3f);
			}
		}
		
		if (this.isVisible()) {
			if (pSceneTouchEvent.isActionUp() && getCurrentTileIndex()!=2)
			{
				setScale(1.0f);
				owner.scheduleLevelLoad(this.getIndex());
			
			}
		}

		return true;
	}

}
