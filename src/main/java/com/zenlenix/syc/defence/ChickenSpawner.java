/*
 * Builds and releases a level's chickens. The constructor collects every kind-1 PlacedTile on the
 * grid as a start candidate. spawnChickens creates chickenCount TileMovers on one random candidate
 * and attaches them to scene child 4. restart clears that layer and rebuilds with a new count.
 * startSpawning releases the first chicken and hands the rest to SpawnTimerCallback, which reads
 * spawnedCount and chickens and releases one every 1.5 seconds.
 */
package com.zenlenix.syc.defence;

import com.zenlenix.syc.gamedata.DifficultySettings;
import com.zenlenix.syc.util.ErrorLogger;
import com.zenlenix.syc.views.TGBMainGameActivity;

import java.util.ArrayList;

import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.math.MathUtils;

public class ChickenSpawner 
{	
	private int chickenCount = 0;
	
	/**
	 * Package-visible so SpawnTimerCallback can read and advance it. It counts the chickens
	 * already made visible and started.
	 */
	int spawnedCount = 0;
	
	protected TGBMainGameActivity activity;
	
	protected TileMover[] chickens;

	private ArrayList candidates;
	
	public ChickenSpawner(TGBMainGameActivity activity) 
	{		
    	this.activity = activity;

    	candidates = new ArrayList<>();
    	
    	for(int row = 0; row < DifficultySettings.boardRows; row++)
		{
			for(int column = 0; column < DifficultySettings.boardColumns; column++)
			{
				if(this.activity.getLevelController().grid[row][column] != null && this.activity.getLevelController().grid[row][column] instanceof PlacedTile && ((PlacedTile)this.activity.getLevelController().grid[row][column]).getKind() == 1)
					candidates.add(activity.getLevelController().grid[row][column]);
			}
		}
    	
    	// chickenCount is still 0 at this point, so the constructor builds an empty array; restart
    	// supplies the real count.
    	chickens = new TileMover[chickenCount];
    	
		spawnChickens();
	}
    
    public void spawnChickens()
    {
    	// One candidate is chosen per spawn, so all chickens share a start tile and direction. With
    	// no candidate nothing is drawn, so a level without one spawns no chicken.
    	int candidateIndex = candidates.isEmpty() ? 0 : MathUtils.random(0, candidates.size()-1);
 	
    	for(int i = 0; i < chickenCount; i++)
    	{
			chickens[i] = new TileMover(((PlacedTile)candidates.get(candidateIndex)).getTmxTile().getTileRow(), ((PlacedTile)candidates.get(candidateIndex)).getTmxTile().getTileColumn(), activity, i, chickenTexture(i), this, activity.getVertexBufferObjectManager());
			
			chickens[i].setDirection(((PlacedTile)candidates.get(candidateIndex)).getDirection());
			
			activity.getGameScene().getChildByIndex(4).attachChild(chickens[i]);					
		}
    }
    
    public void restart(int chickenCount)
    {
    	chickens = null;
    	
    	spawnedCount = 0;
    	
    	this.chickenCount = chickenCount;
    	
    	ErrorLogger.logDebug("LAYER_CHICKENS= " + activity.getGameScene().getChildByIndex(4).getChildCount());
    	
    	// Walks backward because each detach shifts later children down, so a forward walk would
    	// skip every other child.
    	for(int i = activity.getGameScene().getChildByIndex(4).getChildCount() - 1; i >= 0 ; i--)
    	{
    		activity.getGameScene().getChildByIndex(4).getChildByIndex(i).detachSelf();
    	}
    	
    	chickens = new TileMover[chickenCount];
    	
		spawnChickens();
    }
    
    public ITiledTextureRegion chickenTexture(int index)
    {	
    	// Each call returns a fresh deep copy of the chicken region.
    	return activity.getGameTextures().chicken.deepCopy();
	}

	public TileMover[] getChickens()
	{
		return chickens;
	}

	public void startSpawning() 
	{
		chickens[0].setVisible(true);
		chickens[0].setStarted(true);

		spawnedCount = 1;
		
		// The first chicken starts at once, and the timer releases each next one 1.5 seconds
		// apart.
		activity.getGameScene().registerUpdateHandler(new TimerHandler(1.5f, new SpawnTimerCallback(this)));
	}
}
