/*
 * A defence the player can drag between free tiles until it triggers. Every half second of real
 * time, while it is not being dragged, it looks for the first enemy within radius that is alive
 * and not a Missile. It then animates, marks itself placed, pulls that enemy in with a
 * shrink-and-move modifier, frees its grid cell and stops taking touches. When the move ends,
 * UnitModifierListener kills the enemy and fades this unit, and FadeOutListener then detaches it.
 * The LevelController grid is shared state: the unit keeps its own cell pointing at itself as it
 * moves.
 */
package com.zenlenix.syc.defence;

import com.zenlenix.syc.gamedata.DifficultySettings;
import com.zenlenix.syc.util.GameUtils;
import com.zenlenix.syc.views.TGBMainGameActivity;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.extension.tmx.TMXTile;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class DraggableUnit extends AbstractDefence {

	TMXTile tile;
	public int frameIndex;
	private boolean dragging = false;
	private boolean placed = false;
	TGBMainGameActivity activity;
	
	private float checkInterval = 0.5f;
	private float elapsedTime = 0f;
	
	public DraggableUnit( float x, float y, int worth, TMXTile tile, TGBMainGameActivity activity, ITiledTextureRegion texture, VertexBufferObjectManager manager ) {
		super(x, y, 2, worth, activity, 40, 40, texture, manager);
		
		this.activity = activity;
		this.frameIndex = 2;
		
		this.tile = tile;
	}
	
	@Override
	public void onWaveChanged(int wave) {}
	
	@Override
	public boolean canFire() {
		return DifficultySettings.alwaysOn;
	}
	
	@Override
	public void hideItem() {
		
	}
	
	private ParallelEntityModifier createMoveModifier(Enemy enemy) {
		// Over 0.5 s the enemy shrinks from scale 1 to 0.3 and moves to this unit's position plus
		// 36 minus a quarter of the enemy's size; a 48-wide enemy ends at getX() + 24. Both parts
		// last 0.5 s, so the listener fires once both are done.
		return new ParallelEntityModifier( new UnitModifierListener(this, enemy), new ScaleModifier(0.5f, 1f, 0.3f), new MoveModifier(0.5f, enemy.getX(), getX() + 36 - enemy.getWidth()/4, enemy.getY(), getY() + 36 - enemy.getHeight()/4));
	}
	
	public AlphaModifier createFadeModifier() {
		// Fades from opaque to transparent over 1.5 s; FadeOutListener then schedules the detach.
		return new AlphaModifier(1.5f, 1f, 0f, new FadeOutListener(this));
	}

	@Override
	public boolean onAreaTouched(TouchEvent event, float touchX, float touchY) {
		boolean consumed = false;
		// Once placed, the unit ignores touches. While it is visible and unplaced, it consumes
		// every touch event, including actions the switch does not handle.
		if(this.isVisible() == true && placed == false) {
			consumed = true;
			switch(event.getAction()) {
			case TouchEvent.ACTION_DOWN:
				dragging = true;
				break;
				
			case TouchEvent.ACTION_MOVE:
				if(dragging)
					setPosition(event.getX() - getWidth()/2, event.getY() - getHeight()/2);
					// This break belongs to the case, not the if, so MOVE never falls through into
					// the UP handling.
					break;
				
			case TouchEvent.ACTION_UP:
				if(dragging) {
					// A drop is accepted only where hasItemAt and isTileFree both hold; otherwise
					// the unit snaps back to its current tile. Positions are the board layer's
					// offset plus the tile's pixel position.
					if(hasItemAt(event.getX(), event.getY()) && isTileFree(event.getX(), event.getY())) {
						TMXTile newTile = getTileAt(event.getX(), event.getY());
						setPosition(activity.getBoardLoader().getBoardLayer().getX() + newTile.getTileX(), activity.getBoardLoader().getBoardLayer().getY() + newTile.getTileY());
						// Moves this unit's grid entry from the old cell to the new one before
						// tile is replaced, since the old row and column come from tile.
						activity.getLevelController().grid[tile.getTileRow()][tile.getTileColumn()] = null;
						activity.getLevelController().grid[newTile.getTileRow()][newTile.getTileColumn()] = this;
						tile = newTile;

					} else {
						setPosition(activity.getBoardLoader().getBoardLayer().getX() + tile.getTileX(), activity.getBoardLoader().getBoardLayer().getY() + tile.getTileY());
					}
				}
				// Clearing dragging on every UP means a later MOVE without a DOWN cannot move the
				// unit.
				dragging = false;
				
				break;
			}
		}
		return consumed;
	}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		
		//check if it has enemies nearby
		
		elapsedTime += pSecondsElapsed;
		// Unlike AnimatedTurret, this timer adds raw seconds and ignores double speed. Once
		// placed, the unit never scans again.
		if(dragging || elapsedTime < checkInterval || placed) {
			return;
		} else {
			elapsedTime = 0f;
		}
		
		for(int e = 0; e < activity.getBoardOverlay().getEnemies().size(); e++) {
			//x + width/2 , y + height/2
			float enemyX = activity.getBoardOverlay().getEnemies().get(e).getX() + activity.getBoardOverlay().getEnemies().get(e).getWidth()/2;
			float enemyY = activity.getBoardOverlay().getEnemies().get(e).getY() + activity.getBoardOverlay().getEnemies().get(e).getHeight()/2;
			float unitX = getX() + getWidth()/2;
			float unitY = getY() + getWidth()/2;
			if((float) Math.sqrt(Math.pow(enemyX-unitX, 2) + Math.pow(enemyY - unitY, 2)) <= radius) {
				// Dead enemies and Missiles are skipped.
				if(activity.getBoardOverlay().getEnemies().get(e).isDead() == false && activity.getBoardOverlay().getEnemies().get(e) instanceof Missile == false) {
					GameUtils.animateSpriteOnce(this, 0, 4, 125);
					placed = true;
					activity.getBoardOverlay().getEnemies().get(e).stopAnimation();
					activity.getBoardOverlay().getEnemies().get(e).onDamaged(0);
					activity.getBoardOverlay().getEnemies().get(e).registerEntityModifier(createMoveModifier(activity.getBoardOverlay().getEnemies().get(e)));
					// reset frees this unit's grid cell and unregisters its touch area, so the
					// tile can take another defence while the capture plays out.
					reset();
					
					try {
					activity.getAudioManager().playSound(7);
					} catch(Exception sme) {
						
					}

					// Only the first matching enemy is captured.
					break;
				}
			}
		}
		
	}

	@Override
	public void reset() {
		// The null check means a unit without a tile still gets its touch area unregistered.
		if(this.tile != null) {
			activity.getLevelController().grid[tile.getTileRow()][tile.getTileColumn()] = null;
		}
		activity.getGameScene().unregisterTouchArea(this);
	}
	
}
