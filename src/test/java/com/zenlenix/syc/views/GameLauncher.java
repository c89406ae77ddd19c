package com.zenlenix.syc.views;

import org.junit.Test;

/**
 * The program's start, with Robolectric as the phone: the launcher activity is built and the
 * engine runs for -Dseconds (5 by default) of the looper's clock; then what is on screen is
 * printed. Left out of the normal test run; README gives the command.
 */
public class GameLauncher extends GameTestCase {

	@Test
	public void launch() {
		startFresh();
		// startFresh already ran one second, so one is taken off to make the total the requested
		// seconds.
		run(Double.parseDouble(System.getProperty("seconds", "5")) - 1);
		StringBuilder screen = new StringBuilder("Scene: " + scene().getClass().getSimpleName());
		// Child scenes nest one inside another, and they are printed outermost first.
		for (org.andengine.entity.scene.Scene child = scene().getChildScene(); child != null; child = child.getChildScene())
			screen.append(" > ").append(child.getClass().getSimpleName());
		System.out.println(screen);
		for (String text : texts())
			System.out.println("Text: " + text.replace('\n', ' '));
	}
}
