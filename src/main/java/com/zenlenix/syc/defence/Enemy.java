package com.zenlenix.syc.defence;

import android.opengl.GLES20;

import com.zenlenix.syc.gamedata.EggPacks;
import com.zenlenix.syc.util.GameUtils;
import com.zenlenix.syc.views.TGBMainGameActivity;

import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.text.Text;
import org.andengine.extension.tmx.TMXTile;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import com.zenlenix.syc.refurbished.ScaledAnimatedSprite;

/**
 * Defines the base behavior available for enemies.
 */
public abstract class Enemy extends ScaledAnimatedSprite {

	// The rotation constants for the different directions of the enemy
	private static int ROTATION_RIGHT = 90;
	/**
	 * Negative angles turn counter-clockwise; left and right differ only in sign, and
	 * reverseDirection relies on angles near 0 and ±180.
	 */
	private static int ROTATION_LEFT = -90;
	private static int ROTATION_FLAT = 0;
	private static int ROTATION_BACK = 180;

	// Margin of error for calculating path rotations
	private static int EDGE_MARGIN = 3;

	// These handle the position of the head and foot of the animation
	// Since our animations are flat images, we need to know where the head and
	// foot are, so that we can tell when we reach the edge of a tile
	private float[] headScenePos;
	/**
	 * Both points are scene coordinates recomputed on every call, so they are only valid for the
	 * frame that computed them.
	 */
	private float[] footScenePos;

	private float velocityX;
	private float velocityY;
	/**
	 * Updated only when steering directly at a target; followPath and reverseDirection reuse these
	 * as the last heading.
	 */
	private float targetRotation;

	// This is the health bar that shows over the enemy
	private ProgressBar healthBar = null;

	// Moves the enemy
	public PhysicsHandler physics = null;

	// Whether the enemy is frozen in time!
	public boolean frozen = false;
	// Whether the enemy is blocking another enemy
	public boolean blocking = false;
	// Whether the enemy is dead or alive
	public boolean dead = false;
	// Whether the enemy only follows its path instead of seeking a target
	public boolean stopped = false;
	// Whether the enemy needs to turn
	private boolean turning = false;
	// Whether the enemy needs to attack
	private boolean attacking = false;

	// Whether the rotation may be set directly
	boolean rotationEnabled = true;
	// Whether the enemy needs to shake
	private boolean shaking = false;

	// How long the enemy has been shaking
	private float shakeTime = 0.0f;

	// The time we should shake for
	private float shakeDuration = 0.25f;

	// How long the health bar stays visible
	private float healthBarDuration = 1.0f;

	// How long the health bar has been displaying
	private float healthBarTime = 0.0f;

	// Where we are going
	public int targetIndex = -1;

	// What type of enemy this is
	public int typeId;

	// Our main game activity, which has all of the pieces
	TGBMainGameActivity activity;

	// The maximum health
	public int maxHp;

	// The enemy's health
	private int hp;

	// The speed of the enemy
	private float speed;

	/**
	 * Holds only the most recent floating label; a second kill or escape before the first fade
	 * ends replaces it, and the detach then targets the newer label.
	 */
	Text rewardText;
	
	/**
	 * hp becomes both the current and maximum health, so the bar starts full.
	 */
	public Enemy(float pX, float pY, int typeId, int hp, float speed, TGBMainGameActivity activity, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager vbo) {
		super(pX, pY, pTiledTextureRegion, vbo);
		this.typeId = typeId;
		// Set the instance variables
		this.activity = activity;
		this.maxHp = hp;
		this.hp = hp;
		this.speed = speed;

		// Rotate around the head point
		this.setRotationCenter(this.getWidth() / 2f, 10);

		// Set the physics, so that we can move
		this.physics = new PhysicsHandler(this);
		// Registering on the sprite itself means the handler only moves the enemy while it is
		// attached and updating.
		this.registerUpdateHandler(this.physics);

		// The bar is a child, so it moves and rotates with the enemy; x is offset 10px left of
		// centre.
		this.healthBar = new ProgressBar(
				this.getWidth() / 2f - 10,
				20,
				activity.getGameTextures().lifeBar,
				activity.getGameTextures().lifeBar2,
				vbo);
		this.healthBar.setVisible(false);
		// Attach the health bar to the enemy
		this.attachChild(healthBar);
		// Hidden until the first hit; resetHealthBar shows it again.
		this.healthBar.setProgress(hp, hp);
	}

