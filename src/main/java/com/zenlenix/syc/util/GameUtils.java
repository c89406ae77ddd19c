/*
 * Static helpers for a game scene: rotation and direction math, text wrapping, builders for
 * sprites and menu items with a centered Text label, and animation helpers with one fixed duration
 * per frame. The label builders attach the Text as the first child, which setLabelText and
 * setSpriteLabelText later read back at index 0 and recenter. createPulseModifier and
 * applyBlinkEffect build timed scale and alpha sequences; a running PulseModifier blinks that
 * first child and re-registers a new pulse, so a pulsed entity must carry a Text at index 0.
 */
package com.zenlenix.syc.util;

import android.content.Context;
import android.graphics.Typeface;

import com.zenlenix.syc.refurbished.DitheredSprite;
import com.zenlenix.syc.refurbished.ScaledAnimatedSprite;
import com.zenlenix.syc.views.TGBMainGameActivity;

import java.util.Arrays;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.menu.item.AnimatedSpriteMenuItem;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.AnimatedSprite.IAnimationListener;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.modifier.ease.EaseBackIn;
import org.andengine.util.modifier.ease.EaseBackOut;

public class GameUtils {
	
	public static float computeRotation(float fromX, float fromY, float toX, float toY) {
		float rotation = 0.0f;
		float deltaX = Math.abs(toX - fromX);
		float deltaY = Math.abs(toY - fromY);

		// With no horizontal change the result stays 0, so straight up and straight down both give
		// 0.
		if (deltaX != 0.0f) {
			float r = (float)Math.toDegrees(Math.atan(deltaY / deltaX));
			// The quadrant chooses the sign and offset from r: (0,0) to (1,-1) gives r=45 and
			// rotation 45; (0,0) to (-1,1) gives -(90+45) = -135. Equal y values fall into the
			// first two branches, giving 90 or -90.
			if (fromX <= toX && toY <= fromY)
				rotation = (90 - r) * 1;
			else if (toX <= fromX && toY <= fromY)
				rotation = (90 - r) * -1;
			else if (toX <= fromX && fromY <= toY)
				rotation = (90 + r) * -1;
			else if (fromX <= toX && fromY <= toY)
				rotation = (90 + r) * 1;
		}

		return rotation;
	}
	
	public static float[] normalizedDirection(float fromX, float fromY, float toX, float toY) {
		float dx = toX - fromX;
		float dy = toY - fromY;
		// Example (0,0) to (3,4): d=5, giving {0.6, 0.8}; identical points make d zero and both
		// components NaN.
		float d = (float)Math.sqrt(Math.pow(dx, 2.0) + Math.pow(dy, 2.0));
		return new float[] { dx / d, dy / d};
	}
	
	public static float rotationForDirection(int direction) {

		float rotation = 0.0f;

		// Directions 1, 2 and 3 map to 90, -90 and 180; any other value leaves 0.
		switch (direction) {
			case 1 : rotation = 90;   break;
			case 2 : rotation = -90;  break;
			case 3 : rotation = 180;  break;
		}
		return rotation;
	}
	
	public static DitheredSprite createLabeledSpriteWithFont(String text, 
			  TGBMainGameActivity activity,
			  ITiledTextureRegion region,
			  Font font) {
		// The region is deep-copied so each sprite gets its own region instance.
		DitheredSprite sprite = new DitheredSprite(0, 0, region.deepCopy(), activity.getVertexBufferObjectManager());
		final Text textSprite = new Text(0, 0, font, text, 
		new TextOptions(HorizontalAlign.CENTER), activity.getVertexBufferObjectManager());
		sprite.attachChild(textSprite);
		// Centering is computed after attaching, from the sprite and text sizes; the label must
		// stay child 0 for setSpriteLabelText.
		textSprite.setPosition((sprite.getWidth() / 2.0f - textSprite.getWidth() / 2.0f),
                (sprite.getHeight() / 2.0f - textSprite.getHeight() / 2.0f));
		return sprite;
	}
	
