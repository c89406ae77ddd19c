/*
 * Builds the end-of-level menu: a centred panel with a title, three stars, an egg counter, a coin
 * counter, and replay, back-to-levels and next buttons. The constructor builds everything once in
 * initialize. Initialize fills the counters from the level controller through updateCounts and
 * then places the items with layoutMenuItems. Clicks come back to onMenuItemClicked, which reloads
 * the level, steps back one screen state or loads the next level, and logs each choice as an
 * analytics event. While the P_TRAINING count is 1, a hint points at the level-select button and
 * only that button responds.
 */
package com.zenlenix.syc.views;

import com.flurry.android.FlurryAgent;
import com.zenlenix.syc.R;
import com.zenlenix.syc.gamedata.StoryText;
import com.zenlenix.syc.refurbished.ScaledAnimatedSprite;
import com.zenlenix.syc.util.ErrorLogger;
import com.zenlenix.syc.util.GameUtils;
import com.zenlenix.currency.AnalyticsTracker;

import java.util.HashMap;
import java.util.Map;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.MenuScene.IOnMenuItemClickListener;
import org.andengine.entity.scene.menu.item.AnimatedSpriteMenuItem;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.util.HorizontalAlign;

public class LevelCompleteScene extends MenuScene implements IOnMenuItemClickListener {
	/**
	 * Panel-local coordinates of star i, paired by index with starYPositions; both arrays need at
	 * least starCount entries.
	 */
	public static final int[] starXPositions = {175, 250, 325};
	public static final int[] starYPositions = {75, 75, 75};
	private AnimatedSprite panel;
	private ScaledAnimatedSprite[] starSprites;
	private Text eggsText;
	private Text coinsText;
	private Text titleText;
	private ScaledAnimatedSprite eggsPanel;
	private ScaledAnimatedSprite coinsPanel;
	private AnimatedSpriteMenuItem replayItem;
	private AnimatedSpriteMenuItem nextItem;
	private AnimatedSpriteMenuItem levelSelectItem;
	/**
	 * These are compile-time constants, so onMenuItemClicked can use them as case labels; the
	 * three values must stay distinct.
	 */
	private final int replayId = 1;
	private final int levelSelectId = 2;
	private final int nextId = 3;
	/**
	 * Length of starSprites; updateCounts indexes it by the level's star count, so that count must
	 * stay within 0 to 3.
	 */
	private final int starCount = 3;

	TGBMainGameActivity activity;

	/**
	 * The menu is bound to the activity's camera, so onCreateEngineOptions must already have
	 * created it; starSprites is allocated before initialize because initialize fills it.
	 */
	public LevelCompleteScene(TGBMainGameActivity activity) {
		super(activity.getCamera());
		this.activity = activity;
		starSprites = new ScaledAnimatedSprite[starCount];
		this.initialize();
	}

	/**
	 * Centres a hint horizontally over the level-select button, for example at 550 for a button at
	 * x 500 that is 100 wide. It reads that button's laid-out position, so it must run after
	 * layoutMenuItems.
	 */
	private void showPowerupTutorial(Scene parent) {
		TutorialHint hint = new TutorialHint(activity, parent);
		this.attachChild(hint);
		float x = levelSelectItem.getX() + (levelSelectItem.getWidth() / 2);
		float y = levelSelectItem.getY();

		hint.setHintText(GameUtils.wrapText(activity.getString(R.string.txt_powerup_step1), 15));
		hint.setPosition(x - (hint.getWidth() / 2), y - hint.getHeight());
		hint.showCenteredAt(hint.getX() + (hint.getWidth() / 2), levelSelectItem.getY() + levelSelectItem.getHeight() - 30);
		FlurryAgent.onEvent("Tutorial Powerup 1");
	}

