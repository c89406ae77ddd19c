/*
 * Builds the in-game store as an AndEngine menu scene: a full-screen background, a title, egg and
 * coin counters with icons, six purchasable pack buttons in a two-column grid, and Back and Free
 * Eggs buttons. Clicks do not act directly; onMenuItemClicked wraps the item id in a TabActionTask
 * and posts it to the engine's update thread, where handleAction runs the purchase, opens the
 * offer wall or closes the store. Each action also sends a Flurry event, and any exception from
 * that logging is swallowed. Counter values come from AnalyticsTracker when the scene is
 * constructed.
 */
package com.zenlenix.syc.views;

import com.flurry.android.FlurryAgent;
import com.zenlenix.currency.AnalyticsTracker;
import com.zenlenix.syc.R;
import com.zenlenix.syc.gamedata.EggPacks;
import com.zenlenix.syc.refurbished.DitheredSprite;
import com.zenlenix.syc.refurbished.ScaledAnimatedSprite;
import com.zenlenix.syc.util.GameUtils;

import java.util.HashMap;
import java.util.Map;

import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.MenuScene.IOnMenuItemClickListener;
import org.andengine.entity.scene.menu.item.AnimatedSpriteMenuItem;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.util.HorizontalAlign;

public class StoreMenuScene extends MenuScene implements
        IOnMenuItemClickListener {
    private TGBMainGameActivity activity;
    /**
     * Entries pair by index with itemYPositions into two columns and three rows, so pack 0 sits at
     * (125, 125), pack 1 at (440, 125) and pack 5 at (440, 280); both arrays need at least six
     * entries for the button loop.
     */
    final public static int[] itemXPositions = { 125, 440, 125, 440, 125, 440 };
    final public static int[] itemYPositions = { 125, 125, 200, 200, 280, 280 };
    private AnimatedSpriteMenuItem[] itemButtons;
    private AnimatedSpriteMenuItem backButton;
    private AnimatedSpriteMenuItem freeEggsButton;
    private Text titleText;
    public DitheredSprite background;
    public DitheredSprite eggsIcon;
    public DitheredSprite coinsIcon;
    public ScaledAnimatedSprite eggsCounter;
    public ScaledAnimatedSprite coinsCounter;

    public StoreMenuScene(TGBMainGameActivity activity) {
        super(activity.getCamera());
        this.activity = activity;
        buildLayout();
    }

    /**
     * Each plain button gets its own deep copy of the shared button region instead of the shared
     * instance.
     */
    private AnimatedSpriteMenuItem createMenuItem(String title, int id,
            TGBMainGameActivity activity) {
        return GameUtils.createOffsetMenuItem(title, id, activity, activity
                .getGameTextures().btnBg.deepCopy());
    }

    /**
     * Builds a pack button with a title label and a price label as children, so both move with the
     * button.
     */
    private AnimatedSpriteMenuItem createLabeledMenuItem(String title,
            String price, int id, TGBMainGameActivity activity) {
        AnimatedSpriteMenuItem menuItem = new TabMenuItem(this, id, activity
                .getGameTextures().storeButtonSheet.deepCopy(),
                activity.getVertexBufferObjectManager());
        menuItem.setCurrentTileIndex(0);
        Text titleLabel = new Text(0.0f, 0.0f, activity.getFontSet().strokeFont24,
                title, new TextOptions(HorizontalAlign.CENTER),
                activity.getVertexBufferObjectManager());
        Text priceLabel = new Text(0.0f, 0.0f, activity.getFontSet().strokeFont24,
                price, new TextOptions(HorizontalAlign.CENTER),
                activity.getVertexBufferObjectManager());
        menuItem.attachChild(titleLabel);
        menuItem.attachChild(priceLabel);
        titleLabel.setPosition(menuItem.getX() + 15.0f, menuItem.getY() + 15.0f);
        // The price follows the title's scaled width plus a 30 gap on the same row, so a title
        // starting at x 15 that is 100 wide puts the price at x 145.
        priceLabel.setPosition(titleLabel.getX()
                + titleLabel.getWidthScaled() + 30.0f, titleLabel.getY());
        return menuItem;
    }

    private void buildLayout() {
        setBackgroundEnabled(false);
        setOnMenuItemClickListener(this);
        background = new DitheredSprite(0, 0, 800, 480,
                activity.getGameTextures().storeBg,
                activity.getVertexBufferObjectManager());
        attachChild(background);
        titleText = new Text(300f, -5.0f,
                activity.getFontSet().strokeFontGreen50,
                activity.getString(R.string.txt_Store),
                activity.getVertexBufferObjectManager());
        titleText.setScaleY(1.2f);
        attachChild(titleText);
        // The long placeholder strings are replaced by setLabelText further down, before the scene
        // is ever shown.
        eggsCounter = GameUtils.createLabeledSprite("xxxxxxxxxxxxxxx",
                activity, activity.getGameTextures().btnBg.deepCopy());
        coinsCounter = GameUtils.createLabeledSprite("xxxxxxxxxxxxxxxx",
                activity, activity.getGameTextures().btnBg.deepCopy());
        eggsIcon = new DitheredSprite(0, 0, activity.getGameTextures().eggIconLarge,
                activity.getVertexBufferObjectManager());
        coinsIcon = new DitheredSprite(0, 0, activity.getGameTextures().coinIconLarge,
                activity.getVertexBufferObjectManager());
        // Counters are positioned before the icons because each icon's position is computed from
        // its counter's x, y and height.
        eggsCounter.setPosition(eggsIcon.getWidthScaled() / 2f + 130f, 50f);
        coinsCounter.setPosition(800 - coinsCounter.getWidth() - 130f, 50f);
        // The icon is centred on the counter's left edge and its bottom sits 5 below the counter's
        // bottom, so a 60 by 60 icon beside a 50-high counter at (160, 50) goes to (130, 45).
        eggsIcon.setPosition(eggsCounter.getX() - eggsIcon.getWidthScaled()
                / 2f, eggsCounter.getY() + eggsCounter.getHeightScaled()
                - eggsIcon.getHeightScaled() + 5f);
        coinsIcon.setPosition(coinsCounter.getX() - coinsIcon.getWidthScaled()
                / 2f, coinsCounter.getY() + coinsCounter.getHeightScaled()
                - coinsIcon.getHeightScaled() + 5f);
        // Egg and coin totals are read once, when the scene is built.
        GameUtils
                .setLabelText(
                        AnalyticsTracker.getInstance(activity).getEggs()
                                + " " + activity.getString(R.string.txt_eggs),
                        eggsCounter);
        GameUtils.setLabelText(
                AnalyticsTracker.getInstance(activity).getCoins()
                        + " "
                        + activity.getString(R.string.txt_Coins),
                coinsCounter);
        attachChild(eggsCounter);
        attachChild(coinsCounter);
        attachChild(eggsIcon);
        attachChild(coinsIcon);
        // Ids 10 and 6 must match the cases in handleAction, and they stay clear of the pack ids 0
        // to 5 assigned by the loop below.
        backButton = createMenuItem(activity.getString(R.string.txt_Back_to_main), 10,
                activity);
        freeEggsButton = createMenuItem(activity.getString(R.string.txt_freeEggs), 6, activity);
        // The Back button's right edge ends 20 left of centre and Free Eggs starts 20 right of it,
        // leaving a 40 gap around x 400.
        backButton.setPosition(400f - backButton.getWidth() - 20f, 360f);
        freeEggsButton.setPosition(420f, 360f);
        addMenuItem(backButton);
        addMenuItem(freeEggsButton);
        itemButtons = new AnimatedSpriteMenuItem[6];
        for (int index = 0; index < itemButtons.length; index++) {
            // The loop index is both the array slot and the menu id, which is what lets
            // handleAction map ids 0 to 5 straight onto EggPacks.productIds.
            itemButtons[index] = createLabeledMenuItem(
                    EggPacks.eggLabels[index],
                    EggPacks.priceLabels[index], index, activity);
            itemButtons[index].setPosition(itemXPositions[index],
                    itemYPositions[index]);
            addMenuItem(itemButtons[index]);
        }
    }

    // Runs the click action on the engine's update thread
    private void scheduleAction(int id) {
        // handleAction therefore runs later on the update thread, not inside the touch callback.
        activity.runOnUpdateThread(new TabActionTask(this, id));
    }

    /**
     * Ids 0 to 5 buy the pack at the same index of EggPacks.productIds, 6 opens the offer wall, 10
     * leaves the store, and any other id does nothing. The purchase or navigation always happens
     * before the Flurry event, and each empty catch keeps a logging failure from interrupting the
     * action.
     */
    public void handleAction(int id) {
        switch (id) {
        case 0:
            AnalyticsTracker.getInstance(activity).purchase(EggPacks.productIds[0], activity);
            try {
                Map<String, String> map = new HashMap<String, String>();
                map.put("TABS", EggPacks.productIds[0]);
                FlurryAgent.onEvent("STORE SCREEN", map);
            } catch (Exception e) {
            }
            break;
        case 1:
            AnalyticsTracker.getInstance(activity).purchase(EggPacks.productIds[1], activity);
            try {
                Map<String, String> map = new HashMap<String, String>();
                map.put("TABS", EggPacks.productIds[1]);
                FlurryAgent.onEvent("STORE SCREEN", map);
            } catch (Exception e) {
            }
            break;
        case 2:
            AnalyticsTracker.getInstance(activity).purchase(EggPacks.productIds[2], activity);
            try {
                Map<String, String> map = new HashMap<String, String>();
                map.put("TABS", EggPacks.productIds[2]);
                FlurryAgent.onEvent("STORE SCREEN", map);
            } catch (Exception e) {
            }
            break;
        case 3:
            AnalyticsTracker.getInstance(activity).purchase(EggPacks.productIds[3], activity);
            try {
                Map<String, String> map = new HashMap<String, String>();
                map.put("TABS", EggPacks.productIds[3]);
                FlurryAgent.onEvent("STORE SCREEN", map);
            } catch (Exception e) {
            }
            break;
        case 4:
            AnalyticsTracker.getInstance(activity).purchase(EggPacks.productIds[4], activity);
            try {
                Map<String, String> map = new HashMap<String, String>();
                map.put("TABS", EggPacks.productIds[4]);
                FlurryAgent.onEvent("STORE SCREEN", map);
            } catch (Exception e) {
            }
            break;
        case 5:
            AnalyticsTracker.getInstance(activity).purchase(EggPacks.productIds[5], activity);
            try {
                Map<String, String> map = new HashMap<String, String>();
                map.put("TABS", EggPacks.productIds[5]);
                FlurryAgent.onEvent("STORE SCREEN", map);
            } catch (Exception e) {
            }
            break;
        case 6:
            activity.showOfferWall();
            try {
                Map<String, String> map = new HashMap<String, String>();
                map.put("TABS", "FREE_EGGS");
                FlurryAgent.onEvent("STORE SCREEN", map);
            } catch (Exception e) {
            }
            break;
        case 10:
            // When an exit is pending, the scene manager switches to scene 3 before this menu
            // scene closes.
            if (activity.exitPending) {
                activity.getSceneManager().switchScene(3);
            }
            closeMenuScene();
            try {
                Map<String, String> map = new HashMap<String, String>();
                map.put("TABS", "Exit");
                FlurryAgent.onEvent("STORE SCREEN", map);
            } catch (Exception e) {
            }
            break;
        default:
            break;
        }
    }

    @Override
    public boolean onMenuItemClicked(final MenuScene pMenuScene,
            final IMenuItem pMenuItem, final float pMenuItemLocalX,
            final float pMenuItemLocalY) {
        scheduleAction(pMenuItem.getID());
        // Every id is queued, including ones handleAction ignores, and the click always reports
        // false because the work happens later.
        return false;
    }
}