	/**
	 * Moves to a target in the direction of x,y.
	 * 
	 * @param targetX
	 * @param targetY
	 */
	private void moveTowardTarget(float targetX, float targetY) {
		// We use head scene pos as our position coordinates
		headScenePos = this.convertLocalToSceneCoordinates(this.getWidth() / 2, 10);
		// Probe point 10px down the sprite, matching the rotation centre.
		float headX = headScenePos[0];
		float headY = headScenePos[1];

		// This is used to track to see if the foot entered the tile
		footScenePos = this.convertLocalToSceneCoordinates((this.getWidth() / 2), 55);
		// Probe point 55px down the sprite, so the foot leaves a tile after the head does.
		float footX = footScenePos[0];
		float footY = footScenePos[1];

		// Our vectors which represent our difference from our target
		float differenceX = targetX - this.mX;
		// These use the sprite's top-left corner, not the head, so only their sign matters for
		// choosing a turn direction.
		float differenceY = targetY - this.mY;

		Tower t = null;
		// Null when the head is off the tile layer; that case falls through to direct movement.
		TMXTile tile = this.getTileAt(headX, headY);
		if(tile != null){
			t = activity.getLevelController().grid[tile.getTileRow()][tile.getTileColumn()];
		}	
		
		
		// Direct steering applies on empty tiles, on inactive static tiles for Chicken, and always
		// for Missile.
		if (t == null || (t.canFire() == false && (t instanceof StaticTile && this instanceof Chicken)) || this instanceof Missile) {
			/*
			 * We no longer need to navigate obstacles, so place the thing
			 * wherever we want
			 */

			float distanceX = (float) (targetX - this.getX());
			// Y is flipped here and negated again below, so velocityY ends up as (targetY - y) /
			// distance * speed.
			float distanceY = (float) (this.getY() - targetY);

			// Compute the normal of the distance
			float distance = (float) Math.sqrt(distanceX * distanceX + distanceY * distanceY);
			velocityX = (distanceX / distance) * speed;
			// A target exactly at our position gives distance 0 and NaN velocities.
			velocityY = (distanceY / distance) * -speed;

			// Set our new velocity
			this.physics.setVelocityX(((distanceX / distance) * speed));
			this.physics.setVelocityY((distanceY / distance) * -speed);

			// Compute the rotation (so our image does what it should)
			targetRotation = GameUtils.computeRotation(this.getX(), this.getY(), targetX, targetY);

			// Force the enemy to update its rotation
			this.updateRotation();
		} else {
			// Inactive tiles are walked around along their edges; active towers make us steer
			// straight at the target.
			if (t != null && t.canFire() == false) {

				// Since our edges are set, we need to handle each one differently
				// 'if' because we can have multiple turns at a corner if we reverse
				// quickly enough

				// We are at the tile's left edge. If we turned, we'll keep
				// walking along this tile.
				if (headX <= (tile.getTileX() + EDGE_MARGIN) && footX < tile.getTileX() && this.turning == false) {
					this.turning = true;
					this.physics.setVelocityX(0);

					// Need to determine whether to go up or down a corner
					if (differenceY > 0) {
						physics.setVelocityY(this.speed);
						this.registerEntityModifier(new RotationModifier(0.5f, this.getRotation(), ROTATION_BACK));
					} else {
						physics.setVelocityY(-this.speed);
						this.registerEntityModifier(new RotationModifier(0.5f, this.getRotation(), ROTATION_FLAT));
					}
				}

				// We are at the tile's top edge. If we turn we'll keep
				// walking along this tile.
				if (headY <= (tile.getTileY() + EDGE_MARGIN) && footY < tile.getTileY() && this.turning == false) {
					this.turning = true;

					// TODO: clean up redundant code
					// Need to determine whether to go up or down a corner
					if (differenceX > 0) {
						physics.setVelocityX(this.speed);
						this.registerEntityModifier(new RotationModifier(0.5f, this.getRotation(), ROTATION_RIGHT));
					} else {
						physics.setVelocityX(-this.speed);
						this.registerEntityModifier(new RotationModifier(0.5f, this.getRotation(), ROTATION_LEFT));
					}
					this.physics.setVelocityY(0);
				}

				// We are at the tile's right edge.
				if (headX >= ((tile.getTileX() + 74.0f) - EDGE_MARGIN) && footX > (tile.getTileX() + 74.0f) && this.turning == false) {
					this.turning = true;
					this.physics.setVelocityX(0);

					if (differenceY > 0) {
						physics.setVelocityY(this.speed);
						// -180 instead of 180 makes the turn go the other way round, so the
						// modifier takes the short path from the right edge.
						this.registerEntityModifier(new RotationModifier(0.5f, this.getRotation(), -ROTATION_BACK));
					} else {
						physics.setVelocityY(-this.speed);
						this.registerEntityModifier(new RotationModifier(0.5f, this.getRotation(), ROTATION_FLAT));
					}
				}

				// We are at the tile's bottom edge. If we turned we'll keep
				// walking along this tile.
				if (headY >= ((tile.getTileY() + 74.0f) - EDGE_MARGIN) && footY > (tile.getTileY() + 74.0f) && this.turning == false) {
					this.turning = true;

					// Need to determine whether to go up or down a corner
					if (differenceX > 0) {
						physics.setVelocityX(this.speed);
						this.registerEntityModifier(new RotationModifier(0.5f, this.getRotation(), ROTATION_RIGHT));
					} else {
						physics.setVelocityX(-this.speed);
						this.registerEntityModifier(new RotationModifier(0.5f, this.getRotation(), ROTATION_LEFT));
					}
					this.physics.setVelocityY(0);
				}
			} else {

				// Math dictates that we should calculate to a position based on our
				// delta
				float distanceX = (targetX - this.getX());
				float distanceY = (this.getY() - targetY);

				// Compute the normal of the distance
				float distance = (float) Math.sqrt(distanceX * distanceX + distanceY * distanceY);
				velocityX = (distanceX / distance) * this.speed;
				velocityY = (distanceY / distance) * -this.speed;

				// Set our new velocity
				this.physics.setVelocityX(((distanceX / distance) * this.speed));
				this.physics.setVelocityY((distanceY / distance) * -this.speed);

				// Compute the rotation (so our image does what it should)
				targetRotation = GameUtils.computeRotation(this.getX(), this.getY(), targetX, targetY);

				// Force the enemy to update its rotation
				this.updateRotation();
			}
		}
		
	}

