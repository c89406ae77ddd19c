/*
 * A main-menu label button that grows to 1.5 times its size while pressed. On release it returns
 * to normal size, plays sound 12 and logs a Flurry "MAIN MENU" event with a "Tabs" parameter.
 * Errors from the sound or the analytics call are swallowed. It returns false, so the touch is
 * reported as unhandled.
 */
package com.zenlenix.syc.views;

import android.view.MotionEvent;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;

import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

import com.zenlenix.syc.defence.LabelSprite;

class OptionsButton extends LabelSprite
{
  final MainMenuScene mainMenu;

  OptionsButton(MainMenuScene mainMenuScene, String text, TGBMainGameActivity mainGameActivity,
      final ITiledTextureRegion pTiledTextureRegion) {
    super(text, mainGameActivity, pTiledTextureRegion);
    this.mainMenu = mainMenuScene;
  }

  @Override
  public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
      final float pTouchAreaLocalY) {
    if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {
      setScale(1.5f);

    }
    if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP) {
      setScale(1.0f);
      try {
        mainMenu.activity.getAudioManager().playSound(12);
      } catch (final Exception e) {
      }
      try {
        HashMap<String, String> menutabs = new HashMap<String, String>();
        menutabs.put("Tabs", "Main menu Options");
        FlurryAgent.onEvent("MAIN MENU", menutabs);
      } catch (Exception e) {
      }
    }
    return false;
  }
}
