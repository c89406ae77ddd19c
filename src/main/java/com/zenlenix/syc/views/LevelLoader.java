/*
 * Runs on the update thread for LevelSelectScene.scheduleLevelLoad: it passes the level to
 * onLevelChosen, then plays sound 12 and logs the level to Flurry, swallowing a failure in either.
 */
package com.zenlenix.syc.views;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

class LevelLoader implements Runnable {
	
	final LevelSelectScene owner;
	private final int level;
	
	LevelLoader(LevelSelectScene scene,int level) {
		owner = scene;
		this.level = level;
	}
	
	@Override
	public void run() {
		owner.onLevelChosen(level);
		try{
			owner.activity.getAudioManager().playSound(12);
		}catch(Exception e){}
		
		try{
			
		Map<String,String> tempMap = new HashMap<String,String>();
		tempMap.put("Level", level+"");
		
		FlurryAgent.onEvent("LEVEL_SCREEN",tempMap);
		
		}
		catch(Exception e){
			
		
		}
	}

}
