/*
 * A stationary defence that, each time half a second of scaled game time has built up, scans the
 * board's enemies. For each enemy within radius that is not stopped, it plays a firing animation,
 * reverses the enemy's direction, plays a sound and deals damage equal to cost. Tapping toggles a
 * range overlay, a child DefenceItem sized to the radius that is either centred on the turret or
 * parked off-screen and hidden. The constructor registers the turret as a touch area, and
 * onDetached unregisters it.
 */
package com.zenlenix.syc.defence;

import com.zenlenix.syc.gamedata.DifficultySettings;
import com.zenlenix.syc.gamedata.EggPacks;
import com.zenlenix.syc.util.GameUtils;
import com.zenlenix.syc.views.TGBMainGameActivity;

import org.andengine.entity.sprite.AnimatedSprite.IAnimationListener;
import org.andengine.extension.tmx.TMXTile;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedTurret extends AbstractDefence {

	TMXTile tile;
	public int frameIndex;
	
	private DefenceItem rangeOverlay;
	
	private float cooldownTime;
	private float elapsedTime;

	private boolean paused;
	
	private TGBMainGameActivity activity;
	
	public AnimatedTurret( float x, float y, int worth, TMXTile tile, TGBMainGameActivity activity, ITiledTextureRegion texture, VertexBufferObjectManager manager ) {
		
		super(x, y, 4, worth, activity, 1000, 100, texture, manager);
		
		paused = false;
		// With a 0.5 s cooldown the scan in onManagedUpdate runs at most twice per second of
		// scaled game time.
		cooldownTime = 0.5f;
		elapsedTime = 0f;
		
		this.activity = activity;
		this.frameIndex = 4;
		// Frame 4 is the idle frame; TurretAnimationListener puts the sprite back on it after each
		// firing animation.
		this.setCurrentTileIndex(this.frameIndex);
		
		this.tile = tile;
		
		// This must be paired with the unregister in onDetached, or the scene keeps routing
		// touches to a sprite that is no longer attached.
		this.activity.getGameScene().registerTouchArea(this);
		
		//create overlay
		
		createOverlay();
		
		
	}
	
	@Override
	public void onWaveChanged(int wave) {}
	
	@Override
	public boolean canFire() {
		return DifficultySettings.neverOn;
	}
	
	@Override
	public void hideItem() {
		if(rangeOverlay != null) {
		// The overlay is moved far off-screen as well as hidden; the null check covers calls made
		// before the overlay exists.
		rangeOverlay.setPosition(-1000, -1000);
		rangeOverlay.setVisible(false);
		}
	}
	
	public void createOverlay() {
		rangeOverlay = new DefenceItem(0, 0, tile, activity, this, frameIndex, activity.getGameTextures().range.deepCopy(), activity.getVertexBufferObjectManager());
		// The overlay spans twice the radius so its edge marks the firing range; for example, a
		// radius of 100 gives a 200 by 200 overlay.
		rangeOverlay.setWidth(radius * 2);
		rangeOverlay.animate(500);
		rangeOverlay.setHeight(radius * 2);
		// Centres the overlay on the turret in local coordinates, using the turret's width for
		// both axes; a 64-wide turret with a 200-wide overlay gives an offset of 32 - 100 = -68.
		rangeOverlay.setPosition(getWidth() / 2 - rangeOverlay.getWidth() / 2, getWidth() / 2 - rangeOverlay.getHeight() / 2);
		rangeOverlay.setVisible(false);
		this.attachChild(rangeOverlay);
	}
	
	public IAnimationListener createAnimationListener() {
		return new TurretAnimationListener(this);
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent event, float touchX, float touchY) {
		boolean consumed = false;
		// Only a finger-up on a visible turret toggles the overlay. consumed is true only when the
		// overlay is being shown, so a tap that hides it still passes to other touch areas.
		if(this.isVisible() && event.getAction() == TouchEvent.ACTION_UP) {
			 if(rangeOverlay.isVisible() == false) {
				 rangeOverlay.setPosition(getWidth() / 2 - rangeOverlay.getWidth() / 2, getWidth() / 2 - rangeOverlay.getHeight() / 2);
				 rangeOverlay.setVisible(rangeOverlay.isVisible() == false ? true : false);
				 consumed = true;
			 } else {
				 rangeOverlay.setPosition(-1000, -1000);
				 rangeOverlay.setVisible(rangeOverlay.isVisible() == true ? false : true);
			 }
		}
		return consumed;
	}
	
	@Override
	public void onDetached() {
		activity.getGameScene().unregisterTouchArea(this);
		super.onDetached();
	}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		
		//check if it has enemies nearby
		if(EggPacks.doubleSpeed) {
			elapsedTime += pSecondsElapsed * EggPacks.doubleSpeedScale;
		} else {
			elapsedTime += pSecondsElapsed;
		}
		
		if(paused || elapsedTime < cooldownTime) {
			return;
		} else {
			// The timer is reset to zero rather than reduced by the cooldown, so any overshoot
			// past 0.5 s is dropped.
			elapsedTime = 0f;
		}
		
		for(int e = 0; e < activity.getBoardOverlay().getEnemies().size(); e++) {
			//x + width/2 , y + height/2
			float enemyX = activity.getBoardOverlay().getEnemies().get(e).getX() + activity.getBoardOverlay().getEnemies().get(e).getWidth()/2;
			float enemyY = activity.getBoardOverlay().getEnemies().get(e).getY() + activity.getBoardOverlay().getEnemies().get(e).getHeight()/2;
			float turretX = getX() + getWidth()/2;
			float turretY = getY() + getWidth()/2;
			// The Euclidean distance between enemy centre and turret centre is compared with
			// radius; an enemy exactly at radius counts as in range.
			if((float) Math.sqrt(Math.pow(enemyX-turretX, 2) + Math.pow(enemyY - turretY, 2)) <= radius) {
				if(activity.getBoardOverlay().getEnemies().get(e).isStopped() == false) {
					// The listener returns the sprite to frame 4 when this animation ends.
					GameUtils.animateSpriteWithListener(this, 0, 4, 200, 2, createAnimationListener());
					activity.getBoardOverlay().getEnemies().get(e).reverseDirection();
					// An exception from playSound is swallowed, so the damage below is still
					// applied.
					try {
					activity.getAudioManager().playSound(10);
					} catch(Exception e1) {
						
					}
					// Each enemy in range takes the inherited cost value as damage on every scan.
					activity.getBoardOverlay().getEnemies().get(e).takeDamage(cost);
				}
			}
		}
	}
}
