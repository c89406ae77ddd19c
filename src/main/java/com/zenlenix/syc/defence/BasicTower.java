/*
 * A tower that does nothing when the wave changes and may fire only while the shared
 * DifficultySettings.alwaysOn flag is set.
 */
package com.zenlenix.syc.defence;

import com.zenlenix.syc.gamedata.DifficultySettings;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class BasicTower extends Tower {

    public BasicTower(float pX, float pY, ITiledTextureRegion spritePic,
                      VertexBufferObjectManager vbo) {
        super(pX, pY, spritePic, vbo);
    }

    @Override
    public void onWaveChanged(int wave) {

    }

    @Override
    public boolean canFire() {
        // The static flag is read on every call, so changing it affects every BasicTower at once,
        // including FireTower and FrostTower.
        return DifficultySettings.alwaysOn;
    }

}
