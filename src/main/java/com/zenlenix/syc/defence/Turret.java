/*
 * A touch-toggled defence that scans the board's enemy list each frame once its cooldown has
 * passed. For the first live enemy within radius, it turns to one of 14 aim frames and plays a
 * sound. After 0.2 seconds ShotStartListener fires the child projectile, and ShotResetListener
 * restores the aim frame 0.2 seconds later. Tapping the turret toggles its range indicator and can
 * advance the tutorial to step 4.
 */
package com.zenlenix.syc.defence;

import com.zenlenix.syc.gamedata.DifficultySettings;
import com.zenlenix.syc.gamedata.EggPacks;
import com.zenlenix.syc.util.ErrorLogger;
import com.zenlenix.syc.util.GameUtils;
import com.zenlenix.syc.views.TGBMainGameActivity;

import org.andengine.entity.modifier.DelayModifier;
import org.andengine.extension.tmx.TMXTile;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Turret extends AbstractDefence {

	/**
	 * While this is true, onManagedUpdate returns before scanning.
	 */
	private boolean active = false;
	private float cooldown = 1.0f;
	/**
	 * Starting at the cooldown lets the turret fire on its first update.
	 */
	private float elapsed = cooldown;
	private TGBMainGameActivity activity;
	/**
	 * Package-private so ShotStartListener can launch it and ShotResetListener can reach the
	 * turret.
	 */
	Missile2 projectile;
	TMXTile tile;
	public int turretType;
	/**
	 * The current aim frame, which aimAt writes and the shot listeners read.
	 */
	int tileIndex;
	private DefenceItem indicator;
	

	public Turret(float x, float y, int worth, TMXTile tile,
			TGBMainGameActivity activity, ITiledTextureRegion spritePic,
			VertexBufferObjectManager vbo) {
		super(x, y, 5, worth, activity, 50, 110, spritePic, vbo);

		this.activity = activity;

		// The indicator is built with this type, so it must be set before createIndicator runs.
		this.turretType = 5;

		this.tile = tile;
		// createIndicator needs the tile, activity and turretType set above.
		createProjectile();
		createIndicator();
		// This is undone in onDetached, so a detached turret no longer gets touches.
		activity.getGameScene().registerTouchArea(this);

	}

	@Override
	public void onWaveChanged(int wave) {

	}

	@Override
	public boolean canFire() {
		return DifficultySettings.neverOn;
	}

	private void aimAt(float tx, float ty, float ex, float ey) {
		float r;

		r = GameUtils.computeRotation(tx, ty, ex, ey);
		r += 180;
		// Each aim frame covers 26 degrees: r = 90 becomes 270, and 270 / 26 = 10.38, which
		// truncates to frame 10. The clamps keep the result within frames 0–13.
		tileIndex = (int) (r / 26);

		if (tileIndex < 0)
			tileIndex = 0;
		if (tileIndex >= 14)
			tileIndex = 13;


		setCurrentTileIndex(tileIndex);

		
		// Firing is deferred 0.2 seconds so the aim frame shows before the shot.
		registerEntityModifier(new DelayModifier(0.2f,
				new ShotStartListener(this, tx, ty, ex, ey)));

	

	}

	@Override
	public void hideItem() {
		if(indicator!=null)
		{
			// The indicator is parked at (-1000, -1000) as well as hidden, the same state
			// onAreaTouched uses when closing it.
			indicator.setPosition(-1000, -1000);
			indicator.setVisible(false);
		}
	}
	
	public void createProjectile() {

		projectile = new Missile2(0, 0, cost, activity, 0, 5, activity
				.getGameTextures().blast, activity.getGameTextures().fireArrow.deepCopy(),
				activity.getVertexBufferObjectManager());
		this.attachChild(projectile);
		// The projectile is hidden until ShotStartListener shows and launches it.
		projectile.setZIndex(this.getZIndex() - 1);
		projectile.setVisible(false);

	}
	
	public void createIndicator() {
		indicator = new DefenceItem(0, 0,	tile,activity,this,turretType,	activity.getGameTextures().range.deepCopy(),activity.getVertexBufferObjectManager());

		indicator.animate(500);
		// The turret's width is used for the vertical term as well, so the indicator is exactly
		// centred only on a square turret.
		indicator.setPosition(this.getWidth() / 2
				- indicator.getWidth() / 2, this.getWidth() / 2
				- indicator.getHeight() / 2);
		indicator.setVisible(false);

		this.attachChild(indicator);
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (this.isVisible()) {
			ErrorLogger.logDebug(" FIRE Action "+ pSceneTouchEvent.getAction());
			// Only the release of a touch toggles the indicator.
			if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
				if (!indicator.isVisible()) {

					indicator.setPosition(this.getWidth() / 2 - indicator.getWidth() / 2,
							this.getWidth() / 2 - indicator.getHeight() / 2);
					indicator.setVisible(!indicator.isVisible());

					// Shows tutorial step 4 only when the stored TRAINING value is exactly 4.
					if (activity.getPreferenceStore().readInt("TRAINING") == 4) {
						DifficultySettings.trainingActive = true;
						this.activity.getTutorialController().showStep(4);
					}

					// Only opening the indicator consumes the touch; closing it falls through to
					// return false.
					return true;
				}
				else
				{
					indicator.setPosition(-1000, -1000);
					indicator.setVisible(!indicator.isVisible());
					
				}
			}
		}
		return false;
	}
	
	@Override
	public void onDetached() {
		this.activity.getGameScene().unregisterTouchArea(this);
		super.onDetached();
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);

		// Under double speed the cooldown runs doubleSpeedScale times faster, so with a scale of 2
		// a 1-second cooldown passes in 0.5 seconds.
		if (EggPacks.doubleSpeed)
			elapsed += (EggPacks.doubleSpeedScale * pSecondsElapsed);
		else
			elapsed += pSecondsElapsed;

		// The scan runs only when the turret is not active and the cooldown has passed.
		if (!active) {
			if (elapsed < cooldown)
				return;
		} else {
			return;
		}

	

		// The list is re-read on each pass; with no enemies the loop never runs and elapsed simply
		// keeps growing.
		for (int i = 0; i < activity.getBoardOverlay().getEnemies().size(); i++) {
			float ex = activity.getBoardOverlay().getEnemies().get(i)
					.getX()
					+ activity.getBoardOverlay().getEnemies().get(i)
							.getWidth() / 2;
			float ey = activity.getBoardOverlay().getEnemies().get(i)
					.getY()
					+ activity.getBoardOverlay().getEnemies().get(i)
							.getHeight() / 2;
			float tx = this.getX() + this.getWidth() / 2;
			// The turret's width is used for the vertical centre as well.
			float ty = this.getY() + this.getWidth() / 2;
			float dist = (float) Math.sqrt(Math.pow(ex - tx, 2)
					+ Math.pow(ey - ty, 2));
			// Enemies are tested in list order, so the first live one within radius becomes the
			// target; dead enemies are skipped even when in range.
			if (dist <= radius
					&& !activity.getBoardOverlay().getEnemies().get(i)
							.isDead()) {
				// Resetting to 0 restarts the full cooldown after each shot.
				elapsed = 0.0f;
				aimAt(tx, ty, ex, ey);
				// Any failure to play the sound is caught and ignored, so the shot still goes
				// ahead.
				try {
					activity.getAudioManager().playSound(8);
				} catch (Exception e) {

				}

				return;
			} else if (i == activity.getBoardOverlay().getEnemies().size() - 1)
				elapsed = cooldown;
		}
	}

}
