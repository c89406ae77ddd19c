/*
 * A tiled label sprite in the tower placement menu. A finger-down touch, while the owning
 * TowerBuildManager's placementMenu is visible and this sprite shows tile 0, asks that manager to
 * place the tower for this item's index and logs an analytics event.
 */
package com.zenlenix.syc.audio;

import com.flurry.android.FlurryAgent;
import com.zenlenix.syc.defence.TextLabelSprite;
import com.zenlenix.syc.util.ErrorLogger;
import com.zenlenix.syc.views.TGBMainGameActivity;

import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class DefenceItem extends TextLabelSprite {

    final TowerBuildManager owner;

    DefenceItem(TowerBuildManager buildManager, float x, float y, int index, TGBMainGameActivity activity, ITiledTextureRegion region, VertexBufferObjectManager manager) {
        super(x,y,index,activity,region,manager);
        owner = buildManager;
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

        ErrorLogger.logDebug(" DFE Action "+pSceneTouchEvent.getAction());
        if(pSceneTouchEvent.isActionDown()){
            // Placement needs the menu showing and tile frame 0; other frames leave the touch
            // ignored.
            if(owner.placementMenu.isVisible() && getCurrentTileIndex()==0){
                owner.placeTower(getIndex());
                FlurryAgent.onEvent("Defence Item "+ getIndex());
            }
        }
        // Returns true for every touch action, so this item consumes moves and releases as well,
        // not only the press.
        return true;
    }
}
