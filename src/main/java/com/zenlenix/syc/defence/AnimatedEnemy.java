/*
 * A BasicTower sprite that keeps the game activity and starts frame animation when built; it
 * ignores damage and adds nothing to the base per-frame update.
 */
package com.zenlenix.syc.defence;

import com.zenlenix.syc.views.TGBMainGameActivity;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Defines an animated tower.
 */
public class AnimatedEnemy extends BasicTower {

	private TGBMainGameActivity activity;

	public AnimatedEnemy(float pX, float pY, TGBMainGameActivity activity, ITiledTextureRegion pTextureRegion, VertexBufferObjectManager vbo) {
		super(pX, pY, pTextureRegion, vbo);
		this.activity = activity;

		// Advance the animation every 500 ms
		this.animate(500);
	}

	/**
	 * Empty body, so hits change no state here.
	 */
	public void onDamaged(int damage) {

	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
	}
}
