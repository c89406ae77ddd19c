/*
 * Spawns enemies on a repeating timer for a tower-defence board. The constructor fills enemyTable
 * with one list of enemy type numbers per level, episode after episode. start gathers the cave,
 * tree and hole cells from the level grid and registers a TimerHandler whose period comes from the
 * current wave and episode. Each spawnEnemy call checks whether spawning is allowed, takes the
 * current level's list, draws a type at random, and places a new Chicken or Missile on a random
 * cell of the matching tile kind. start must run before any spawn, because the tile lists stay
 * null until then, and stop only switches off the timer's auto reset.
 */
package com.zenlenix.syc.audio;

import com.zenlenix.syc.gamedata.DifficultySettings;
import com.zenlenix.syc.gamedata.Reserved;
import com.zenlenix.syc.defence.AnimatedEnemy;
import com.zenlenix.syc.defence.Chicken;
import com.zenlenix.syc.defence.FireTower;
import com.zenlenix.syc.defence.FrostTower;
import com.zenlenix.syc.defence.Missile;
import com.zenlenix.syc.refurbished.GridPosition;
import com.zenlenix.syc.util.ErrorLogger;
import com.zenlenix.syc.util.GameUtils;
import com.zenlenix.syc.views.TGBMainGameActivity;

import java.util.ArrayList;

import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.util.math.MathUtils;

/**
 * Holds the per-level enemy table, the tile lists collected from the grid, the last chosen spawn
 * position and the spawn timer. The game activity supplies the level controller, scene, textures,
 * sound and board overlay that the spawning methods read.
 */
public class WaveSpawner extends Reserved {

	/**
	 * Set once by the constructor and never replaced. Every method that reads game state
	 * dereferences it: hpForWave, start, computeInterval, isAnyChickenActive, spawnEnemy,
	 * pickSpawnPoint and collectTiles.
	 */
	private TGBMainGameActivity activity;

	/**
	 * The constructor must create currentWave before buildEnemyTable runs, because
	 * buildEpisode1Enemies adds to currentWave without making a new list first.
	 */
	public WaveSpawner(TGBMainGameActivity activity) {
		this.activity = activity;
		currentWave = new ArrayList();
		// enemyTable must also exist before buildEnemyTable runs, since every builder appends to
		// it. A second call to the public buildEnemyTable would append another full set after the
		// first, and spawnEnemy would keep reading the first set.
		enemyTable = new ArrayList();
		// The table is built here once, and the entry positions it creates are what spawnEnemy
		// indexes into for the rest of the spawner's life.
		buildEnemyTable();
	}

	/**
	 * The enemy's hit points are 30 per wave plus baseHp, truncated to int. Wave 3 with baseHp 45
	 * gives 90 + 45 = 135; wave 1 with baseHp 15.5 would give 45.
	 */
	private int hpForWave(float baseHp) {
		// At wave 0 the result is just baseHp truncated: 45 for most types, and 15 or 13 for the
		// smaller values that spawnEnemy passes. Each wave adds exactly 30 before the truncation.
		return ((int) (30.0F * activity.getLevelController().getWave() + baseHp));
	}
	
	/**
	 * currentWave is scratch space for the builders: each one points it at a fresh list, fills it
	 * and appends it, so after construction it refers to the last entry added. enemyTable holds
	 * one ArrayList of Integer type numbers per level. Both lists are raw, so spawnEnemy casts on
	 * every read.
	 */
	public ArrayList currentWave = null, enemyTable = null;

	// each episode appends an entry per level; an entry lists the enemy types the level can spawn
	private void buildEpisode1Enemies() {
		// add level 1 enemies
		currentWave.add(0, 1);
		// Level 1 uses the list created in the constructor rather than a new one, so this first
		// entry holds only type 1, and every level 1 spawn in episode 1 is that type.
		enemyTable.add(currentWave);
		// add level 2 enemies
		currentWave = new ArrayList();
		// add(i, value) with i equal to the current size appends, so each entry reads in the order
		// written. An index larger than the size would throw IndexOutOfBoundsException during
		// construction.
		currentWave.add(0, 1);
		currentWave.add(1, 2);
		enemyTable.add(currentWave);
		// add level 3 enemies
		currentWave = new ArrayList();
		currentWave.add(0, 1);
		currentWave.add(1, 2);
		enemyTable.add(currentWave);
		// add level 4 enemies
		currentWave = new ArrayList();
		currentWave.add(0, 1);
		currentWave.add(1, 2);
		currentWave.add(2, 3);
		enemyTable.add(currentWave);
		// add level 5 enemies
		currentWave = new ArrayList();
		currentWave.add(0, 1);
		currentWave.add(1, 2);
		currentWave.add(2, 3);
		currentWave.add(3, 4);
		currentWave.add(4, 5);
		enemyTable.add(currentWave);
		// add level 6 enemies
		currentWave = new ArrayList();
		// Order inside an entry has no effect: spawnEnemy draws a position uniformly, so with six
		// types here each has a one-in-six chance per spawn, whatever its place in the list.
		currentWave.add(0, 5);
		currentWave.add(1, 1);
		currentWave.add(2, 2);
		currentWave.add(3, 3);
		currentWave.add(4, 6);
		currentWave.add(5, 4);
		enemyTable.add(currentWave);
	}

	/**
	 * Appends seven entries, one per level of episode 2. The first and last entries hold the same
	 * two types, 9 and 6, so each of those levels spawns those two types half the time each.
	 */
	private void buildEpisode2Enemies() {
		currentWave = new ArrayList();
		currentWave.add(0, 9);
		currentWave.add(1, 6);
		enemyTable.add(currentWave);
		currentWave = new ArrayList();
		currentWave.add(0, 7);
		currentWave.add(1, 2);
		currentWave.add(2, 1);
		enemyTable.add(currentWave);
		currentWave = new ArrayList();
		currentWave.add(0, 7);
		currentWave.add(1, 2);
		currentWave.add(2, 1);
		currentWave.add(3, 8);
		currentWave.add(4, 3);
		enemyTable.add(currentWave);
		currentWave = new ArrayList();
		currentWave.add(0, 7);
		currentWave.add(1, 2);
		currentWave.add(2, 1);
		currentWave.add(3, 8);
		currentWave.add(4, 3);
		currentWave.add(5, 5);
		enemyTable.add(currentWave);
		currentWave = new ArrayList();
		currentWave.add(0, 7);
		currentWave.add(1, 2);
		currentWave.add(2, 8);
		currentWave.add(3, 3);
		currentWave.add(4, 5);
		currentWave.add(5, 1);
		currentWave.add(6, 9);
		enemyTable.add(currentWave);
		currentWave = new ArrayList();
		currentWave.add(0, 7);
		currentWave.add(1, 2);
		currentWave.add(2, 8);
		currentWave.add(3, 3);
		currentWave.add(4, 5);
		enemyTable.add(currentWave);
		currentWave = new ArrayList();
		currentWave.add(0, 9);
		currentWave.add(1, 6);
		enemyTable.add(currentWave);
	}

