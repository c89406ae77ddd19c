/*
 * A tower that does nothing when the wave changes and may fire only while the shared
 * DifficultySettings.neverOn flag is set.
 */
package com.zenlenix.syc.defence;

import com.zenlenix.syc.gamedata.DifficultySettings;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SpecialTower extends Tower {

    public SpecialTower(float pX, float pY, ITiledTextureRegion spritePic,
                      VertexBufferObjectManager vbo) {
        super(pX, pY, spritePic, vbo);
    }

    @Override
    public void onWaveChanged(int wave) {

    }

    @Override
    public boolean canFire() {
        // The static flag is read on every call, so changing it affects every SpecialTower at
        // once.
        return DifficultySettings.neverOn;
    }

}
