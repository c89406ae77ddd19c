/*
 * Decides which tower types each level offers and runs the popup used to build them on the board.
 * The constructor fills entryTable through init; createUi then builds the popup and its six
 * buttons, which onTouchTile, placeTower and hideUi use without a null check. onTouchTile picks an
 * empty board tile into selectedTile and shows the popup next to it; placeTower reads
 * selectedTile, builds the chosen tower there, charges its price, stores it in the level grid and
 * attaches it to the scene. The popup is shared with CancelPlacementSprite, which hides it, and a
 * stored TRAINING value moves from 2 to 3 to 4 across these calls.
 */
package com.zenlenix.syc.audio;

import com.flurry.android.FlurryAgent;
import com.zenlenix.syc.defence.AnimatedTurret;
import com.zenlenix.syc.defence.DraggablePiece;
import com.zenlenix.syc.defence.DraggableUnit;
import com.zenlenix.syc.defence.RangeTower;
import com.zenlenix.syc.defence.TextLabelSprite;
import com.zenlenix.syc.defence.Tower;
import com.zenlenix.syc.defence.Turret;
import com.zenlenix.syc.defence.Turret2;
import com.zenlenix.syc.gamedata.DifficultySettings;
import com.zenlenix.syc.gamedata.EggPacks;
import com.zenlenix.syc.refurbished.ScaledAnimatedSprite;
import com.zenlenix.syc.util.ErrorLogger;
import com.zenlenix.syc.util.GameUtils;
import com.zenlenix.syc.views.TGBMainGameActivity;

import java.util.ArrayList;

import org.andengine.extension.tmx.TMXTile;

public class TowerBuildManager {
    private final int maxLevel;
    /**
     * Created in createUi and null until then; it is a child of the popup, so it moves and hides
     * with it.
     */
    public ScaledAnimatedSprite cancelButton = null;
    /**
     * Only a cursor for the build methods: after init it refers to the same list as entryTable's
     * last element, the last level of episode 10.
     */
    public ArrayList currentEntry;
    // One list of available tower types per level, in level order.
    public ArrayList entryTable;
    /**
     * Six slots sized by init and filled by createUi; slot i is built with the number i + 1.
     */
    private TextLabelSprite[] buttons;
    TGBMainGameActivity game;
    private final int startLevel;
    private int currentLevel;
    /**
     * The link from onTouchTile to placeTower: onTouchTile resets it to null on each touch and
     * sets it only for a valid, empty tile, and placeTower does nothing while it is null.
     */
    private TMXTile selectedTile;
    /**
     * placeTower, hideUi and CancelPlacementSprite all hide it and move it to (-100, -100); right
     * after createUi it is hidden but still at (0, 0).
     */
    public ScaledAnimatedSprite placementMenu = null;
    /**
     * Button positions in the popup's own coordinates, paired by index with buttonOffsetsY: button
     * 0 sits at (72, 10) and button 5 at (72, 145). Both arrays need at least as many entries as
     * buttons has, six here.
     */
    public static final int[] buttonOffsetsX = {72, 13, 130, 13, 130, 72};
    public static final int[] buttonOffsetsY = {10, 50, 50, 105, 105, 145};

    /**
     * Leaves the popup unbuilt; createUi still has to be called before any tile is touched.
     */
    public TowerBuildManager(TGBMainGameActivity game) {
        this.startLevel = 2;
        this.maxLevel = 3;
        this.currentLevel = 2;
        this.selectedTile = null;
        this.currentEntry = null;
        this.entryTable = null;
        this.game = game;
        // buildEpisode1Entries fills this first list without making a new one, so it has to exist
        // before init.
        this.currentEntry = new ArrayList();
        this.entryTable = new ArrayList();
        init();
    }

    /**
     * Adds entries 0 to 5: the first three levels offer only type 5, the next three types 5 and 2.
     */
    private void buildEpisode1Entries() {
        // On an empty list add(0, v) is the same as appending, and each later add uses the next
        // free index, so a list keeps the order written; values are boxed as Integer, which
        // updateButtons casts back.
        this.currentEntry.add(0, 5);
        this.entryTable.add(this.currentEntry);
        // A new list is needed before each level because entryTable keeps the reference; filling
        // the same list again would make those levels share one growing list.
        this.currentEntry = new ArrayList();
        this.currentEntry.add(0, 5);
        this.entryTable.add(this.currentEntry);
        this.currentEntry = new ArrayList();
        this.currentEntry.add(0, 5);
        this.entryTable.add(this.currentEntry);
        this.currentEntry = new ArrayList();
        this.currentEntry.add(0, 5);
        this.currentEntry.add(1, 2);
        this.entryTable.add(this.currentEntry);
        this.currentEntry = new ArrayList();
        this.currentEntry.add(0, 5);
        this.currentEntry.add(1, 2);
        this.entryTable.add(this.currentEntry);
        this.currentEntry = new ArrayList();
        this.currentEntry.add(0, 5);
        this.currentEntry.add(1, 2);
        this.entryTable.add(this.currentEntry);
    }

