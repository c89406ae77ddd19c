/*
 * An enemy that moves under a PhysicsHandler and, on each update, picks its animation from whether
 * two probe points on its sprite sit over blocking grid cells. Each update also measures the
 * distance to the spawner chicken at targetIndex and sets blocking once it comes within
 * triggerRadius. When dead or out of bounds it runs onKilled, which fades and darkens it over two
 * seconds. ChickenFadeListener then calls removeFromBoard, which drops it from the enemy list and
 * detaches it on the update thread.
 */
package com.zenlenix.syc.defence;

import com.zenlenix.syc.gamedata.StageTables;
import com.zenlenix.syc.util.GameUtils;
import com.zenlenix.syc.views.TGBMainGameActivity;

import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.ColorModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.extension.tmx.TMXTile;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Chicken extends Enemy {
	
	private boolean reached = false;
	
	private TGBMainGameActivity gameActivity;
	
	private float triggerRadius;

	private float[] topScenePoint;
	
	private float[]  bottomScenePoint;

	public Chicken(float pX, float pY, int hp, int typeId, float triggerRadius, float speed, TGBMainGameActivity activity, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVBOM) 
	{
		// The superclass takes the type before the hit points, the reverse of this constructor's
		// order.
		super(pX, pY, typeId, hp, speed, activity, pTiledTextureRegion, pVBOM);
		this.gameActivity = activity;
		
		// Starts on the frame range used when neither probe point is blocked, the same range
		// updateAnimation restores for state 0.
		GameUtils.animateSprite(this, StageTables.freeFirstFrame(typeId), StageTables.freeLastFrame(typeId), StageTables.frameDurationFor(typeId));
		
		this.triggerRadius = triggerRadius;
		
		// The handler is registered on this entity so that its velocity moves the sprite each
		// frame. onDamaged and ChickenFadeListener stop the chicken by zeroing that velocity.
		physics= new PhysicsHandler(this);
		
        registerUpdateHandler(physics);
	}

	private void checkReach(float x, float y)
	{
		// Straight-line distance from the sprite's position to the given point.
		float distance = (float) Math.sqrt(Math.pow(x - mX, 2) + Math.pow(y - mY, 2));
		
		// The reached flag makes this fire once, so later updates leave blocking as it was set.
		if(distance < triggerRadius && !reached)
		{
			reached = true;
			
			blocking = true;
		}	
	}
	
	@Override
    public TMXTile getTileAt(float x, float y) 
    {
    	return gameActivity.getBoardLoader().getBoardLayer().getTMXTileAt(x,y);
    }  
	
	@Override
	public void onKilled() 
	{
		// frozen guards against repeats, because onManagedUpdate calls onKilled on every frame
		// while the chicken is dead.
		if(!frozen)
		{
			frozen = true;
			
			fadeOutTarget();
			
			// Alpha goes from 1 to 0 and the colour from white to black in parallel over 2
			// seconds. The alpha modifier's listener then removes the chicken.
			this.registerEntityModifier(new ParallelEntityModifier(new AlphaModifier(2, 1, 0, new ChickenFadeListener(this)), new ColorModifier(2, 1f, 0, 1f, 0, 1f, 0)));			
		}
	}

	@Override
	public void onDamaged(int damage) 
	{
		physics.setVelocity(0);
	}
	
	@Override
	public void setDead(boolean dead) 
	{
		this.dead = dead;
	}

	@Override
	public boolean isDead() 
	{
		return this.dead;
	}
	
	// True when the tile under the given scene point blocks the way.
	public boolean isBlockedAt(float x, float y) 
	{
		TMXTile newTile = getTileAt(x, y);		

		if(newTile != null )
		{
			// A cell blocks only if it holds a shielded PlacedTile or any StaticTile. Empty cells,
			// off-board points and other objects do not block.
			if(gameActivity.getLevelController().grid[newTile.getTileRow()][newTile.getTileColumn()] != null)
			{
				if (gameActivity.getLevelController().grid[newTile.getTileRow()][newTile.getTileColumn()] instanceof PlacedTile &&
					((PlacedTile)gameActivity.getLevelController().grid[newTile.getTileRow()][newTile.getTileColumn()]).isShielded())
				{
					return true;
				}
								
				if (gameActivity.getLevelController().grid[newTile.getTileRow()][newTile.getTileColumn()] instanceof StaticTile)
				{
					return true;
				}
			}
		}
		
		return false;
	}
	
	public void removeFromBoard()
	{				
		// Updates stop first, so onManagedUpdate no longer runs while the detach is pending.
		this.setIgnoreUpdate(true);							
		
		gameActivity.getBoardOverlay().getEnemies().remove(this);
		
		// The detach is queued on the update thread instead of being done inside the modifier
		// callback.
		gameActivity.runOnUpdateThread(new ChickenRemover(this));		
	}
	
	public void updateAnimation()
	{		
		int blockState = getBlockState();	
		
		if(blockState == 0)
		{
			// The animation restarts only when the current frame lies outside the wanted range, so
			// a running loop is not restarted every frame. Example: with a range of 0 to 3 and
			// frame 5 showing, it restarts at 0; with frame 2 showing, it carries on.
			if(getCurrentTileIndex() < StageTables.freeFirstFrame(typeId) || getCurrentTileIndex() > StageTables.freeLastFrame(typeId))
			{
				GameUtils.animateSprite(this, StageTables.freeFirstFrame(typeId), StageTables.freeLastFrame(typeId), StageTables.frameDurationFor(typeId));
			}
		}
		
		else if(blockState == 1)
		{
			if(getCurrentTileIndex() < StageTables.bothBlockedFirstFrame(typeId) || getCurrentTileIndex() > StageTables.bothBlockedLastFrame(typeId))
			{
				GameUtils.animateSprite(this, StageTables.bothBlockedFirstFrame(typeId), StageTables.bothBlockedLastFrame(typeId), StageTables.frameDurationFor(typeId));
			}
		}
		
		else if(blockState == 2)
		{
			if(getCurrentTileIndex() < StageTables.topBlockedFirstFrame(typeId) || getCurrentTileIndex() > StageTables.topBlockedLastFrame(typeId))
			{
				GameUtils.animateSprite(this, StageTables.topBlockedFirstFrame(typeId), StageTables.topBlockedLastFrame(typeId), StageTables.frameDurationFor(typeId));
			}
		}
		
		else if(blockState == 3)
		{
			if(getCurrentTileIndex() < StageTables.bottomBlockedFirstFrame(typeId) || getCurrentTileIndex() > StageTables.bottomBlockedLastFrame(typeId))
			{
				GameUtils.animateSprite(this, StageTables.bottomBlockedFirstFrame(typeId), StageTables.bottomBlockedLastFrame(typeId), StageTables.frameDurationFor(typeId));
			}
		}
	}
	
	// Probes a top and a bottom point of the sprite: 1 both blocked, 2 top only, 3 bottom only, 0 none.
	public int getBlockState()
	{
		// Local points 18,10 and 18,55 are converted to scene coordinates so that the board lookup
		// works in scene space.
		topScenePoint = this.convertLocalToSceneCoordinates(18, 10);
		
		float topX = topScenePoint[0];
		
		float topY = topScenePoint[1];		
				
		bottomScenePoint = this.convertLocalToSceneCoordinates(18, 55);
		
		float bottomX = bottomScenePoint[0];
		
		float bottomY = bottomScenePoint[1];
		

		boolean topBlock = isBlockedAt(topX, topY);
		
		boolean bottomBlock = isBlockedAt(bottomX, bottomY);
		
		if(topBlock && bottomBlock)
		{
			return 1;
		}	
		else if(topBlock && !bottomBlock)
		{
			return 2;
		}
		else if(!topBlock && bottomBlock)
		{
			return 3;

		}

		return 0;
	}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) 
	{		
		super.onManagedUpdate(pSecondsElapsed);
		
		if(!dead && !isOutOfBounds())
		{
			updateAnimation();
			
			// A targetIndex of -1 skips the check. Otherwise the target is read from the first
			// spawner's chicken array.
			if(targetIndex != -1)
			{
				checkReach(gameActivity.getBoardOverlay().getSpawners().get(0).getChickens()[targetIndex].getX(), gameActivity.getBoardOverlay().getSpawners().get(0).getChickens()[targetIndex].getY());
			}	
		}
		else
		{
			onKilled();
		}
	}
}
