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
     * Called when the tower level changes.
     */
    public abstract void onLevelChanged(int level);

    /**
     * @return true if the tower may fire
     */
    public abstract boolean canFire();
}
