/*
 * A projectile sprite that a PhysicsHandler moves by its velocity each frame, and that tests for
 * hits only while its moving flag is set. A launcher must set the velocity and call
 * setMoving(true); TurretFireListener does both. On the first enemy it overlaps, it deals damage,
 * stops, hides itself and plays a hit animation centred on that enemy. The hit sprite lives on
 * scene child 7, not on the missile, and both start hidden.
 */
package com.zenlenix.syc.defence;

import com.zenlenix.syc.views.TGBMainGameActivity;
import com.zenlenix.syc.refurbished.ScaledAnimatedSprite;
import com.zenlenix.syc.util.GameUtils;

import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Missile2 extends ScaledAnimatedSprite{

	private boolean moving=false;
	private TGBMainGameActivity gameActivity;
	private int damage=0;
	private int animFrom=0;
	private int animTo=0;
	ScaledAnimatedSprite hitEffect;
	private PhysicsHandler physics;

	public Missile2(float pX, float pY,int damage,TGBMainGameActivity activity,int animFrom,int animTo,ITiledTextureRegion hit,
			ITiledTextureRegion base,VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, base, pVertexBufferObjectManager);
		gameActivity=activity;
		this.damage=damage;
		this.animFrom=animFrom;
		this.animTo=animTo;
		// Registered as an update handler so the position advances from the velocity that
		// setVelocity writes into this handler.
		physics=new PhysicsHandler(this);
		registerUpdateHandler(physics);
		this.hitEffect=new ScaledAnimatedSprite(0, 0, hit.deepCopy(), pVertexBufferObjectManager);
		activity.getGameScene().getChildByIndex(7).attachChild(hitEffect);
		setVisible(false);
		hitEffect.setVisible(false);
	}
	public void setVelocity(double speedX,double speedY)
	{
		physics.setVelocity((float)speedX,(float) speedY);
	}


	public void setMoving(boolean flag)
	{
		moving=flag;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed)
	{
		super.onManagedUpdate(pSecondsElapsed);
		if(moving)
		{
			// Only the first overlapping enemy in list order is hit, and the return plus
			// moving=false stop any further tests, so one launch deals damage at most once.
			for(int i=0;i< gameActivity.getBoardOverlay().getEnemies().size();++i) {
				if(collidesWith(gameActivity.getBoardOverlay().getEnemies().get(i))) {
					Enemy target = gameActivity.getBoardOverlay().getEnemies().get(i);
					target.takeDamage(damage);
					moving=false;
					physics.setVelocity(0f);
					this.setVisible(false);
					hitEffect.setVisible(true);
					// Centres the effect on the target: a target at x 100 with width 40 and an
					// effect of width 20 gives 100+20-10 = 110.
					hitEffect.setPosition((target.getX()+target.getWidth()/2)-hitEffect.getWidth()/2, (target.getY()+target.getHeight()/2)-hitEffect.getHeight()/2);
					// Plays frames animFrom to animTo at 80 per frame, once, then hands this
					// missile to HideOnAnimationEnd.
					GameUtils.animateSpriteWithListener(this.hitEffect, animFrom, animTo, 80, 1, new HideOnAnimationEnd(this));
					return;
				}
			}
		}
	}
}