	/**
	 * Floats the coin reward above the enemy; the label rises at 100px/s while it fades and grows
	 * for one second.
	 */
	private void showReward(int reward){
		rewardText = new Text(this.getX(), this.getY(), activity.getFontSet().strokeFont25, "+" + reward, activity.getVertexBufferObjectManager());
		rewardText.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

		// Index 7 is taken as the layer for floating text; adding or removing scene children would
		// move it.
		activity.getGameScene().getChildByIndex(7).attachChild(rewardText);

		PhysicsHandler textPhysics = new PhysicsHandler(rewardText);
		// Registered on the text itself, so it stops when the text detaches.
		rewardText.registerUpdateHandler(textPhysics);
		textPhysics.setVelocityY(-100);

		// Float a little
		rewardText.setScaleCenter(rewardText.getWidth() / 2, rewardText.getHeight() / 2);
		rewardText.registerEntityModifier(new TextFadeModifier(
				this,
				new AlphaModifier(1.0f, 1.0f, 0.0f), 
				new ScaleModifier(1.0f, 0.5f, 1.3f)
		));
	}
	
	/**
	 * Targets the nearest active chicken, or follows the path if there is none.
	 */
	private void findNearestNode() {

		// When we attack a chicken, we want to keep on attacking that chicken
		if (this.attacking == false) {
			// Targets farther than 2000px are never chosen.
			float lowestDistance = 2000;
			for (int i = 0; i < activity.getBoardOverlay().getSpawners().get(0).getChickens().length; i++) {

				float targetX = activity.getBoardOverlay().getSpawners().get(0).getChickens()[i].getX();
				float targetY = activity.getBoardOverlay().getSpawners().get(0).getChickens()[i].getY();

				float distanceToPoint = (float) Math.sqrt(Math.pow(targetX - this.mX, 2) + Math.pow(targetY - this.mY, 2));
				// Uses <=, so on equal distances the later index wins.
				if (distanceToPoint <= lowestDistance && activity.getBoardOverlay().getSpawners().get(0).getChickens()[i].isActive()) {
					this.targetIndex = i;
					lowestDistance = distanceToPoint;
				}
			}

			// Nothing to attack, so keep following the path
			if (this.targetIndex == -1) {
				this.followPath();
			}

		}

	}

