/*
 * Main-menu button that opens the store. It shows tile 1 while pressed and tile 0 after release.
 * On each release it builds a new StoreMenuScene, stores it in the scene manager and shows it as a
 * child of the main menu. It then plays sound 12 and logs a Flurry "MAIN MENU" event, swallowing
 * errors from either. It returns false, so the touch is reported as unhandled.
 */
package com.zenlenix.syc.views;

import android.view.MotionEvent;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;

import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

import com.zenlenix.syc.defence.LabelSprite;

class StoreButton extends LabelSprite
{
    final MainMenuScene mainMenu;

    StoreButton(MainMenuScene mainMenuScene, String text, TGBMainGameActivity mainGameActivity,
            final ITiledTextureRegion pTiledTextureRegion) {
        super(text, mainGameActivity, pTiledTextureRegion);
        this.mainMenu = mainMenuScene;
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
            float pTouchAreaLocalY) {
        if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {
            setCurrentTileIndex(1);
        }
        if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP) {
            setCurrentTileIndex(0);
            // Each release replaces the scene held by the scene manager with a newly built store
            // scene.
            mainMenu.activity.getSceneManager()
                    .setStoreMenuScene(new StoreMenuScene(mainMenu.activity));

            // In AndEngine the flags are modal draw, modal update and modal touch: the menu is
            // still drawn beneath the store, but its updates and touches are blocked while the
            // store is open.
            mainMenu.setChildScene(mainMenu.activity.getSceneManager().getStoreMenuScene(),
                    false,
                    true, true);

            try {
                mainMenu.activity.getAudioManager().playSound(12);
            } catch (final Exception e) {
            }
            try {
                HashMap<String, String> menutabs = new HashMap();
                menutabs.put("Tabs", "Main menu Store");
                FlurryAgent.onEvent("MAIN MENU", menutabs);
            } catch (Exception e) {
            }

        }
        return false;
    }
}
