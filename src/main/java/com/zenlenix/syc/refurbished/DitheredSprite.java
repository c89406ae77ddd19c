/*
 * Sprite that turns on OpenGL dithering in the shared GL state each time it prepares to draw, and
 * logs a debug marker when it detaches itself. detachChild only defers to the superclass.
 */
package com.zenlenix.syc.refurbished;

import com.zenlenix.syc.util.ErrorLogger;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class DitheredSprite extends Sprite {
	
	public DitheredSprite(float pX, float pY, float pWidth, float pHeight,
			ITextureRegion pTextureRegion, VertexBufferObjectManager vbo) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, vbo);
	}

	public DitheredSprite(float pX, float pY,
			ITextureRegion pTextureRegion, VertexBufferObjectManager vbo) {
		super(pX, pY, pTextureRegion, vbo);
	}
	
	@Override
	public boolean detachChild(final IEntity pEntity) {
		return super.detachChild(pEntity);
	}
	
	@Override
	public boolean detachSelf() {
		ErrorLogger.logDebug("====.............====");
		
		return super.detachSelf();	
	}
	
	@Override
	protected void preDraw(final GLState pGLState, final Camera pCamera) {
		super.preDraw(pGLState, pCamera);
		// Runs after the superclass setup, just before this sprite's vertices are drawn, so the
		// sprite is rendered with dithering on.
		pGLState.enableDither();
	}

}