	private void initialize() {
		// With the background off, whatever lies beneath stays visible around the panel.
		this.setBackgroundEnabled(false);
		this.setOnMenuItemClickListener(this);

		// The background

		panel = new AnimatedSprite(0, 0, activity.getGameTextures().lcfScreenBg, activity.getVertexBufferObjectManager());
		this.attachChild(panel);
		// Centres the panel on the 800x480 camera; for example, a 500x300 panel lands at (150,
		// 90).
		panel.setPosition(400 - (panel.getWidth() / 2), 240 - (panel.getHeight() / 2));

		titleText = GameUtils.createLabel(activity.getString(R.string.txt_level_complete), activity);

		coinsPanel = new ScaledAnimatedSprite(0, 0, activity.getGameTextures().coinsBg, activity
				.getVertexBufferObjectManager());
		eggsPanel = new ScaledAnimatedSprite(0, 0, activity.getGameTextures().eggsBg, activity
				.getVertexBufferObjectManager());

		replayItem = GameUtils.createMenuItem(activity.getString(R.string.txt_Repaly), replayId, activity, activity
				.getGameTextures().powerUpButtonSheet);
		levelSelectItem = GameUtils.createMenuItem(activity.getString(R.string.txt_BacktoLevel), levelSelectId,
				activity, activity.getGameTextures().powerUpButtonSheet);
		nextItem = GameUtils.createMenuItem(activity.getString(R.string.txt_Next), nextId, activity, activity
				.getGameTextures().powerUpButtonSheet);

		
		// In AndEngine the initial string's length sets how many characters a Text can hold later,
		// so these 13- and 12-character strings cap what updateCounts can write.
		eggsText = new Text(0, 0, activity.getFontSet().font20Black, "eggs yyyyyyyy", new TextOptions(
				HorizontalAlign.CENTER), activity.getVertexBufferObjectManager());
		coinsText = new Text(0, 0, activity.getFontSet().font20Black, "coins yyyyyy", new TextOptions(
				HorizontalAlign.CENTER), activity.getVertexBufferObjectManager());

		panel.attachChild(titleText);
		panel.attachChild(coinsPanel);
		panel.attachChild(eggsPanel);

		eggsPanel.attachChild(eggsText);
		coinsPanel.attachChild(coinsText);

		this.addMenuItem(replayItem);
		this.addMenuItem(levelSelectItem);
		this.addMenuItem(nextItem);

		// Every star starts on tile 0; updateCounts switches the earned ones to tile 1.
		for (int i = 0; i < starCount; i++) {
			starSprites[i] = new ScaledAnimatedSprite(0, 0, activity.getGameTextures().star.deepCopy(),
					activity.getVertexBufferObjectManager());
			starSprites[i].setPosition(starXPositions[i], starYPositions[i]);
			panel.attachChild(starSprites[i]);
		}

		
		// Counts are set before layout because layout centres each text by its width, and that
		// width depends on the text.
		this.updateCounts();

		this.layoutMenuItems();
		// The hint needs the buttons' final positions, so it is added last.
		if (activity.getPreferenceStore().readCount("P_TRAINING") == 1) {
			showPowerupTutorial(this);
		}

	}

	/**
	 * Lights the earned stars, shows the star count on the egg counter and 150 plus the level's
	 * coins on the coin counter, then reports both to the tracker. For example, 2 stars and 40
	 * coins light stars 0 and 1 and show "2" and "190". Stars already on tile 1 are never reset
	 * here.
	 */
	public void updateCounts() {
		int selectedStars = activity.getLevelController().getStars();
		for (int i = 0; i < selectedStars; i++) {
			starSprites[i].setCurrentTileIndex(1);
		}

		int gemsEarned = activity.getLevelController().getGems();
		int totalEggsEarned = gemsEarned + selectedStars;
		eggsText.setText(selectedStars + "");

		int coinsEarned = activity.getLevelController().getCoins();
		int totalCoinsEarned = (150) + coinsEarned;
		coinsText.setText(totalCoinsEarned + "");

		AnalyticsTracker.getInstance(activity).addEggs(selectedStars);
		// The purse began as the stored coins, so with the 150 it is the new balance.
		AnalyticsTracker.getInstance(activity).setSecondary(totalCoinsEarned);

	}