    /**
     * Adds seven lists, entries 6 to 12, in level order.
     */
    private void buildEpisode2Entries() {
        this.currentEntry = new ArrayList();
        this.currentEntry.add(0, 5);
        this.currentEntry.add(1, 3);
        this.entryTable.add(this.currentEntry);
        this.currentEntry = new ArrayList();
        this.currentEntry.add(0, 5);
        this.currentEntry.add(1, 3);
        this.entryTable.add(this.currentEntry);
        this.currentEntry = new ArrayList();
        this.currentEntry.add(0, 5);
        this.currentEntry.add(1, 3);
        this.currentEntry.add(2, 2);
        this.entryTable.add(this.currentEntry);
        this.currentEntry = new ArrayList();
        this.currentEntry.add(0, 5);
        this.currentEntry.add(1, 2);
        this.entryTable.add(this.currentEntry);
        this.currentEntry = new ArrayList();
        this.currentEntry.add(0, 6);
        this.currentEntry.add(1, 2);
        this.currentEntry.add(2, 3);
        this.entryTable.add(this.currentEntry);
        this.currentEntry = new ArrayList();
        this.currentEntry.add(0, 5);
        this.entryTable.add(this.currentEntry);
        this.currentEntry = new ArrayList();
        this.currentEntry.add(0, 3);
        this.currentEntry.add(1, 2);
        this.entryTable.add(this.currentEntry);
    }

    /**
     * Adds entries 13 to 19; the sixth list offers five types, 2, 3, 1, 5 and 6.
     */
    private void buildEpisode3Entries() {
        this.currentEntry = new ArrayList();
        this.currentEntry.add(0, 3);
        this.currentEntry.add(1, 1);
        this.currentEntry.add(2, 2);
        this.entryTable.add(this.currentEntry);
        this.currentEntry = new ArrayList();
        this.currentEntry.add(0, 3);
        this.currentEntry.add(1, 1);
        this.currentEntry.add(2, 2);
        this.entryTable.add(this.currentEntry);
        this.currentEntry = new ArrayList();
        this.currentEntry.add(0, 1);
        this.entryTable.add(this.currentEntry);
        this.currentEntry = new ArrayList();
        this.currentEntry.add(0, 5);
        this.currentEntry.add(1, 2);
        this.entryTable.add(this.currentEntry);
        this.currentEntry = new ArrayList();
        this.currentEntry.add(0, 5);
        this.entryTable.add(this.currentEntry);
        this.currentEntry = new ArrayList();
        this.currentEntry.add(0, 2);
        this.currentEntry.add(1, 3);
        this.currentEntry.add(2, 1);
        this.currentEntry.add(3, 5);
        this.currentEntry.add(4, 6);
        this.entryTable.add(this.currentEntry);
        this.currentEntry = new ArrayList();
        this.currentEntry.add(0, 2);
        this.currentEntry.add(1, 3);
        this.currentEntry.add(2, 5);
        this.entryTable.add(this.currentEntry);
    }

    /**
     * Adds eight lists, entries 20 to 27.
     */
    private void buildEpisode4Entries() {
        this.currentEntry = new ArrayList();
        this.currentEntry.add(0, 6);
        this.currentEntry.add(1, 2);
        this.entryTable.add(this.currentEntry);
        this.currentEntry = new ArrayList();
        this.currentEntry.add(0, 5);
        this.currentEntry.add(1, 2);
        this.entryTable.add(this.currentEntry);
        this.currentEntry = new ArrayList();
        this.currentEntry.add(0, 5);
        this.entryTable.add(this.currentEntry);
        this.currentEntry = new ArrayList();
        this.currentEntry.add(0, 5);
        this.currentEntry.add(1, 3);
        this.entryTable.add(this.currentEntry);
        this.currentEntry = new ArrayList();
        this.currentEntry.add(0, 5);
        this.currentEntry.add(1, 3);
        this.entryTable.add(this.currentEntry);
        this.currentEntry = new ArrayList();
        this.currentEntry.add(0, 2);
        this.currentEntry.add(1, 5);
        this.entryTable.add(this.currentEntry);
        this.currentEntry = new ArrayList();
        this.currentEntry.add(0, 5);
        this.entryTable.add(this.currentEntry);
        this.currentEntry = new ArrayList();
        this.currentEntry.add(0, 5);
        this.entryTable.add(this.currentEntry);
    }

