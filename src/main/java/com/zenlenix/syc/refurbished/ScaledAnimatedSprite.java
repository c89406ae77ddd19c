package com.zenlenix.syc.refurbished;

import com.zenlenix.syc.gamedata.DifficultySettings;
import com.zenlenix.syc.gamedata.EggPacks;
import com.zenlenix.syc.util.ErrorLogger;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ScaledAnimatedSprite extends AnimatedSprite {

	public ScaledAnimatedSprite(float pX, float pY,
			ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager vbo) {
		super(pX, pY, pTiledTextureRegion, vbo);
	}

	@Override
	public boolean detachChild(final IEntity pEntity) {
		return super.detachChild(pEntity);
	}

	@Override
	public boolean detachSelf() {
		// Disposes before detaching so the sprite's resources are released once it leaves the
		// scene; a failure is only logged.
		try {
			this.dispose();
		} catch (Exception e) {
			ErrorLogger
					.logError("Eception occured in detachSelf() -> "
							+ this.getClass());
		}
		return super.detachSelf();
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		// While DifficultySettings.trainingActive is set, no update runs, so animation and modifiers stop.
		if (!DifficultySettings.trainingActive)
		{
			// Elapsed time is scaled so the sprite runs faster or slower than real time;
			// doubleSpeedScale applies when EggPacks.doubleSpeed, otherwise normalSpeedScale.
			if(EggPacks.doubleSpeed == true)
			{
				super.onManagedUpdate(pSecondsElapsed * EggPacks.doubleSpeedScale);
			}
			else
			{
			super.onManagedUpdate(pSecondsElapsed * EggPacks.normalSpeedScale);
			}
		}
	}
}
