/*
 * The in-game heads-up display for an 800 by 480 layout: a background bar, speed and pause buttons
 * in the bottom corners, four labelled counters with icons, and a hidden time text. The
 * constructor builds everything once and registers the two buttons as touch areas. updateLabels
 * rewrites the counters, showTime reveals the time text, and resetSpeed clears the shared
 * EggPacks.doubleSpeed flag along with the speed button's frame. The buttons keep a reference to
 * this HUD and reach the activity and speedButton through it.
 */
package com.zenlenix.syc.defence;

import com.zenlenix.syc.gamedata.EggPacks;
import com.zenlenix.syc.refurbished.DitheredSprite;
import com.zenlenix.syc.refurbished.ScaledAnimatedSprite;
import com.zenlenix.syc.util.GameUtils;
import com.zenlenix.syc.views.TGBMainGameActivity;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.text.Text;

public class GameHud extends HUD {

	private DitheredSprite eggsLabel;
	private DitheredSprite coinsLabel;
	private DitheredSprite waveLabel;
	private DitheredSprite livesLabel;
	
	ScaledAnimatedSprite speedButton;
	ScaledAnimatedSprite menuButton;
	DitheredSprite background;
	TGBMainGameActivity activity;
	
	public Text timeText;
	
	public GameHud(TGBMainGameActivity act) {
		activity = act;
		init();
	}
	
	private void init() {
		
		createChildren();
		
	}

	private void createChildren() {
		background = new DitheredSprite(0, 0, activity.getGameTextures().hudBar, activity.getVertexBufferObjectManager());
		speedButton = new SpeedToggleButton(this, 0, 0, activity.getGameTextures().btnSpeedUp, activity.getVertexBufferObjectManager());
		// Bottom-left corner: y is 480 minus the button height.
		speedButton.setPosition(0, 480 - speedButton.getHeight());
		registerTouchArea(speedButton);
		menuButton = new MenuButton(this, 0, 0, activity.getGameTextures().pause, activity.getVertexBufferObjectManager());
		// Bottom-right corner: 800 and 480 minus the button's size.
		menuButton.setPosition(800 - menuButton.getWidth(), 480 - menuButton.getHeight());
		registerTouchArea(menuButton);
		
		eggsLabel = GameUtils.createLabeledSpriteWithFont("Eggs 999", activity, activity.getGameTextures().menuHeadingBg, activity.getFontSet().font18);
		// Each label is centred on the background bar and raised 5 px; a 60-high bar and a 30-high
		// label give y = 30 - 5 - 15 = 10. The sample text is replaced by updateLabels.
		eggsLabel.setPosition(620, background.getHeight()/2 + -5 - eggsLabel.getHeight()/2);
		final DitheredSprite eggsIcon = new DitheredSprite(0, 0, activity.getGameTextures().iconEgg, activity.getVertexBufferObjectManager());
		// The icon straddles the label's left edge: it is centred on x = 0 and centred vertically
		// on the label.
		eggsIcon.setPosition(-eggsIcon.getWidth()/2, eggsLabel.getHeight()/2 - eggsIcon.getHeight()/2);
		eggsLabel.attachChild(eggsIcon);
		
		coinsLabel = GameUtils.createLabeledSpriteWithFont("Coins 50000", activity, activity.getGameTextures().menuHeadingBg, activity.getFontSet().font18);
		// Right-aligned 20 px short of x = 600, so the coins label sits left of the eggs label at
		// 620.
		coinsLabel.setPosition(600 - coinsLabel.getWidth() - 20, background.getHeight()/2 + -5 - coinsLabel.getHeight()/2);
		final DitheredSprite coinsIcon = new DitheredSprite(0, 0, activity.getGameTextures().iconCoin, activity.getVertexBufferObjectManager());
		coinsIcon.setPosition(-coinsIcon.getWidth()/2, coinsLabel.getHeight()/2 - coinsIcon.getHeight()/2);
		coinsLabel.attachChild(coinsIcon);
		
		waveLabel = GameUtils.createLabeledSpriteWithFont("Wave 2 of 6", activity, activity.getGameTextures().menuHeadingBg, activity.getFontSet().font18);
		waveLabel.setPosition(220, background.getHeight()/2 + -5 - waveLabel.getHeight()/2);
		final DitheredSprite waveIcon = new DitheredSprite(0, 0, activity.getGameTextures().iconWave, activity.getVertexBufferObjectManager());
		waveIcon.setPosition(-waveIcon.getWidth()/2, waveLabel.getHeight()/2 - waveIcon.getHeight()/2);
		waveLabel.attachChild(waveIcon);
		
		livesLabel = GameUtils.createLabeledSpriteWithFont("Lives 100", activity, activity.getGameTextures().menuHeadingBg, activity.getFontSet().font18);
		// Right-aligned 20 px short of x = 200, so the lives label sits left of the wave label at
		// 220.
		livesLabel.setPosition(200 - livesLabel.getWidth() - 20, background.getHeight()/2 + -5 - livesLabel.getHeight()/2);
		final DitheredSprite livesIcon = new DitheredSprite(0, 0, activity.getGameTextures().iconLive, activity.getVertexBufferObjectManager());
		livesIcon.setPosition(-livesIcon.getWidth()/2, livesLabel.getHeight()/2 - livesIcon.getHeight()/2);
		livesLabel.attachChild(livesIcon);
		
		// The 14-character placeholder sets the Text's character capacity, which limits what
		// setText can later display.
		timeText = new Text(0, 0, activity.getFontSet().strokeFont90, "Time"+"xxxxxxxxxx", activity.getVertexBufferObjectManager());
		timeText.setPosition(800/2, 480/2);
		timeText.setSize(20, 30);
		timeText.setVisible(false);
		// Attach order is draw order: the background goes first so everything else renders on top
		// of it.
		attachChild(background);
		attachChild(timeText);
		attachChild(speedButton);
		attachChild(menuButton);
		attachChild(eggsLabel);
		attachChild(coinsLabel);
		attachChild(waveLabel);
		attachChild(livesLabel);
	}

	public void resetSpeed() {
		// This flag also drives AnimatedTurret's cooldown scaling; frame 0 is the 1x image.
		EggPacks.doubleSpeed = false;
		speedButton.setCurrentTileIndex(0);
	}
	
	public void showTime(int time) {
		timeText.setVisible(true);
		timeText.setText(""+time);
	}
	
	public void updateLabels(int droppedEggs, int score, int coins, int currHealth, int currentWave, int totalWaves) {
		GameUtils.setSpriteLabelText("Eggs " + droppedEggs, eggsLabel);
		GameUtils.setSpriteLabelText("Coins " + coins, coinsLabel);
		// For example, currentWave 2 and totalWaves 6 give "Wave 2 of 6".
		GameUtils.setSpriteLabelText("Wave " + currentWave + " of " + totalWaves, waveLabel);
		GameUtils.setSpriteLabelText("Lives " + currHealth, livesLabel);
	}
}
