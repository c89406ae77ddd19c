/*
 * Shows the pause menu as a menu scene over the game without a background, so the level stays
 * visible. The menu is a centred panel with a title and three buttons, each tied to an id. A click
 * is routed by the item's id: resume closes the child scene, exit returns to the level menu, and
 * retry reloads the current level. Exit and retry both clear the attack boost and extra lives and
 * stop the wave spawner. Each of the three main actions logs a Flurry "PAUSE SCREEN" event.
 */
package com.zenlenix.syc.views;

import com.flurry.android.FlurryAgent;
import com.zenlenix.syc.R;
import com.zenlenix.syc.gamedata.DifficultySettings;
import com.zenlenix.syc.gamedata.EggPacks;
import com.zenlenix.syc.refurbished.DitheredSprite;
import com.zenlenix.syc.util.GameUtils;

import java.io.IOException;
import java.util.HashMap;

import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.MenuScene.IOnMenuItemClickListener;
import org.andengine.entity.scene.menu.item.AnimatedSpriteMenuItem;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.text.Text;

public class PauseMenuScene extends MenuScene implements
    IOnMenuItemClickListener {
  private DitheredSprite panel;
  private Text titleText;
  private AnimatedSpriteMenuItem backToLevelButton;
  private AnimatedSpriteMenuItem resumeButton;
  private AnimatedSpriteMenuItem retryButton;

  private TGBMainGameActivity activity;
  /**
   * Menu item ids that onMenuItemClicked switches on; each id given to createMenuItem must match
   * one of these cases.
   */
  private final int resumeId = 1;
  private final int exitId = 2;
  private final int optionsId = 3;
  private final int blankId = 4;
  private final int retryId = 5;

  public PauseMenuScene(TGBMainGameActivity aActivity) {
    super(aActivity.getCamera());

    activity = aActivity;
    buildPauseMenu();

  }

  private void buildPauseMenu() {
    // No background is drawn, so the game scene shows around the panel.
    setBackgroundEnabled(false);
    setOnMenuItemClickListener(this);

    panel = new DitheredSprite(0, 0, activity.getGameTextures().lcfScreenBg,
        activity.getVertexBufferObjectManager());

    attachChild(panel);
    // Centres the panel on the point (400, 240).
    panel.setPosition(400 - (panel.getWidth() / 2), 240 - (panel.getHeight() / 2));

    titleText = GameUtils.createLabel(activity.getString(R.string.txt_pause), activity);
    // The title is a child of the panel, so its position below is in panel-local coordinates; y =
    // -30 puts it above the panel's top edge.
    panel.attachChild(titleText);

    backToLevelButton = GameUtils.createMenuItem(activity.getString(R.string.txt_BacktoLevel),
        exitId, activity, activity.getGameTextures().powerUpButtonSheet);
    resumeButton = GameUtils.createMenuItem(activity.getString(R.string.resume), resumeId,
        activity, activity.getGameTextures().powerUpButtonSheet);
    retryButton = GameUtils.createMenuItem(activity.getString(R.string.txt_Repaly), retryId,
        activity, activity.getGameTextures().powerUpButtonSheet);
    resumeButton.setPosition(panel.getX() + (panel.getWidth() / 2) - resumeButton.getWidth() / 2,
        panel.getY() + (panel.getHeight() / 2) - 70);
    // Retry and back-to-level mirror each other, centred 60 units in from the left and right
    // sixths of the panel; for a panel 600 wide at x = 100, their centres fall at 260 and 540.
    retryButton.setPosition(
        panel.getX() + ((panel.getWidth() / 3) / 2) - retryButton.getWidth() / 2 + 60,
        panel.getY() + panel.getHeight() - resumeButton.getHeight() - 70);
    backToLevelButton.setPosition(
        panel.getX() + panel.getWidth() - ((panel.getWidth() / 3) / 2)
            - backToLevelButton.getWidth() / 2 - 60,
        panel.getY() + panel.getHeight() - backToLevelButton.getHeight() - 70);

    titleText.setPosition((panel.getWidth() / 2) - (titleText.getWidth() / 2), -30);
    addMenuItem(retryButton);
    addMenuItem(resumeButton);
    addMenuItem(backToLevelButton);
  }

  @Override
  public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem,
      final float pMenuItemLocalX, final float pMenuItemLocalY) {

    // Stays false for any id not handled below, so unknown items are reported as unhandled.
    boolean handled = false;
    switch (pMenuItem.getID()) {
      case resumeId:
        activity.getSceneManager().closeChild();
        handled = true;
        try {
          HashMap<String, String> menutabs = new HashMap<String, String>();
          menutabs.put("TABS", "RESUME");
          FlurryAgent.onEvent("PAUSE SCREEN", menutabs);
        } catch (Exception e) {
        }
        break;

      case exitId: // back to Level Menu
        handled = true;
        // Leaving the level turns off the training flag and double speed so they do not carry
        // over to the next level.
        DifficultySettings.trainingActive = false;
        EggPacks.doubleSpeed = false;

        activity.attackBoostPercent = 0;
        activity.extraLives = 0;
        // The pause menu is removed from the game scene before the scene is switched, and the
        // child-open flag is then cleared.
        activity.getGameScene().clearChildScene();
        // The prefix decrement changes activity.screenState for good before the value is passed to
        // switchScene.
        activity.getSceneManager().switchScene(--activity.screenState);
        activity.getSceneManager().setChildOpen(false);
        activity.getWaveSpawner().stop();
        try {
          HashMap<String, String> menutabs = new HashMap<String, String>();
          menutabs.put("TABS", "Exit");
          FlurryAgent.onEvent("PAUSE SCREEN", menutabs);
        } catch (Exception e) {
        }
        break;
      case optionsId:
        handled = true;
        activity.getSceneManager().getGameScene().clearChildScene();
        activity.getSceneManager().switchScene(
            5);
        break;
      case blankId:
        handled = true;
        break;
      // The spawner is stopped and the same episode and level are reloaded. Any exception from
      // that is printed and swallowed, so the analytics event below is still sent.
      case retryId:
        handled = true;
        activity.attackBoostPercent = 0;
        activity.extraLives = 0;
        try {
          activity.getSceneManager().setChildOpen(false);
          activity.getWaveSpawner().stop();
          activity.loadLevel(activity.getEpisodeNo(), activity.getLevelNo());
        } catch (IOException e) {
          e.printStackTrace();
        } catch (Exception e) {

          e.printStackTrace();
        }
        try {
          HashMap<String, String> menutabs = new HashMap<String, String>();
          menutabs.put("TABS", "Try Again");
          FlurryAgent.onEvent("PAUSE SCREEN", menutabs);
        } catch (Exception e) {
        }
        break;
    }

    return handled;
  }
}