	/**
	 * Appends seven entries, whose lists grow from three types to eight, so later levels mix more
	 * kinds. Every entry starts with 7 and 2, so those two types can appear at any level of the
	 * episode.
	 */
	private void buildEpisode3Enemies() {
		currentWave = new ArrayList();
		currentWave.add(0, 7);
		currentWave.add(1, 2);
		currentWave.add(2, 3);
		enemyTable.add(currentWave);
		currentWave = new ArrayList();
		currentWave.add(0, 7);
		currentWave.add(1, 2);
		currentWave.add(2, 3);
		currentWave.add(3, 8);
		enemyTable.add(currentWave);
		currentWave = new ArrayList();
		currentWave.add(0, 7);
		currentWave.add(1, 2);
		currentWave.add(2, 1);
		currentWave.add(3, 8);
		currentWave.add(4, 3);
		enemyTable.add(currentWave);
		currentWave = new ArrayList();
		currentWave.add(0, 7);
		currentWave.add(1, 2);
		currentWave.add(2, 1);
		currentWave.add(3, 8);
		currentWave.add(4, 3);
		currentWave.add(5, 10);
		enemyTable.add(currentWave);
		currentWave = new ArrayList();
		currentWave.add(0, 7);
		currentWave.add(1, 2);
		currentWave.add(2, 1);
		currentWave.add(3, 8);
		currentWave.add(4, 3);
		currentWave.add(5, 10);
		currentWave.add(6, 5);
		enemyTable.add(currentWave);
		currentWave = new ArrayList();
		currentWave.add(0, 7);
		currentWave.add(1, 2);
		currentWave.add(2, 1);
		currentWave.add(3, 8);
		currentWave.add(4, 3);
		currentWave.add(5, 10);
		currentWave.add(6, 13);
		enemyTable.add(currentWave);
		currentWave = new ArrayList();
		currentWave.add(0, 7);
		currentWave.add(1, 2);
		currentWave.add(2, 1);
		currentWave.add(3, 8);
		currentWave.add(4, 3);
		currentWave.add(5, 10);
		currentWave.add(6, 5);
		currentWave.add(7, 13);
		enemyTable.add(currentWave);
	}

	/**
	 * Appends eight entries. The last two list the same seven types, with type 5 twice, so 5 is
	 * drawn with probability 2/7 and each other type with 1/7.
	 */
	private void buildEpisode4Enemies() {
		currentWave = new ArrayList();
		currentWave.add(0, 8);
		currentWave.add(1, 2);
		currentWave.add(2, 7);
		enemyTable.add(currentWave);
		// level 2
		currentWave = new ArrayList();
		currentWave.add(0, 8);
		currentWave.add(1, 2);
		currentWave.add(2, 1);
		currentWave.add(3, 3);
		enemyTable.add(currentWave);
		// level 3
		currentWave = new ArrayList();
		currentWave.add(0, 11);
		currentWave.add(1, 2);
		currentWave.add(2, 1);
		currentWave.add(3, 7);
		currentWave.add(4, 3);
		enemyTable.add(currentWave);
		currentWave = new ArrayList();
		currentWave.add(0, 7);
		currentWave.add(1, 2);
		currentWave.add(2, 1);
		currentWave.add(3, 8);
		currentWave.add(4, 3);
		currentWave.add(5, 10);
		enemyTable.add(currentWave);
		currentWave = new ArrayList();
		currentWave.add(0, 7);
		currentWave.add(1, 2);
		currentWave.add(2, 1);
		currentWave.add(3, 8);
		currentWave.add(4, 3);
		currentWave.add(5, 10);
		currentWave.add(6, 5);
		enemyTable.add(currentWave);
		currentWave = new ArrayList();
		currentWave.add(0, 13);
		currentWave.add(1, 2);
		currentWave.add(2, 1);
		currentWave.add(3, 8);
		currentWave.add(4, 3);
		currentWave.add(5, 10);
		currentWave.add(6, 5);
		enemyTable.add(currentWave);
		currentWave = new ArrayList();
		currentWave.add(0, 13);
		currentWave.add(1, 2);
		currentWave.add(2, 5);
		currentWave.add(3, 8);
		currentWave.add(4, 3);
		currentWave.add(5, 10);
		currentWave.add(6, 5);
		enemyTable.add(currentWave);
		currentWave = new ArrayList();
		currentWave.add(0, 13);
		currentWave.add(1, 2);
		currentWave.add(2, 5);
		currentWave.add(3, 8);
		currentWave.add(4, 3);
		currentWave.add(5, 10);
		currentWave.add(6, 5);
		enemyTable.add(currentWave);
	}

