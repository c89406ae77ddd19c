/*
 * Shows a modal message panel as an AndEngine menu scene: a centred background, a title label, a
 * centred message text and a Continue button that slides up from the bottom edge. The constructor
 * builds everything at once through buildLayout, using the activity's camera, textures, fonts and
 * vertex buffer manager. The scene registers itself as its own item-click listener, and pressing
 * Continue asks the activity's scene manager to close the child scene, which is how the panel is
 * dismissed.
 */
package com.zenlenix.syc.views;

import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.MenuScene.IOnMenuItemClickListener;
import org.andengine.entity.scene.menu.item.AnimatedSpriteMenuItem;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.modifier.ease.EaseExponentialOut;

import com.zenlenix.syc.refurbished.DitheredSprite;
import com.zenlenix.syc.util.GameUtils;

public class MessageMenuScene extends MenuScene implements IOnMenuItemClickListener  {
	private final int continueId = 1;
	private final long durationMs = 400;
	private TGBMainGameActivity activity;
	private Text messageText;
	private Text titleText;
	private DitheredSprite background;
    private AnimatedSpriteMenuItem continueButton;
	public MessageMenuScene(final String title, final String message,
            final TGBMainGameActivity pActivity) {
		super(pActivity.getCamera());
		activity = pActivity;
		buildLayout(title, message);
	}
	private void buildLayout(String title, String message) {
		// With the scene background off, whatever scene lies beneath stays visible around the
		// dithered panel.
		setBackgroundEnabled(false);
		setOnMenuItemClickListener(this);
        background = new DitheredSprite(0, 0, activity.getGameTextures().lcfScreenBg,
                activity.getVertexBufferObjectManager());
		attachChild(background);
		// Each element is centred on an 800 by 480 layout by subtracting half its width from 400,
		// so a panel 300 wide and 200 high lands at (250, 140).
		background.setPosition(400f - background.getWidth() / 2f, 240f - background.getHeight() / 2f);
		// The first constructor argument is drawn as the top label. The second is drawn in
		// font20 at y 160.
		titleText = GameUtils.createLabel(title, activity);
		titleText.setPosition(400f - titleText.getWidth() / 2f, 40f);
		attachChild(titleText);
		messageText = new Text(0.0f, 0.0f, 
                activity.getFontSet().font20,			
				message, new TextOptions(HorizontalAlign.CENTER),
                activity.getVertexBufferObjectManager());
		attachChild(messageText);
		messageText.setPosition(400f - messageText.getWidth() / 2f, 160f);
		continueButton = GameUtils.createMenuItem("Continue", continueId, activity,
                activity
                        .getGameTextures().powerUpButtonSheet);
		continueButton.setPosition(400f - continueButton.getWidth() / 2f, 330f);
		addMenuItem(continueButton);
		// The slide-in starts the button at y 480 and ends at y 350, so the y of 330 set above is
		// replaced once the modifier runs.
		continueButton.registerEntityModifier(createSlideInModifier(350));
	}
    /**
     * Animates y from 480 to the given value. It runs for one second with an ease-out
     * curve.
     */
    public MoveYModifier createSlideInModifier(final float pToY) {
		return new MoveYModifier(1.0f,
                480f, pToY, EaseExponentialOut.getInstance());
    }
	@Override
	public boolean onMenuItemClicked(final MenuScene pMenuScene,
			final IMenuItem pMenuItem, final float pMenuItemLocalX,
			final float pMenuItemLocalY) {
		switch (pMenuItem.getID()) {
		// This id matches the one given to the Continue button in buildLayout.
		case continueId:
			// Exceptions from closeChild are printed and not rethrown, so the click is still
			// reported as handled.
			try {
				activity.getSceneManager().closeChild();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return true;
		}
		// Ids other than Continue return false, so the click is reported as unhandled.
		return false;
	}

}
