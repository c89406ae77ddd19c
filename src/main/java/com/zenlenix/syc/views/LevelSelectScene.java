/*
 * Shows one episode's level map: ten buttons at fixed points, joined in order by stretched dot
 * sprites, plus a pulsing power boost button. A tap on any of them goes through scheduleLevelLoad
 * to a LevelLoader on the update thread, which calls onLevelChosen. Levels 1 to 10 switch to the
 * game scene and load, and index 11 opens PowerBoostMenu as a child scene. refreshLevels restyles
 * the map from the episode's level count and the stored unlocked level, and while the P_TRAINING
 * count is 1 the tutorial hint and the power button follow the player's progress.
 */
package com.zenlenix.syc.views;

import com.flurry.android.FlurryAgent;
import com.zenlenix.syc.R;
import com.zenlenix.syc.defence.LabelSprite;
import com.zenlenix.syc.gamedata.StoryText;
import com.zenlenix.syc.refurbished.DitheredSprite;
import com.zenlenix.syc.util.ErrorLogger;
import com.zenlenix.syc.util.GameUtils;

import java.io.IOException;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;

public class LevelSelectScene extends Scene {

	TGBMainGameActivity activity;
	/**
	 * Top-left positions of level buttons 1 to 10: index i holds level i + 1, and both arrays need
	 * at least ten entries for the loops in buildScene.
	 */
	public static final int[] levelXPositions = { 490, 385, 295, 150, 245, 90, 245, 395, 535, 625 };
	public static final int[] levelYPositions = { 355, 260, 340, 315, 225, 150, 115, 120, 210, 100 };

	public DitheredSprite background;

	private LabelSprite[] levelButtons;
	private Sprite[] connectors;
	private Text titleText;
	/**
	 * Created only when the P_TRAINING count is 1 while the scene is built; otherwise it stays
	 * null.
	 */
	TutorialHint hint;
	

	private LabelSprite powerBoostButton;

	public LevelSelectScene(TGBMainGameActivity activity) {
		super();
		this.activity = activity;
		buildScene();

	}
	
	private void showTutorialHint(Scene scene){

	   // Passing this scene makes the hand pointer a child of this scene rather than of the hint
	   // box.
	   hint = new TutorialHint(activity,scene);
	   attachChild(hint);
	   float x = powerBoostButton.getX() + powerBoostButton.getWidth()/2;
	   float y = powerBoostButton.getY();

	   hint.setHintText(GameUtils.wrapText(activity.getString(R.string.txt_powerup_step2), 15));
	   // The box is centred over the button's midline with its bottom on the button's top edge;
	   // the pointer is centred on the same midline, 30 above the button's bottom.
	   hint.setPosition(x - hint.getWidth()/2, y - hint.getHeight());
	   hint.showCenteredAt(hint.getX() + hint.getWidth()/2,powerBoostButton.getY() + powerBoostButton.getHeight() - 30);
	   // Box and pointer both start hidden, and refreshLevels reveals them once level 2 is
	   // unlocked; the Flurry event is still sent here.
	   hint.setVisible(false);
	   hint.hide();
	
	   FlurryAgent.onEvent("Tutorial Powerup 2");
	}
	
	
	


	private void buildScene() {
		

		background = new DitheredSprite(0, 0, activity.getGameTextures().levelBg, activity.getVertexBufferObjectManager());
		this.attachChild(background);

		titleText = GameUtils.createSmallLabel("dddddddddddddddddddddddddddddddddd", activity);
		titleText.setPosition(background.getWidth() / 2 - titleText.getWidth() / 2, 0);

		this.attachChild(titleText);

		levelButtons = new LabelSprite[10];
		connectors = new Sprite[9];

		for (int i = 0; i < levelButtons.length; i++) {
			// Label and index are both i + 1, so a tapped button schedules its own level number.
			levelButtons[i] = new LevelTouchButton(this, i + 1 + "", i + 1, activity, activity.getGameTextures().levelButton.deepCopy());
			levelButtons[i].setPosition(levelXPositions[i], levelYPositions[i]);
			this.registerTouchArea(levelButtons[i]);
		}

		for (int i = 0; i < levelButtons.length - 1; i++) {
			Sprite connector = new Sprite(0, 0, activity.getGameTextures().dots, activity.getVertexBufferObjectManager());

			// Each connector runs between the centres of buttons i and i + 1: it is anchored at
			// the next button's centre, rotates about its own top-left corner, and its width is
			// the distance between the centres. Levels 1 and 2 are 105 and 95 apart on the two
			// axes, so that connector is about 141.6 wide.
			float x1 = levelButtons[i].getX() + levelButtons[i].getWidth() / 2;
			float y1 = levelButtons[i].getY() + levelButtons[i].getHeight() / 2;

			float x2 = levelButtons[i + 1].getX() + levelButtons[i].getWidth() / 2;
			float y2 = levelButtons[i + 1].getY() + levelButtons[i].getHeight() / 2;

			connector.setPosition(x2, y2);

			connector.setRotationCenter(0, 0);
			connector.setWidth((float) Math.abs(Math.sqrt(Math.pow(x1 - x2, 2) + Math.pow(y1 - y2, 2))));
			connector.setRotation(GameUtils.computeRotation(x1, y1, x2, y2) + 90);
			connectors[i] = connector;
			this.attachChild(connector);
		}
		

		// Buttons are attached after the connectors so they are drawn over the dot lines.
		for (int i = 0; i < levelButtons.length; i++) {
			this.attachChild(levelButtons[i]);
		}

		// Power boost button

		powerBoostButton = new PowerBoostButton(this, activity.getString(R.string.txt_power_boost), activity, 11, activity.getGameTextures().powerUpButtonSheet);

		powerBoostButton.setPosition(580, 360);

		this.attachChild(powerBoostButton);
		this.registerTouchArea(powerBoostButton);

		powerBoostButton.registerEntityModifier(GameUtils.createPulseModifier());
		
		if(activity.getPreferenceStore().readCount("P_TRAINING")==1){
			showTutorialHint(this);
		}

	}