	/**
	 * Appends six entries. Every one starts with 1, 3, 2 and 11, so those four types are possible
	 * at every level of the episode, and type 17 first appears at the fourth level.
	 */
	private void buildEpisode5Enemies() {
		currentWave = new ArrayList();
		currentWave.add(0, 1);
		currentWave.add(1, 3);
		currentWave.add(2, 2);
		currentWave.add(3, 11);
		enemyTable.add(currentWave);
		// level 2
		currentWave = new ArrayList();
		currentWave.add(0, 1);
		currentWave.add(1, 3);
		currentWave.add(2, 2);
		currentWave.add(3, 11);
		currentWave.add(4, 5);
		enemyTable.add(currentWave);
		// level 3
		currentWave = new ArrayList();
		currentWave.add(0, 1);
		currentWave.add(1, 3);
		currentWave.add(2, 2);
		currentWave.add(3, 11);
		currentWave.add(4, 13);
		enemyTable.add(currentWave);
		currentWave = new ArrayList();
		currentWave.add(0, 1);
		currentWave.add(1, 3);
		currentWave.add(2, 7);
		currentWave.add(3, 11);
		currentWave.add(4, 17);
		currentWave.add(5, 2);
		currentWave.add(6, 9);
		enemyTable.add(currentWave);
		currentWave = new ArrayList();
		currentWave.add(0, 1);
		currentWave.add(1, 3);
		currentWave.add(2, 7);
		currentWave.add(3, 11);
		currentWave.add(4, 17);
		currentWave.add(5, 2);
		currentWave.add(6, 9);
		currentWave.add(7, 13);
		enemyTable.add(currentWave);
		currentWave = new ArrayList();
		currentWave.add(0, 1);
		currentWave.add(1, 3);
		currentWave.add(2, 7);
		currentWave.add(3, 11);
		currentWave.add(4, 17);
		currentWave.add(5, 2);
		currentWave.add(6, 5);
		enemyTable.add(currentWave);
	}

	/**
	 * Appends seven entries. The first two equal the first two of episode 5, and type 15, a
	 * tree-spawned Missile, first appears at the fourth level.
	 */
	private void buildEpisode6Enemies() {
		currentWave = new ArrayList();
		currentWave.add(0, 1);
		currentWave.add(1, 3);
		currentWave.add(2, 2);
		currentWave.add(3, 11);
		enemyTable.add(currentWave);
		// level 2
		currentWave = new ArrayList();
		currentWave.add(0, 1);
		currentWave.add(1, 3);
		currentWave.add(2, 2);
		currentWave.add(3, 11);
		currentWave.add(4, 5);
		enemyTable.add(currentWave);
		// level 3
		currentWave = new ArrayList();
		currentWave.add(0, 1);
		currentWave.add(1, 3);
		currentWave.add(2, 2);
		currentWave.add(3, 11);
		currentWave.add(4, 17);
		enemyTable.add(currentWave);
		currentWave = new ArrayList();
		currentWave.add(0, 1);
		currentWave.add(1, 3);
		currentWave.add(2, 7);
		currentWave.add(3, 11);
		currentWave.add(4, 17);
		currentWave.add(5, 15);
		enemyTable.add(currentWave);
		currentWave = new ArrayList();
		currentWave.add(0, 1);
		currentWave.add(1, 3);
		currentWave.add(2, 7);
		currentWave.add(3, 11);
		currentWave.add(4, 17);
		currentWave.add(5, 2);
		currentWave.add(6, 9);
		currentWave.add(7, 15);
		enemyTable.add(currentWave);
		currentWave = new ArrayList();
		currentWave.add(0, 1);
		currentWave.add(1, 3);
		currentWave.add(2, 7);
		currentWave.add(3, 11);
		currentWave.add(4, 17);
		currentWave.add(5, 13);
		currentWave.add(6, 9);
		currentWave.add(7, 15);
		currentWave.add(7, 2);
		enemyTable.add(currentWave);
		currentWave = new ArrayList();
		currentWave.add(0, 1);
		currentWave.add(1, 3);
		currentWave.add(2, 7);
		currentWave.add(3, 11);
		currentWave.add(4, 17);
		currentWave.add(5, 5);
		currentWave.add(6, 9);
		currentWave.add(7, 15);
		currentWave.add(7, 2);
		enemyTable.add(currentWave);
	}

	/**
	 * Appends ten entries, the most of any episode. Several neighbouring levels share identical
	 * lists: 1 and 2, 3 and 4, 7 and 8, and 9 and 10.
	 */
	private void buildEpisode7Enemies() {
		currentWave = new ArrayList();
		currentWave.add(0, 1);
		currentWave.add(1, 3);
		currentWave.add(2, 2);
		currentWave.add(3, 11);
		enemyTable.add(currentWave);
		// level 2
		currentWave = new ArrayList();
		currentWave.add(0, 1);
		currentWave.add(1, 3);
		currentWave.add(2, 2);
		currentWave.add(3, 11);
		enemyTable.add(currentWave);
		// level 3
		currentWave = new ArrayList();
		currentWave.add(0, 1);
		currentWave.add(1, 3);
		currentWave.add(2, 2);
		currentWave.add(3, 11);
		currentWave.add(4, 14);
		currentWave.add(5, 18);
		enemyTable.add(currentWave);
		currentWave = new ArrayList();
		currentWave.add(0, 1);
		currentWave.add(1, 3);
		currentWave.add(2, 2);
		currentWave.add(3, 11);
		currentWave.add(4, 14);
		currentWave.add(5, 18);
		enemyTable.add(currentWave);
		currentWave = new ArrayList();
		currentWave.add(0, 1);
		currentWave.add(1, 3);
		currentWave.add(2, 2);
		currentWave.add(3, 11);
		currentWave.add(4, 18);
		currentWave.add(5, 12);
		enemyTable.add(currentWave);
		currentWave = new ArrayList();
		currentWave.add(0, 1);
		currentWave.add(1, 3);
		currentWave.add(2, 2);
		currentWave.add(3, 11);
		currentWave.add(4, 14);
		currentWave.add(5, 12);
		currentWave.add(6, 18);
		enemyTable.add(currentWave);
		currentWave = new ArrayList();
		currentWave.add(0, 1);
		currentWave.add(1, 3);
		currentWave.add(2, 2);
		currentWave.add(3, 11);
		currentWave.add(4, 14);
		currentWave.add(5, 12);
		currentWave.add(6, 18);
		currentWave.add(7, 7);
		enemyTable.add(currentWave);
		currentWave = new ArrayList();
		currentWave.add(0, 1);
		currentWave.add(1, 3);
		currentWave.add(2, 2);
		currentWave.add(3, 11);
		currentWave.add(4, 14);
		currentWave.add(5, 12);
		currentWave.add(6, 18);
		currentWave.add(7, 7);
		enemyTable.add(currentWave);
		currentWave = new ArrayList();
		currentWave.add(0, 1);
		currentWave.add(1, 3);
		currentWave.add(2, 2);
		currentWave.add(3, 11);
		currentWave.add(4, 14);
		currentWave.add(5, 12);
		currentWave.add(6, 18);
		currentWave.add(7, 7);
		currentWave.add(8, 9);
		enemyTable.add(currentWave);
		currentWave = new ArrayList();
		currentWave.add(0, 1);
		currentWave.add(1, 3);
		currentWave.add(2, 2);
		currentWave.add(3, 11);
		currentWave.add(4, 14);
		currentWave.add(5, 12);
		currentWave.add(6, 18);
		currentWave.add(7, 7);
		currentWave.add(8, 9);
		enemyTable.add(currentWave);
	}