	public static ScaledAnimatedSprite createLabeledSprite(String text, 
																 TGBMainGameActivity activity,
																 ITiledTextureRegion region)
	{
		ScaledAnimatedSprite sprite = new ScaledAnimatedSprite(0, 0, region.deepCopy(), activity.getVertexBufferObjectManager());
		final Text textSprite = new Text(0, 0, activity.getFontSet().font19, text, 
										 new TextOptions(HorizontalAlign.CENTER), activity.getVertexBufferObjectManager());		
		sprite.attachChild(textSprite);
		textSprite.setPosition((sprite.getWidth() / 2 - textSprite.getWidth() / 2),
							   (sprite.getHeight() / 2 - textSprite.getHeight() / 2));
		return sprite;
	}
	
	public static Typeface loadFont(Context context) {
		Typeface font = null;
		
		try {
			// If the asset cannot be loaded, the exception is swallowed and null is returned.
			font = Typeface.createFromAsset(context.getAssets(), "fonts/SNAP.TTF");
		} catch (Exception e) { }
		return font;
	}
	
	public static String wrapText(String str, int max) {
		StringBuffer sb = new StringBuffer();
		int len = str.length();
		int beginIndex = 0;
		int x = 0;
		
		// x counts characters since the last break, and a break happens at the first space once x
		// reaches max, replacing that space. Example "ab cd ef" with max 3 yields "ab\ncd\nef".
		// Words longer than max are never split.
		for (int i = 0; i < str.length(); i++) {
			x++;
			if (str.charAt(i) == ' ' && x >= max) {
				sb.append(str.subSequence(beginIndex, i)); 
				sb.append("\n");
				beginIndex = i + 1;
				x = 0;
			}
		}
		// Appends whatever follows the last break, or the whole string when no break occurred.
		sb.append(str.subSequence(beginIndex, len));
		
		return sb.toString();
	}
	
	public static SequenceEntityModifier createPulseModifier() {
		
		// One cycle grows from 0.95 to 1.05 over 0.5 s, shrinks back over 0.5 s, then waits 1.5 s,
		// 2.5 s in total.
		return new PulseModifier(new ScaleModifier(0.5f, 0.95f, 1.05f, EaseBackOut.getInstance()),
				 				 new ScaleModifier(0.5f, 1.05f, 0.95f, EaseBackIn.getInstance()),
								 new DelayModifier(1.5f));
	}
	
	public static AnimatedSpriteMenuItem createMenuItem(String text,
			  											int tag,
			  											TGBMainGameActivity activity,
			  											ITiledTextureRegion region) {
		final AnimatedSpriteMenuItem item = new MenuItem(tag, region, activity.getVertexBufferObjectManager());
		final Text label = new Text(0, 0, activity.getFontSet().strokeFont25, text, 
		new TextOptions(HorizontalAlign.CENTER), activity.getVertexBufferObjectManager());
		item.attachChild(label);
		// Subtracting 8 and 15 before halving moves the label 4 px left and 7.5 px up from the
		// true center.
		label.setPosition((item.getWidth() - 8) / 2 - label.getWidth() / 2,
                         (item.getHeight() - 15) / 2 - label.getHeight() / 2);
		return item;
	}
	
	public static Text createLabel(String text, TGBMainGameActivity activity) {
		// Returned at (0,0) without positioning; the caller places it.
		return new Text(0, 0, activity.getFontSet().font30, text, 
						new TextOptions(HorizontalAlign.CENTER), 
						activity.getVertexBufferObjectManager());
	}
	
	public static void setLabelText(String text, ScaledAnimatedSprite sprite) {
		Text label = (Text) sprite.getChildByIndex(0);
		label.setText(text);
		// Recentered after setText because the label's width changes with its text.
		label.setPosition((sprite.getWidth() / 2 - label.getWidth() / 2),
				(sprite.getHeight() / 2 - label.getHeight() / 2));
	}
	
