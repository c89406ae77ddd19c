// Stand-in for AndEngine's MenuScene: a camera scene of menu items, left where the game puts them.
// An item is selected while a finger is on it; lifting the finger on it reports it to the click
// listener.
package org.andengine.entity.scene.menu;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.CameraScene;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.input.touch.TouchEvent;

public class MenuScene extends CameraScene {
    private IOnMenuItemClickListener mOnMenuItemClickListener;
    private IMenuItem mSelectedMenuItem;
    private IMenuItem mMenuItemUnderTouch;

    public MenuScene(final Camera pCamera) {
        super(pCamera);
    }

    public void addMenuItem(final IMenuItem pMenuItem) {
        attachChild(pMenuItem);
        registerTouchArea(pMenuItem);
    }

    public void setOnMenuItemClickListener(final IOnMenuItemClickListener pOnMenuItemClickListener) {
        mOnMenuItemClickListener = pOnMenuItemClickListener;
    }

    public void closeMenuScene() {
        back();
    }

    /** The selected item is let go when a touch no longer lands on it. */
    @Override
    public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
        mMenuItemUnderTouch = null;
        final boolean handled = super.onSceneTouchEvent(pSceneTouchEvent);
        if (mSelectedMenuItem != mMenuItemUnderTouch) {
            unselect();
        }
        return handled;
    }

    private void unselect() {
        if (mSelectedMenuItem != null) {
            mSelectedMenuItem.onUnselected();
            mSelectedMenuItem = null;
        }
    }

    /** A finger down or moving on an item selects it; lifted on it, the item is let go, then clicked. */
    @Override
    protected boolean onAreaTouchEvent(final TouchEvent pSceneTouchEvent, final ITouchArea pTouchArea) {
        final IMenuItem menuItem = (IMenuItem) pTouchArea;
        if (pSceneTouchEvent.isActionDown() || pSceneTouchEvent.isActionMove()) {
            mMenuItemUnderTouch = menuItem;
            if (mSelectedMenuItem != menuItem) {
                unselect();
                mSelectedMenuItem = menuItem;
                menuItem.onSelected();
            }
            return true;
        }
        unselect();
        final float[] local = menuItem.convertSceneToLocalCoordinates(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
        return pSceneTouchEvent.isActionUp() && mOnMenuItemClickListener != null
                && mOnMenuItemClickListener.onMenuItemClicked(this, menuItem, local[0], local[1]);
    }

    public interface IOnMenuItemClickListener {
        boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX,
                float pMenuItemLocalY);
    }
}
