package com.zenlenix.syc.audio;

import com.zenlenix.syc.gamedata.DifficultySettings;
import com.zenlenix.syc.gamedata.Reserved;
import com.zenlenix.syc.defence.AnimatedEnemy;
import com.zenlenix.syc.defence.Chicken;
import com.zenlenix.syc.defence.ChickenSpawner;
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

public class WaveSpawner extends Reserved {

	private TGBMainGameActivity activity;

	/**
	 * The constructor must create currentWave before buildAllWaves runs, because buildLevel1Waves
	 * adds to currentWave without making a new list first.
	 */
	public WaveSpawner(TGBMainGameActivity parent) {
		activity = parent;
		currentWave = new ArrayList();
		waves = new ArrayList();
		buildAllWaves();
	}

	/**
	 * The value passed to the enemy is 30 per wave plus the delay, truncated to int. Wave 3 with
	 * delay 45 gives 90 + 45 = 135; wave 1 with delay 15.5 would give 45.
	 */
	private int addWaveSpawn(float delay) {
		return ((int) (30.0F * activity.getLevelController().getWave() + delay));
	}
	
	public ArrayList currentWave = null, waves = null;

	// each level appends its waves; a wave lists the enemy types it can spawn
	private void buildLevel1Waves() {
		// add wave 1 enemies
		currentWave.add(0, 1);
		waves.add(currentWave);
		// add wave 2 enemies
		currentWave = new ArrayList();
		currentWave.add(0, 1);
		currentWave.add(1, 2);
		waves.add(currentWave);
		// add wave 3 enemies
		currentWave = new ArrayList();
		currentWave.add(0, 1);
		currentWave.add(1, 2);
		waves.add(currentWave);
		// add wave 4 enemies
		currentWave = new ArrayList();
		currentWave.add(0, 1);
		currentWave.add(1, 2);
		currentWave.add(2, 3);
		waves.add(currentWave);
		// add wave 5 enemies
		currentWave = new ArrayList();
		currentWave.add(0, 1);
		currentWave.add(1, 2);
		currentWave.add(2, 3);
		currentWave.add(3, 4);
		currentWave.add(4, 5);
		waves.add(currentWave);
		// add wave 6 enemies
		currentWave = new ArrayList();
		currentWave.add(0, 5);
		currentWave.add(1, 1);
		currentWave.add(2, 2);
		currentWave.add(3, 3);
		currentWave.add(4, 6);
		currentWave.add(5, 4);
		waves.add(currentWave);
	}

	private void buildLevel2Waves() {
		currentWave = new ArrayList();
		currentWave.add(0, 9);
		currentWave.add(1, 6);
		waves.add(currentWave);
		currentWave = new ArrayList();
		currentWave.add(0, 7);
		currentWave.add(1, 2);
		currentWave.add(2, 1);
		waves.add(currentWave);
		currentWave = new ArrayList();
		currentWave.add(0, 7);
		currentWave.add(1, 2);
		currentWave.add(2, 1);
		currentWave.add(3, 8);
		currentWave.add(4, 3);
		waves.add(currentWave);
		currentWave = new ArrayList();
		currentWave.add(0, 7);
		currentWave.add(1, 2);
		currentWave.add(2, 1);
		currentWave.add(3, 8);
		currentWave.add(4, 3);
		currentWave.add(5, 5);
		waves.add(currentWave);
		currentWave = new ArrayList();
		currentWave.add(0, 7);
		currentWave.add(1, 2);
		currentWave.add(2, 8);
		currentWave.add(3, 3);
		currentWave.add(4, 5);
		currentWave.add(5, 1);
		currentWave.add(6, 9);
		waves.add(currentWave);
		currentWave = new ArrayList();
		currentWave.add(0, 7);
		currentWave.add(1, 2);
		currentWave.add(2, 8);
		currentWave.add(3, 3);
		currentWave.add(4, 5);
		waves.add(currentWave);
		currentWave = new ArrayList();
		currentWave.add(0, 9);
		currentWave.add(1, 6);
		waves.add(currentWave);
	}

