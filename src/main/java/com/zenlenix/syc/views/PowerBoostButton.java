/*
 * Power boost button that shows tile 1 while pressed and tile 0 on release, then schedules its
 * index (11 in LevelSelectScene) through the same path the level buttons use.
 */
package com.zenlenix.syc.views;

import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

import com.zenlenix.syc.defence.LabelSprite;

class PowerBoostButton extends LabelSprite {
	
	final LevelSelectScene owner;
	
	PowerBoostButton(LevelSelectScene scene,String text,TGBMainGameActivity activity, int index,ITiledTextureRegion region) {
		super(text,activity, index, region);
		owner = scene;
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (this.isVisible()) {
			if (pSceneTouchEvent.isActionDown())
			{
				setCurrentTileIndex(1);
			}
		}
		if (this.isVisible()) {
			if (pSceneTouchEvent.isActionUp())
			{
				setCurrentTileIndex(0);
				owner.scheduleLevelLoad(getIndex());
			
			}
		}

		// Returns true even when hidden, so it consumes the touch.
		return true;
	}

}
