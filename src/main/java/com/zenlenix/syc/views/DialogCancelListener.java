/*
 * Handles a dialog button click by cancelling that dialog, which also dismisses it and fires any
 * cancel listener the dialog has.
 */
package com.zenlenix.syc.views;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
    final TGBMainGameActivity activity;
    DialogCancelListener(TGBMainGameActivity activity) {
	this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
	dialog.cancel();
    }
}