	/**
	 * Buttons are children of the menu scene, so they add panel.getX(); the title, panels and
	 * texts are panel-local.
	 */
	public void layoutMenuItems() {

		//For now this resolution we are using hard coded values
		titleText.setPosition(panel.getWidth() / 2 - titleText.getWidth() / 2, -30);
		// Example: panel at x 150, 500 wide, buttons 100 wide. Replay lands at 245, next at 350
		// and level select at 455, leaving 5 px gaps. Replay uses levelSelectItem's width, so the
		// row stays even only while the buttons share one width.
		replayItem.setPosition(panel.getX() + panel.getWidth() /2 - levelSelectItem.getWidth() /2 *3- 5, panel.getY()
				+ panel.getHeight() - replayItem.getHeight() - 40);

		levelSelectItem.setPosition(panel.getX() + panel.getWidth() /2 + levelSelectItem.getWidth() /2+ 5, panel.getY()
				+ panel.getHeight() - levelSelectItem.getHeight() - 40);
		
		nextItem.setPosition(panel.getX() + panel.getWidth() /2 - nextItem.getWidth() /2, panel.getY()
				+ panel.getHeight() - nextItem.getHeight() - 40);

		// Both counter panels sit 20 px above the panel's middle; the coin panel's offset uses
		// eggsPanel's width.
		coinsPanel.setPosition((panel.getWidth()  / 3 - eggsPanel.getWidth() / 2) - 20, panel.getHeight() / 2 - 20);
		eggsPanel.setPosition(panel.getWidth() / 2 + eggsPanel.getWidth() /2 , panel.getHeight() / 2 - 20);

		// Each text is centred in its own panel; the coin text is shifted a further 5 px right.
		eggsText.setPosition(eggsPanel.getWidth() / 2 - eggsText.getWidth() / 2,eggsPanel.getHeight() / 2 - eggsText.getHeight() / 2);
		coinsText.setPosition(coinsPanel.getWidth() / 2 - coinsText.getWidth() / 2+5, coinsPanel.getHeight() / 2 - coinsText.getHeight() / 2);

	}

	// ===========================================================
	// Inherited Methods
	// ===========================================================

	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX,
			float pMenuItemLocalY) {
		// Each known id acts and returns true; only an unknown id returns false to the menu scene.
		if (activity.getPreferenceStore().readCount("P_TRAINING") == 1) {
			// while training only the level select item reacts; other clicks are consumed
			if(pMenuItem.getID() != levelSelectId){
				return true;
			}
		}
		switch (pMenuItem.getID()) {
			// Reloads the current episode and level; loadLevel also clears this overlay. An
			// exception is only printed, and the analytics event is still sent.
			case replayId:

				try {
					activity.loadLevel(activity.getEpisodeNo(), activity.getLevelNo());

				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					Map<String, String> articleParams = new HashMap<String, String>();

					articleParams.put("TABS", "Try Again");

					FlurryAgent.onEvent("LEVEL COMPLETE SCREEN", articleParams);
				} catch (Exception e) {

				}

				
				return true;
			case levelSelectId :
				// Closes this overlay, then decrements the activity's screenState before
				// switching; from game state 4 this goes to level select, 3.
				activity.getGameScene().clearChildScene();
				activity.getSceneManager().switchScene(--activity.screenState);
				// Clearing this flag lets onBackPressed and pause act again.
				activity.levelEndShown = false;

				try {
					Map<String, String> articleParams = new HashMap<String, String>();

					articleParams.put("TABS", "Exit");

					FlurryAgent.onEvent("LEVEL COMPLETE SCREEN", articleParams);
				} catch (Exception e) {

				}
				return true;
			case nextId :
				// Loads the next level while one remains in the episode; after the last one, for
				// example level 5 of 5, StatesClearedNotifier runs on the UI thread instead.
				if (activity.getLevelNo() < StoryText.levelCount(activity.getEpisodeNo())) {
					try {
						activity.loadLevel(activity.getEpisodeNo(), activity.getLevelNo() + 1);
					} catch (Exception e) {
						ErrorLogger.logDebug("Some Exception occured in unbinding drawables in loadNextLevel()->");
						e.printStackTrace();
					}
				} else {
					activity.runOnUiThread(new StatesClearedNotifier(this));
				}

				try {
					Map<String, String> articleParams = new HashMap<String, String>();

					articleParams.put("TABS", "NEXT LEVEL");

					FlurryAgent.onEvent("LEVEL COMPLETE SCREEN", articleParams);
				} catch (Exception e) {

				}
				return true;
			default :
				return false;
		}
	}
}
