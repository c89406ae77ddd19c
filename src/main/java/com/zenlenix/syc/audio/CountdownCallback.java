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
        // With egg packs on, the interval is divided by speedScale; a scale of 2 halves the wait.
        if(EggPacks.enabled)
            owner.spawnTimer.setTimerSeconds(owner.computeInterval()/ EggPacks.speedScale);
        else
            owner.spawnTimer.setTimerSeconds(owner.computeInterval());
        owner.spawnEnemy();
    }
}
