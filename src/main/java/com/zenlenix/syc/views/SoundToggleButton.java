/*
 * Main-menu button that switches sound on or off on release. It reads the "SOUND" preference and
 * writes back the opposite value. It updates the soundToggle icon on the main menu, using tile 0
 * for on and tile 1 for off, and it enables or disables both sound and music in the audio manager.
 * A click sound is then requested in both cases, and any error from it is swallowed.
 */
package com.zenlenix.syc.views;

import android.view.MotionEvent;

import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

import com.zenlenix.syc.defence.LabelSprite;

class SoundToggleButton extends LabelSprite
{
  final MainMenuScene mainMenu;

  SoundToggleButton(MainMenuScene mainMenuScene, String text, TGBMainGameActivity mainGameActivity,
      final ITiledTextureRegion pTiledTextureRegion) {
    super(text, mainGameActivity, pTiledTextureRegion);
    this.mainMenu = mainMenuScene;
  }

  @Override
  public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
      float pTouchAreaLocalY) {
    if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP) {
      if (mainMenu.activity.getPreferenceStore().readFlag("SOUND")) {
        mainMenu.activity.getPreferenceStore().writeBoolean("SOUND", false);
        mainMenu.soundToggle.setCurrentTileIndex(1);
        // Turning off: the music is paused before sound and music are disabled.
        mainMenu.activity.getAudioManager().pauseMusic();
        mainMenu.activity.getAudioManager().setSoundEnabled(false);
        mainMenu.activity.getAudioManager().setMusicEnabled(false);

      } else {
        mainMenu.activity.getPreferenceStore().writeBoolean("SOUND", true);
        mainMenu.soundToggle.setCurrentTileIndex(0);
        // Turning on: sound and music are enabled before playMusic(0) is called.
        mainMenu.activity.getAudioManager().setSoundEnabled(true);
        mainMenu.activity.getAudioManager().setMusicEnabled(true);
        mainMenu.activity.getAudioManager().playMusic(0);
      }
      try {
        mainMenu.activity.getAudioManager().playSound(12);
      } catch (final Exception e) {
      }
    }
    return false;
  }
}