    /**
     * Starts a fresh list, as the later episodes do, so the last level of episode 4 keeps its own.
     */
    private void buildEpisode5Entries() {
        // Entries 28 to 33, six levels.
        this.currentEntry = new ArrayList();
        this.currentEntry.add(0, 6);
        this.currentEntry.add(1, 3);
        this.entryTable.add(this.currentEntry);
        this.currentEntry = new ArrayList();
        this.currentEntry.add(0, 3);
        this.currentEntry.add(1, 6);
        this.entryTable.add(this.currentEntry);
        this.currentEntry = new ArrayList();
        this.currentEntry.add(0, 5);
        this.entryTable.add(this.currentEntry);
        this.currentEntry = new ArrayList();
        this.currentEntry.add(0, 3);
        this.currentEntry.add(1, 2);
        this.currentEntry.add(2, 6);
        this.entryTable.add(this.currentEntry);
        this.currentEntry = new ArrayList();
        this.currentEntry.add(0, 5);
        this.currentEntry.add(1, 2);
        this.entryTable.add(this.currentEntry);
        this.currentEntry = new ArrayList();
        this.currentEntry.add(0, 5);
        this.entryTable.add(this.currentEntry);
    }

    /**
     * Adds entries 34 to 40.
     */
    private void buildEpisode6Entries() {
        this.currentEntry = new ArrayList();
        this.currentEntry.add(0, 3);
        this.currentEntry.add(1, 2);
        this.currentEntry.add(2, 5);
        this.entryTable.add(this.currentEntry);
        this.currentEntry = new ArrayList();
        this.currentEntry.add(0, 6);
        this.entryTable.add(this.currentEntry);
        this.currentEntry = new ArrayList();
        this.currentEntry.add(0, 3);
        this.currentEntry.add(1, 2);
        this.entryTable.add(this.currentEntry);
        this.currentEntry = new ArrayList();
        this.currentEntry.add(0, 6);
        this.currentEntry.add(1, 2);
        this.entryTable.add(this.currentEntry);
        this.currentEntry = new ArrayList();
        this.currentEntry.add(0, 5);
        this.entryTable.add(this.currentEntry);
        this.currentEntry = new ArrayList();
        this.currentEntry.add(0, 5);
        this.entryTable.add(this.currentEntry);
        this.currentEntry = new ArrayList();
        this.currentEntry.add(0, 1);
        this.currentEntry.add(1, 5);
        this.entryTable.add(this.currentEntry);
    }

    /**
     * Adds ten lists, entries 41 to 50, the most of any episode here.
     */
    private void buildEpisode7Entries() {
        this.currentEntry = new ArrayList();
        this.currentEntry.add(0, 1);
        this.currentEntry.add(1, 2);
        this.currentEntry.add(2, 5);
        this.entryTable.add(this.currentEntry);
        this.currentEntry = new ArrayList();
        this.currentEntry.add(0, 1);
        this.currentEntry.add(1, 3);
        this.currentEntry.add(2, 5);
        this.entryTable.add(this.currentEntry);
        this.currentEntry = new ArrayList();
        this.currentEntry.add(0, 1);
        this.currentEntry.add(1, 3);
        this.currentEntry.add(2, 5);
        this.entryTable.add(this.currentEntry);
        this.currentEntry = new ArrayList();
        this.currentEntry.add(0, 2);
        this.currentEntry.add(1, 3);
        this.currentEntry.add(2, 5);
        this.entryTable.add(this.currentEntry);
        this.currentEntry = new ArrayList();
        this.currentEntry.add(0, 5);
        this.currentEntry.add(1, 3);
        this.currentEntry.add(2, 1);
        this.entryTable.add(this.currentEntry);
        this.currentEntry = new ArrayList();
        this.currentEntry.add(0, 2);
        this.currentEntry.add(1, 5);
        this.currentEntry.add(2, 1);
        this.entryTable.add(this.currentEntry);
        this.currentEntry = new ArrayList();
        this.currentEntry.add(0, 2);
        this.currentEntry.add(1, 5);
        this.currentEntry.add(2, 3);
        this.currentEntry.add(3, 4);
        this.entryTable.add(this.currentEntry);
        this.currentEntry = new ArrayList();
        this.currentEntry.add(0, 5);
        this.currentEntry.add(1, 1);
        this.currentEntry.add(2, 6);
        this.entryTable.add(this.currentEntry);
        this.currentEntry = new ArrayList();
        this.currentEntry.add(0, 2);
        this.currentEntry.add(1, 5);
        this.currentEntry.add(2, 1);
        this.entryTable.add(this.currentEntry);
        this.currentEntry = new ArrayList();
        this.currentEntry.add(0, 2);
        this.currentEntry.add(1, 5);
        this.currentEntry.add(2, 1);
        this.currentEntry.add(3, 3);
        this.entryTable.add(this.currentEntry);
    }

