/*
 * Flips the shared EggPacks.doubleSpeed flag on each finger-up and sets the HUD speedButton's
 * frame to match. GameHud.resetSpeed does the same reset without logging.
 */
package com.zenlenix.syc.defence;

import com.flurry.android.FlurryAgent;
import com.zenlenix.syc.gamedata.EggPacks;
import com.zenlenix.syc.refurbished.ScaledAnimatedSprite;

import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Toggles double game speed through EggPacks.doubleSpeed; frame 0 shows 1x, frame 1 shows 2x.
 */
class SpeedToggleButton extends ScaledAnimatedSprite {
	final GameHud hud;
	
	SpeedToggleButton(GameHud hud, float pX, float pY, ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVBO) {
		super(pX, pY, pTiledTextureRegion, pVBO);
		
		this.hud = hud;
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent event, float touchX, float touchY) {
		if(event.getAction() == TouchEvent.ACTION_UP) {
					// Each branch logs a FlurryAgent event for the new speed. hud.speedButton is
					// this same button, because GameHud stores it there.
					if(EggPacks.doubleSpeed == true) {
						EggPacks.doubleSpeed = false;
						hud.speedButton.setCurrentTileIndex(0);
						FlurryAgent.onEvent("X1 Set");
					} else {
						EggPacks.doubleSpeed = true;
						hud.speedButton.setCurrentTileIndex(1);
						FlurryAgent.onEvent("X2 Set");
					}
		} 
		// Visibility alone decides consumption, so DOWN and MOVE on a visible button are swallowed
		// too.
		return this.isVisible();
	}
	
}
