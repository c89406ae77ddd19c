/*
 * Hosts the whole game. It configures AndEngine for a landscape 800x480 zoom camera with music and
 * sound, builds each subsystem in onCreateResources, and then creates the scenes through
 * SceneManager, handing the engine the main menu. Levels go through loadLevel, which resets
 * end-of-level state and calls startLevel to clear the old board's layers, load the new board, fit
 * the camera, reload level data and show the story dialog. Public fields such as screenState and
 * levelEndShown are shared with the scenes, which change them directly, and onBackPressed routes
 * by them. UI-thread work is posted as small Runnable classes.
 */
package com.zenlenix.syc.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.google.ads.AdView;
import com.sponsorpay.sdk.android.publisher.SponsorPayPublisher;
import com.zenlenix.syc.R;
import com.zenlenix.syc.audio.BoardLoader;
import com.zenlenix.syc.audio.BoardOverlay;
import com.zenlenix.syc.audio.FontSet;
import com.zenlenix.syc.audio.GameAudioManager;
import com.zenlenix.syc.audio.GameTextures;
import com.zenlenix.syc.audio.LevelController;
import com.zenlenix.syc.audio.PreferenceStore;
import com.zenlenix.syc.audio.SceneManager;
import com.zenlenix.syc.audio.ScreenSize;
import com.zenlenix.syc.audio.ShelfRows;
import com.zenlenix.syc.audio.TowerBuildManager;
import com.zenlenix.syc.audio.TutorialController;
import com.zenlenix.syc.audio.WaveSpawner;
import com.zenlenix.syc.defence.ChickenSpawner;
import com.zenlenix.syc.defence.GameHud;
import com.zenlenix.syc.gamedata.DifficultySettings;
import com.zenlenix.syc.gamedata.EggPacks;
import com.zenlenix.syc.gamedata.LevelRules;
import com.zenlenix.syc.gamedata.StoryText;
import com.zenlenix.syc.refurbished.DitheredSprite;
import com.zenlenix.syc.refurbished.TGBLayoutGameActivity;
import com.zenlenix.syc.util.ErrorLogger;
import com.zenlenix.syc.util.GameUtils;
import com.zenlenix.currency.AnalyticsTracker;
import com.zenlenix.currency.GameEventListener;

import java.io.IOException;

import org.andengine.engine.camera.ZoomCamera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.extension.tmx.util.exception.TMXLoadException;
import org.andengine.input.touch.controller.MultiTouch;

public class TGBMainGameActivity extends TGBLayoutGameActivity implements GameEventListener {
	private ZoomCamera camera;
	private GameTextures gameTextures;
	private FontSet fontSet;
	private BoardOverlay boardOverlay;
	private TutorialController tutorialController;
	private GameAudioManager audioManager;
	private BoardLoader boardLoader;
	private ShelfRows shelfRows;
	private WaveSpawner waveSpawner;
	private TowerBuildManager towerBuildManager;
	private SceneManager sceneManager;
	private GameScene gameScene;
	private GameHud hudController;

	/**
	 * Package-private; set in onCreateResources and read directly by startLevel.
	 */
	PreferenceStore preferenceStore;

	public boolean gamePaused = false;

	/**
	 * levelEndShown is true while a level's end panel is up, and it blocks back handling and pause
	 * toggling. loadLevel and the level-select button clear it.
	 */
	public boolean levelEndShown = false, levelLoaded = false;
	/**
	 * Cleared at each startLevel; while the end panel is up, a true value makes back switch to
	 * scene 3.
	 */
	public boolean exitPending = false;

	/**
	 * Stay -1 until intent extras or loadLevel set them.
	 */
	private int episodeNo = -1, levelNo = -1;
	/**
	 * Screen states handled by onBackPressed, numbered as in switchScene: 1 main menu, 2 state map,
	 * 3 level select, 4 game, 5 store.
	 */
	public int screenState = 1;
	public float selectedTileX = 0, selectedTileY = 0;
	/**
	 * Both are reset to 0 when back is pressed in the game state with no child scene open.
	 */
	public int attackBoostPercent = 0;
	public int extraLives = 0;
	LevelController levelController;
	RelativeLayout backgroundLayout;
	public Button closeAdButton;

	/**
	 * The listener gets the calling activity; the device id from DifficultySettings serves as
	 * the user identifier.
	 */
	public static void requestFreeCoins(Activity activity) {
		OfferWallListener listener = new OfferWallListener(activity);
		// onResume calls this, so a coin request goes out on every resume.
		SponsorPayPublisher.requestNewCoins(activity.getApplicationContext(), DifficultySettings.deviceId, listener, null,
				"12345", null);

	}

