/*
 * Detaches its missile when run; removeFromBoard queues it on the update thread instead of
 * detaching from inside a modifier callback.
 */
package com.zenlenix.syc.defence;

class RemoveMissileTask implements Runnable {
	
	 final Missile owner;
	 RemoveMissileTask(Missile owner)
	 {
	     this.owner = owner;
	 }

	@Override
	public void run() {
		
		owner.detachSelf();
		
	}
	 
	

}