	private void buildLevel3Waves() {
		currentWave = new ArrayList();
		currentWave.add(0, 7);
		currentWave.add(1, 2);
		currentWave.add(2, 3);
		waves.add(currentWave);
		currentWave = new ArrayList();
		currentWave.add(0, 7);
		currentWave.add(1, 2);
		currentWave.add(2, 3);
		currentWave.add(3, 8);
		waves.add(currentWave);
		currentWave = new ArrayList();
		currentWave.add(0, 7);
		currentWave.add(1, 2);
		currentWave.add(2, 1);
		currentWave.add(3, 8);
		currentWave.add(4, 3);
		waves.add(currentWave);
		currentWave = new ArrayList();
		currentWave.add(0, 7);
		currentWave.add(1, 2);
		currentWave.add(2, 1);
		currentWave.add(3, 8);
		currentWave.add(4, 3);
		currentWave.add(5, 10);
		waves.add(currentWave);
		currentWave = new ArrayList();
		currentWave.add(0, 7);
		currentWave.add(1, 2);
		currentWave.add(2, 1);
		currentWave.add(3, 8);
		currentWave.add(4, 3);
		currentWave.add(5, 10);
		currentWave.add(6, 5);
		waves.add(currentWave);
		currentWave = new ArrayList();
		currentWave.add(0, 7);
		currentWave.add(1, 2);
		currentWave.add(2, 1);
		currentWave.add(3, 8);
		currentWave.add(4, 3);
		currentWave.add(5, 10);
		currentWave.add(6, 13);
		waves.add(currentWave);
		currentWave = new ArrayList();
		currentWave.add(0, 7);
		currentWave.add(1, 2);
		currentWave.add(2, 1);
		currentWave.add(3, 8);
		currentWave.add(4, 3);
		currentWave.add(5, 10);
		currentWave.add(6, 5);
		currentWave.add(7, 13);
		waves.add(currentWave);
	}

	private void buildLevel4Waves() {
		currentWave = new ArrayList();
		currentWave.add(0, 8);
		currentWave.add(1, 2);
		currentWave.add(2, 7);
		waves.add(currentWave);
		// wave 2
		currentWave = new ArrayList();
		currentWave.add(0, 8);
		currentWave.add(1, 2);
		currentWave.add(2, 1);
		currentWave.add(3, 3);
		waves.add(currentWave);
		// wave 3
		currentWave = new ArrayList();
		currentWave.add(0, 11);
		currentWave.add(1, 2);
		currentWave.add(2, 1);
		currentWave.add(3, 7);
		currentWave.add(4, 3);
		waves.add(currentWave);
		currentWave = new ArrayList();
		currentWave.add(0, 7);
		currentWave.add(1, 2);
		currentWave.add(2, 1);
		currentWave.add(3, 8);
		currentWave.add(4, 3);
		currentWave.add(5, 10);
		waves.add(currentWave);
		currentWave = new ArrayList();
		currentWave.add(0, 7);
		currentWave.add(1, 2);
		currentWave.add(2, 1);
		currentWave.add(3, 8);
		currentWave.add(4, 3);
		currentWave.add(5, 10);
		currentWave.add(6, 5);
		waves.add(currentWave);
		currentWave = new ArrayList();
		currentWave.add(0, 13);
		currentWave.add(1, 2);
		currentWave.add(2, 1);
		currentWave.add(3, 8);
		currentWave.add(4, 3);
		currentWave.add(5, 10);
		currentWave.add(6, 5);
		waves.add(currentWave);
		currentWave = new ArrayList();
		currentWave.add(0, 13);
		currentWave.add(1, 2);
		currentWave.add(2, 5);
		currentWave.add(3, 8);
		currentWave.add(4, 3);
		currentWave.add(5, 10);
		currentWave.add(6, 5);
		waves.add(currentWave);
		currentWave = new ArrayList();
		currentWave.add(0, 13);
		currentWave.add(1, 2);
		currentWave.add(2, 5);
		currentWave.add(3, 8);
		currentWave.add(4, 3);
		currentWave.add(5, 10);
		currentWave.add(6, 5);
		waves.add(currentWave);
	}

	private void buildLevel5Waves() {
		currentWave = new ArrayList();
		currentWave.add(0, 1);
		currentWave.add(1, 3);
		currentWave.add(2, 2);
		currentWave.add(3, 11);
		waves.add(currentWave);
		// wave 2
		currentWave = new ArrayList();
		currentWave.add(0, 1);
		currentWave.add(1, 3);
		currentWave.add(2, 2);
		currentWave.add(3, 11);
		currentWave.add(4, 5);
		waves.add(currentWave);
		// wave 3
		currentWave = new ArrayList();
		currentWave.add(0, 1);
		currentWave.add(1, 3);
		currentWave.add(2, 2);
		currentWave.add(3, 11);
		currentWave.add(4, 13);
		waves.add(currentWave);
		currentWave = new ArrayList();
		currentWave.add(0, 1);
		currentWave.add(1, 3);
		currentWave.add(2, 7);
		currentWave.add(3, 11);
		currentWave.add(4, 17);
		currentWave.add(5, 2);
		currentWave.add(6, 9);
		waves.add(currentWave);
		currentWave = new ArrayList();
		currentWave.add(0, 1);
		currentWave.add(1, 3);
		currentWave.add(2, 7);
		currentWave.add(3, 11);
		currentWave.add(4, 17);
		currentWave.add(5, 2);
		currentWave.add(6, 9);
		currentWave.add(7, 13);
		waves.add(currentWave);
		currentWave = new ArrayList();
		currentWave.add(0, 1);
		currentWave.add(1, 3);
		currentWave.add(2, 7);
		currentWave.add(3, 11);
		currentWave.add(4, 17);
		currentWave.add(5, 2);
		currentWave.add(6, 5);
		waves.add(currentWave);
	}

