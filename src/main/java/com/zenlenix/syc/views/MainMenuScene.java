/*
 * Builds the main menu in its constructor from a backdrop, a text play button, a store button and
 * a sound toggle. Positions assume a scene 800 units wide, for example a centre x of 400. Each
 * button subclass keeps a reference to this scene and reaches the activity through the
 * package-private activity field. The sound toggle also uses the soundToggle field to redraw
 * itself. Children are attached in order, so the backdrop is drawn behind the buttons.
 */
package com.zenlenix.syc.views;

import android.view.View;

import com.zenlenix.syc.R;
import com.zenlenix.syc.defence.LabelSprite;
import com.zenlenix.syc.refurbished.DitheredSprite;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;

public class MainMenuScene extends Scene implements View.OnFocusChangeListener {

    LabelSprite soundToggle;
    TGBMainGameActivity activity;
    private Text playButton;

    private DitheredSprite backdrop;

    private LabelSprite optionsButton;

    private LabelSprite storeButton;

    private DitheredSprite logo;

    private final long transitionDuration = 400;
    private final float offscreenX = -400;
    private final float centerY = 240;

    public MainMenuScene(TGBMainGameActivity pActivity) {
        super();
        activity = pActivity;
        buildMenu();
    }

    public void buildMenu() {
        backdrop = new DitheredSprite(0, 0, activity.getGameTextures().menuBg,
                activity.getVertexBufferObjectManager());

        // AndEngine sizes a Text's buffer from its first string, so the fifteen-character
        // placeholder sets the most characters setText can show.
        playButton = new PlayButton(this, 0, 0, activity
                .getFontSet().strokeFont60, "xxxxxxxxxxxxxxx", activity
                .getVertexBufferObjectManager());
        playButton.setText(activity.getString(R.string.play_game));
        // The width is read after setText, so the button is centred on the translated label.
        playButton.setPosition(
                (400 - (playButton.getWidth() / 2)),
                270);
        playButton.setScale(0.800f, 1.2f);

        storeButton = new StoreButton(this, activity.getString(R.string.btn_Store), activity,
                activity.getGameTextures().btnBg);
        storeButton.setCurrentTileIndex(0);
        storeButton.getLabel().setPosition(
                storeButton.getX() + 20,
                storeButton.getY() - 15 + storeButton.getHeightScaled() / 2);

        optionsButton = new OptionsButton(this, activity.getString(R.string.btn_options), activity,
                activity.getGameTextures().btnBg);
        soundToggle = new SoundToggleButton(this, "", activity, activity.getGameTextures().btnSound);

        // Tile 0 shows sound on and tile 1 shows sound off, the same mapping that
        // SoundToggleButton uses when flipped.
        if(activity.getPreferenceStore().readFlag("SOUND"))
            soundToggle.setCurrentTileIndex(0);
        else
            soundToggle.setCurrentTileIndex(1);

        logo = new MainMenuBackdropSprite(this, 0, 0, activity.getGameTextures().fbIcon,
                activity.getVertexBufferObjectManager());

        storeButton.setPosition(15, 280);
        soundToggle.setPosition(800 - soundToggle.getWidth() - 15, 300);

        // Only these three buttons are registered as touch areas, so only they receive
        // onAreaTouched calls from this scene.
        registerTouchArea(playButton);
        registerTouchArea(storeButton);
        registerTouchArea(soundToggle);

        attachChild(backdrop);
        attachChild(playButton);
        attachChild(storeButton);
        attachChild(soundToggle);

    }

    @Override
    public void onAttached() {
        super.onAttached();

    }

    @Override
    public void onDetached() {

        super.onDetached();

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }

}
