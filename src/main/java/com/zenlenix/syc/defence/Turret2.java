/*
 * A turret that, each time its fire timer reaches fireDelay, looks for the first living enemy in
 * range and aims at it. It owns one reused Missile2 child and a hidden range overlay. The chain
 * runs from onManagedUpdate to aimAt, which picks an aiming frame and waits 0.2 s.
 * TurretFireListener then launches the missile, and TurretResetListener restores the aiming frame
 * 0.2 s later. Tapping the visible turret shows or hides its range overlay.
 */
package com.zenlenix.syc.defence;

import com.zenlenix.syc.views.TGBMainGameActivity;
import com.zenlenix.syc.gamedata.DifficultySettings;
import com.zenlenix.syc.gamedata.EggPacks;

import org.andengine.entity.modifier.DelayModifier;
import org.andengine.extension.tmx.TMXTile;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Turret2 extends AbstractDefence{

	private TGBMainGameActivity gameActivity;
	public int turretType;
	private DefenceItem rangeOverlay;
	private boolean fired=false;
	private float fireDelay=2.0f;
	/**
	 * Starting the timer at fireDelay lets the turret fire on the first frame an enemy is in
	 * range.
	 */
	private float fireTimer=fireDelay;
	TMXTile tile;
	Missile2 bullet;
	int tileIndex;
	public Turret2(float pX, float pY,int worth,TMXTile tile, TGBMainGameActivity activity,ITiledTextureRegion texture ,
			VertexBufferObjectManager vbo) {
		super(pX, pY, 6, worth,activity,40,150, texture, vbo);
		this.gameActivity=activity;
		turretType=6;
		this.tile=tile;
		this.gameActivity.getGameScene().registerTouchArea(this);
		// Both the missile and the overlay are children of the turret, so they move with it and
		// are detached with it.
		createBullet();
		createOverlay();
	}

	private void aimAt(float originX,float originY,float finalX,float finalY)
	{
		// 14 aiming frames, one per 26 degrees
		tileIndex=(int) ((com.zenlenix.syc.util.GameUtils.computeRotation(originX, originY, finalX, finalY)+180)/26);
		// Casting to int truncates toward zero: a rotation of 0 gives 180/26 = 6.9, so frame 6;
		// 180 gives 360/26 = 13.8, so frame 13; the clamps keep any value outside that range
		// within frames 0 to 13.
		if(tileIndex<0)
			tileIndex=0;
		if(tileIndex>=14)
			tileIndex=13;
		setCurrentTileIndex(tileIndex);
		// After 0.2 s the fire listener launches the missile toward the same two points used to
		// choose the frame.
		this.registerEntityModifier(new DelayModifier(0.2f, new TurretFireListener(this,originX, originY, finalX, finalY)));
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
	@Override
	public void hideItem() {
		// Moving the overlay far off-screen as well as hiding it keeps it out of view.
		if(rangeOverlay!=null) {
			rangeOverlay.setPosition(-1000, -1000);
			rangeOverlay.setVisible(false);
		}
	}
	public void createBullet() {
		// The missile's damage is the turret's cost, and its hit effect plays frames 0 to 7.
		bullet=new Missile2(0, 0, cost, gameActivity, 0, 7,gameActivity.getGameTextures().watchTowerBlast,
				gameActivity.getGameTextures().bullet.deepCopy(), gameActivity.getVertexBufferObjectManager());
		attachChild(bullet);
		// One below the turret's z-index, so the missile draws under the turret at launch.
		bullet.setZIndex(getZIndex()-1);
		bullet.setVisible(false);
	}
	public void createOverlay() {
		rangeOverlay=new DefenceItem(0, 0, tile, gameActivity, this, turretType,
				gameActivity.getGameTextures().range.deepCopy(), gameActivity.getVertexBufferObjectManager());
		// Width and height are twice the radius, so the overlay spans the full range circle used
		// when choosing targets.
		rangeOverlay.setWidth(radius*2);
		rangeOverlay.animate(500);
		rangeOverlay.setHeight(radius*2);
		rangeOverlay.setPosition((this.getWidth()/2)-(rangeOverlay.getWidth()/2), (this.getWidth()/2)-(rangeOverlay.getHeight()/2));
		rangeOverlay.setVisible(false);
		attachChild(rangeOverlay);
	}
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
	{
		if(this.isVisible())
		{
			// Only the release of a tap acts; it returns true only when it shows the overlay, and
			// false when it hides it.
			if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP)
			{
				if(!rangeOverlay.isVisible())
				{
					rangeOverlay.setPosition((this.getWidth()/2)-(rangeOverlay.getWidth()/2), (this.getWidth()/2)-(rangeOverlay.getHeight()/2));
					rangeOverlay.setVisible(!rangeOverlay.isVisible());
					return true;
				}
				else
				{
					rangeOverlay.setPosition(-1000, -1000);
					rangeOverlay.setVisible(!rangeOverlay.isVisible());
				}
				return false;
			}
			else
				return false;
		}
		return false;
	}
	@Override
	public void onDetached() {
		// Removes the turret from the scene's touch areas so a detached turret gets no more taps.
		gameActivity.getGameScene().unregisterTouchArea(this);
		super.onDetached();
	}
	@Override
	protected void onManagedUpdate(float pSecondsElapsed)
	{
		super.onManagedUpdate(pSecondsElapsed);
		if(EggPacks.doubleSpeed) {
			fireTimer += EggPacks.doubleSpeedScale * pSecondsElapsed;
		}
		else
			fireTimer += pSecondsElapsed;
		// Enemies are checked in list order, and the first living one within radius is chosen. A
		// turret centred at (100,100) and an enemy centred at (130,140) are sqrt(900+1600) = 50
		// apart, so it fires if radius is at least 50.
		if((!fired) && (fireTimer>=fireDelay))
		{
			for(int j=0;j<gameActivity.getBoardOverlay().getEnemies().size();j++)
			{
				float x1=gameActivity.getBoardOverlay().getEnemies().get(j).getX()+gameActivity.getBoardOverlay().getEnemies().get(j).getWidth()/2;
				float y1=gameActivity.getBoardOverlay().getEnemies().get(j).getY()+gameActivity.getBoardOverlay().getEnemies().get(j).getHeight()/2;
				float x2=this.getX()+getWidth()/2;
				float y2=this.getY()+getWidth()/2;
				float dist=(float) Math.sqrt(Math.pow((x1-x2),2)+Math.pow((y1-y2), 2));
				if((dist<=radius) && (!gameActivity.getBoardOverlay().getEnemies().get(j).isDead()))
				{
					// Resetting the timer here means the next shot waits a full fireDelay, scaled
					// when double speed is on.
					fireTimer=0;
					aimAt(x2, y2, x1, y1);
					try
					{
						gameActivity.getAudioManager().playSound(9);
					}
					catch(Exception e) {}
					return;
				}
			}
		}
	}
}