    /**
     * Adds entries 51 to 58.
     */
    private void buildEpisode8Entries() {
        this.currentEntry = new ArrayList();
        this.currentEntry.add(0, 3);
        this.currentEntry.add(1, 1);
        this.currentEntry.add(2, 2);
        this.entryTable.add(this.currentEntry);
        this.currentEntry = new ArrayList();
        this.currentEntry.add(0, 1);
        this.currentEntry.add(1, 2);
        this.currentEntry.add(2, 6);
        this.entryTable.add(this.currentEntry);
        this.currentEntry = new ArrayList();
        this.currentEntry.add(0, 5);
        this.currentEntry.add(1, 2);
        this.entryTable.add(this.currentEntry);
        this.currentEntry = new ArrayList();
        this.currentEntry.add(0, 5);
        this.currentEntry.add(1, 3);
        this.currentEntry.add(2, 1);
        this.entryTable.add(this.currentEntry);
        this.currentEntry = new ArrayList();
        this.currentEntry.add(0, 5);
        this.currentEntry.add(1, 1);
        this.currentEntry.add(2, 4);
        this.entryTable.add(this.currentEntry);
        this.currentEntry = new ArrayList();
        this.currentEntry.add(0, 2);
        this.currentEntry.add(1, 5);
        this.currentEntry.add(2, 1);
        this.entryTable.add(this.currentEntry);
        this.currentEntry = new ArrayList();
        this.currentEntry.add(0, 6);
        this.currentEntry.add(1, 5);
        this.currentEntry.add(2, 1);
        this.entryTable.add(this.currentEntry);
        this.currentEntry = new ArrayList();
        this.currentEntry.add(0, 6);
        this.currentEntry.add(1, 5);
        this.currentEntry.add(2, 1);
        this.entryTable.add(this.currentEntry);
    }

    /**
     * Adds entries 59 to 64; the last four lists name type 2 twice.
     */
    private void buildEpisode9Entries() {
        this.currentEntry = new ArrayList();
        this.currentEntry.add(0, 2);
        this.currentEntry.add(1, 5);
        this.currentEntry.add(2, 1);
        this.entryTable.add(this.currentEntry);
        this.currentEntry = new ArrayList();
        this.currentEntry.add(0, 3);
        this.currentEntry.add(1, 2);
        this.currentEntry.add(2, 1);
        this.entryTable.add(this.currentEntry);
        this.currentEntry = new ArrayList();
        this.currentEntry.add(0, 2);
        this.currentEntry.add(1, 5);
        this.currentEntry.add(2, 1);
        this.currentEntry.add(3, 3);
        this.currentEntry.add(4, 2);
        this.entryTable.add(this.currentEntry);
        this.currentEntry = new ArrayList();
        this.currentEntry.add(0, 2);
        this.currentEntry.add(1, 5);
        this.currentEntry.add(2, 1);
        this.currentEntry.add(3, 3);
        this.currentEntry.add(4, 2);
        this.entryTable.add(this.currentEntry);
        this.currentEntry = new ArrayList();
        this.currentEntry.add(0, 2);
        this.currentEntry.add(1, 5);
        this.currentEntry.add(2, 1);
        this.currentEntry.add(3, 3);
        this.currentEntry.add(4, 2);
        this.entryTable.add(this.currentEntry);
        this.currentEntry = new ArrayList();
        this.currentEntry.add(0, 2);
        this.currentEntry.add(1, 5);
        this.currentEntry.add(2, 1);
        this.currentEntry.add(3, 3);
        this.currentEntry.add(4, 2);
        this.entryTable.add(this.currentEntry);
    }