	/**
	 * Frames the board on layer 8 with four 74-px strips that overlap at the corners. A 1000x600
	 * board gets 1148-wide strips at y -74 and 600, and 748-tall strips at x -74 and 1000. The 74
	 * matches the camera bounds margin in startLevel, and detachAllLayers removes these strips
	 * again.
	 */
	private void attachBorderWalls() {
		// top
		getGameScene().getChildByIndex(8).attachChild(
				new DitheredSprite(-74, -74, getBoardLoader().getBoardLayer().getWidth() + 2 * 74, 74, gameTextures.mapBorder,
						getVertexBufferObjectManager()));
		// bottom
		getGameScene().getChildByIndex(8).attachChild(
				new DitheredSprite(-74, getBoardLoader().getBoardLayer().getHeight(), getBoardLoader().getBoardLayer()
						.getWidth() + 2 * 74, 74, gameTextures.mapBorder, getVertexBufferObjectManager()));
		// right

		getGameScene().getChildByIndex(8).attachChild(
				new DitheredSprite(getBoardLoader().getBoardLayer().getWidth(), -74, 74, getBoardLoader().getBoardLayer()
						.getHeight() + 2 * 74, gameTextures.mapBorder, getVertexBufferObjectManager()));
		// left
		getGameScene().getChildByIndex(8).attachChild(
				new DitheredSprite(-74, -74, 74, getBoardLoader().getBoardLayer().getHeight() + 2 * 74,
						gameTextures.mapBorder, getVertexBufferObjectManager()));

	}

	/**
	 * Empties game-scene layers 4, 2, 7, 8, 6, 9, 13 and 5 before each new board. Each loop runs
	 * from the last child down, so detaching never shifts an index still to be visited.
	 */
	private void detachAllLayers() {
		int i;
		for (i = gameScene.getChildByIndex(4).getChildCount() - 1; i >= 0; --i) {
			gameScene.getChildByIndex(4).getChildByIndex(i).detachSelf();
		}
		for (i = gameScene.getChildByIndex(2).getChildCount() - 1; i >= 0; --i) {
			gameScene.getChildByIndex(2).getChildByIndex(i).detachSelf();
		}
		for (i = gameScene.getChildByIndex(7).getChildCount() - 1; i >= 0; --i) {
			gameScene.getChildByIndex(7).getChildByIndex(i).detachSelf();
		}
		for (i = gameScene.getChildByIndex(8).getChildCount() - 1; i >= 0; --i) {
			gameScene.getChildByIndex(8).getChildByIndex(i).detachSelf();
		}
		ErrorLogger.logDebug("LAYER_ENEMY : "
				+ gameScene.getChildByIndex(6).getChildCount());
		for (i = gameScene.getChildByIndex(6).getChildCount() - 1; i >= 0; --i) {
			gameScene.getChildByIndex(6).getChildByIndex(i).detachSelf();
		}
		for (i = gameScene.getChildByIndex(9).getChildCount() - 1; i >= 0; --i) {
			gameScene.getChildByIndex(9).getChildByIndex(i).detachSelf();
		}
		for (i = gameScene.getChildByIndex(13).getChildCount() - 1; i >= 0; --i) {
			gameScene.getChildByIndex(13).getChildByIndex(i).detachSelf();
		}
		ErrorLogger.logDebug("LAYER_DEFENSE_ITEMS : "
				+ gameScene.getChildByIndex(5).getChildCount());
		for (i = gameScene.getChildByIndex(5).getChildCount() - 1; i >= 0; --i) {
			gameScene.getChildByIndex(5).getChildByIndex(i).detachSelf();
		}
	}

	/**
	 * Does nothing when the layout has no game_ad view; otherwise the view is shown on the UI
	 * thread.
	 */
	private void setupAd() {
		AdView adView = (AdView) this.findViewById(R.id.game_ad);
		if (adView != null && this != null) {
			this.runOnUiThread(new ShowAdRunnable(this, adView));
		}

	}

