/*
 * A tower tile that starts looping frames 0 to 10 at 200 each when built and ignores wave changes;
 * whether it can fire depends only on DifficultySettings.neverOn.
 */
package com.zenlenix.syc.defence;

import com.zenlenix.syc.gamedata.DifficultySettings;
import com.zenlenix.syc.util.GameUtils;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class StaticTile extends Tower {

	private int tileType;
	
	public StaticTile(float pX, float pY,int tileType, ITiledTextureRegion pTiledTextureRegion,VertexBufferObjectManager vbo) {
		super(pX, pY, pTiledTextureRegion,vbo);
		this.tileType=tileType;
		GameUtils.animateSprite(this, 0, 10, 200);
	}
	@Override
	public void onWaveChanged(int wave) {
		
	}

	@Override
	public boolean canFire() {
		if(DifficultySettings.neverOn)
			return true;
		else
			return false;
	}

}
