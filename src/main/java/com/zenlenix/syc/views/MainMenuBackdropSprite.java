/*
 * A dithered sprite that keeps a reference to the main menu. Its touch handler checks for press
 * and release but does nothing for either. It returns false, which reports every touch as
 * unhandled.
 */
package com.zenlenix.syc.views;

import android.view.MotionEvent;

import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import com.zenlenix.syc.refurbished.DitheredSprite;

class MainMenuBackdropSprite extends DitheredSprite
{
  final MainMenuScene mainMenu;

  MainMenuBackdropSprite(MainMenuScene mainMenuScene, float x, float y,
      ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
    super(x, y, pTextureRegion, pVertexBufferObjectManager);
    this.mainMenu = mainMenuScene;
  }

  @Override
  public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
      final float pTouchAreaLocalY) {
    if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {

    }
    if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP) {

    }
    return false;
  }
}
