/*
 * An enemy that moves by a physics handler and plays its type's animation frames. Each update it
 * either runs the kill sequence, if it is dead or out of bounds, or measures its distance to a
 * target chicken. The first time it comes within triggerRange it starts a shrink pulse that
 * PulseListener completes. The kill sequence ends through MoveFinishListener, removeFromBoard and
 * RemoveMissileTask, which detaches the sprite on the update thread.
 */
package com.zenlenix.syc.defence;

import com.zenlenix.syc.gamedata.StageTables;
import com.zenlenix.syc.util.GameUtils;
import com.zenlenix.syc.views.TGBMainGameActivity;

import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.entity.modifier.ColorModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.ease.EaseLinear;

public class Missile extends Enemy  {
	

	/**
	 * Package-private so PulseListener can reuse the same duration for the delay and the grow-back
	 * phase.
	 */
	float pulseDuration = 0.8f;
	float baseScale = 1;

	private float triggerRange;
	/**
	 * Guards pulseNearTarget so the pulse is started only once per missile.
	 */
	private boolean triggered = false;

	public Missile(float pX, float pY, int hp, int typeId,
			float radius, float speed, TGBMainGameActivity activity, ITiledTextureRegion pSprPic,
			VertexBufferObjectManager vbo) {
		// typeId is passed before hp to Enemy's constructor, the reverse of this constructor's own
		// parameter order.
		super(pX, pY, typeId,hp, speed, activity, pSprPic, vbo);

		this.triggerRange = radius;

		GameUtils.animateSprite(this, StageTables.freeFirstFrame(this.typeId),StageTables.freeLastFrame(this.typeId), StageTables.frameDurationFor(this.typeId));

		// Registered as an update handler below, so any velocity set on it moves the sprite each
		// frame.
		this.physics = new PhysicsHandler(this);

		this.setScale(baseScale);

		this.registerUpdateHandler(this.physics);

	}

	private void pulseNearTarget(float tx, float ty) {
		// find our distance from the target
		float xx = (float) Math.pow((tx - this.getX()), 2);
		float yy = (float) Math.pow((ty - this.getY()), 2);
		// This is the Euclidean distance; a target 3 to the right and 4 below gives d = 5.
		float d = (float) Math.sqrt(xx + yy);

		// The test is strict, so a missile exactly triggerRange away does not pulse yet.
		if (d < triggerRange) {
			if (!triggered) {
				triggered = true;
				this.registerEntityModifier(new ScaleModifier(pulseDuration,
						baseScale, baseScale / 2, new PulseListener(this)));
			}
		}
	}

	@Override
	public void onKilled() {
		

		// onManagedUpdate calls onKilled on every frame while the missile is dead or out of
		// bounds, so the frozen flag makes this body run only once.
		if (!this.frozen) {
			this.frozen = true;
			this.stopAnimation();
			// Velocity is zeroed before the MoveModifier reads it, so the move runs from x to x +
			// 0. It then acts as a one-second timer whose MoveFinishListener removes the missile,
			// while the ColorModifier drops blue from 1 to 0 and the scale halves over that
			// second.
			this.physics.setVelocity(0.0f);

			fadeOutTarget();
			this.registerEntityModifier(new ParallelEntityModifier(
					new MoveModifier(1.0f, this.getX(), this.getX()
							+ this.physics.getVelocityX(), this.getY(),
							this.getY() + this.physics.getVelocityY(),
							new MoveFinishListener(this)),  new ColorModifier(1.0f,1.0f,1.0f, 1.0f,1.0f, 1.0f,0.0f),
                    new ScaleModifier(1.0f,
							baseScale, baseScale / 2,
							EaseLinear.getInstance())));

		
					
		}
	}



	@Override
	public void onDamaged(int amount) {
		// Any damage stops the missile where it is, without killing it.
		this.physics.setVelocity(0.0f);
		
	}

	@Override
	public void setDead(boolean isDead) {
		dead = isDead;
		
	}

	@Override
	public boolean isDead() {
		return dead;
	}

	/**
	 * Stops updates, drops the missile from the enemy list and detaches it later on the update
	 * thread.
	 */
	public void removeFromBoard() {
		// removes this missile from the enemy list and detaches it on the update thread
		this.setIgnoreUpdate(true);
		
		activity.getBoardOverlay().getEnemies().remove(this);
		
		activity.runOnUpdateThread(new RemoveMissileTask(this));

	}
	
	@Override
	public void onDetached() {
		super.onDetached();
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		// The early return skips the target check once the kill sequence is due.
		if (this.dead || this.isOutOfBounds()) {
			onKilled();
			return;
		}

		// A targetIndex of -1 means no target, so no distance check runs and the missile never
		// pulses.
		if (this.targetIndex != -1) {
			// pulse near the first spawner's chicken at targetIndex
			pulseNearTarget(
					this.activity.getBoardOverlay().getSpawners().get(0).getChickens()[this.targetIndex].getX(),
					this.activity.getBoardOverlay().getSpawners().get(0).getChickens()[this.targetIndex].getY());
		}
	}

}
