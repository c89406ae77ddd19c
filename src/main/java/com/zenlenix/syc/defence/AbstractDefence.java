/*
 * Base class for placed defences: it holds the price, worth, type and radius, and maps board
 * positions to occupants. getOccupantAt gets the map tile for a position from the board layer,
 * then looks that tile up in the level controller's grid. isTileFree and hasItemAt are built on
 * those two lookups. Worth grows as upgrades are bought, and the sell price is derived from it.
 */
package com.zenlenix.syc.defence;

import com.zenlenix.syc.views.TGBMainGameActivity;

import org.andengine.extension.tmx.TMXTile;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class AbstractDefence  extends Tower {
	public int cost;
	public int type;
	public int worth;
	private TGBMainGameActivity activity;
	/**
	 * The cost is settled here. For a type other than 2 or 3, with cost 40 and attackBoostPercent
	 * 20, it becomes 20*40/100+40 = 48; integer division rounds the boost down.
	 */
	public  AbstractDefence(float pX, float pY,int type, int worth,TGBMainGameActivity activity, int cost,int radius, ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		this.activity=activity;
		this.type=type;
		this.worth=worth;
		// types 3 and 2 keep their base cost, the others scale with the activity's attackBoostPercent
		if(type==3||
				type==2)this.cost=cost;
		else this.cost=activity.attackBoostPercent*cost/100+cost;
		this.radius=radius;
	}
	/**
	 * Radius in scene units, read and written through getRange and setRange; DefenceItem sizes its
	 * overlay to twice this value.
	 */
	public int radius;
	public float range=350;
	/**
	 * A null tile yields null, so isTileFree treats any position whose tile lookup returns null as
	 * free.
	 */
	public Tower getOccupant(TMXTile t)
	{
		if(t==null)return null;
		// Tile row indexes the first dimension of grid, column the second.
		int row=t.getTileRow(),
				column=t.getTileColumn();
		return activity.getLevelController().grid[row][column];
	}
	public abstract void hideItem();
	public void setRange(int pRange)
	{
		radius=pRange;
	}
	
	public boolean hasItemAt(float locX, float locY) {
		return getTileAt(locX, locY) != null;
	}
	/**
	 * @return the map tile at the given position
	 */
	public TMXTile getTileAt(float locX,float locY){
		return activity.getBoardLoader().getBoardLayer().getTMXTileAt(locX,locY);
	}
	public int getRange() {
		return radius;
	}	
	public void addWorth(int mWorth) {
			worth+=mWorth;
	}
	public boolean  isTileFree(float locX,float locY)
	{
		if(getOccupantAt(locX, locY)!=null)
			return false;
		else return true;
	}
	/**
	 * Half the accumulated worth, rounded down: a worth of 75 sells for 37.
	 */
	public int getSellValue()
	{
		return worth/2;
	}
	public Tower getOccupantAt(float locX,float locY){
		return getOccupant(getTileAt(locX, locY));
	}
}