	private void buildLevel6Waves() {
		currentWave = new ArrayList();
		currentWave.add(0, 1);
		currentWave.add(1, 3);
		currentWave.add(2, 2);
		currentWave.add(3, 11);
		waves.add(currentWave);
		// wave 2
		currentWave = new ArrayList();
		currentWave.add(0, 1);
		currentWave.add(1, 3);
		currentWave.add(2, 2);
		currentWave.add(3, 11);
		currentWave.add(4, 5);
		waves.add(currentWave);
		// wave 3
		currentWave = new ArrayList();
		currentWave.add(0, 1);
		currentWave.add(1, 3);
		currentWave.add(2, 2);
		currentWave.add(3, 11);
		currentWave.add(4, 17);
		waves.add(currentWave);
		currentWave = new ArrayList();
		currentWave.add(0, 1);
		currentWave.add(1, 3);
		currentWave.add(2, 7);
		currentWave.add(3, 11);
		currentWave.add(4, 17);
		currentWave.add(5, 15);
		waves.add(currentWave);
		currentWave = new ArrayList();
		currentWave.add(0, 1);
		currentWave.add(1, 3);
		currentWave.add(2, 7);
		currentWave.add(3, 11);
		currentWave.add(4, 17);
		currentWave.add(5, 2);
		currentWave.add(6, 9);
		currentWave.add(7, 15);
		waves.add(currentWave);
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
		waves.add(currentWave);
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
		waves.add(currentWave);
	}

	private void buildLevel7Waves() {
		currentWave = new ArrayList();
		currentWave.add(0, 1);
		currentWave.add(1, 3);
		currentWave.add(2, 2);
		currentWave.add(3, 11);
		waves.add(currentWave);
		// wave 2
		currentWave = new ArrayList();
		currentWave.add(0, 1);
		currentWave.add(1, 3);
		currentWave.add(2, 2);
		currentWave.add(3, 11);
		waves.add(currentWave);
		// wave 3
		currentWave = new ArrayList();
		currentWave.add(0, 1);
		currentWave.add(1, 3);
		currentWave.add(2, 2);
		currentWave.add(3, 11);
		currentWave.add(4, 14);
		currentWave.add(5, 18);
		waves.add(currentWave);
		currentWave = new ArrayList();
		currentWave.add(0, 1);
		currentWave.add(1, 3);
		currentWave.add(2, 2);
		currentWave.add(3, 11);
		currentWave.add(4, 14);
		currentWave.add(5, 18);
		waves.add(currentWave);
		currentWave = new ArrayList();
		currentWave.add(0, 1);
		currentWave.add(1, 3);
		currentWave.add(2, 2);
		currentWave.add(3, 11);
		currentWave.add(4, 18);
		currentWave.add(5, 12);
		waves.add(currentWave);
		currentWave = new ArrayList();
		currentWave.add(0, 1);
		currentWave.add(1, 3);
		currentWave.add(2, 2);
		currentWave.add(3, 11);
		currentWave.add(4, 14);
		currentWave.add(5, 12);
		currentWave.add(6, 18);
		waves.add(currentWave);
		currentWave = new ArrayList();
		currentWave.add(0, 1);
		currentWave.add(1, 3);
		currentWave.add(2, 2);
		currentWave.add(3, 11);
		currentWave.add(4, 14);
		currentWave.add(5, 12);
		currentWave.add(6, 18);
		currentWave.add(7, 7);
		waves.add(currentWave);
		currentWave = new ArrayList();
		currentWave.add(0, 1);
		currentWave.add(1, 3);
		currentWave.add(2, 2);
		currentWave.add(3, 11);
		currentWave.add(4, 14);
		currentWave.add(5, 12);
		currentWave.add(6, 18);
		currentWave.add(7, 7);
		waves.add(currentWave);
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
		waves.add(currentWave);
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
		waves.add(currentWave);
	}