	/**
	 * Appends eight entries. Type 19 first appears at the third level and stays in every later
	 * one, and spawnEnemy turns it into a cave-spawned Chicken.
	 */
	private void buildEpisode8Enemies() {
		currentWave = new ArrayList();
		currentWave.add(0, 6);
		currentWave.add(1, 7);
		currentWave.add(2, 2);
		currentWave.add(3, 4);
		enemyTable.add(currentWave);
		// level 2
		currentWave = new ArrayList();
		currentWave.add(0, 6);
		currentWave.add(1, 7);
		currentWave.add(2, 2);
		currentWave.add(3, 4);
		currentWave.add(4, 9);
		enemyTable.add(currentWave);
		// level 3
		currentWave = new ArrayList();
		currentWave.add(0, 6);
		currentWave.add(1, 7);
		currentWave.add(2, 2);
		currentWave.add(3, 4);
		currentWave.add(4, 9);
		currentWave.add(5, 19);
		enemyTable.add(currentWave);
		currentWave = new ArrayList();
		currentWave.add(0, 6);
		currentWave.add(1, 7);
		currentWave.add(2, 2);
		currentWave.add(3, 4);
		currentWave.add(4, 9);
		currentWave.add(5, 19);
		currentWave.add(6, 18);
		currentWave.add(7, 13);
		enemyTable.add(currentWave);
		currentWave = new ArrayList();
		currentWave.add(0, 7);
		currentWave.add(1, 2);
		currentWave.add(2, 1);
		currentWave.add(3, 19);
		currentWave.add(4, 13);
		currentWave.add(5, 12);
		enemyTable.add(currentWave);
		currentWave = new ArrayList();
		currentWave.add(0, 7);
		currentWave.add(1, 2);
		currentWave.add(2, 1);
		currentWave.add(3, 3);
		currentWave.add(4, 6);
		currentWave.add(5, 5);
		currentWave.add(6, 19);
		enemyTable.add(currentWave);
		currentWave = new ArrayList();
		currentWave.add(0, 7);
		currentWave.add(1, 2);
		currentWave.add(2, 1);
		currentWave.add(3, 3);
		currentWave.add(4, 6);
		currentWave.add(5, 13);
		currentWave.add(6, 19);
		enemyTable.add(currentWave);
		currentWave = new ArrayList();
		currentWave.add(0, 7);
		currentWave.add(1, 2);
		currentWave.add(2, 1);
		currentWave.add(3, 3);
		currentWave.add(4, 6);
		currentWave.add(5, 13);
		currentWave.add(6, 19);
		currentWave.add(7, 12);
		enemyTable.add(currentWave);

	}

	/**
	 * Appends six entries. The fourth and sixth are the same nine-type list, so at those levels
	 * each type has a one-in-nine chance per spawn.
	 */
	private void buildEpisode9Enemies() {
		currentWave = new ArrayList();
		currentWave.add(0, 6);
		currentWave.add(1, 7);
		currentWave.add(2, 2);
		currentWave.add(3, 4);
		currentWave.add(4, 10);
		enemyTable.add(currentWave);
		// level 2
		currentWave = new ArrayList();
		currentWave.add(0, 6);
		currentWave.add(1, 7);
		currentWave.add(2, 2);
		currentWave.add(3, 4);
		currentWave.add(4, 10);
		currentWave.add(5, 16);
		enemyTable.add(currentWave);
		// level 3
		currentWave = new ArrayList();
		currentWave.add(0, 6);
		currentWave.add(1, 7);
		currentWave.add(2, 2);
		currentWave.add(3, 4);
		currentWave.add(4, 10);
		currentWave.add(5, 16);
		currentWave.add(6, 13);
		enemyTable.add(currentWave);
		currentWave = new ArrayList();
		currentWave.add(0, 6);
		currentWave.add(1, 7);
		currentWave.add(2, 2);
		currentWave.add(3, 4);
		currentWave.add(4, 9);
		currentWave.add(5, 19);
		currentWave.add(6, 18);
		currentWave.add(7, 13);
		currentWave.add(8, 12);
		enemyTable.add(currentWave);
		currentWave = new ArrayList();
		currentWave.add(0, 6);
		currentWave.add(1, 7);
		currentWave.add(2, 2);
		currentWave.add(3, 4);
		currentWave.add(4, 9);
		currentWave.add(5, 19);
		currentWave.add(6, 18);
		currentWave.add(7, 5);
		enemyTable.add(currentWave);
		currentWave = new ArrayList();
		currentWave.add(0, 6);
		currentWave.add(1, 7);
		currentWave.add(2, 2);
		currentWave.add(3, 4);
		currentWave.add(4, 9);
		currentWave.add(5, 19);
		currentWave.add(6, 18);
		currentWave.add(7, 13);
		currentWave.add(8, 12);
		enemyTable.add(currentWave);

	}