	/**
	 * Called to navigate between tiles.
	 */
	private void followPath() {

		// We use head scene pos as our position coordinates
		headScenePos = this.convertLocalToSceneCoordinates(this.getWidth() / 2, 10);

		float headX = headScenePos[0];
		float headY = headScenePos[1];

		// This is used to track to see if the foot has entered the tile
		footScenePos = this.convertLocalToSceneCoordinates((this.getWidth() / 2), 55);
		float footX = footScenePos[0];
		float footY = footScenePos[1];

		
		// Mirrors moveTowardTarget but reuses the stored velocity instead of computing a new one.
		Tower t = null;
		TMXTile tile = this.getTileAt(headX, headY);
		if(tile != null){
			t = activity.getLevelController().grid[tile.getTileRow()][tile.getTileColumn()];
		}
		if (t == null || (t.canFire() == false && (t instanceof StaticTile && this instanceof Chicken)) || this instanceof Missile) {
			/*
			 * We no longer need to navigate obstacles, so place the thing
			 * wherever we want
			 */

			// Set our new velocity
			this.physics.setVelocityX(velocityX);
			this.physics.setVelocityY(velocityY);

			// Force the enemy to update its rotation
			this.updateRotation();
		} else {
			if (t != null && t.canFire() == false) {

				// Since our edges are set, we need to handle each one differently

				// We are at the tile's left edge. If we turned, we'll keep
				// walking along this tile.
				if (headX <= (tile.getTileX() + EDGE_MARGIN) && footX < tile.getTileX() && this.turning == false) {
					this.turning = true;
					this.physics.setVelocityX(0);

					// Need to determine whether to go up or down a corner
					if (velocityY < 0) {
						physics.setVelocityY(-this.speed);
						this.registerEntityModifier(new RotationModifier(0.5f, this.getRotation(), ROTATION_FLAT));
					} else {
						physics.setVelocityY(this.speed);
						this.registerEntityModifier(new RotationModifier(0.5f, this.getRotation(), ROTATION_BACK));
					}
				}

				// We are at the tile's top edge. If we turn we'll keep
				// walking along this tile.
				if (headY <= (tile.getTileY() + EDGE_MARGIN) && footY < tile.getTileY() && this.turning == false) {
					this.turning = true;
					this.physics.setVelocityY(0);

					if (velocityX < 0) {
						physics.setVelocityX(-this.speed);
						this.registerEntityModifier(new RotationModifier(0.5f, this.getRotation(), ROTATION_LEFT));
					} else {
						physics.setVelocityX(this.speed);
						this.registerEntityModifier(new RotationModifier(0.5f, this.getRotation(), ROTATION_RIGHT));
					}
				}

				// We are at the tile's right edge.
				if (headX >= ((tile.getTileX() + 74.0f) - EDGE_MARGIN) && footX > (tile.getTileX() + 74.0f) && this.turning == false) {
					this.turning = true;
					this.physics.setVelocityX(0);

					if (velocityY < 0) {
						physics.setVelocityY(-this.speed);
						this.registerEntityModifier(new RotationModifier(0.5f, this.getRotation(), ROTATION_FLAT));
					} else {
						physics.setVelocityY(this.speed);
						this.registerEntityModifier(new RotationModifier(0.5f, this.getRotation(), -ROTATION_BACK));
					}
				}

				// We are at the tile's bottom edge. If we turned we'll keep
				// walking along this tile.
				if (headY >= ((tile.getTileY() + 74.0f) - EDGE_MARGIN) && footY > (tile.getTileY() + 74.0f) && this.turning == false) {
					this.turning = true;
					this.physics.setVelocityY(0);

					if (velocityX < 0) {
						physics.setVelocityX(-this.speed);
						this.registerEntityModifier(new RotationModifier(0.5f, this.getRotation(), ROTATION_LEFT));
					} else {
						physics.setVelocityX(this.speed);
						this.registerEntityModifier(new RotationModifier(0.5f, this.getRotation(), ROTATION_RIGHT));
					}
				}

			} else {

				// Set our new velocity
				this.physics.setVelocityX(velocityX);
				this.physics.setVelocityY(velocityY);

				// Force the enemy to update its rotation
				this.updateRotation();
			}
		}
	}

