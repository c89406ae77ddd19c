package com.zenlenix.syc.defence;

import com.zenlenix.syc.gamedata.DifficultySettings;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

class SpawnTimerCallback implements ITimerCallback
{
	final ChickenSpawner spawner;

	SpawnTimerCallback(ChickenSpawner spawner)
	{
		this.spawner = spawner;
	}

	@Override
	public void onTimePassed(final TimerHandler pTimerHandler)
	{
		// Spawning pauses while DifficultySettings.trainingActive is set, and once paused the timer is not
		// reset, so no more chickens appear.
		if (spawner.spawnedCount < spawner.chickens.length && !DifficultySettings.trainingActive) 
		{
			spawner.chickens[spawner.spawnedCount].setVisible(true);
			spawner.chickens[spawner.spawnedCount].setStarted(true);

			// Resetting the timer starts the next 1.5 s wait, and it is done only while chickens
			// remain.
			pTimerHandler.reset();
			spawner.spawnedCount++;
		}
	}
}