	/**
	 * Appends the final entries of the table, because buildEnemyTable calls this builder last. The
	 * fourth, fifth and sixth lists hold the same nine types, and the last two add 11 and 17,
	 * giving eleven types each.
	 */
	private void buildEpisode10Enemies() {
		currentWave = new ArrayList();
		currentWave.add(0, 6);
		currentWave.add(1, 7);
		currentWave.add(2, 2);
		currentWave.add(3, 4);
		currentWave.add(4, 10);
		currentWave.add(5, 12);
		currentWave.add(6, 16);
		enemyTable.add(currentWave);
		// level 2
		currentWave = new ArrayList();
		currentWave.add(0, 6);
		currentWave.add(1, 7);
		currentWave.add(2, 2);
		currentWave.add(3, 4);
		currentWave.add(4, 10);
		currentWave.add(5, 12);
		currentWave.add(6, 16);
		currentWave.add(7, 20);
		enemyTable.add(currentWave);
		// level 3
		currentWave = new ArrayList();
		// Creating the list twice leaves only the second one in use. The first is never added to
		// enemyTable.
		currentWave = new ArrayList();
		currentWave.add(0, 6);
		currentWave.add(1, 7);
		currentWave.add(2, 2);
		currentWave.add(3, 4);
		currentWave.add(4, 10);
		currentWave.add(5, 12);
		currentWave.add(6, 16);
		currentWave.add(7, 20);
		currentWave.add(8, 17);
		enemyTable.add(currentWave);
		currentWave = new ArrayList();
		currentWave.add(0, 6);
		currentWave.add(1, 7);
		currentWave.add(2, 2);
		currentWave.add(3, 4);
		currentWave.add(4, 9);
		currentWave.add(5, 19);
		currentWave.add(6, 18);
		currentWave.add(7, 13);
		currentWave.add(8, 12);
		enemyTable.add(currentWave);
		currentWave = new ArrayList();
		currentWave.add(0, 6);
		currentWave.add(1, 7);
		currentWave.add(2, 2);
		currentWave.add(3, 4);
		currentWave.add(4, 9);
		currentWave.add(5, 19);
		currentWave.add(6, 18);
		currentWave.add(7, 13);
		currentWave.add(8, 12);
		enemyTable.add(currentWave);
		currentWave = new ArrayList();
		currentWave.add(0, 6);
		currentWave.add(1, 7);
		currentWave.add(2, 2);
		currentWave.add(3, 4);
		currentWave.add(4, 9);
		currentWave.add(5, 19);
		currentWave.add(6, 18);
		currentWave.add(7, 13);
		currentWave.add(8, 12);
		enemyTable.add(currentWave);
		currentWave = new ArrayList();
		currentWave.add(0, 6);
		currentWave.add(1, 7);
		currentWave.add(2, 2);
		currentWave.add(3, 4);
		currentWave.add(4, 9);
		currentWave.add(5, 19);
		currentWave.add(6, 18);
		currentWave.add(7, 13);
		currentWave.add(8, 12);
		currentWave.add(9, 11);
		currentWave.add(10, 17);
		enemyTable.add(currentWave);
		currentWave = new ArrayList();
		currentWave.add(0, 6);
		currentWave.add(1, 7);
		currentWave.add(2, 2);
		currentWave.add(3, 4);
		currentWave.add(4, 9);
		currentWave.add(5, 19);
		currentWave.add(6, 18);
		currentWave.add(7, 13);
		currentWave.add(8, 12);
		currentWave.add(9, 11);
		currentWave.add(10, 17);
		enemyTable.add(currentWave);
	}

	/**
	 * Null until the first start. After that, the same handler stays registered with the game
	 * scene, and start and stop only change its auto reset instead of creating or removing timers.
	 */
	TimerHandler spawnTimer;

	/**
	 * Collects the tile lists again on every call, so a grid that changed between levels is picked
	 * up before any spawn. The interval is computed only when the timer is first created, so later
	 * calls keep the first period even if the wave or episode has changed since.
	 */
	public void start() {
		collectTiles();
		// create a timer handler to spawn enemies
		if (spawnTimer == null) {
			// With auto reset on, the handler fires again each time computeInterval seconds of
			// scene updates have passed, not just once. Each firing goes to a CountdownCallback
			// built around this spawner.
			spawnTimer = new TimerHandler(computeInterval(), true,
					new CountdownCallback(this));
			// Registering on the game scene ties the timer to that scene's update loop.
			activity.getGameScene().registerUpdateHandler(spawnTimer);// spawn
																// enemies
		} else {
			// The existing handler keeps its original period; only repetition is switched back on.
			spawnTimer.setAutoReset(true);
		}

	}

	/**
	 * Scans only the first spawner's chickens and stops at the first active one. An empty chickens
	 * array gives false. getSpawners must hold at least one spawner, or get(0) throws.
	 */
	boolean isAnyChickenActive() {
		boolean active;
		active = false;
		int k;
		for (k = 0; k < activity.getBoardOverlay()
				.getSpawners().get(0).getChickens().length; k++) {
			if (activity.getBoardOverlay().getSpawners()
					.get(0).getChickens()[k].isActive()) {
				// Breaking early does not change the result; it only skips the rest of the scan.
				active = true;
				break;
			}
		}
		return active;
	}

	// compute the spawn interval from the current wave and episode
	final float computeInterval() {
		// Worked examples: wave 2 in episode 3 gives 6 - 1 - 0.6 + 1.5 = 5.9 seconds, and wave 8
		// in episode 5 gives 6 - 4 - 1 + 1.5 = 2.5. The 1.5 is a double literal, so the sum is
		// computed in double and cast back to float before Math.abs.
		float interval = Math.abs((float) (6.0F - 0.5F
				* activity.getLevelController().getWave() - 0.2F
				* activity.getEpisodeNo() + 1.5));
		// The logged value is taken before the floor of 2 below is applied.
		ErrorLogger.logDebug("TIme" + interval);
		// Values below 2 are raised to 2, so wave 10 in episode 5, which gives 1.5, spawns every 2
		// seconds.
		if (interval < 2)
			interval = 2;
		return interval;
	}

