/*
 * Switches the engine between the main menu, state map, level select and game scenes by an integer
 * code, adjusting camera bounds, zoom and the activity's screenState. It also layers store, dialog
 * and pause menus over a scene as child scenes. showDialog, togglePause and closeChild share the
 * childOpen flag, so only one of their child scenes is open at a time. Code that closes one of
 * these scenes another way must clear the flag with setChildOpen. The four main scenes are created
 * once and reused.
 */
package com.zenlenix.syc.audio;

import com.zenlenix.syc.gamedata.DifficultySettings;
import com.zenlenix.syc.gamedata.EggPacks;
import com.zenlenix.syc.util.GameUtils;
import com.zenlenix.syc.views.GameScene;
import com.zenlenix.syc.views.LevelSelectScene;
import com.zenlenix.syc.views.MainMenuScene;
import com.zenlenix.syc.views.MessageMenuScene;
import com.zenlenix.syc.views.PauseMenuScene;
import com.zenlenix.syc.views.StateMapScene;
import com.zenlenix.syc.views.StoreMenuScene;
import com.zenlenix.syc.views.TGBMainGameActivity;

public class SceneManager {
    public MainMenuScene mainMenuScene;
    private LevelSelectScene levelSelectScene;
    private StateMapScene stateMapScene;
    private GameScene gameScene;
    private TGBMainGameActivity activity;
    private StoreMenuScene storeMenuScene = null;
    private boolean childOpen=false;

    public SceneManager(TGBMainGameActivity activity) {
        this.activity = activity;
        this.mainMenuScene = new MainMenuScene(this.activity);
        this.levelSelectScene = new LevelSelectScene(this.activity);
        this.stateMapScene = new StateMapScene(this.activity);
        this.gameScene = new GameScene(this.activity);
    }

    public MainMenuScene getMainMenuScene() {
        return mainMenuScene;
    }


    /**
     * Codes: 1 main menu, 2 state map, 3 level select, 4 game, 5 store overlay; any other value
     * does nothing.
     */
    public void switchScene(int switchTo) {

        switch (switchTo) {

            case 1:
                activity.getCamera().setChaseEntity(null);
                activity.getEngine().setScene(this.mainMenuScene);
                activity.screenState = 1;
                this.activity.getCamera().setCenter(0, 0);
                this.activity.getCamera().setZoomFactor(1);
                break;
            case 2:
                activity.exitPending = false;
                stateMapScene.updateStateSprites();
                activity.getEngine().setScene(stateMapScene);
                activity.screenState = 2;
                // Bounds match the state map background, and focusCurrentState runs after they are
                // in place.
                this.activity.getCamera().setBounds(0, 0, activity.getGameTextures().stateBg.getWidth(), activity.getGameTextures().stateBg.getHeight());
                this.activity.getCamera().setBoundsEnabled(true);
                  stateMapScene.focusCurrentState();
                break;

            case 3:
                activity.exitPending = false;
                activity.levelEndShown = false;
                // Entering level select always turns double speed off, so speed scaling ends with the
                // level.
                EggPacks.doubleSpeed = false;

                activity.getCamera().setChaseEntity(null);
                // Levels are refreshed on each entry. The HUD countdown text is hidden, so a
                // countdown left visible by the game does not show here.
                this.levelSelectScene.refreshLevels();


                this.activity.getCamera().setBounds(0, 0, levelSelectScene.background.getWidth(), this.levelSelectScene.background.getHeight());
                this.activity.getCamera().setZoomFactor(1);
                activity.getHudController().timeText.setVisible(false);
                activity.getEngine().setScene(this.levelSelectScene);

                this.activity.screenState = 3;
                break;

            case 4:


                activity.getEngine().setScene(this.gameScene);
                activity.screenState = 4;
                this.activity.getCamera().setBoundsEnabled(true);
                // Any stored count up to 5, including the default 1 and the 2 written below, is
                // reset to 1. So the training block runs on each entry unless the stored count is
                // above 5.
                if(activity.getPreferenceStore().readCount("TRAINING")<=5)
                    activity.getPreferenceStore().writeCount(1,"TRAINING");

                // first run: start the training walkthrough and mark it as shown
                if(activity.getPreferenceStore().readCount("TRAINING")==1){
                    // While trainingActive is set, LevelController.update skips all level logic.
                    DifficultySettings.trainingActive=true;
                    activity.getTutorialController().showStep(1);
                    activity.getPreferenceStore().writeCount(2,"TRAINING");
                }



                break;
            case 5:

                // A new store scene is built on each open and attached to whichever scene the
                // engine is showing; childOpen is not set.
                activity.getSceneManager().setStoreMenuScene(new StoreMenuScene(activity));

                activity.getEngine().getScene().setChildScene(activity.getSceneManager().getStoreMenuScene(), false, true, true);

        }

    }

    public void setStoreMenuScene(StoreMenuScene storeMenuScene) {
        this.storeMenuScene = storeMenuScene;
    }

    public void showDialog(String title, String desc) {
        if (!this.childOpen) {
            // AndEngine's flags (modalDraw false, modalUpdate false, modalTouch true) keep the
            // game drawn and updating but take its touches. A call made while a child is open is
            // ignored, and its message is dropped.
            activity.getGameScene().setChildScene(new MessageMenuScene(title, GameUtils.wrapText(desc, 40), activity), false, false, true);
            this.childOpen = true;
            activity.getHudController().setVisible(false);
        }
    }

    public void setChildOpen(boolean childOpen) {
        this.childOpen = childOpen;
    }

    public LevelSelectScene getLevelSelectScene() {
        return levelSelectScene;
    }

    public GameScene getGameScene() {
        return gameScene;
    }

    public StoreMenuScene getStoreMenuScene() {
        return storeMenuScene;
    }

    public boolean isChildOpen() {
        return childOpen;
    }

    public void togglePause(){



        // Outside the game scene this call does nothing.
        if(activity.getEngine().getScene() instanceof GameScene){

            if(!childOpen){
                // Unlike a dialog, the pause menu also stops the game scene from updating, because
                // modalUpdate is true.
                activity.getGameScene().setChildScene(new PauseMenuScene(activity), false, true, true);
                childOpen=true;
                activity.getHudController().setVisible(false);
            }else{
                // Closes whichever child is open, including a dialog from showDialog, since both
                // share childOpen.
                activity.getGameScene().clearChildScene();
                childOpen=false;
                activity.getHudController().setVisible(true);
            }

        }

    }

    public void closeChild(){
        // Repeated calls act only once, because the flag is cleared first.
        if(childOpen){
            childOpen=false;
            activity.getGameScene().clearChildScene();
            activity.getHudController().setVisible(true);
        }
    }

}
