/*
 * Carries a store item id to StoreMenuScene.handleAction, as queued by
 * StoreMenuScene.scheduleAction on the engine's update thread.
 */
package com.zenlenix.syc.views;

class TabActionTask implements Runnable {
	final StoreMenuScene scene;
	private final int actionId;
	TabActionTask(StoreMenuScene scene, int actionId) {
		this.scene = scene;
		this.actionId = actionId;
	}
	@Override
	public void run() {
		scene.handleAction(actionId);	
	}
}
