/*
 * Drives a single tutorial hint overlay. The constructor creates the hint hidden on a scene layer.
 * Each showStep call then either moves the hint to that step's anchor, sets wrapped text from a
 * string resource and logs a Flurry event, or hides it again for step 50.
 */
package com.zenlenix.syc.audio;

import com.flurry.android.FlurryAgent;
import com.zenlenix.syc.R;
import com.zenlenix.syc.util.GameUtils;
import com.zenlenix.syc.views.TGBMainGameActivity;
import com.zenlenix.syc.views.TutorialHint;

public class TutorialController {

	/**
	 * Kept so showStep can read string resources and the selected tile position at the time each
	 * step is shown.
	 */
	private TGBMainGameActivity activity;
	private TutorialHint hint;

	public TutorialController(TGBMainGameActivity activity) {
		this.activity = activity;
		hint = new TutorialHint(activity);
		// The hint is attached to the scene child at index 15 and starts hidden, so nothing shows
		// until showStep is called.
		this.activity.getGameScene().getChildByIndex(15).attachChild(hint);
		hint.setVisible(false);
	}

	// Steps 1 to 6 show the hint at a step-specific spot, step 50 hides it

	public void showStep(int stepId) {
		float xx, yy;
		// Any step id other than 1 to 6 or 50 matches no case and leaves the hint exactly as it
		// was.
		switch (stepId) {
		case 1:
			 xx = 528;
			 yy = 400;
			hint.setVisible(true);

			// The hint body is offset up and to the right of the anchor passed to showAt; for step
			// 1 the anchor is (528, 400) and the body sits at (603, 325).
			hint.setPosition(xx+75, yy - 75);
			hint.showAt(xx, yy);
			hint.setHintText(GameUtils.wrapText(activity.getString(R.string.txt_show_d_menu), 15));
			FlurryAgent.onEvent("Tutorial Step 1");
			
			break;
		case 2:
			 // Steps 2 to 4 are placed relative to activity.selectedTileX and selectedTileY, so
			 // those must hold the current tile before the step is shown.
			 xx = activity.selectedTileX + 75;
			 yy = activity.selectedTileY + 125;
			hint.setVisible(true);

			hint.setPosition(xx+90, yy -90);
			hint.showAt(xx, yy);
			hint.setHintText(GameUtils.wrapText(activity.getString(R.string.txt_place_d_item), 15));
			FlurryAgent.onEvent("Tutorial Step 2");
			break;
		case 3:
			 xx = activity.selectedTileX + 15;
			 yy = activity.selectedTileY + 95;
			hint.setVisible(true);

			hint.setPosition(xx+75, yy - 75);
			hint.showAt(xx, yy);
			hint.setHintText(GameUtils.wrapText(activity.getString(R.string.txt_d_tower_tap), 15));
			FlurryAgent.onEvent("Tutorial Step 3");
			break;
		case 4:
			 xx = activity.selectedTileX + 10;
			 yy = activity.selectedTileY - 5;
			hint.setVisible(true);

			hint.setPosition(xx+75, yy - 35);
			hint.showAt(xx, yy);
			hint.setHintText(GameUtils.wrapText(activity.getString(R.string.txt_power_up), 15));
			FlurryAgent.onEvent("Tutorial Step 4");
			break;
		case 5:
			 xx = 305;
			 yy = 350;
			hint.setVisible(true);

			hint.setPosition(xx+75, yy - 35);
			hint.showAt(xx, yy);
			hint.setHintText(GameUtils.wrapText(activity.getString(R.string.txt_free_tile), 15));
			FlurryAgent.onEvent("Tutorial Step 5");
			break;
		case 6:
			 xx = 550;
			 yy = 345;
			hint.setVisible(true);

			hint.setPosition(xx+75, yy - 35);
			hint.showAt(xx, yy);
			hint.setHintText(GameUtils.wrapText(activity.getString(R.string.txt_chick_direction), 15));
			// The last step logs a completion event instead of a "Tutorial Step 6" event.
			FlurryAgent.onEvent("Tutorial Completed");
			
			break;
		case 50:
			hint.setVisible(false);
			hint.hide();
		}
	}

}
