/*
 * Holds a fixed 400 by 240 screen size in static fields; resetSize sets both back to those values.
 */
package com.zenlenix.syc.audio;

import android.app.Activity;

public class ScreenSize {
	public static int width=400;
	public static int height=240;
	
	public static void resetSize(Activity activity){
		
		try {
			
			width=400;
			height=240;
		} catch (Exception e) {
			
		}
		
		
	}

}