	/**
	 * Not cancelable, so the user must pick one of the two buttons; RateUsRunnable calls this on
	 * the UI thread.
	 */
	final void showRateUsDialog() {
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(
				"Get 20 Coins for FREE by rating our game on Android Market. Would you like to rate us and get 20 Coins for FREE?")
				.setCancelable(false)
				.setTitle("Rate Us!")
				.setPositiveButton("Absolutely!", new RateUsClickListener(this))
				.setNegativeButton("Maybe Later", new DialogCancelListener(this));
		AlertDialog alert = builder.create();
		alert.setIcon(R.drawable.icon);
		alert.show();
	}

	public WaveSpawner getWaveSpawner() {
		return waveSpawner;
	}

	public void setEpisodeNo(int episodeNo) {
		this.episodeNo = episodeNo;
	}

	/**
	 * The complete-flag, end-panel flag, child scene and speed are reset before startLevel so that a
	 * replay or next level begins clean.
	 */
	public void loadLevel(final int episodeNo, final int levelNo) throws IOException {
		// startLevel mixes its parameters with these fields and getters, so the fields must be set
		// first to describe the same level.
		this.levelNo = levelNo;
		this.episodeNo = episodeNo;
		gameScene.setLevelComplete(false);// resetting the levels flag
		levelEndShown = false;
		gameScene.clearChildScene();
		hudController.resetSpeed();
		startLevel(episodeNo, levelNo);
	}

	public void setGameScene(GameScene gameScene) {
		this.gameScene = gameScene;
	}

	public SceneManager getSceneManager() {
		return sceneManager;
	}

	@Override
	public void onBalanceChanged(int eggCount) {
		GameUtils.createLabel("Eggs " + eggCount, this);
	}

