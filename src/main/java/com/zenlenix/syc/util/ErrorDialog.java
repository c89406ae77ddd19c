/*
 * Shows an alert titled "Error!" with the given message; pressing Ok finishes the given activity.
 */
package com.zenlenix.syc.util;

import android.app.Activity;
import android.app.AlertDialog;

public class ErrorDialog {
	
	public static void showError(Activity activity, String errorMessage) {
			new AlertDialog.Builder(activity).setTitle("Error!").setMessage(errorMessage)
			.setPositiveButton("Ok", new FinishActivityListener(activity)).show();
	}

}
