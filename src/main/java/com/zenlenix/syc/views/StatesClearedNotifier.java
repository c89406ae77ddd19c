/*
 * Toasts that every level of the current episode is cleared; the stored STATES value advances to
 * the next episode only when it equals this one, so replaying an older episode changes nothing.
 */
package com.zenlenix.syc.views;

import android.widget.Toast;

class StatesClearedNotifier implements Runnable {
	
	final LevelCompleteScene owner;
	
	StatesClearedNotifier(LevelCompleteScene completeScene){
		
		owner = completeScene;
	}

	@Override
	public void run() {
		
		if(owner.activity.getPreferenceStore().readInt("STATES")==owner.activity.getEpisodeNo())
    	{
    	 owner.activity.getPreferenceStore().writeInt(owner.activity.getEpisodeNo()+1, "STATES");	
    	}
		
    	 Toast.makeText(owner.activity, "You have cleared all levels of State "+owner.activity.getEpisodeNo(), Toast.LENGTH_SHORT).show();
	}
	
	

}
