/*
 * Runnable that, when run, shows an error dialog on the stored activity saying that loading
 * resources failed.
 */
package com.zenlenix.syc.views;

import com.zenlenix.syc.util.ErrorDialog;

class ResourceErrorTask implements Runnable {
    final TGBMainGameActivity activity;

    ResourceErrorTask(TGBMainGameActivity activity) {
    	this.activity = activity;
    }
	@Override
	public void run() {
	    ErrorDialog.showError(activity, "Error in Loading Resources...");
	}
}