    /**
     * Adds entries 65 to 72, ending the table at 73 lists; its last two lists name types 1 to 5,
     * with type 2 twice.
     */
    private void buildEpisode10Entries() {
        this.currentEntry = new ArrayList();
        this.currentEntry.add(0, 2);
        this.currentEntry.add(1, 5);
        this.currentEntry.add(2, 1);
        this.entryTable.add(this.currentEntry);
        this.currentEntry = new ArrayList();
        this.currentEntry.add(0, 5);
        this.currentEntry.add(1, 1);
        this.currentEntry.add(2, 6);
        this.entryTable.add(this.currentEntry);
        this.currentEntry = new ArrayList();
        this.currentEntry.add(0, 5);
        this.currentEntry.add(1, 1);
        this.entryTable.add(this.currentEntry);
        this.currentEntry = new ArrayList();
        this.currentEntry.add(0, 2);
        this.currentEntry.add(1, 5);
        this.currentEntry.add(2, 1);
        this.currentEntry.add(3, 3);
        this.currentEntry.add(4, 2);
        this.entryTable.add(this.currentEntry);
        this.currentEntry = new ArrayList();
        this.currentEntry.add(0, 5);
        this.currentEntry.add(1, 1);
        this.currentEntry.add(2, 6);
        this.entryTable.add(this.currentEntry);
        this.currentEntry = new ArrayList();
        this.currentEntry.add(0, 2);
        this.currentEntry.add(1, 5);
        this.currentEntry.add(2, 1);
        this.currentEntry.add(3, 3);
        this.currentEntry.add(4, 2);
        this.entryTable.add(this.currentEntry);
        this.currentEntry = new ArrayList();
        this.currentEntry.add(0, 2);
        this.currentEntry.add(1, 5);
        this.currentEntry.add(2, 1);
        this.currentEntry.add(3, 3);
        this.currentEntry.add(4, 2);
        this.currentEntry.add(5, 4);
        this.entryTable.add(this.currentEntry);
        this.currentEntry = new ArrayList();
        this.currentEntry.add(0, 2);
        this.currentEntry.add(1, 5);
        this.currentEntry.add(2, 1);
        this.currentEntry.add(3, 3);
        this.currentEntry.add(4, 2);
        this.currentEntry.add(5, 4);
        this.entryTable.add(this.currentEntry);
    }

    /**
     * Reads the level grid cell under a tile and returns null for a null tile instead of indexing
     * the grid.
     */
    Tower getObjectAt(TMXTile tile) {
        if (tile == null) {
            return null;
        }
        int row = tile.getTileRow();
        int column = tile.getTileColumn();
        // The grid is indexed row first, the same order placeTower writes it.
        return this.game.getLevelController().grid[row][column];
    }

    /**
     * Appends the episodes in order 1 to 10, so each episode's lists follow the previous one's;
     * the order of these calls fixes which list sits at each index updateButtons reads.
     */
    public void init() {
        buildEpisode1Entries();
        buildEpisode2Entries();
        buildEpisode3Entries();
        buildEpisode4Entries();
        buildEpisode5Entries();
        buildEpisode6Entries();
        buildEpisode7Entries();
        buildEpisode8Entries();
        buildEpisode9Entries();
        buildEpisode10Entries();
        // Six slots, one per entry in buttonOffsetsX; they stay null until createUi fills them.
        this.buttons = new TextLabelSprite[6];
    }

    /**
     * Handles a touch at board point (x, y): if the tile there is on the board and holds no tower,
     * the popup is centred on it, kept inside the board layer, and shown.
     */
    public void onTouchTile(float x, float y) {
        float menuX;
        float menuY;
        // The log line itself does a full tile and grid lookup before anything else.
        ErrorLogger.logDebug("isTileEmpty  " + isTileEmpty(x, y));
        // Cleared first so that a touch off the board or on an occupied tile leaves nothing for
        // placeTower to build on.
        this.selectedTile = null;
        if (isValidTile(x, y) && isTileEmpty(x, y)) {
            this.selectedTile = getTileAt(x, y);
            // Centres the popup on the point 37 units right of and below the tile's origin. For
            // example, a tile at x 300 and a popup 200 wide give 337 - 100 = 237.
            float centredX = (this.selectedTile.getTileX() + 37.0f) - (this.placementMenu.getWidth() / 2.0f);
            float centredY = (this.selectedTile.getTileY() + 37.0f) - (this.placementMenu.getHeight() / 2.0f);
            // Clamps each axis to the board layer: with that 200-wide popup on an 800-wide board,
            // centredX -63 becomes 0 and centredX 677 becomes 800 - 200 = 600, so the right edge
            // stays at 800.
            if (centredX < 0.0f) {
                menuX = 0.0f;
            } else if (this.placementMenu.getWidth() + centredX > this.game.getBoardLoader().getBoardLayer().getWidth()) {
                menuX = this.game.getBoardLoader().getBoardLayer().getWidth() - this.placementMenu.getWidth();
            } else {
                menuX = centredX;
            }
            // The same clamp on the vertical axis, against the board layer's height.
            if (centredY < 0.0f) {
                menuY = 0.0f;
            } else if (this.placementMenu.getHeight() + centredY > this.game.getBoardLoader().getBoardLayer().getHeight()) {
                menuY = this.game.getBoardLoader().getBoardLayer().getHeight() - this.placementMenu.getHeight();
            } else {
                menuY = centredY;
            }
            // During the training steps only the tile at row 4, column 7 may be used.
            if (DifficultySettings.trainingActive && this.game.getPreferenceStore().readInt("TRAINING") > 1 && this.game.getPreferenceStore().readInt("TRAINING") < 5 && (this.selectedTile.getTileRow() != 4 || this.selectedTile.getTileColumn() != 7)) {
                return;
            }
            // This method does not call updateButtons, so labels and frames are whatever it last
            // set.
            this.placementMenu.setPosition(menuX, menuY);
            this.placementMenu.setVisible(true);
            // Runs after the popup is shown and is not gated on trainingActive: a stored value of
            // 2 turns training on, shows tutorial step 2 and stores 3, which placeTower waits for.
            if (this.game.getPreferenceStore().readInt("TRAINING") == 2) {
                DifficultySettings.trainingActive = true;
                this.game.getTutorialController().showStep(2);
                this.game.getPreferenceStore().writeInt(3, "TRAINING");
            }
        }
    }