	private void buildLevel8Waves() {
		currentWave = new ArrayList();
		currentWave.add(0, 6);
		currentWave.add(1, 7);
		currentWave.add(2, 2);
		currentWave.add(3, 4);
		waves.add(currentWave);
		// wave 2
		currentWave = new ArrayList();
		currentWave.add(0, 6);
		currentWave.add(1, 7);
		currentWave.add(2, 2);
		currentWave.add(3, 4);
		currentWave.add(4, 9);
		waves.add(currentWave);
		// wave 3
		currentWave = new ArrayList();
		currentWave.add(0, 6);
		currentWave.add(1, 7);
		currentWave.add(2, 2);
		currentWave.add(3, 4);
		currentWave.add(4, 9);
		currentWave.add(5, 19);
		waves.add(currentWave);
		currentWave = new ArrayList();
		currentWave.add(0, 6);
		currentWave.add(1, 7);
		currentWave.add(2, 2);
		currentWave.add(3, 4);
		currentWave.add(4, 9);
		currentWave.add(5, 19);
		currentWave.add(6, 18);
		currentWave.add(7, 13);
		waves.add(currentWave);
		currentWave = new ArrayList();
		currentWave.add(0, 7);
		currentWave.add(1, 2);
		currentWave.add(2, 1);
		currentWave.add(3, 19);
		currentWave.add(4, 13);
		currentWave.add(5, 12);
		waves.add(currentWave);
		currentWave = new ArrayList();
		currentWave.add(0, 7);
		currentWave.add(1, 2);
		currentWave.add(2, 1);
		currentWave.add(3, 3);
		currentWave.add(4, 6);
		currentWave.add(5, 5);
		currentWave.add(6, 19);
		waves.add(currentWave);
		currentWave = new ArrayList();
		currentWave.add(0, 7);
		currentWave.add(1, 2);
		currentWave.add(2, 1);
		currentWave.add(3, 3);
		currentWave.add(4, 6);
		currentWave.add(5, 13);
		currentWave.add(6, 19);
		waves.add(currentWave);
		currentWave = new ArrayList();
		currentWave.add(0, 7);
		currentWave.add(1, 2);
		currentWave.add(2, 1);
		currentWave.add(3, 3);
		currentWave.add(4, 6);
		currentWave.add(5, 13);
		currentWave.add(6, 19);
		currentWave.add(7, 12);
		waves.add(currentWave);

	}

	private void buildLevel9Waves() {
		currentWave = new ArrayList();
		currentWave.add(0, 6);
		currentWave.add(1, 7);
		currentWave.add(2, 2);
		currentWave.add(3, 4);
		currentWave.add(4, 10);
		waves.add(currentWave);
		// wave 2
		currentWave = new ArrayList();
		currentWave.add(0, 6);
		currentWave.add(1, 7);
		currentWave.add(2, 2);
		currentWave.add(3, 4);
		currentWave.add(4, 10);
		currentWave.add(5, 16);
		waves.add(currentWave);
		// wave 3
		currentWave = new ArrayList();
		currentWave.add(0, 6);
		currentWave.add(1, 7);
		currentWave.add(2, 2);
		currentWave.add(3, 4);
		currentWave.add(4, 10);
		currentWave.add(5, 16);
		currentWave.add(6, 13);
		waves.add(currentWave);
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
		waves.add(currentWave);
		currentWave = new ArrayList();
		currentWave.add(0, 6);
		currentWave.add(1, 7);
		currentWave.add(2, 2);
		currentWave.add(3, 4);
		currentWave.add(4, 9);
		currentWave.add(5, 19);
		currentWave.add(6, 18);
		currentWave.add(7, 5);
		waves.add(currentWave);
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
		waves.add(currentWave);

	}

	private void buildLevel10Waves() {
		currentWave = new ArrayList();
		currentWave.add(0, 6);
		currentWave.add(1, 7);
		currentWave.add(2, 2);
		currentWave.add(3, 4);
		currentWave.add(4, 10);
		currentWave.add(5, 12);
		currentWave.add(6, 16);
		waves.add(currentWave);
		// wave 2
		currentWave = new ArrayList();
		currentWave.add(0, 6);
		currentWave.add(1, 7);
		currentWave.add(2, 2);
		currentWave.add(3, 4);
		currentWave.add(4, 10);
		currentWave.add(5, 12);
		currentWave.add(6, 16);
		currentWave.add(7, 20);
		waves.add(currentWave);
		// wave 3
		currentWave = new ArrayList();
		// Creating the list twice leaves only the second one in use. The first is never added to
		// waves.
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
		waves.add(currentWave);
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
		waves.add(currentWave);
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
		waves.add(currentWave);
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
		waves.add(currentWave);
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
		waves.add(currentWave);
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
		waves.add(currentWave);
	}

	/**
	 * The timer stays null until the first start(). After that, start() and stop() reuse the same
	 * instance.
	 */
	TimerHandler spawnTimer;

	/**
	 * The tile lists are rebuilt on every call, so they follow the current grid. The interval,
	 * however, is read only when the timer is first made. Later calls just re-enable the existing
	 * timer at its old interval.
	 */
	public void start() {
		collectTiles();
		// create a timer handler to spawn enemies
		if (spawnTimer == null) {
			// The timer repeats and calls back into this spawner through CountdownCallback on each
			// expiry.
			spawnTimer = new TimerHandler(computeInterval(), true,
					new CountdownCallback(this));
			activity.getGameScene().registerUpdateHandler(spawnTimer);// spawn
																// enemies
		} else {
			// Setting auto-reset again restarts repeating after stop() turned it off, without
			// registering a second handler.
			spawnTimer.setAutoReset(true);
		}

	}

