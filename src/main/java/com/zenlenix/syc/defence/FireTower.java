/*
 * A BasicTower subtype that adds no behaviour, so it fires under the same shared flag as
 * BasicTower.
 */
package com.zenlenix.syc.defence;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class FireTower extends BasicTower {

    public FireTower(float pX, float pY, ITiledTextureRegion spritePic,
                      VertexBufferObjectManager vbo) {
        super(pX, pY, spritePic, vbo);
    }

}
