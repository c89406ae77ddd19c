package com.zenlenix.syc.audio;

import com.zenlenix.syc.defence.ChickenSpawner;
import com.zenlenix.syc.defence.Enemy;
import com.zenlenix.syc.gamedata.DifficultySettings;
import com.zenlenix.syc.refurbished.DitheredSprite;
import com.zenlenix.syc.views.TGBMainGameActivity;

import java.util.ArrayList;

import org.andengine.entity.sprite.Sprite;

public class BoardOverlay {

	private ArrayList<ChickenSpawner> spawners;
	private ArrayList<Enemy> enemies;

	private TGBMainGameActivity activity;
	private Sprite overlaySprite;

	public BoardOverlay(TGBMainGameActivity activity){
		this.activity = activity;

		this.setSpawners(new ArrayList());
		this.setEnemies(new ArrayList());
	}

	public ArrayList<ChickenSpawner> getSpawners() {
		return spawners;
	}

	public void setSpawners(ArrayList spawners) {
		this.spawners = spawners;
	}

	public ArrayList<Enemy> getEnemies() {
		return enemies;
	}

	public void setEnemies(ArrayList enemies) {
		this.enemies = enemies;
	}

	/**
	 * Places the sprite one 74-unit tile up and left of the origin and sizes it two tiles larger
	 * per axis, so it frames the board with a one-tile border; 8 board columns give 740 units
	 * wide.
	 */
	public void attachOverlay(){
		overlaySprite = new DitheredSprite(
				-74, -74, 
				activity.getGameTextures().gameBg,
				activity.getVertexBufferObjectManager());

		// one extra tile on each side of the board
		overlaySprite.setHeight((DifficultySettings.boardRows + 2) * 74.0F);
		overlaySprite.setWidth((DifficultySettings.boardColumns + 2) * 74.0F);
		activity.getGameScene().getChildByIndex(0).attachChild(overlaySprite);
	}

	/**
	 * Must follow attachOverlay, since overlaySprite is only created there. Spawners survive a
	 * reset; only enemies are cleared.
	 */
	public void resetOverlay(){
		overlaySprite.setHeight((DifficultySettings.boardRows + 2) * 74.0F);
		overlaySprite.setWidth((DifficultySettings.boardColumns + 2) * 74.0F);
		this.getEnemies().clear();

	}

}