	/**
	 * Only the chicken array of spawner 0 is checked. The loop stops at the first active chicken.
	 * An empty array gives false.
	 */
	boolean isEnemyAlive() {
		boolean b;
		b = false;
		int k;
		for (k = 0; k < ((ChickenSpawner) activity.getBoardOverlay()
				.getSpawners().get(0)).getChickens().length; k++) {
			if (((ChickenSpawner) activity.getBoardOverlay().getSpawners()
					.get(0)).getChickens()[k].isActive()) {
				b = true;
				break;
			}
		}
		return b;
	}

	// compute the spawn interval from the current wave and episode
	final float computeInterval() {
		// The interval is 7.5 - 0.5 * wave - 0.2 * episode, taken as an absolute value. For wave 2
		// in episode 1 that is 7.5 - 1 - 0.2 = 6.3 seconds. Because of the absolute value, wave 20
		// in episode 1 gives |7.5 - 10 - 0.2| = 2.7.
		float interval = Math.abs((float) (6.0F - 0.5F
				* activity.getLevelController().getWave() - 0.2F
				* activity.getEpisodeNo() + 1.5));
		ErrorLogger.logDebug("TIme" + interval);
		// The floor is 2 seconds. Wave 12 in episode 3 gives 7.5 - 6 - 0.6 = 0.9, which becomes 2.
		if (interval < 2)
			interval = 2;
		return interval;
	}