	/**
	 * Makes at most one enemy per call. The entry read is enemyTable[levelsBefore(episode) +
	 * levelNo - 1]. For that to fall in the current episode's block, levelsBefore has to return
	 * the number of entries built by earlier episodes, so episode 3 level 2 reads 6 + 7 + 2 - 1 =
	 * 14, the list 7, 2, 3, 8. Nothing is placed when the gate fails, when the drawn type reaches
	 * default, or when that type's tile list is empty. An index past the end makes get throw.
	 */
	final void spawnEnemy() {
		// A spawn happens when any chicken from the first spawner is active, or the level manager
		// reports a wave running, or DifficultySettings.trainingActive is false. Any one of the three is enough.
		if (isAnyChickenActive()
				|| activity.getLevelController().isWaveRunning()
				|| DifficultySettings.trainingActive == false) {
			try {
				// Sound 0 plays whenever the gate passes, before the type is drawn, so it also
				// plays on calls that end up placing nothing.
				activity.getAudioManager().playSound(0);
			} catch (Exception e) {
			}
			// enemy types of the current level
			ArrayList levelEntry = (ArrayList) enemyTable.get(GameUtils
					.levelsBefore(activity.getEpisodeNo())
					+ activity.getLevelNo() - 1);
			// Each type in the chosen entry has the same chance of being drawn, so an enemy type
			// listed twice spawns twice as often. MathUtils.random is given 0 and size - 1 here,
			// so an entry must hold at least one type.
			int enemyType = (Integer) levelEntry.get(MathUtils.random(0,
					levelEntry.size() - 1));
			// Only the values with a case below spawn anything. 10, 17, 18 and 20 appear in the
			// entries but reach default, so a tick that draws one of them spawns nothing.
			switch (enemyType) {

			// A cave-spawned ground enemy with the lower baseHp of 15, so at wave 2 it gets 75 hit
			// points while the 45-baseHp cave types get 105. Each case checks its own tile list
			// first, because pickSpawnPoint cannot draw from an empty one.
			case 1:
				if (caveTiles.size() > 0) {
					pickSpawnPoint(1);
					Chicken enemy = new Chicken(spawnX,
							spawnY, hpForWave(15.0F), 1, 80, 50,
							activity, activity.getGameTextures().bobCat.deepCopy(),
							activity.getVertexBufferObjectManager());
					// The enemy is added to the board overlay's list and then attached to a scene
					// layer. Every Chicken case uses child 6 and every Missile case uses child 9,
					// so the scene must already have children at those indices.
					activity.getBoardOverlay().getEnemies()
							.add(enemy);// add into
				// the array list
					activity.getGameScene()
							.getChildByIndex(6)
							.attachChild(enemy);// paint on screen

				}
				break;

			// A tree-spawned Missile with baseHp 45, placed through pickSpawnPoint(2). It goes on
			// layer 9 with the other Missile types.
			case 5:

				if (treeTiles.size() > 0) {
					pickSpawnPoint(2);
					Missile enemy = new Missile(spawnX,
							spawnY, hpForWave(45.0F), 5, 50, 60,
							activity, activity.getGameTextures().owl.deepCopy(),
							activity.getVertexBufferObjectManager());
					activity.getBoardOverlay().getEnemies()
							.add(enemy);// add
					// into
					// the
					// array
					// list
					activity.getGameScene()
							.getChildByIndex(9)
							.attachChild(enemy);// paint
					// on
					// screen
				}

				break;

			// Types 2, 3, 6, 7, 9, 16 and 19 follow this same pattern: a random cave cell, baseHp
			// 45 and layer 6. They differ only in the type id, the sprite and the last constructor
			// number, which is 50, 40 or 30.
			case 2:
				if (this.caveTiles.size() > 0) {
					pickSpawnPoint(1);
					Chicken enemy = new Chicken(this.spawnX,
							this.spawnY, hpForWave(45.0F), 2, 80, 50,
							activity, activity.getGameTextures().racoon.deepCopy(),
							activity.getVertexBufferObjectManager());
					activity.getBoardOverlay().getEnemies()
							.add(enemy);// add into
				// the array list
					activity.getGameScene()
							.getChildByIndex(6)
							.attachChild(enemy);// paint on screen
				}

				break;

			// Same as type 2 apart from the sprite, the id and the last constructor number, 40.
			case 3:
				if (this.caveTiles.size() > 0) {
					pickSpawnPoint(1);
					Chicken enemy = new Chicken(this.spawnX,
							this.spawnY, hpForWave(45.0F), 3, 80, 40,
							activity, activity.getGameTextures().coyote.deepCopy(),
							activity.getVertexBufferObjectManager());
					activity.getBoardOverlay().getEnemies()
							.add(enemy);// add into
				// the array list
					activity.getGameScene()
							.getChildByIndex(6)
							.attachChild(enemy);// paint on screen
				}

				break;

			// Hole types 4, 8 and 11 draw from holeTiles through pickSpawnPoint(3). holeTiles
			// holds the FrostTower cells found by collectTiles, so a grid with none of them never
			// spawns these types.
			case 4:
				if (this.holeTiles.size() > 0) {
					pickSpawnPoint(3);
					Chicken enemy = new Chicken(this.spawnX,
							this.spawnY, hpForWave(45.0F), 4, 80, 30,
							activity, activity.getGameTextures().indigoSnake.deepCopy(),
							activity.getVertexBufferObjectManager());
					activity.getBoardOverlay().getEnemies()
							.add(enemy);// add into
				// the array list
					activity.getGameScene()
							.getChildByIndex(6)
							.attachChild(enemy);// paint on screen
				}

				break;

			case 6:
				if (this.caveTiles.size() > 0) {
					pickSpawnPoint(1);
					Chicken enemy = new Chicken(this.spawnX,
							this.spawnY, hpForWave(45.0F), 6, 80, 40,
							activity, activity.getGameTextures().crocodile.deepCopy(),
							activity.getVertexBufferObjectManager());
					activity.getBoardOverlay().getEnemies()
							.add(enemy);// add into
				// the array list
					activity.getGameScene()
							.getChildByIndex(6)
							.attachChild(enemy);// paint on screen
				}

				break;

			case 7:
				if (this.caveTiles.size() > 0) {
					pickSpawnPoint(1);
					Chicken enemy = new Chicken(this.spawnX,
							this.spawnY, hpForWave(45.0F), 7, 80, 30,
							activity, activity.getGameTextures().rat.deepCopy(),
							activity.getVertexBufferObjectManager());
					activity.getBoardOverlay().getEnemies()
							.add(enemy);// add into
				// the array list
					activity.getGameScene()
							.getChildByIndex(6)
							.attachChild(enemy);// paint on screen
				}

				break;

			// Another hole type. With an empty holeTiles this case places nothing, but the sound
			// has already played.
			case 8:
				if (this.holeTiles.size() > 0) {
					pickSpawnPoint(3);
					Chicken enemy = new Chicken(this.spawnX,
							this.spawnY, hpForWave(45.0F), 8, 80, 30,
							activity, activity.getGameTextures().scarletSnake
									.deepCopy(),
							activity.getVertexBufferObjectManager());
					activity.getBoardOverlay().getEnemies()
							.add(enemy);// add into
				// the array list
					activity.getGameScene()
							.getChildByIndex(6)
							.attachChild(enemy);// paint on screen
				}
				break;

			case 9:
				if (this.caveTiles.size() > 0) {
					pickSpawnPoint(1);
					Chicken enemy = new Chicken(this.spawnX,
							this.spawnY, hpForWave(45.0F), 9, 80, 30,
							activity, activity.getGameTextures().alligator
									.deepCopy(),
							activity.getVertexBufferObjectManager());
					activity.getBoardOverlay().getEnemies()
							.add(enemy);// add into
				// the array list
					activity.getGameScene()
							.getChildByIndex(6)
							.attachChild(enemy);// paint on screen
				}
				break;

			// Enemy type 19 builds a Chicken with type id 10 and the brownBear sprite, so the
			// number in the entry and the id passed to the enemy are not the same here.
			case 19:
				if (this.caveTiles.size() > 0) {
					pickSpawnPoint(1);
					Chicken enemy = new Chicken(this.spawnX,
							this.spawnY, hpForWave(45.0F), 10, 80, 30,
							activity, activity.getGameTextures().brownBear
									.deepCopy(),
							activity.getVertexBufferObjectManager());
					activity.getBoardOverlay().getEnemies()
							.add(enemy);// add into
				// the array list
					activity.getGameScene()
							.getChildByIndex(6)
							.attachChild(enemy);// paint on screen
				}
				break;

			case 11:
				if (this.holeTiles.size() > 0) {
					pickSpawnPoint(3);
					Chicken enemy = new Chicken(this.spawnX,
							this.spawnY, hpForWave(45.0F), 11, 80, 30,
							activity, activity.getGameTextures().rattleSnake
									.deepCopy(),
							activity.getVertexBufferObjectManager());
					activity.getBoardOverlay().getEnemies()
							.add(enemy);// add into
				// the array list
					activity.getGameScene()
							.getChildByIndex(6)
							.attachChild(enemy);// paint on screen
				}
				break;

			// Tree types 5, 12, 13, 14 and 15 draw from treeTiles, which holds the FireTower
			// cells, and are built as Missile rather than Chicken.
			case 12:
				if (this.treeTiles.size() > 0) {
					pickSpawnPoint(2);
					Missile enemy = new Missile(this.spawnX,
							this.spawnY, hpForWave(45.0F), 12, 80, 70,
							activity, activity.getGameTextures().eagle.deepCopy(),
							activity.getVertexBufferObjectManager());
					activity.getBoardOverlay().getEnemies()
							.add(enemy);// add into
				// the array list
					activity.getGameScene()
							.getChildByIndex(9)
							.attachChild(enemy);// paint on screen
				}

				break;

			// baseHp 13 makes this the weakest type at any given wave: wave 1 gives 43 hit points
			// against 75 for a 45-baseHp type.
			case 13:
				if (this.treeTiles.size() > 0) {
					pickSpawnPoint(2);
					Missile enemy = new Missile(this.spawnX,
							this.spawnY,
							hpForWave(13.0F),
							13, 80, 70, activity, activity.getGameTextures().hawk
									.deepCopy(),
							activity.getVertexBufferObjectManager());
					activity.getBoardOverlay().getEnemies()
							.add(enemy);// add into
				// the array list
					activity.getGameScene()
							.getChildByIndex(9)
							.attachChild(enemy);// paint on screen
				}

				break;

			case 14:
				if (this.treeTiles.size() > 0) {
					pickSpawnPoint(2);
					Missile enemy = new Missile(this.spawnX,
							this.spawnY, hpForWave(45.0F), 14, 80, 70,
							activity, activity.getGameTextures().hornedOwl
									.deepCopy(),
							activity.getVertexBufferObjectManager());
					activity.getBoardOverlay().getEnemies()
							.add(enemy);// add into
				// the array list
					activity.getGameScene()
							.getChildByIndex(9)
							.attachChild(enemy);// paint on screen
				}
				break;

			// baseHp 15, the same as type 1, so at wave 3 both have 105 hit points.
			case 15:
				if (this.treeTiles.size() > 0) {
					pickSpawnPoint(2);
					Missile enemy = new Missile(this.spawnX,
							this.spawnY, hpForWave(15.0F), 15, 80, 70,
							activity, activity.getGameTextures().chickenHawk
									.deepCopy(),
							activity.getVertexBufferObjectManager());
					activity.getBoardOverlay().getEnemies()
							.add(enemy);// add into
				// the array list
					activity.getGameScene()
							.getChildByIndex(9)
							.attachChild(enemy);// paint on screen
				}
				break;

			// Appears only in the entries built for episodes 9 and 10.
			case 16:
				if (this.caveTiles.size() > 0) {
					pickSpawnPoint(1);
					Chicken enemy = new Chicken(this.spawnX,
							this.spawnY, hpForWave(45.0F), 16, 80, 30,
							activity, activity.getGameTextures().grayWolf
									.deepCopy(),
							activity.getVertexBufferObjectManager());
					activity.getBoardOverlay().getEnemies()
							.add(enemy);// add into
				// the array list
					activity.getGameScene()
							.getChildByIndex(6)
							.attachChild(enemy);// paint on screen
				}

				break;

			default:
				break;
			}
		}
	}

