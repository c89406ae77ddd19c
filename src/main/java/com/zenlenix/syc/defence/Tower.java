package com.zenlenix.syc.defence;

import com.zenlenix.syc.refurbished.ScaledAnimatedSprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Base class for tower sprites.
 */
abstract public class Tower extends ScaledAnimatedSprite {

    public Tower(float pX, float pY, ITiledTextureRegion spritePic,
                 VertexBufferObjectManager vbo) {
        super(pX, pY, spritePic, vbo);
    }


    /**
     * Called when a wave starts, with that wave's number.
     */
    public abstract void onWaveChanged(int wave);

    /**
     * @return true if the tower may fire
     */
    public abstract boolean canFire();
}