	public void refreshLevels() {
		int max = StoryText.levelCount(activity.getEpisodeNo());

		// Shows every button and connector again, with its label's colour, first, so a state with
		// fewer levels or fewer unlocked ones does not leave stale looks behind.
		for (int i = 1; i < levelButtons.length; i++) {
			levelButtons[i].setVisible(true);
			levelButtons[i].getLabel().setColor(1f, 1f, 1f);
			connectors[i - 1].setVisible(true);
		}

		// Hide levels beyond this state's level count
		for (int i = max; i < levelButtons.length; i++) {
			// With max 7, indexes 7 to 9 (levels 8 to 10) and connectors 6 to 8, which lead into
			// them, are hidden.
			levelButtons[i].setVisible(false);
			connectors[i - 1].setVisible(false);
		}

		// Highest unlocked level, 1-based. Past 10, every level is cleared and none is current.
		int currentLevel = activity.getPreferenceStore().readInt("STATES_LEVEL" + activity.getEpisodeNo());
		ErrorLogger.logDebug("LEVEL NO " + currentLevel);
		if (currentLevel <= levelButtons.length)
			levelButtons[currentLevel - 1].setCurrentTileIndex(1);
		
		// During training the power button stays hidden while only level 1 is unlocked, and at
		// level 2 the hint and pointer are shown over it.
		if(currentLevel==1 && activity.getPreferenceStore().readCount("P_TRAINING")==1){
			powerBoostButton.setVisible(false);
		}
		
		else{
		powerBoostButton.setVisible(true);
		}
		
		if(currentLevel==2 && activity.getPreferenceStore().readCount("P_TRAINING")==1){
			hint.setVisible(true);
			hint.showCenteredAt(hint.getX() + hint.getWidth()/2,powerBoostButton.getY() + powerBoostButton.getHeight() - 30);
			
		}
		

		// Tiles mean 0 cleared, 1 current and 2 locked. With currentLevel 3, levels 1 and 2 get
		// tile 0, level 3 gets tile 1, and levels 4 to 10 get tile 2 in grey; LevelTouchButton
		// ignores taps on tile 2.
		for (int i = currentLevel; i < levelButtons.length; i++) {
			levelButtons[i].setCurrentTileIndex(2); // grey out locked levels
			levelButtons[i].getLabel().setColor(0.5f, 0.5f, 0.5f);
		}

		for (int i = 0; i < currentLevel - 1; i++) {
			levelButtons[i].setCurrentTileIndex(0);
		}

	}

	protected void scheduleLevelLoad(int num) {// schedule level load to process
												// on the update thread
		activity.runOnUpdateThread(new LevelLoader(this,num));

	}

	/**
	 * Re-centres the title because its width changes with its text.
	 */
	public void setTitle(String msg) {
		titleText.setText(msg);
		titleText.setPosition(background.getWidth() / 2 - titleText.getWidth() / 2, 0);
	}