	final void spawnEnemy() {
		// A spawn happens when any chicken from the first spawner is active, or the level manager
		// reports a wave running, or DifficultySettings.active is false. Any one of the three is enough.
		if (isEnemyAlive()
				|| activity.getLevelController().isWaveRunning()
				|| DifficultySettings.active == false) {
			// A failure to play the sound is swallowed, so it never stops the enemy from spawning.
			try {
				activity.getAudioManager().playSound(0);
			} catch (Exception e) {
			}
			// enemy types of the current level's wave
			ArrayList _wave = (ArrayList) waves.get(GameUtils
					.cumulativeSpacing(activity.getEpisodeNo())
					+ activity.getLevelNo() - 1);
			// Each entry in the chosen wave has the same chance of being drawn, so an enemy type
			// listed twice spawns twice as often. MathUtils.random is given 0 and size - 1 here,
			// so a wave must hold at least one entry.
			int k = (Integer) _wave.get(MathUtils.random(0,
					_wave.size() - 1));
			// Only the values with a case below spawn anything. 10, 17, 18 and 20 appear in the
			// wave lists but reach default, so a tick that draws one of them spawns nothing.
			switch (k) {

			case 1:
				// An enemy is placed only when the matching tile list has entries. Otherwise this
				// tick spawns nothing for it.
				if (grassTiles.size() > 0) {
					pickSpawnPoint(1);
					// Each enemy gets a deepCopy of its level-loader template, so the spawned
					// enemies do not share one instance.
					Chicken k0 = new Chicken((float) spawnX,
							(float) spawnY, addWaveSpawn(15.0F), 1, 80, 50,
							activity, activity.getGameTextures().bobCat.deepCopy(),
							activity.getVertexBufferObjectManager());
					// Every enemy is both added to the entity manager's list and attached to the
					// scene. Doing only one leaves it either updated but unseen, or drawn but
					// untracked.
					activity.getBoardOverlay().getEnemies()
							.add(k0);// add into
				// the array list
					activity.getGameScene()
							.getChildByIndex(6)
							.attachChild(k0);// paint on screen

				}
				break;

			case 5:

				if (roadTiles.size() > 0) {
					pickSpawnPoint(2);
					Missile k0 = new Missile((float) spawnX,
							(float) spawnY, addWaveSpawn(45.0F), 5, 50, 60,
							activity, activity.getGameTextures().owl.deepCopy(),
							activity.getVertexBufferObjectManager());
					activity.getBoardOverlay().getEnemies()
							.add(k0);// add
					// into
					// the
					// array
					// list
					activity.getGameScene()
							.getChildByIndex(9)
							.attachChild(k0);// paint
					// on
					// screen
				}

				break;

			case 2:
				if (this.grassTiles.size() > 0) {
					pickSpawnPoint(1);
					Chicken k0 = new Chicken((float) this.spawnX,
							(float) this.spawnY, addWaveSpawn(45.0F), 2, 80, 50,
							activity, activity.getGameTextures().racoon.deepCopy(),
							activity.getVertexBufferObjectManager());
					activity.getBoardOverlay().getEnemies()
							.add(k0);// add into
				// the array list
					activity.getGameScene()
							.getChildByIndex(6)
							.attachChild(k0);// paint on screen
				}

				break;

			case 3:
				if (this.grassTiles.size() > 0) {
					pickSpawnPoint(1);
					Chicken k0 = new Chicken((float) this.spawnX,
							(float) this.spawnY, addWaveSpawn(45.0F), 3, 80, 40,
							activity, activity.getGameTextures().coyote.deepCopy(),
							activity.getVertexBufferObjectManager());
					activity.getBoardOverlay().getEnemies()
							.add(k0);// add into
				// the array list
					activity.getGameScene()
							.getChildByIndex(6)
							.attachChild(k0);// paint on screen
				}

				break;

			case 4:
				if (this.rockTiles.size() > 0) {
					pickSpawnPoint(3);
					Chicken k0 = new Chicken((float) this.spawnX,
							(float) this.spawnY, addWaveSpawn(45.0F), 4, 80, 30,
							activity, activity.getGameTextures().indigoSnake.deepCopy(),
							activity.getVertexBufferObjectManager());
					activity.getBoardOverlay().getEnemies()
							.add(k0);// add into
				// the array list
					activity.getGameScene()
							.getChildByIndex(6)
							.attachChild(k0);// paint on screen
				}

				break;

			case 6:
				if (this.grassTiles.size() > 0) {
					pickSpawnPoint(1);
					Chicken k0 = new Chicken((float) this.spawnX,
							(float) this.spawnY, addWaveSpawn(45.0F), 6, 80, 40,
							activity, activity.getGameTextures().crocodile.deepCopy(),
							activity.getVertexBufferObjectManager());
					activity.getBoardOverlay().getEnemies()
							.add(k0);// add into
				// the array list
					activity.getGameScene()
							.getChildByIndex(6)
							.attachChild(k0);// paint on screen
				}

				break;

			case 7:
				if (this.grassTiles.size() > 0) {
					pickSpawnPoint(1);
					Chicken k0 = new Chicken((float) this.spawnX,
							(float) this.spawnY, addWaveSpawn(45.0F), 7, 80, 30,
							activity, activity.getGameTextures().rat.deepCopy(),
							activity.getVertexBufferObjectManager());
					activity.getBoardOverlay().getEnemies()
							.add(k0);// add into
				// the array list
					activity.getGameScene()
							.getChildByIndex(6)
							.attachChild(k0);// paint on screen
				}

				break;

			case 8:
				if (this.rockTiles.size() > 0) {
					pickSpawnPoint(3);
					Chicken k0 = new Chicken((float) this.spawnX,
							(float) this.spawnY, addWaveSpawn(45.0F), 8, 80, 30,
							activity, activity.getGameTextures().scarletSnake
									.deepCopy(),
							activity.getVertexBufferObjectManager());
					activity.getBoardOverlay().getEnemies()
							.add(k0);// add into
				// the array list
					activity.getGameScene()
							.getChildByIndex(6)
							.attachChild(k0);// paint on screen
				}
				break;

			case 9:
				if (this.grassTiles.size() > 0) {
					pickSpawnPoint(1);
					Chicken k0 = new Chicken((float) this.spawnX,
							(float) this.spawnY, addWaveSpawn(45.0F), 9, 80, 30,
							activity, activity.getGameTextures().alligator
									.deepCopy(),
							activity.getVertexBufferObjectManager());
					activity.getBoardOverlay().getEnemies()
							.add(k0);// add into
				// the array list
					activity.getGameScene()
							.getChildByIndex(6)
							.attachChild(k0);// paint on screen
				}
				break;

			// Wave value 19 builds a Chicken with type id 10 and the brownBear sprite, so the
			// number in the wave list and the id passed to the enemy are not the same here.
			case 19:
				if (this.grassTiles.size() > 0) {
					pickSpawnPoint(1);
					Chicken k0 = new Chicken((float) this.spawnX,
							(float) this.spawnY, addWaveSpawn(45.0F), 10, 80, 30,
							activity, activity.getGameTextures().brownBear
									.deepCopy(),
							activity.getVertexBufferObjectManager());
					activity.getBoardOverlay().getEnemies()
							.add(k0);// add into
				// the array list
					activity.getGameScene()
							.getChildByIndex(6)
							.attachChild(k0);// paint on screen
				}
				break;

			case 11:
				if (this.rockTiles.size() > 0) {
					pickSpawnPoint(3);
					Chicken k0 = new Chicken((float) this.spawnX,
							(float) this.spawnY, addWaveSpawn(45.0F), 11, 80, 30,
							activity, activity.getGameTextures().rattleSnake
									.deepCopy(),
							activity.getVertexBufferObjectManager());
					activity.getBoardOverlay().getEnemies()
							.add(k0);// add into
				// the array list
					activity.getGameScene()
							.getChildByIndex(6)
							.attachChild(k0);// paint on screen
				}
				break;

			case 12:
				if (this.roadTiles.size() > 0) {
					pickSpawnPoint(2);
					Missile k0 = new Missile((float) this.spawnX,
							(float) this.spawnY, addWaveSpawn(45.0F), 12, 80, 70,
							activity, activity.getGameTextures().eagle.deepCopy(),
							activity.getVertexBufferObjectManager());
					activity.getBoardOverlay().getEnemies()
							.add(k0);// add into
				// the array list
					activity.getGameScene()
							.getChildByIndex(9)
							.attachChild(k0);// paint on screen
				}

				break;

			case 13:
				if (this.roadTiles.size() > 0) {
					pickSpawnPoint(2);
					Missile k0 = new Missile((float) this.spawnX,
							(float) this.spawnY,
							addWaveSpawn(13.0F),
							13, 80, 70, activity, activity.getGameTextures().hawk
									.deepCopy(),
							activity.getVertexBufferObjectManager());
					activity.getBoardOverlay().getEnemies()
							.add(k0);// add into
				// the array list
					activity.getGameScene()
							.getChildByIndex(9)
							.attachChild(k0);// paint on screen
				}

				break;

			case 14:
				if (this.roadTiles.size() > 0) {
					pickSpawnPoint(2);
					Missile k0 = new Missile((float) this.spawnX,
							(float) this.spawnY, addWaveSpawn(45.0F), 14, 80, 70,
							activity, activity.getGameTextures().hornedOwl
									.deepCopy(),
							activity.getVertexBufferObjectManager());
					activity.getBoardOverlay().getEnemies()
							.add(k0);// add into
				// the array list
					activity.getGameScene()
							.getChildByIndex(9)
							.attachChild(k0);// paint on screen
				}
				break;

			case 15:
				if (this.roadTiles.size() > 0) {
					pickSpawnPoint(2);
					Missile k0 = new Missile((float) this.spawnX,
							(float) this.spawnY, addWaveSpawn(15.0F), 15, 80, 70,
							activity, activity.getGameTextures().chickenHawk
									.deepCopy(),
							activity.getVertexBufferObjectManager());
					activity.getBoardOverlay().getEnemies()
							.add(k0);// add into
				// the array list
					activity.getGameScene()
							.getChildByIndex(9)
							.attachChild(k0);// paint on screen
				}
				break;

			case 16:
				if (this.grassTiles.size() > 0) {
					pickSpawnPoint(1);
					Chicken k0 = new Chicken((float) this.spawnX,
							(float) this.spawnY, addWaveSpawn(45.0F), 16, 80, 30,
							activity, activity.getGameTextures().grayWolf
									.deepCopy(),
							activity.getVertexBufferObjectManager());
					activity.getBoardOverlay().getEnemies()
							.add(k0);// add into
				// the array list
					activity.getGameScene()
							.getChildByIndex(6)
							.attachChild(k0);// paint on screen
				}

				break;

			default:
				break;
			}
		}
	}

