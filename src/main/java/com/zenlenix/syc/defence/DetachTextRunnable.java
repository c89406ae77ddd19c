package com.zenlenix.syc.defence;

// Detaches the floating damage text on the update thread
class DetachTextRunnable implements Runnable {
    
	/**
	 * Runs later on the update thread and reads rewardText then, so a newer label may be the one
	 * removed.
	 */
	final TextFadeModifier owner;

	DetachTextRunnable(TextFadeModifier owner) {
		this.owner = owner;
	}
	
	@Override
    public void run() {
      // Reads the field at run time, not the label that started the fade.
      owner.enemy.rewardText.detachSelf();
    }
}
