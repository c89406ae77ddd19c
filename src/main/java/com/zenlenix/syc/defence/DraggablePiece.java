/*
 * A defence piece that the player drags between board tiles and that acts as a one-shot trap. A
 * valid drop moves its grid entry; any other drop snaps it back to its old tile. Every half second
 * while it is not being dragged, it scans the enemy list. The first living non-Missile enemy
 * within radius triggers it: the piece frees its cell, pulls the enemy onto itself with a
 * MoveModifier and plays a sound. PieceMoveListener then shows the cage ghost and fades the piece
 * and ghost, and GhostFadeListener chains the hide and detach.
 */
package com.zenlenix.syc.defence;

import com.zenlenix.syc.gamedata.DifficultySettings;
import com.zenlenix.syc.refurbished.ScaledAnimatedSprite;
import com.zenlenix.syc.views.TGBMainGameActivity;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.extension.tmx.TMXTile;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class DraggablePiece extends AbstractDefence {
		
	private boolean dragging = false;
	
	/**
	 * Seconds between enemy scans. elapsed adds up frame time toward this value and is reset to 0
	 * after each scan.
	 */
	private float checkInterval = 0.5f;
	private float elapsed = 0;
	
	TGBMainGameActivity activity;
	
	TMXTile tile;

	public int pieceType;
	
	/**
	 * A cage sprite attached to scene child 10 rather than to the piece. It stays hidden until the
	 * trap fires and follows the piece on each drop.
	 */
	ScaledAnimatedSprite ghost = null;
	
	/**
	 * Once true, the piece ignores touches and stops scanning, so it fires only once.
	 */
	private boolean triggered = false;
	
	
	public DraggablePiece(float pX, float pY, int worth, TMXTile tile, TGBMainGameActivity activity, ITiledTextureRegion pTiles, VertexBufferObjectManager pVBOM) 
	{
		// The literal 3 matches pieceType; the 40, 40 are passed to AbstractDefence without being used
		// here.
		super(pX, pY, 3, worth,  activity, 40, 40, pTiles, pVBOM);
		
		this.activity = activity;
		
		pieceType = 3;
				
		ghost = new ScaledAnimatedSprite(pX, pY, activity.getGameTextures().cageBar, pVBOM);	
		
		activity.getGameScene().getChildByIndex(10).attachChild(ghost);
		
		ghost.setVisible(false);
		
		this.tile = tile;
	}
	
	  private MoveModifier createMoveModifier(final Enemy target)
	  {
	      // Pulls the enemy over 0.25 seconds so its corner lands at the piece position plus 36
	      // minus a quarter of the enemy's size. Example: a 48-pixel enemy ends 24 pixels in from
	      // the piece's corner.
	      return new MoveModifier(0.25f, target.getX(), getX() + 36 - (target.getWidth()/4), target.getY(), getY() + 36 - (target.getHeight()/4),  new PieceMoveListener(this, target));       
	  }
	  
	  public AlphaModifier createFadeModifier(final ScaledAnimatedSprite ghost)
	  {
	      return new AlphaModifier(2, 1, 0, new GhostFadeListener(this, ghost));       
	  }
	
	@Override
	public void onWaveChanged(int wave) {}

	@Override
	public boolean canFire() 
	{
		return DifficultySettings.alwaysOn;
	}

	@Override
	public void hideItem() {}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) 
	{
		if (isVisible() && !triggered)
		{
			switch (pSceneTouchEvent.getAction())
			{
			case TouchEvent.ACTION_DOWN:

				dragging = true;

				break;

			case TouchEvent.ACTION_MOVE:

				if (dragging) 
				{
					setPosition(pSceneTouchEvent.getX() - getWidth()/2, pSceneTouchEvent.getY() - getHeight()/2);

				}
				
				break;

			case TouchEvent.ACTION_UP:

				if (dragging)
				{	
					// A drop is accepted only when hasItemAt and isTileFree both hold at the touch
					// point. The piece then snaps to that tile's corner in board-layer
					// coordinates, and its grid entry moves from the old cell to the new one.
					if(hasItemAt(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()) && isTileFree(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()))
					{
						TMXTile newTile = getTileAt(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
				
						setPosition(activity.getBoardLoader().getBoardLayer().getX() + newTile.getTileX(), activity.getBoardLoader().getBoardLayer().getY() + newTile.getTileY());
						activity.getLevelController().grid[tile.getTileRow()][tile.getTileColumn()] = null;
						activity.getLevelController().grid[newTile.getTileRow()][newTile.getTileColumn()] = this;
						ghost.setPosition(this);	

						tile = newTile;
					}
					else
					{
						// A rejected drop returns the piece to its current tile's corner, so it
						// never rests between tiles.
						setPosition(activity.getBoardLoader().getBoardLayer().getX() + tile.getTileX(), activity.getBoardLoader().getBoardLayer().getY() + tile.getTileY());
						ghost.setPosition(this);
					}
				}
				
				dragging = false;

				break;

			default:
				break;
			}
			return true;
		} 
		else 
		{
			return false;
		}
	}
	  	  
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) 
	{
		super.onManagedUpdate(pSecondsElapsed);
	
		elapsed += pSecondsElapsed;

		// Frame time keeps adding up while dragging, so a scan can run on the first frame after
		// release.
		if(!dragging && elapsed >= checkInterval && !triggered)
		{
			elapsed = 0;
			
			for(int i = 0; i < activity.getBoardOverlay().getEnemies().size(); i++)
			{

				float enemyX = activity.getBoardOverlay().getEnemies().get(i).getX()+(activity.getBoardOverlay().getEnemies().get(i).getWidth()/2);
				float enemyY = activity.getBoardOverlay().getEnemies().get(i).getY()+(activity.getBoardOverlay().getEnemies().get(i).getHeight()/2);

				float pieceX = getX()+(getWidth()/2);
				float pieceY = getY()+(getWidth()/2);

				float distance = (float) Math.sqrt(Math.pow(enemyX - pieceX, 2) + Math.pow(enemyY - pieceY, 2));
				
				if(distance <= radius && !activity.getBoardOverlay().getEnemies().get(i).isDead() && !triggered && !(activity.getBoardOverlay().getEnemies().get(i) instanceof Missile))
				{
					triggered = true;
					
					// reset runs before the pull, so the cell is already free and the piece no
					// longer takes touches.
					reset();
					
					// For a Chicken, onDamaged zeroes the velocity, which stops it before the pull
					// starts.
					activity.getBoardOverlay().getEnemies().get(i).onDamaged(0);
					
					activity.getBoardOverlay().getEnemies().get(i).stopAnimation();
					
					activity.getBoardOverlay().getEnemies().get(i).registerEntityModifier(createMoveModifier(activity.getBoardOverlay().getEnemies().get(i)));
					
					try
					{
						activity.getAudioManager().playSound(6);
					} 
					catch (Exception e) {}
					
					break;
				}
			}
		}
	}

	@Override
	public void reset() 
	{
		activity.getGameScene().unregisterTouchArea(this);
			
		if(tile != null)
			activity.getLevelController().grid[tile.getTileRow()][tile.getTileColumn()] = null;
	}
}