	/**
	 * Called when the enemy has been hit.
	 * 
	 * @param damage
	 */
	public abstract void onDamaged(int damage);

	/**
	 * Called when the enemy is killed.
	 */
	public abstract void onKilled();

	/**
	 * Resets the healthbar.
	 */
	private void resetHealthBar() {
		// Shows current hp against the maximum; hp is already clamped at 0, so the bar never goes
		// below empty.
		this.healthBar.setProgress(hp, maxHp);
		this.healthBar.setVisible(true);
		this.healthBarTime = 0;
	}

	/**
	 * Updates the rotation, making sure there is some extra durability for
	 * correct rotations.
	 */
	private void updateRotation() {

		// Disable direct rotation while a smooth turn is running
		if (this.turning) {
			this.rotationEnabled = false;
		}

		// When the enemy is turning, smoothly rotate to match the angle it is
		// going
		if (this.turning) {
			this.turning = false;
			this.registerEntityModifier(new RotationModifier(
					0.5f,
					this.getRotation(),
					this.targetRotation,
					new EnableRotationListener(this)
			));
		}

		// Otherwise snap straight to the target angle
		if (rotationEnabled) {
			this.setRotation(this.targetRotation);
		}
	}

	/**
	 * Ability to change the dead variable.
	 * 
	 * @param dead
	 *          The new status.
	 */
	public void setDead(boolean dead) {
		this.dead = dead;
	}

	/**
	 * Damages the thing and plays damage animation.
	 * 
	 * @param damage
	 */
	public void takeDamage(int damage) {
		// Negative damage raises hp above maxHp with no cap.
		this.hp -= damage;
		if (this.hp < 0) {
			this.hp = 0;
		}

		// Show the player a healthbar
		this.resetHealthBar();

		// The dead check keeps a second lethal hit from paying coins twice.
		if (this.hp <= 0 && this.dead == false) {

			// Mark as dead
			this.dead = true;

			// Force it from the queue
			try {
				// Any exception from removal is swallowed so the reward still happens.
				activity.getBoardOverlay().getEnemies().remove(this);
			} catch (Exception e) {
			}
			
			// Earn coins
			activity.getLevelController().addCoins(EggPacks.rewardFor(typeId));
			showReward(EggPacks.rewardFor(typeId));
			this.onKilled();
		}

		// Shake!
		this.shaking = true;
		this.shakeTime = 0;

		// Nudge by 5px while shrinking slightly, then move back
		this.registerEntityModifier(new SequenceEntityModifier(
				new ParallelEntityModifier(
					new MoveModifier(0.1f, this.getX(), this.getX() + 5, this.getY(), this.getY() + 5),
					new ScaleModifier(0.1f, 1.0f, 0.9f)
				),
				new ParallelEntityModifier(
					new MoveModifier(0.1f, this.getX() + 5, this.getX(), this.getY() + 5, this.getY()),
					new ScaleModifier(0.1f, 0.9f, 1.0f)
				)
			)
		);

	}

	/**
	 * Ability to change the stopped variable.
	 * 
	 * @param stopped
	 *          The new status.
	 */
	public void setStopped(boolean stopped) {
		this.stopped = stopped;
	}

	/**
	 * Returns whether this enemy is dead (no longer fighting).
	 */
	public boolean isDead() {
		return this.dead;
	}

	/**
	 * Returns whether this enemy has stopped moving.
	 */
	public boolean isStopped() {
		return this.stopped;
	}

	/**
	 * Reverses direction.
	 */
	public void reverseDirection() {
		// Stopped enemies only follow their path in onManagedUpdate, so a reversed enemy stops
		// seeking targets.
		this.setStopped(true);
		this.turning = false;

		if (this.getRotation() > 0) {
			// Flips by 180 while keeping the angle inside [-180, 180], e.g. 90 gives -90 and -90
			// gives 90.
			this.targetRotation = this.getRotation() - 180f;
			this.setRotation(this.targetRotation);
		} else {
			this.targetRotation = this.getRotation() + 180;
			this.setRotation(this.targetRotation);
		}
		// Reverses and doubles speed; repeated reversals keep doubling it, e.g. 50 becomes -100,
		// then 200.
		this.velocityX *= -2;
		this.velocityY *= -2;
		this.followPath();
	}

