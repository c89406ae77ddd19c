package com.zenlenix.syc.audio;

import com.zenlenix.syc.gamedata.EggPacks;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

/**
 * Timer callback that re-arms the spawn timer before each spawn, so the interval can change per
 * enemy.
 */
class CountdownCallback implements ITimerCallback {

    final WaveSpawner owner;

    CountdownCallback(WaveSpawner waveSpawner) {
        this.owner=waveSpawner;
    }

    @Override
    public void onTimePassed(final TimerHandler pTimerHandler) {
        // With double speed on, the interval is divided by doubleSpeedScale; a scale of 2 halves the wait.
        if(EggPacks.doubleSpeed)
            owner.spawnTimer.setTimerSeconds(owner.computeInterval()/ EggPacks.doubleSpeedScale);
        else
            owner.spawnTimer.setTimerSeconds(owner.computeInterval());
        owner.spawnEnemy();
    }
}