	// ArrayList of tiles for grass,road and rock

	private ArrayList grassTiles, roadTiles, rockTiles;

	private int selectedIndex;// helper index to get random selected x,y
								// positions

	private float spawnX = 0.f, spawnY = 0.f;// position where to spawn new
												// enemy at
	private float timeScale;

	{
		timeScale = 1.0f;
	}

	/**
	 * Argument 1 picks from grass, 2 from road and 3 from rock. Callers check that the chosen list
	 * is non-empty first, since random(0, size - 1) needs at least one element.
	 */
	private void pickSpawnPoint(int enemyTypeToSpawn) {
		switch (enemyTypeToSpawn) {
		case 1:
			selectedIndex = MathUtils.random(0, grassTiles.size() - 1);
			// A column must lie in 0..boardRows - 1 and a row in 0..boardColumns - 1, matching
			// the grid bounds used in collectTiles. If the picked cell is out of range or null,
			// spawnX and spawnY keep their previous values. Those start at 0, 0, and after that
			// they are wherever the last spawn was placed.
			if (((GridPosition) grassTiles.get(selectedIndex)).column >= 0
					&& ((GridPosition) grassTiles.get(selectedIndex)).column <= DifficultySettings.boardRows - 1
					&& ((GridPosition) grassTiles.get(selectedIndex)).row >= 0
					&& ((GridPosition) grassTiles.get(selectedIndex)).row <= DifficultySettings.boardColumns - 1)
				if (activity.getLevelController().grid[((GridPosition) grassTiles
						.get(selectedIndex)).column][((GridPosition) grassTiles
						.get(selectedIndex)).row] != null) {
					// get x,y at that column row
					spawnX = activity.getLevelController().grid[((GridPosition) grassTiles
							.get(selectedIndex)).column][((GridPosition) grassTiles
							.get(selectedIndex)).row]
							.getX();
					spawnY = activity.getLevelController().grid[((GridPosition) grassTiles
							.get(selectedIndex)).column][((GridPosition) grassTiles
							.get(selectedIndex)).row].getY();
				}
			break;

		case 2:
			selectedIndex = MathUtils.random(0, roadTiles.size() - 1);

			if (((GridPosition) roadTiles.get(selectedIndex)).column >= 0
					&& ((GridPosition) roadTiles.get(selectedIndex)).column <= DifficultySettings.boardRows - 1
					&& ((GridPosition) roadTiles.get(selectedIndex)).row >= 0
					&& ((GridPosition) roadTiles.get(selectedIndex)).row <= DifficultySettings.boardColumns - 1)
				if (activity.getLevelController().grid[((GridPosition) roadTiles
						.get(selectedIndex)).column][((GridPosition) roadTiles
						.get(selectedIndex)).row] != null) {
					spawnX = activity.getLevelController().grid[((GridPosition) roadTiles
							.get(selectedIndex)).column][((GridPosition) roadTiles
							.get(selectedIndex)).row].getX();
					spawnY = activity.getLevelController().grid[((GridPosition) roadTiles
							.get(selectedIndex)).column][((GridPosition) roadTiles
							.get(selectedIndex)).row].getY();
				}
			break;

		case 3:
			selectedIndex = MathUtils.random(0, rockTiles.size() - 1);

			if (((GridPosition) rockTiles.get(selectedIndex)).column >= 0
					&& ((GridPosition) rockTiles.get(selectedIndex)).column <= DifficultySettings.boardRows - 1
					&& ((GridPosition) rockTiles.get(selectedIndex)).row >= 0
					&& ((GridPosition) rockTiles.get(selectedIndex)).row <= DifficultySettings.boardColumns - 1)
				if (activity.getLevelController().grid[((GridPosition) rockTiles
						.get(selectedIndex)).column][((GridPosition) rockTiles
						.get(selectedIndex)).row] != null) {
					spawnX = activity.getLevelController().grid[((GridPosition) rockTiles
							.get(selectedIndex)).column][((GridPosition) rockTiles
							.get(selectedIndex)).row].getX();
					spawnY = activity.getLevelController().grid[((GridPosition) rockTiles
							.get(selectedIndex)).column][((GridPosition) rockTiles
							.get(selectedIndex)).row].getY();

				}
			break;
		}

	}