	// ArrayList of tiles for caves, trees and holes

	private ArrayList caveTiles, treeTiles, holeTiles;

	/**
	 * Set and read only inside pickSpawnPoint. Because it is a field, after a call it still holds
	 * the index drawn for the last spawn.
	 */
	private int selectedIndex;// helper index to get random selected x,y
								// positions

	private float spawnX = 0.f, spawnY = 0.f;// position where to spawn new
												// enemy at
	private float timeScale;

	{
		timeScale = 1.0f;
	}

	/**
	 * Argument 1 picks from caves, 2 from trees and 3 from holes. Callers check that the chosen list
	 * is non-empty first, since random(0, size - 1) needs at least one element.
	 */
	private void pickSpawnPoint(int tileKind) {
		// Any other argument matches no case and leaves spawnX and spawnY unchanged.
		switch (tileKind) {
		case 1:
			// AndEngine's MathUtils.random(int, int) includes both ends, so every stored cell can
			// be chosen; with three caves the index is 0, 1 or 2.
			selectedIndex = MathUtils.random(0, caveTiles.size() - 1);
			// A row must lie in 0..boardRows - 1 and a column in 0..boardColumns - 1, matching
			// the grid bounds used in collectTiles. If the picked cell is out of range or null,
			// spawnX and spawnY keep their previous values. Those start at 0, 0, and after that
			// they are wherever the last spawn was placed.
			if (((GridPosition) caveTiles.get(selectedIndex)).row >= 0
					&& ((GridPosition) caveTiles.get(selectedIndex)).row <= DifficultySettings.boardRows - 1
					&& ((GridPosition) caveTiles.get(selectedIndex)).column >= 0
					&& ((GridPosition) caveTiles.get(selectedIndex)).column <= DifficultySettings.boardColumns - 1)
				if (activity.getLevelController().grid[((GridPosition) caveTiles
						.get(selectedIndex)).row][((GridPosition) caveTiles
						.get(selectedIndex)).column] != null) {
					// get x,y at that column row
					spawnX = activity.getLevelController().grid[((GridPosition) caveTiles
							.get(selectedIndex)).row][((GridPosition) caveTiles
							.get(selectedIndex)).column]
							.getX();
					// X and Y both come from the same grid cell's getX and getY. The enemy built
					// after this call uses those coordinates.
					spawnY = activity.getLevelController().grid[((GridPosition) caveTiles
							.get(selectedIndex)).row][((GridPosition) caveTiles
							.get(selectedIndex)).column].getY();
				}
			break;

		case 2:
			// The tree and hole cases repeat the cave logic on their own lists. collectTiles
			// stores only in-range, non-null cells, so these checks pass unless the grid or board
			// size has changed since the last start.
			selectedIndex = MathUtils.random(0, treeTiles.size() - 1);

			if (((GridPosition) treeTiles.get(selectedIndex)).row >= 0
					&& ((GridPosition) treeTiles.get(selectedIndex)).row <= DifficultySettings.boardRows - 1
					&& ((GridPosition) treeTiles.get(selectedIndex)).column >= 0
					&& ((GridPosition) treeTiles.get(selectedIndex)).column <= DifficultySettings.boardColumns - 1)
				if (activity.getLevelController().grid[((GridPosition) treeTiles
						.get(selectedIndex)).row][((GridPosition) treeTiles
						.get(selectedIndex)).column] != null) {
					spawnX = activity.getLevelController().grid[((GridPosition) treeTiles
							.get(selectedIndex)).row][((GridPosition) treeTiles
							.get(selectedIndex)).column].getX();
					spawnY = activity.getLevelController().grid[((GridPosition) treeTiles
							.get(selectedIndex)).row][((GridPosition) treeTiles
							.get(selectedIndex)).column].getY();
				}
			break;

		case 3:
			selectedIndex = MathUtils.random(0, holeTiles.size() - 1);

			if (((GridPosition) holeTiles.get(selectedIndex)).row >= 0
					&& ((GridPosition) holeTiles.get(selectedIndex)).row <= DifficultySettings.boardRows - 1
					&& ((GridPosition) holeTiles.get(selectedIndex)).column >= 0
					&& ((GridPosition) holeTiles.get(selectedIndex)).column <= DifficultySettings.boardColumns - 1)
				if (activity.getLevelController().grid[((GridPosition) holeTiles
						.get(selectedIndex)).row][((GridPosition) holeTiles
						.get(selectedIndex)).column] != null) {
					spawnX = activity.getLevelController().grid[((GridPosition) holeTiles
							.get(selectedIndex)).row][((GridPosition) holeTiles
							.get(selectedIndex)).column].getX();
					spawnY = activity.getLevelController().grid[((GridPosition) holeTiles
							.get(selectedIndex)).row][((GridPosition) holeTiles
							.get(selectedIndex)).column].getY();

				}
			break;
		}

	}