    /**
     * Builds the tower type given by towerType (1..6) on the selected tile and charges its price.
     * Any other value does nothing beyond the training step and the sound. No coin check happens
     * here; affordability is only shown on the buttons.
     */
    public void placeTower(int towerType) {
        if (this.selectedTile != null) {
            // A stored 3 shows tutorial step 3 and stores 4; onTouchTile's tile limit covers
            // values 2 to 4, so it still applies after this step.
            if (this.game.getPreferenceStore().readInt("TRAINING") == 3) {
                DifficultySettings.trainingActive = true;
                this.game.getTutorialController().showStep(3);
                this.game.getPreferenceStore().writeInt(4, "TRAINING");
            }
            // Sound failures are swallowed so that a missing or failing sound cannot stop the
            // tower being built.
            try {
                this.game.getAudioManager().playSound(11);
            } catch (Exception e) {
            }
            Tower newTower = null;
            switch (towerType) {
                case 1:
                    // Each case follows the same steps: build the tower at the tile's position
                    // with its price, its tile and a deepCopy of the texture region, charge the
                    // price, store it in the grid, attach it to scene child 5, hide and park the
                    // popup, and send an analytics event.
                    newTower = new RangeTower(this.selectedTile.getTileX(), this.selectedTile.getTileY(), EggPacks.towerPrice(1), this.selectedTile, this.game, this.game.getGameTextures().electricFence.deepCopy(), this.game.getVertexBufferObjectManager());
                    this.game.getLevelController().addCoins(-EggPacks.towerPrice(1));
                    // Storing the tower in the grid is what makes isTileEmpty false for this tile
                    // on later touches.
                    this.game.getLevelController().grid[this.selectedTile.getTileRow()][this.selectedTile.getTileColumn()] = newTower;
                    // Scene child 5 has a lower index than the popup's child 10, and AndEngine
                    // draws children in index order, so the popup is drawn over built towers.
                    this.game.getGameScene().getChildByIndex(5).attachChild(newTower);
                    this.placementMenu.setVisible(false);
                    // Here the popup is hidden before it is moved, the reverse of
                    // CancelPlacementSprite's order; both end in the same state.
                    this.placementMenu.setPosition(-100.0f, -100.0f);
                    FlurryAgent.onEvent("Electric Fence Placed");
                    break;
                case 2:
                    newTower = new DraggableUnit(this.selectedTile.getTileX(), this.selectedTile.getTileY(), EggPacks.towerPrice(2), this.selectedTile, this.game, this.game.getGameTextures().spiralHole.deepCopy(), this.game.getVertexBufferObjectManager());
                    this.game.getLevelController().grid[this.selectedTile.getTileRow()][this.selectedTile.getTileColumn()] = newTower;
                    this.game.getGameScene().getChildByIndex(5).attachChild(newTower);
                    this.placementMenu.setVisible(false);
                    this.placementMenu.setPosition(-100.0f, -100.0f);
                    // Cases 2 and 3 charge after attaching while the others charge first; within
                    // this method the order makes no difference to the result.
                    this.game.getLevelController().addCoins(-EggPacks.towerPrice(2));
                    FlurryAgent.onEvent("Hole Placed");
                    break;
                case 3:
                    newTower = new DraggablePiece(this.selectedTile.getTileX(), this.selectedTile.getTileY(), EggPacks.towerPrice(3), this.selectedTile, this.game, this.game.getGameTextures().cage.deepCopy(), this.game.getVertexBufferObjectManager());
                    this.game.getLevelController().grid[this.selectedTile.getTileRow()][this.selectedTile.getTileColumn()] = newTower;
                    this.game.getGameScene().getChildByIndex(5).attachChild(newTower);
                    this.placementMenu.setVisible(false);
                    this.placementMenu.setPosition(-100.0f, -100.0f);
                    this.game.getLevelController().addCoins(-EggPacks.towerPrice(3));
                    FlurryAgent.onEvent("Cage Placed");
                    break;
                case 4:
                    newTower = new AnimatedTurret(this.selectedTile.getTileX(), this.selectedTile.getTileY(), EggPacks.towerPrice(4), this.selectedTile, this.game, this.game.getGameTextures().sonicTower.deepCopy(), this.game.getVertexBufferObjectManager());
                    this.game.getLevelController().addCoins(-EggPacks.towerPrice(4));
                    this.game.getLevelController().grid[this.selectedTile.getTileRow()][this.selectedTile.getTileColumn()] = newTower;
                    this.game.getGameScene().getChildByIndex(5).attachChild(newTower);
                    this.placementMenu.setVisible(false);
                    this.placementMenu.setPosition(-100.0f, -100.0f);
                    FlurryAgent.onEvent("Sonic Placed");
                    break;
                case 5:
                    newTower = new Turret(this.selectedTile.getTileX(), this.selectedTile.getTileY(), EggPacks.towerPrice(5), this.selectedTile, this.game, this.game.getGameTextures().firingTower.deepCopy(), this.game.getVertexBufferObjectManager());
                    this.game.getLevelController().addCoins(-EggPacks.towerPrice(5));
                    this.game.getLevelController().grid[this.selectedTile.getTileRow()][this.selectedTile.getTileColumn()] = newTower;
                    this.game.getGameScene().getChildByIndex(5).attachChild(newTower);
                    this.placementMenu.setVisible(false);
                    this.placementMenu.setPosition(-100.0f, -100.0f);
                    FlurryAgent.onEvent("Fire Tower Placed");
                    break;
                case 6:
                    newTower = new Turret2(this.selectedTile.getTileX(), this.selectedTile.getTileY(), EggPacks.towerPrice(6), this.selectedTile, this.game, this.game.getGameTextures().watchTower.deepCopy(), this.game.getVertexBufferObjectManager());
                    this.game.getLevelController().addCoins(-EggPacks.towerPrice(6));
                    this.game.getLevelController().grid[this.selectedTile.getTileRow()][this.selectedTile.getTileColumn()] = newTower;
                    this.game.getGameScene().getChildByIndex(5).attachChild(newTower);
                    this.placementMenu.setVisible(false);
                    this.placementMenu.setPosition(-100.0f, -100.0f);
                    FlurryAgent.onEvent("Watch Tower Placed");
                    break;
            }
        }
    }

