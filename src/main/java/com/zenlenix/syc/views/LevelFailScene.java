/*
 * Builds the level-failed menu: a centred panel with a title and three GameUtils buttons. The
 * scene is its own click listener, and onMenuItemClicked maps each item ID to an action on the
 * shared TGBMainGameActivity (replay the level, step back one screen, or open scene 5), then sends
 * a Flurry event tagged under TABS.
 */
package com.zenlenix.syc.views;

import com.flurry.android.FlurryAgent;
import com.zenlenix.syc.R;
import com.zenlenix.syc.refurbished.DitheredSprite;
import com.zenlenix.syc.util.GameUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.MenuScene.IOnMenuItemClickListener;
import org.andengine.entity.scene.menu.item.AnimatedSpriteMenuItem;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.text.Text;

public class LevelFailScene extends MenuScene implements IOnMenuItemClickListener {
	
	private AnimatedSpriteMenuItem retryItem;
	private AnimatedSpriteMenuItem storeItem;
	private AnimatedSpriteMenuItem backItem;
	TGBMainGameActivity activity;
	/**
	 * These are final with constant values, so they can serve as case labels in onMenuItemClicked.
	 */
	private final int retryId = 1;
	private final int backId = 2;
	private final int storeId = 3;
	private final int comingSoonId = 4;
	
	private Text titleText;
	private DitheredSprite panel;
	
	public LevelFailScene(TGBMainGameActivity activity) {
		super(activity.getCamera());
		this.activity = activity;
		buildLayout();
		
	}
	
	private void buildLayout(){
		// With the background off, whatever lies beneath this scene still shows.
		setBackgroundEnabled(false);
		setOnMenuItemClickListener(this);
		panel = new DitheredSprite(0,0,activity.getGameTextures().lcfScreenBg,activity.getVertexBufferObjectManager());
		attachChild(panel);
		// Centres the panel on (400, 240); the title is the panel's child, so its Y of -30 puts it
		// 30 above the panel's top edge.
		panel.setPosition(400-panel.getWidth()/2, 240-panel.getHeight()/2);
		titleText = GameUtils.createLabel(activity.getString(R.string.txt_level_fail), activity);
		titleText.setPosition(panel.getWidth()/2 - titleText.getWidth()/2, -30);
		panel.attachChild(titleText);
		retryItem = GameUtils.createMenuItem(activity.getString(R.string.txt_Repaly),retryId, activity,activity.getGameTextures().powerUpButtonSheet);
		backItem = GameUtils.createMenuItem(activity.getString(R.string.txt_BacktoLevel),backId, activity,activity.getGameTextures().powerUpButtonSheet);
		storeItem = GameUtils.createMenuItem(activity.getString(R.string.txt_Store),storeId, activity,activity.getGameTextures().powerUpButtonSheet);
		
		// Items are placed in scene coordinates, offset from the panel. Retry and back sit 70
		// above the panel's bottom, centred at one sixth and five sixths of its width and pulled
		// 60 inward: for a 600-wide panel at x 100, retry centres at 260 and back at 540.
		storeItem.setPosition(panel.getX() + panel.getWidth() / 2 - storeItem.getWidth() / 2, panel.getY() + panel.getHeight() / 2 - 70);
		retryItem.setPosition(panel.getX() + panel.getWidth() / 3 / 2 - retryItem.getWidth() / 2 + 60, panel.getY() + panel.getHeight() - retryItem.getHeight() - 70);
		backItem.setPosition(panel.getX() + panel.getWidth() - panel.getWidth() / 3 / 2 - backItem.getWidth() / 2 - 60, panel.getY()
				+ panel.getHeight() - backItem.getHeight() - 70);
		addMenuItem(retryItem);
		addMenuItem(backItem);
		addMenuItem(storeItem);
		
	}

	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem,float pMenuItemLocalX, float pMenuItemLocalY) {
		switch (pMenuItem.getID())
		{
		case retryId:
			try
			{
				// Reloads the failed episode and level; errors are only printed, and the analytics
				// below still run.
				activity.loadLevel(activity.getEpisodeNo(), activity.getLevelNo());
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			
			try{
				
				Map<String,String> tempMap = new HashMap<String,String>();
				tempMap.put("TABS", "Try Again");
				
				FlurryAgent.onEvent("LEVEL FAIL SCREEN",tempMap);
				
				}
				catch(Exception e){
					
				
				}
			
			return true;

		case backId:
			activity.getGameScene().clearChildScene();
			// The pre-decrement lowers the activity's screenState itself before switching to that
			// scene.
			activity.getSceneManager().switchScene(--activity.screenState);
			activity.levelEndShown = false;
		
			try{
				Map<String,String> tempMap = new HashMap<String,String>();
				tempMap.put("TABS", "Exit");
				
				FlurryAgent.onEvent("LEVEL FAIL SCREEN",tempMap);
				
				}
				catch(Exception e){
					
				
				}
			return true;
			
		case storeId:
			activity.exitPending = true;
			activity.getSceneManager().switchScene(5);
			
			try{
				
				Map<String,String> tempMap = new HashMap<String,String>();
				tempMap.put("TABS", "Store");
				
				FlurryAgent.onEvent("LEVEL FAIL SCREEN",tempMap);
				
				}
				catch(Exception e){
					
				
				}
			return true;
			
		case comingSoonId :	
			// The toast is built on the UI thread, through ComingSoonToast.
			activity.runOnUiThread(new ComingSoonToast(this));

			return true;

		default:
			// Unknown IDs return false, leaving the click unhandled.
			return false;
		}
		
	}

}