	public static void setSpriteLabelText(String text, DitheredSprite sprite) {
		Text label = (Text) sprite.getChildByIndex(0);
		label.setText(text);
		label.setPosition((sprite.getWidth() / 2 - label.getWidth() / 2),
				(sprite.getHeight() / 2 - label.getHeight() / 2));
	}
	
	public static void applyBlinkEffect(final IEntity entity) {		
		// Waits 1 s, fades to alpha 0.5 over 0.75 s and back to 1 over 0.75 s; BlinkModifier does
		// not re-register, so it runs once.
		entity.registerEntityModifier(new BlinkModifier(new DelayModifier(1.0f),
													   	new AlphaModifier(0.75f, 1.0f, 0.5f), 
													   	new AlphaModifier(0.75f, 0.5f, 1.0f)));
	}

	
	public static void animateSprite(AnimatedSprite sprite, int startTiles, int endTiles, long durationMs) {
		// One duration per frame, covering both end tiles: tiles 2 to 5 give four frames.
		long[] pFrameDurations = new long[Math.abs(endTiles - startTiles) + 1];
		Arrays.fill(pFrameDurations, durationMs);
		// -1 is the loop count for continuous looping; animateSpriteOnce passes 0 to play a single
		// time.
		sprite.animate(pFrameDurations, startTiles, endTiles, -1);
	}
	
	
	public static void animateSpriteOnce(AnimatedSprite sprite, int startTiles, int endTiles, long durationMs) {
		long[] pFrameDurations = new long[Math.abs(endTiles - startTiles) + 1];
		Arrays.fill(pFrameDurations, durationMs);
		sprite.animate(pFrameDurations, startTiles, endTiles, 0);
	}
	
	
	public static void animateSpriteWithListener(AnimatedSprite sprite, int startTiles, int endTiles, long durationMs, int noOfLoops, IAnimationListener listener) {
		long[] pFrameDurations = new long[Math.abs(endTiles - startTiles) + 1];
		Arrays.fill(pFrameDurations, durationMs);
		// noOfLoops - 1 is passed as the loop count, so 3 gives 2, and 0 gives -1, the value
		// animateSprite uses for continuous looping.
		sprite.animate(pFrameDurations, startTiles, endTiles, noOfLoops - 1, listener);
	}
	
	/**
	 * Number of levels of all stages below the given one; stage 4 gives 6+7+7=20, and
	 * stages 1 or lower give 0.
	 */
	public static int levelsBefore(int stage) {
		int spacing = 0;
		
		// Stages past 10 add nothing, so any stage of 11 or more gives the full total of 73.
		for(int i = 1; i < stage; i++) {
			switch(i) {
				case 1: spacing += 6; break;
				case 2: spacing += 7; break;
				case 3: spacing += 7; break;
				case 4: spacing += 8; break;
				case 5: spacing += 6; break;
				case 6: spacing += 7; break;
				case 7: spacing += 10; break;
				case 8: spacing += 8; break;
				case 9: spacing += 6; break;
				case 10: spacing += 8; break; 
			}
		}
		
		return spacing;
	}
	
	public static AnimatedSpriteMenuItem createOffsetMenuItem(String text,
			  											int tag,
			  											TGBMainGameActivity activity,
			  											ITiledTextureRegion region) {
		final AnimatedSpriteMenuItem item = new OffsetMenuItem(tag, region, activity.getVertexBufferObjectManager());
		final Text label = new Text(0, 0, activity.getFontSet().font16, text, 
		new TextOptions(HorizontalAlign.CENTER), activity.getVertexBufferObjectManager());
		item.attachChild(label);
		// The label is centered, then raised by 5 px.
		label.setPosition(item.getWidth() / 2 - label.getWidth() / 2,
                         item.getHeight() / 2 - label.getHeight() / 2 - 5);
		return item;
	}
	
	public static Text createSmallLabel(String text, TGBMainGameActivity activity) {
		return new Text(0, 0, activity.getFontSet().font16, text, 
				new TextOptions(HorizontalAlign.CENTER), activity.getVertexBufferObjectManager());
	}

}