    /**
     * Must run before onTouchTile, updateButtons or hideUi, since those use placementMenu and
     * buttons. It expects init to have already sized the buttons array.
     */
    public void createUi() {
        // The popup starts at (0, 0); its size is read right away to place the cancel button.
        this.placementMenu = new ScaledAnimatedSprite(0.0f, 0.0f, this.game.getGameTextures().defenceMenu, this.game.getVertexBufferObjectManager());
        // The cancel button sits 65 units left of the popup's right edge and 20 above its top, in
        // the popup's coordinates.
        this.cancelButton = new CancelPlacementSprite(this, this.placementMenu.getWidth() - 65.0f, -20.0f, this.game.getGameTextures().defenceMenuCancel, this.game.getVertexBufferObjectManager());
        for (int i = 0; i < this.buttons.length; i++) {
            // Button i is given the number i + 1 and menu item texture i + 1; updateButtons
            // matches entry values against each button's getIndex().
            this.buttons[i] = new DefenceItem(this, 0.0f, 0.0f, i + 1, this.game, this.game.getGameTextures().getDefenceMenuItem(i + 1), this.game.getVertexBufferObjectManager());
            this.placementMenu.attachChild(this.buttons[i]);
            this.buttons[i].setPosition(buttonOffsetsX[i], buttonOffsetsY[i]);
            // Registered directly with the scene rather than through the popup; refreshTouchAreas
            // and hideUi later re-register these same objects.
            this.game.getGameScene().registerTouchArea(this.buttons[i]);
            // Frame 2 is the state before updateButtons runs, and hideUi puts it back;
            // updateButtons itself uses only frames 0 and 1.
            this.buttons[i].setCurrentTileIndex(2);
        }
        this.placementMenu.setVisible(false);
        this.placementMenu.attachChild(this.cancelButton);
        this.game.getGameScene().registerTouchArea(this.cancelButton);
        this.game.getGameScene().getChildByIndex(10).attachChild(this.placementMenu);
    }