	/**
	 * The grid is walked as grid[row][column], boardRows by boardColumns.
	 * AnimatedEnemy cells are caves, FrostTower cells holes and FireTower cells trees.
	 */
	private void collectTiles() {
		// New lists on every call, so tiles from an earlier level are dropped rather than added
		// to.
		caveTiles = new ArrayList();
		treeTiles = new ArrayList();
		// A null cell fails every instanceof test, and a cell of any other class is not stored, so
		// such cells can never be spawn points.
		holeTiles = new ArrayList();
		// sort the grid cells into the three tile lists
		for (int k = 0; k < DifficultySettings.boardRows; k++)
			for (int j = 0; j < DifficultySettings.boardColumns; j++) {
				// if k,j is an AnimatedEnemy
				if (activity.getLevelController().grid[k][j] instanceof AnimatedEnemy)
					caveTiles.add(new GridPosition(k, j));
				// if k,j is a FrostTower
				if (activity.getLevelController().grid[k][j] instanceof FrostTower)
					holeTiles.add(new GridPosition(k, j));
				// if k,j is a FireTower
				if (activity.getLevelController().grid[k][j] instanceof FireTower)
					treeTiles.add(new GridPosition(k, j));
			}

	}

	/**
	 * The levels' entries live in one flat list, and spawnEnemy reads it by position, so the call
	 * order here fixes every index. Per episode the builders append 6, 7, 7, 8, 6, 7, 10, 8, 6 and
	 * 9 entries. Adding, removing or reordering an entry anywhere moves every entry after it.
	 */
	public void buildEnemyTable() {
		// Episode 1 must run first, because it is the only builder that fills the list already
		// held in currentWave instead of making its own.
		buildEpisode1Enemies();
		buildEpisode2Enemies();
		buildEpisode3Enemies();
		buildEpisode4Enemies();
		buildEpisode5Enemies();
		buildEpisode6Enemies();
		buildEpisode7Enemies();
		buildEpisode8Enemies();
		buildEpisode9Enemies();
		buildEpisode10Enemies();
	}

	/**
	 * Switches off auto reset; the handler stays registered with the scene, and a later start
	 * switches it back on for the same handler. Before the first start there is no timer, and this
	 * does nothing.
	 */
	public void stop() {
		if (spawnTimer != null)
			spawnTimer.setAutoReset(false);
	}

}