	/**
	 * The old grid, layers and spawners are cleared before the board is loaded, so entities from
	 * the previous level never mix with the new one.
	 */
	void startLevel(final int episodeNo, final int levelNo) {
		exitPending = false;
		levelController.clearGrid();
		detachAllLayers();
		boardOverlay.getSpawners().clear();
		// This reads the fields, while the dialog below uses the parameters.
		DifficultySettings.applyBoardSize(this.episodeNo, this.levelNo);

		try {
			// A failed board load is only printed, and the rest of the setup still runs.
			getBoardLoader().loadBoard(LevelRules.boardSizeFor(getEpisodeNo(), getLevelNo()));
		} catch (TMXLoadException e) {

			e.printStackTrace();
		}
		camera.setZoomFactor(DifficultySettings.minZoom);
		// Bounds reach 74 px past each board edge, matching the border walls; the centre is then
		// shifted by half the board's width and height.
		camera.setBounds(-74, -74, getBoardLoader().getBoardLayer().getWidth() + 74, getBoardLoader().getBoardLayer()
				.getHeight() + 74);
		camera.offsetCenter(getBoardLoader().getBoardLayer().getWidth() / 2, getBoardLoader().getBoardLayer().getHeight() / 2);
		attachBorderWalls();

		try {
			// If loading throws, setVisible(true) is skipped and the HUD stays hidden from
			// onResumeGame.
			levelController.load();
			hudController.setVisible(true);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		boardOverlay.resetOverlay();
		// The spawner list was cleared above, so each level gets exactly one fresh ChickenSpawner
		// here.
		boardOverlay.getSpawners().add(new ChickenSpawner(this));
		audioManager.resumeAll();
		towerBuildManager.hideUi();
		getHudController()
				.updateLabels(
						levelController.getGems(),
						0,
						levelController.getCoins(), levelController.getRemaining(), levelController.getWave(),
						levelController.getWaveCount());
		sceneManager.showDialog(
				getString(StoryText.stateNameId(episodeNo)),
				getString(StoryText.storyTextId(episodeNo, levelNo)));
		// Levels 0, 3, 6 and so on offer the rate-us dialog until the RATE US preference is true.
		if (levelNo % 3 == 0) {
			if (preferenceStore.readBoolean("RATE US") == false)
				runOnUiThread(new RateUsRunnable(this));

		}
		try {
			gameScene.clearEntityModifiers();
		} catch (Exception e) {

		}
		// Brings back the ad container that the close button hides.
		runOnUiThread(new ShowAdViewRunnable(this));
	}

	public int getEpisodeNo() {
		return episodeNo;
	}

	public int getLevelNo() {
		return levelNo;
	}

	public ZoomCamera getCamera() {
		return camera;
	}

	public Scene getGameScene() {
		return gameScene;
	}

	public TutorialController getTutorialController() {
		return tutorialController;
	}

	@Override
	protected int getLayoutID() {
		return R.layout.main_game;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.game_rendersurfaceview;
	}

	public GameTextures getGameTextures() {
		return gameTextures;
	}

	public TowerBuildManager getTowerBuildManager() {
		return towerBuildManager;
	}

	public GameHud getHudController() {
		return hudController;
	}

	public FontSet getFontSet() {
		return fontSet;
	}

	public LevelController getLevelController() {
		return levelController;
	}

	public BoardOverlay getBoardOverlay() {
		return boardOverlay;
	}

	public GameAudioManager getAudioManager() {
		return audioManager;

	}

	public PreferenceStore getPreferenceStore() {
		return preferenceStore;

	}

	/**
	 * While a level's end panel is shown, back does nothing unless an exit is pending, in which
	 * case it switches to scene 3.
	 */
	@Override
	public void onBackPressed() {
		// Routes by screen: the main menu closes a child scene or leaves, the store returns to the
		// menu, level select closes a child or goes to the map, and the map goes to the menu.
		if (!levelEndShown) {
			if (screenState == 1) {
				if (sceneManager.getMainMenuScene().hasChildScene()) {
					sceneManager.getMainMenuScene().clearChildScene();
				} else {
					super.onBackPressed();

				}

			} else if (screenState == 4) {
				// In game, back closes an open child scene, or clears boosts and lives, and
				// toggles pause either way.
				if (sceneManager.getGameScene().hasChildScene()) {
					sceneManager.getGameScene().clearChildScene();
					sceneManager.togglePause();
				} else {
					attackBoostPercent = 0;
					extraLives = 0;
					sceneManager.togglePause();
				}
			} else if (screenState == 5) {

				screenState = 1;
				sceneManager.switchScene(screenState);
				FlurryAgent.onEvent("Store Exits");
			} else if (screenState == 3) {

				if (sceneManager.getLevelSelectScene().hasChildScene()) {
					sceneManager.getLevelSelectScene().clearChildScene();
				} else {
					sceneManager.switchScene(2);
				}
			}

			else if (screenState == 2) {
				sceneManager.switchScene(1);
			}

		} else {
			if (exitPending)
				sceneManager.switchScene(3);
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// The tracker is initialised first. The device id feeds Flurry's user id and the offer
		// wall, and each risky step has its own try, so one failure does not skip the rest.
		super.onCreate(savedInstanceState);

		AnalyticsTracker.getInstance(this).init(EggPacks.eggCounts, EggPacks.priceLabels, EggPacks.productIds, "SYC",
				"GAME_EGGS", "GAME_COINS", 15, 500, 15, 1);
		try {
			final TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			DifficultySettings.deviceId = tm.getDeviceId();
		} catch (Exception e) {

		}
		try {
			FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
			FlurryAgent.setUserId(DifficultySettings.deviceId);
		} catch (Exception e) {

		}
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			try {
				// With extras present but a key absent, getInt yields 0; with no extras, both
				// fields stay -1.
				episodeNo = extras.getInt("EPIDOSE_NO");
				levelNo = extras.getInt("LEVEL_NO");
			} catch (Exception e) {

			}
		}
		try {
			setupBackground();

		} catch (Exception e) {

		}
		try {
			setupCloseAdButton();
		} catch (Exception e) {
			ErrorLogger.logDebug("AD Exception Oncreat");
		}
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		ScreenSize.resetSize(this);

		// This camera sets the 800x480 coordinate space that the scenes use, such as the centring
		// around (400, 240).
		this.camera = new ZoomCamera(0, 0, 800, 480);

		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED,
				new FillResolutionPolicy(), this.camera);

		engineOptions.getTouchOptions().setNeedsMultiTouch(true);

		if (MultiTouch.isSupported(this)) {
			MultiTouch.isSupportedDistinct(this);
		} else {
			// Multi-touch is still requested; the toast only tells the user about the fallback.
			Toast.makeText(
					this,
					"Sorry your device does NOT support MultiTouch!\n\n(Falling back to SingleTouch.)\n\nControls are placed at different vertical locations.",
					Toast.LENGTH_LONG).show();
		}

		engineOptions.getAudioOptions().setNeedsMusic(true);
		engineOptions.getAudioOptions().setNeedsSound(true);

		return engineOptions;
	}

