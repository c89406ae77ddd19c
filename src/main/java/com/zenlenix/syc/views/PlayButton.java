/*
 * Text button that starts play from the main menu. On press it tints the text with an RGB colour,
 * and on release it restores white (1, 1, 1). The release also switches the scene manager to scene
 * 2, plays sound 12 and logs a Flurry "MAIN MENU" event. Errors from the sound or the analytics
 * call are swallowed. It returns false, so the touch is reported as unhandled.
 */
package com.zenlenix.syc.views;

import android.view.MotionEvent;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;

import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class PlayButton extends Text
{
    final MainMenuScene mainMenu;

    PlayButton(MainMenuScene mainMenuScene, float x, float y, IFont pFont,
            CharSequence pText, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(x, y, pFont, pText, pVertexBufferObjectManager);
        this.mainMenu = mainMenuScene;
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
            float pTouchAreaLocalY) {
        if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {
            setColor(0.68359375f, 0.859375f, 0.99609375f);

        }
        if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP) {
            setColor(1.0f, 1.0f, 1.0f);
            // The scene is switched before the click sound and the analytics event.
            mainMenu.activity.getSceneManager()
                    .switchScene(2);
            try {
                mainMenu.activity.getAudioManager().playSound(12);
            } catch (final Exception e) {
            }
            try {
                HashMap<String, String> menutabs = new HashMap();
                menutabs.put("Tabs", "Main menu play");
                FlurryAgent.onEvent("MAIN MENU", menutabs);
            } catch (Exception e) {
            }

        }
        return false;
    }
}