	/**
	 * Called when this guy makes it to the end.
	 */
	public void onEscaped() {
		activity.getLevelController().addCoins(EggPacks.rewardFor(typeId));
		showReward(EggPacks.rewardFor(typeId));
	}

	/**
	 * Returns whether this thing is out of bounds.
	 */
	public boolean isOutOfBounds() {
		// Allows a 100px margin beyond the tile layer on every side before counting as out.
		return this.getX() < -100 || this.getY() < -100 || this.getX() > activity.getBoardLoader().getBoardLayer().getWidth() + 100 || this.getY() > activity.getBoardLoader().getBoardLayer().getHeight() + 100;
	}

	/**
	 * Called when we should fade the target away.
	 */
	public void fadeOutTarget() {
		// HideEnemyListener reads targetIndex again when the fade finishes, so it must not change
		// in between.
		if (this.attacking && this.targetIndex != -1) {

			final TileMover ref = activity.getBoardOverlay().getSpawners().get(0).getChickens()[this.targetIndex];

			if (ref != null) {
				final ParallelEntityModifier modifier = new ParallelEntityModifier(
					new AlphaModifier(
							1.0f,
							1.0f,
							0.0f,
							new HideEnemyListener(this)
					)
				);

				ref.registerEntityModifier(modifier);
			}
		}
	}

	@Override
	public void onDetached() {
		super.onDetached();
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);

		// Add up the time
		this.healthBarTime += pSecondsElapsed;
		// The bar hides once it has been shown for longer than healthBarDuration with no new hit.
		if (this.healthBarTime > healthBarDuration) {
			this.healthBarTime = 0;
			this.healthBar.setVisible(false);
		}

		// Increase how long we should shake
		this.shakeTime += pSecondsElapsed;

		// Hold still while the shake is running
		if (!this.shaking || !(this.shakeTime < this.shakeDuration)) {

			// Stop shaking, it is finished
			this.shaking = false;

			// Frozen enemies keep physics velocity; only steering decisions stop here.
			if (this.frozen == false) {
				if (this.stopped) {

					// Keep on marching in whatever direction we were headed
					this.followPath();

				} else {

					// In this enemy mode, we are attacking the nearest active chicken
					this.findNearestNode();
					if (this.targetIndex != -1) {
						float targetX = activity.getBoardOverlay().getSpawners().get(0).getChickens()[this.targetIndex].getX();
						float targetY = activity.getBoardOverlay().getSpawners().get(0).getChickens()[this.targetIndex].getY();

						// See if it is in contact
						if (this.collidesWith(activity.getBoardOverlay().getSpawners().get(0).getChickens()[this.targetIndex]) && this.blocking) {

							final float[] attackChickenAt;
							if (this instanceof Missile) {
								// The Missile holds its target at a different local point than
								// other enemies.
								attackChickenAt = this.convertLocalToSceneCoordinates(60, 20);
							} else {
								attackChickenAt = this.convertLocalToSceneCoordinates(10, 10);
							}
							// Pin the target to our attack point
							activity.getBoardOverlay().getSpawners().get(0).getChickens()[this.targetIndex].setPosition(attackChickenAt[0] - activity.getBoardOverlay().getSpawners().get(0).getChickens()[this.targetIndex].getWidth() / 2, attackChickenAt[1] - activity.getBoardOverlay().getSpawners().get(0).getChickens()[this.targetIndex].getHeight() / 2);
							activity.getBoardOverlay().getSpawners().get(0).getChickens()[this.targetIndex].kill(true);

							// Mark this enemy as dead after a delay
							if (attacking == false) {
								// Only the first contact schedules this, so repeated contacts do
								// not stack 4-second timers.
								this.registerEntityModifier(new DelayModifier(4.0f, new EnemyMarkDeadListener(this)));
							}

							// We are now attacking, set the rotation for the next tile
							this.attacking = true;
							// Resumes path movement while the target is carried along.
							this.followPath();

						} else {

							this.moveTowardTarget(targetX, targetY);
						}
					}
				}
			}
		}
	}

	public TMXTile getTileAt(float x, float y){
		return this.activity.getBoardLoader().getBoardLayer().getTMXTileAt(x, y);
	}
}