	/**
	 * The grid is walked as grid[row][column], boardRows by boardColumns; each GridPosition keeps the
	 * row index as its column and the column index as its row.
	 * AnimatedEnemy cells count as grass, FrostTower cells as rock and FireTower cells as road.
	 */
	private void collectTiles() {
		// New lists replace the old ones, so tiles from an earlier grid do not carry over into
		// this level.
		grassTiles = new ArrayList();
		roadTiles = new ArrayList();
		rockTiles = new ArrayList();
		// sort the grid cells into the three tile lists
		for (int k = 0; k < DifficultySettings.boardRows; k++)
			for (int j = 0; j < DifficultySettings.boardColumns; j++) {
				// if k,j is an AnimatedEnemy
				if (activity.getLevelController().grid[k][j] instanceof AnimatedEnemy)
					grassTiles.add(new GridPosition(k, j));
				// if k,j is a FrostTower
				if (activity.getLevelController().grid[k][j] instanceof FrostTower)
					rockTiles.add(new GridPosition(k, j));
				// if k,j is a FireTower
				if (activity.getLevelController().grid[k][j] instanceof FireTower)
					roadTiles.add(new GridPosition(k, j));
			}

	}

	/**
	 * Waves live in one flat list, and spawnEnemy reads it by position, so the call order here
	 * fixes every index. Per level the shown builders append 6, 7, 7, 8, 6, 7, 10, 8, 6 and 9
	 * waves. Adding, removing or reordering a wave anywhere moves every entry after it.
	 */
	public void buildAllWaves() {
		buildLevel1Waves();// level1
		buildLevel2Waves();// --level2
		buildLevel3Waves();// --level3
		buildLevel4Waves();// --level4
		buildLevel5Waves();// --level5
		buildLevel6Waves();// --level6
		buildLevel7Waves();// --level7
		buildLevel8Waves();// --level8
		buildLevel9Waves();// --level9
		buildLevel10Waves();// --level10
	}

	/**
	 * With auto-reset off, the timer stops repeating once its current countdown ends. The handler
	 * stays registered so start() can reuse it.
	 */
	public void stop() {
		if (spawnTimer != null)
			spawnTimer.setAutoReset(false);
	}

}
