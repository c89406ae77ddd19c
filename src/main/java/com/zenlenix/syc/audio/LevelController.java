/*
 * Runs one level's rules. load reads the tile grid and attaches it to the scene, sets the wave
 * count and the miss budget, and takes the coin and gem totals from AnalyticsTracker. The host
 * calls update each frame. Between waves it counts down the timer, which starts the wave spawner
 * and the first board spawner; during a wave it waits until every chicken of that spawner is dead
 * or finished, then advances. recordKill spends the budget in remaining, reaching zero opens the
 * fail scene once, and getStars grades the level from misses against total.
 */
package com.zenlenix.syc.audio;

import com.flurry.android.FlurryAgent;
import com.zenlenix.currency.AnalyticsTracker;
import com.zenlenix.syc.defence.AnimatedEnemy;
import com.zenlenix.syc.defence.FireTower;
import com.zenlenix.syc.defence.TileGrid;
import com.zenlenix.syc.defence.Tower;
import com.zenlenix.syc.gamedata.DifficultySettings;
import com.zenlenix.syc.gamedata.LevelRules;
import com.zenlenix.syc.views.LevelFailScene;
import com.zenlenix.syc.views.TGBMainGameActivity;

import java.io.IOException;

public class LevelController {
    private int boardSize;
    private TGBMainGameActivity activity;
    /**
     * Indexed by DifficultySettings rows and then columns and filled by load; null cells are empty
     * and are skipped by each loop over the grid.
     */
    public Tower[][] grid;
    /**
     * Set when remaining reaches zero, so the fail branch in update runs only once per load.
     */
    private boolean failed = false;
    public boolean inMenu = true;
    /**
     * False during the countdown between waves and true while a wave spawns; update runs the timer
     * only while it is false.
     */
    private boolean waveRunning = false;

    /**
     * baseCount is the chicken count of the first wave, waveCount is replaced in load by
     * getWaveCount, and wave is 1-based and exceeds waveCount once the level is done.
     */
    private int baseCount = 3;
    private int waveCount = 2;
    private int wave = 1;

    /**
     * remaining is the number of misses still allowed; computeLimits sets it and recordKill lowers
     * it. misses and total feed getStars.
     */
    private int remaining = 0;
    private int coins = 0;
    private int gems = 0;
    private int maxTime = 10;
    private int misses = 0;
    private float timeLeft;
    private float total = 0;

    public LevelController(TGBMainGameActivity activity) {
        this.activity = activity;
    }

    /**
     * The chicken count grows by one per wave: index 0 gives baseCount, index 2 gives baseCount+2.
     */
    private int chickensInWave(int index) {
        return baseCount + index;
    }

    private void computeLimits() {
        // With baseCount 3 and waveCount 4: 3*4 + (3*4/2) = 18 total.
        float total = (baseCount * waveCount + ((waveCount - 1) * waveCount / 2));
        setTotal(((int) total));
        // Allowed count is 20% of total, rounded up, plus extraLives; total 18 gives ceil(3.6)=4
        // plus the bonus.
        this.remaining = (int) Math.ceil(total / 100 * 20) + activity.extraLives;
    }

    public int getCoins() {
        return coins;
    }

    public void setTotal(float t) {
        total = t;
    }

    public void addCoins(int i) {
        this.coins += i;
    }

    public void setWaveRunning(boolean running) {
        this.waveRunning = running;
    }

    public int getGems() {
        return gems;
    }

    /**
     * Returns true only once wave exceeds waveCount on a level not failed; all logic pauses while
     * DifficultySettings.trainingActive is set.
     */
    public boolean update(float pSecondsElapsed) {

        if (!DifficultySettings.trainingActive) {
            if (!waveRunning)
                updateTimer(pSecondsElapsed);
            activity.getHudController().updateLabels(this.gems, 0, coins, this.remaining, wave, waveCount);
            if (wave > waveCount) {
                return !failed;
            }

            // canAdvance increments wave when it returns true, so the wave<=waveCount test sees
            // the new number. With waveCount 2, finishing wave 2 makes wave 3, so this block is
            // skipped, waveRunning stays true, and the next update returns true at the check above
            // unless the level failed.
            if (canAdvance() && wave <= waveCount) {
                try {
                    activity.getAudioManager().playSound(13);
                } catch (Exception ex) {

                }
                // Resets for the next countdown: the timer goes back to maxTime, the spawner
                // stops, and each enemy still listed is marked dead before the list is cleared.
                timeLeft = maxTime;
                waveRunning = false;
                activity.getHudController().timeText.setVisible(true);
                activity.getWaveSpawner().stop();
                for (int i = 0; i < activity.getBoardOverlay().getEnemies().size(); i++) {
                    activity.getBoardOverlay().getEnemies().get(i).setDead(true);
                }

                activity.getBoardOverlay().getEnemies().clear();
            }
            if (this.remaining <= 0 && !failed) {
                // The activity's attack boost and extra lives are zeroed, so they do not carry
                // into the next load's computeLimits.
                activity.attackBoostPercent=0;
                activity.extraLives=0;
                try {
                    activity.getAudioManager().playSound(15);
                } catch (Exception ex) {

                }
                failed = true;

                activity.levelEndShown = true;
                activity.getHudController().setVisible(false);
                activity.getWaveSpawner().stop();
                activity.getGameScene().setChildScene(new LevelFailScene(activity), false, true, true);
                FlurryAgent.onEvent("State "+activity.getEpisodeNo()+"Lvl "+activity.getLevelNo()+"Fail");

            }
        }


        return false;


    }

