/*
 * Acts as the cancel control on the tower placement menu: a touch-down while that menu is visible
 * moves it off screen, hides it and clears the game's paused flag.
 */
package com.zenlenix.syc.audio;

import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import com.zenlenix.syc.refurbished.ScaledAnimatedSprite;

class CancelPlacementSprite extends ScaledAnimatedSprite {
    final TowerBuildManager manager;

    CancelPlacementSprite(TowerBuildManager manager, float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
        this.manager = manager;
    }

    @Override
    public boolean onAreaTouched(TouchEvent evt, float tx, float ty) {
        if (evt.isActionDown() && this.manager.placementMenu.isVisible()) {
            this.manager.placementMenu.setPosition(-100.0f, -100.0f);
            this.manager.placementMenu.setVisible(false);
            this.manager.game.gamePaused = false;
        }
        // The result is this button's own visibility, so a visible button reports the touch as
        // handled even when the menu was already hidden.
        return isVisible();
    }
}