	/**
	 * Reached through LevelLoader on the update thread with a level number from 1 to 10, or 11 for
	 * the power boost button; any other value does nothing.
	 */
	public void onLevelChosen(int num) {

		ErrorLogger.logDebug("LEVEL NO: " + activity.getPreferenceStore().readInt("STATES_LEVEL" + activity.getEpisodeNo()));
		// In training with level 2 unlocked, every choice except 11 is dropped, so only the power
		// boost button responds.
		if (activity.getPreferenceStore().readCount("P_TRAINING") == 1) {
			if (num != 11) {
				if (activity.getPreferenceStore().readInt("STATES_LEVEL" + activity.getEpisodeNo()) == 2) {
					return;
				}
			}
		}

		// Levels 1 to 10 all show the game scene (scene 4) and then load the level. Failures
		// are only printed, so the game scene may stay up.
		switch (num) {
		/**
		 * Load level 1
		 */
		case 1:
			// levelLoaded and the HUD are set only if loadLevel returns normally; the other cases
			// repeat this with their own level number.
			activity.getSceneManager().switchScene(4); // set game scene
			try {
				activity.loadLevel(activity.getEpisodeNo(), 1);
				activity.levelLoaded = true;
				activity.getHudController().setVisible(true);
			} catch (IOException e) {

				e.printStackTrace();

			} catch (Exception e) {

				e.printStackTrace();
			}

			break;
		/**
		 * Load level 2
		 */
		case 2:
			activity.getSceneManager().switchScene(4);
			try {
				activity.loadLevel(activity.getEpisodeNo(), 2);
				activity.levelLoaded = true;
				activity.getHudController().setVisible(true);
			} catch (IOException e) {

				e.printStackTrace();

			} catch (Exception e) {

				e.printStackTrace();
			}

			break;
		/**
		 * Load level 3
		 */
		case 3:
			activity.getSceneManager().switchScene(4);
			try {
				activity.loadLevel(activity.getEpisodeNo(), 3);
				activity.levelLoaded = true;
				activity.getHudController().setVisible(true);
			} catch (IOException e) {

				e.printStackTrace();

			} catch (Exception e) {

				e.printStackTrace();
			}
			break;
		/**
		 * Load level 4
		 */
		case 4:
			activity.getSceneManager().switchScene(4);
			try {

				activity.loadLevel(activity.getEpisodeNo(), 4);
				activity.levelLoaded = true;
				activity.getHudController().setVisible(true);
			} catch (IOException e) {

				e.printStackTrace();

			} catch (Exception e) {

				e.printStackTrace();
			}

			break;
		/**
		 * Load level 5
		 */
		case 5:
			activity.getSceneManager().switchScene(4); // set game scene
			try {
				activity.loadLevel(activity.getEpisodeNo(), 5);
				activity.levelLoaded = true;
				activity.getHudController().setVisible(true);
			} catch (IOException e) {

				e.printStackTrace();

			} catch (Exception e) {

				e.printStackTrace();
			}
			break;
		/**
		 * Load level 6
		 */
		case 6:
			activity.getSceneManager().switchScene(4); // set game scene
			try {
				activity.loadLevel(activity.getEpisodeNo(), 6);
				activity.levelLoaded = true;
				activity.getHudController().setVisible(true);
			} catch (IOException e) {

				e.printStackTrace();

			} catch (Exception e) {

				e.printStackTrace();
			}
			break;
		/**
		 * Load level 7
		 */
		case 7:
			activity.getSceneManager().switchScene(4); // set game scene
			try {
				activity.loadLevel(activity.getEpisodeNo(), 7);
				activity.levelLoaded = true;
				activity.getHudController().setVisible(true);
			} catch (IOException e) {

				e.printStackTrace();

			} catch (Exception e) {

				e.printStackTrace();
			}
			break;
		/**
		 * Load level 8
		 */
		case 8:
			activity.getSceneManager().switchScene(4); // set game scene
			try {
				activity.loadLevel(activity.getEpisodeNo(), 8);
				activity.levelLoaded = true;
				activity.getHudController().setVisible(true);
			} catch (IOException e) {

				e.printStackTrace();

			} catch (Exception e) {

				e.printStackTrace();
			}
			break;
		/**
		 * Load level 9
		 */
		case 9:
			activity.getSceneManager().switchScene(4); // set game scene
			try {
				activity.loadLevel(activity.getEpisodeNo(), 9);
				activity.levelLoaded = true;
				activity.getHudController().setVisible(true);
			} catch (IOException e) {

				e.printStackTrace();

			} catch (Exception e) {

				e.printStackTrace();
			}
			break;
		/**
		 * Load level 10
		 */
		case 10:
			activity.getSceneManager().switchScene(4);
			try {
				activity.loadLevel(activity.getEpisodeNo(), 10);
				activity.levelLoaded = true;
				activity.getHudController().setVisible(true);
			} catch (IOException e) {

				e.printStackTrace();

			} catch (Exception e) {

				e.printStackTrace();
			}
			break;

		case 11:
			// The pointer lives on this scene, not on the hint box, so it is hidden along with the
			// box before the menu opens.
			if(hint!=null){
				
			hint.setVisible(false);
			hint.hide();
			}
			// This scene keeps drawing beneath the menu but stops updating and taking touches
			// while the menu is open.
			this.setChildScene(new PowerBoostMenu(activity), false, true, true);
			break;

		}

	}

	@Override
	public void onAttached() {   
		super.onAttached();
	}

}