    public int getRemaining() {
        return remaining;
    }

    public void updateTimer(float delta) {

        // Once the countdown passes zero, the wave starts and waveRunning becomes true, so update
        // stops calling this method until the next reset in update.
        this.timeLeft -= delta;

        if (timeLeft <= 0) {
            activity.getWaveSpawner().start();
            waveRunning = true;
            // applyWave runs before startSpawning because it restarts the first spawner with this
            // wave's chicken count.
            applyWave();
            activity.getBoardOverlay().getSpawners().get(0).startSpawning();

            activity.getHudController().timeText.setVisible(false);
            try {
                activity.getAudioManager().playSound(2);
            } catch (Exception ex) {

            }
        } else {
            activity.getHudController().showTime((int) timeLeft);
        }
    }

    /**
     * Each call uses one allowed miss and counts one miss against the star rating.
     */
    public void recordKill() {
        this.remaining--;
        this.misses++;
    }

    public boolean isWaveRunning() {
        return this.waveRunning;
    }

    public int getWave() {
        return wave;
    }

    public int getWaveCount() {
        // Each level after the first adds one wave: level 3 gets firstLevelWaves(episode) plus 2.
        return (activity.getLevelNo() - 1) + LevelRules.firstLevelWaves(activity.getEpisodeNo());
    }

    public void load() throws IOException {

        // State is reset first, so a level reloaded after a failure starts with the timer full and
        // failed cleared.
        timeLeft = maxTime;
        failed = false;
        setWaveRunning(false);
        // load resets state before reading the grid, and waveCount must be set before
        // computeLimits.
        TileGrid result = new LevelLoader(activity).loadLevel(activity, activity.getEpisodeNo(), activity.getLevelNo());
        grid = result.getTiles();
        boardSize= result.getSize();
        attachItems();
        this.misses = 0;
        this.total = 0;
        this.waveCount = getWaveCount();

        computeLimits();

        wave = 1;
        // Coins and gems start from the totals AnalyticsTracker holds, not from zero.
        this.coins = AnalyticsTracker.getInstance(activity).getCoins();
        this.gems = AnalyticsTracker.getInstance(activity).getEggs();

    }

    public void attachItems() {

        for (int i = 0; i < DifficultySettings.boardRows; i++) {

            for (int j = 0; j < DifficultySettings.boardColumns; j++) {
                if (grid[i][j] != null) {
                    // AnimatedEnemy and FireTower tiles attach to the scene child at index 7 and
                    // all other tiles to index 2, so the scene needs at least eight children when
                    // this runs.
                    if (grid[i][j] instanceof AnimatedEnemy | grid[i][j] instanceof FireTower) {
                        activity.getGameScene().getChildByIndex(7).attachChild(grid[i][j]);
                    } else {
                        activity.getGameScene().getChildByIndex(2).attachChild(grid[i][j]);
                    }

                }
            }
        }
    }

    public void clearGrid() {


        if (grid != null) {
            for (int i = 0; i < DifficultySettings.boardRows; i++) {

                for (int j = 0; j < DifficultySettings.boardColumns; j++) {

                    if (grid[i][j] != null) {
                        activity.getGameScene().unregisterTouchArea(grid[i][j]);
                    }
                    grid[i][j] = null;

                }
            }
        }
    }

    public void applyWave() {

        for (int i = 0; i < DifficultySettings.boardRows; i++) {

            for (int j = 0; j < DifficultySettings.boardColumns; j++) {

                if (grid[i][j] != null) {
                    grid[i][j].onWaveChanged(wave);
                }
            }
        }
        // wave is 1-based, so wave 1 restarts the first spawner with baseCount chickens and wave 2
        // with baseCount+1.
        activity.getBoardOverlay().getSpawners().get(0).restart(chickensInWave(wave - 1));
    }

    /**
     * True only while a wave is running and every chicken of the first spawner is killed or
     * escaped.
     */
    public boolean canAdvance() {


        if (waveRunning) {

            if (activity.getBoardOverlay().getSpawners().size() >= 1) {
                for (int i = 0; i < activity.getBoardOverlay().getSpawners().get(0).getChickens().length; i++) {
                    if (!(activity.getBoardOverlay().getSpawners().get(0).getChickens()[i].isDead() || activity.getBoardOverlay().getSpawners().get(0).getChickens()[i].isFinished())) {
                        return false;
                    }

                }
                // Advancing the wave is a side effect of this check.
                wave++;
                return true;

            }


            return false;
        }


        return false;
    }

    public int getStars() {


        // Percentage of total not missed: a total of 18 with 2 misses gives 88.9, which earns 2
        // stars. A total of 0 gives NaN or negative infinity, and both fall through to 0 stars.
        float percent = ((this.total - this.misses) / this.total) * 100;
        if (percent >= 90) {
            return 3;
        } else if (percent >= 80) {
            return 2;
        } else if (percent >= 70) {
            return 1;
        } else {
            return 0;
        }
    }
}
