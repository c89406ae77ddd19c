/*
 * Detaches the faded-out unit from the scene when run; FadeOutListener posts it to the update
 * thread.
 */
package com.zenlenix.syc.defence;

class DetachRunnable implements Runnable {
	final FadeOutListener listener;
	DetachRunnable(FadeOutListener listener) {
		this.listener = listener;
	}
	@Override
	public void run() {
		listener.unit.detachSelf();				
	}
}