	@Override
	public void onCreateResources() {
		try {
			// Subsystems are constructed before textures, fonts and audio load, and GameHud is
			// created after them. Any exception stops the rest, leaves later fields null and shows
			// ResourceErrorTask on the UI thread.
			mEngine = getEngine();

			// We load the fonts, sounds and textures that this game needs.
			preferenceStore = new PreferenceStore(this);
			gameTextures = new GameTextures(this);
			fontSet = new FontSet(this);
			boardOverlay = new BoardOverlay(this);
			audioManager = new GameAudioManager(this);
			boardLoader = new BoardLoader(this);
			levelController = new LevelController(this);
			towerBuildManager = new TowerBuildManager(this);
			shelfRows = new ShelfRows(this);
			waveSpawner = new WaveSpawner(this);

			gameTextures.loadTextures();
			fontSet.loadFonts();
			audioManager.loadAudio();
			hudController = new GameHud(this);
		} catch (final Exception ex) {
			ErrorLogger.logException(ex);
			runOnUiThread(new ResourceErrorTask(this));
		}
	}

	@Override
	public Scene onCreateScene() {
		try {
			audioManager.playMusic(0);
		} catch (Exception e) {

		}
		// SceneManager needs the resources built in onCreateResources; gameScene is taken from it
		// before setupAd and the tutorial controller.
		this.sceneManager = new SceneManager(this);
		// gameScene holds the game scene, but the scene returned to the engine is the main menu
		// scene.
		this.gameScene = sceneManager.getGameScene();
		setupAd();
		tutorialController = new TutorialController(this);

		return sceneManager.getMainMenuScene();
	}

	@Override
	protected void onDestroy() {
		// Layers are cleared before gameScene is nulled, because both clear methods dereference
		// it; the process is killed after super.onDestroy.
		clearScreenEntities();
		detachAllLayers();

		clearScreenEntities();
		detachAllLayers();
		gameTextures = null;
		fontSet = null;
		boardOverlay = null;
		audioManager = null;
		gameScene = null;
		AnalyticsTracker.getInstance(this).release();
		FlurryAgent.onEvent("Game Exits");
		FlurryAgent.onEndSession(this);
		super.onDestroy();
		System.gc();
		try {
			android.os.Process.killProcess(android.os.Process.myPid());
		} catch (Exception e) {

		}

	}

	@Override
	protected void onPause() {
		// audioManager is null before onCreateResources sets it and after onDestroy, hence this
		// check and the ones in the resume methods.
		if (audioManager != null)
			audioManager.pauseAll();
		super.onPause();

	}

	@Override
	public void onPauseGame() {
		ErrorLogger.logDebug("onPauseGame ");
		// Opens the pause menu; one already open (or the story, or a level's end panel) stays.
		if (!sceneManager.isChildOpen() && !levelEndShown)
			sceneManager.togglePause();
		if (audioManager != null)
			audioManager.pauseAll();
		super.onPauseGame();
	}

	@Override
	protected void onResume() {
		// Requests new coins each time the activity resumes.
		requestFreeCoins(this);
		if (audioManager != null)
			audioManager.resumeAll();

		super.onResume();
	}

	@Override
	public void onResumeGame() {

		if (audioManager != null)
			audioManager.resumeAll();
		// The HUD is hidden on each resume; startLevel shows it again once level data loads.
		getHudController().setVisible(false);
		super.onResumeGame();
	}

	public BoardLoader getBoardLoader() {
		return boardLoader;
	}

	/**
	 * Empties layer 3 of the game scene, last child first, so the indices still to be visited stay
	 * valid.
	 */
	void clearScreenEntities() {
		ErrorLogger.logDebug("LAYER_SCREE_ENTITIES= "
				+ gameScene.getChildByIndex(7).getChildCount());
		for (int i = gameScene.getChildByIndex(3).getChildCount() - 1; i >= 0; --i) {
			gameScene.getChildByIndex(3).getChildByIndex(i).detachSelf();
		}
	}

	void setupCloseAdButton() {
		// If the layout has no close_ad button, the next line throws; onCreate catches this and
		// logs it.
		closeAdButton = (Button) this.findViewById(R.id.close_ad);

		closeAdButton.setOnClickListener(new CloseAdClickListener(this));

	}

	void setupBackground() {
		// Stored before the fade is posted to the UI thread.
		backgroundLayout = (RelativeLayout) this.findViewById(R.id.bg);

		this.runOnUiThread(new BackgroundFadeOut(this));

	}

	public void showOfferWall() {
		// The intent is started with request code 255, and any Throwable is swallowed.
		try {
			startActivityForResult(SponsorPayPublisher.getIntentForOfferWallActivity(this, DifficultySettings.deviceId),
					255);
		} catch (Throwable e) {

		}
	}
}
