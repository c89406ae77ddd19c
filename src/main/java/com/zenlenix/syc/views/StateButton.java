/*
 * Marker for one state that passes a finger lift to its owning StateMapScene, selecting the state
 * by its 1-based index unless the map is scrolling or the marker shows tile 4 or above.
 */
package com.zenlenix.syc.views;

import com.zenlenix.syc.defence.LabelSprite;
import com.zenlenix.syc.util.ErrorLogger;

import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class StateButton extends LabelSprite {
	final StateMapScene owner;

	StateButton(StateMapScene stateMapScene, float pX, float pY, int index,
			ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager vertexBufferObjectManager) {
		super(pX, pY, index, pTiledTextureRegion, vertexBufferObjectManager);
		owner = stateMapScene;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// A lift during a scroll only clears owner.isScrolling, so the next tap can select;
		// returning false reports the touch as not handled.
		if (pSceneTouchEvent.isActionUp() && getCurrentTileIndex() < 4 && !owner.isScrolling) {
			owner.onStateSelected(getIndex());
		}
		else if(pSceneTouchEvent.isActionUp())
		{
			ErrorLogger.logDebug(" isScrolling ");
			owner.isScrolling = false;
		}
		return false;
	}

}
