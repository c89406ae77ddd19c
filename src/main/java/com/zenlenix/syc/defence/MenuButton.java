/*
 * HUD pause button. On finger-up it asks the activity's scene manager to toggle pause, and it
 * reports any touch as consumed while the button is visible.
 */
package com.zenlenix.syc.defence;

import com.zenlenix.syc.refurbished.ScaledAnimatedSprite;

import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class MenuButton extends ScaledAnimatedSprite {
	final GameHud hud;
	
	MenuButton(GameHud hud, float pX, float pY, ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVBO) {
		super(pX, pY, pTiledTextureRegion, pVBO);
		this.hud = hud;
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent event, float touchX, float touchY) {
		if(event.getAction() == TouchEvent.ACTION_UP) {
					hud.activity.getSceneManager().togglePause();
		} 
		return this.isVisible();
	}
	
}