    /**
     * A null tile from getTileAt counts as invalid and is reported as an analytics event.
     */
    public boolean isValidTile(float x, float y) {
        TMXTile tile = getTileAt(x, y);
        if (tile != null) {
            return true;
        }
        FlurryAgent.onEvent("Invalid Tile");
        return false;
    }

    /**
     * Unregisters the six buttons and the cancel button, then registers them again in the same
     * order as createUi, which moves them after any touch areas registered since.
     */
    public void refreshTouchAreas() {
        for (int i = 0; i < this.buttons.length; i++) {
            this.game.getGameScene().unregisterTouchArea(this.buttons[i]);
        }
        this.game.getGameScene().unregisterTouchArea(this.cancelButton);
        for (int i = 0; i < this.buttons.length; i++) {
            this.game.getGameScene().registerTouchArea(this.buttons[i]);
        }
        this.game.getGameScene().registerTouchArea(this.cancelButton);
    }

    /**
     * A null tile also gives null from getObjectAt, so a point off the board counts as empty;
     * onTouchTile checks isValidTile first to rule that out.
     */
    public boolean isTileEmpty(float x, float y) {
        return getObjectAtPosition(x, y) == null;
    }

    public Tower getObjectAtPosition(float x, float y) {
        TMXTile tile = getTileAt(x, y);
        return getObjectAt(tile);
    }

    /**
     * Refreshes the popup for the current level: every label is hidden, then each button whose
     * number is in the level's entry is shown with its price, in frame 0 if the coins cover it and
     * frame 1 if not.
     */
    public void updateButtons() {
        // Returns quietly before createUi has run or while there is no level controller, so it can
        // be called early.
        if (this.entryTable == null || this.placementMenu == null || this.game.getLevelController() == null) {
            return;
        }
        // Coins are read once, so every button is judged against the same balance.
        int coins = this.game.getLevelController().getCoins();
        // Buttons whose number the level does not offer keep a hidden label and whatever frame and
        // visibility they had; this method never hides a button.
        for (int i = 0; i < this.buttons.length; i++) {
            this.buttons[i].hideLabel();
        }
        // The level's entry index is levelsBefore(episode) + level - 1. For example, if
        // levelsBefore gives 6 for an episode, level 1 of it uses entry 6. An index past the
        // table's end throws.
        for (int i = 0; i < ((ArrayList) this.entryTable.get(GameUtils.levelsBefore(this.game.getEpisodeNo()) + this.game.getLevelNo() - 1)).size(); i++) {
            // For each value in the entry every button is checked; a value listed twice, as in
            // some episode 9 lists, sets up its button twice with the same outcome.
            for (int k = 0; k < this.buttons.length; k++) {
                if (buttons[k].getIndex() == ((Integer) ((ArrayList) this.entryTable.get(GameUtils.levelsBefore(this.game.getEpisodeNo()) + this.game.getLevelNo() - 1)).get(i)).intValue()) {
                    buttons[k].setVisible(true);
                    this.buttons[k].showLabel();
                    this.buttons[k].setLabelText("" + EggPacks.towerPrice(this.buttons[k].getIndex()));
                    // For example, with 150 coins a button priced 150 gets frame 0 and one priced
                    // 200 gets frame 1; the comparison is inclusive.
                    if (coins >= EggPacks.towerPrice(this.buttons[k].getIndex())) {
                        this.buttons[k].setCurrentTileIndex(0);
                    } else {
                        this.buttons[k].setCurrentTileIndex(1);
                    }
                }
            }
        }
    }

    /**
     * Looks up the tile of the board's TMX layer under (x, y); every tile query in this class goes
     * through here.
     */
    public TMXTile getTileAt(float x, float y) {
        return this.game.getBoardLoader().getBoardLayer().getTMXTileAt(x, y);
    }

    /**
     * Puts every button back in frame 2 and re-registers the touch areas. Like cancel and
     * placeTower, it parks the menu off screen, where its buttons cover no tile.
     */
    public void hideUi() {
        this.placementMenu.setVisible(false);
        this.placementMenu.setPosition(-100.0f, -100.0f);
        for (int i = 0; i < this.buttons.length; i++) {
            this.buttons[i].setCurrentTileIndex(2);
        }
        refreshTouchAreas();
    }
}
