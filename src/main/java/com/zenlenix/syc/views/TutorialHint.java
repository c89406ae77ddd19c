/*
 * Draws a translucent box from trainBg holding centred hint text, while a separate hand-pointer
 * sprite bobs up and down to point at something. The pointer is not a child of the box: the first
 * constructor attaches it, hidden, to the game scene's child at index 15, and the second attaches
 * it to a given scene, so its positions are in that parent's coordinates. Both constructors create
 * the text and the pointer, which hide, showAt, setHintText and showCenteredAt rely on.
 */
package com.zenlenix.syc.views;

import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.util.HorizontalAlign;

public class TutorialHint extends AnimatedSprite{
 private Text hintText;
 private TGBMainGameActivity activity;
 private AnimatedSprite bobSprite;
	
	public TutorialHint(TGBMainGameActivity activity) {
		super(0f, 0.f, activity.getGameTextures().trainBg, activity.getVertexBufferObjectManager());
		this.activity = activity;
		createOnStage();
		setAlpha(0.5f);
		
	}
	
	public TutorialHint(TGBMainGameActivity activity,Scene overlayScene) {
		super(0f, 0.f, activity.getGameTextures().trainBg, activity.getVertexBufferObjectManager());
		this.activity = activity;
		attachTo(overlayScene);
		setAlpha(0.7f);
	}
	
	public void hide(){
		// Hides only the pointer; the box needs its own setVisible(false).
		bobSprite.setVisible(false);
	}
 
	/**
	 * Clears earlier modifiers first so bounces do not stack. The bounce starts from the given Y.
	 */
	public void showAt(float x,float y){
		
		bobSprite.setVisible(true);
		bobSprite.setPosition(x, y);
		bobSprite.clearEntityModifiers();
		bobSprite.registerEntityModifier(createSpriteBobModifier());
	}
	
	public void setHintText(CharSequence text){
		
		hintText.setVisible(true);
		hintText.setText(text);
		// The box fits the text plus margins: 100 by 30 text gives a 120 by 70 box with the text
		// at (10, 20).
		setWidth(hintText.getWidth()+20);
		setHeight(hintText.getHeight()+40);
		
       hintText.setPosition(getWidth()/2 - hintText.getWidth()/2, getHeight()/2 - hintText.getHeight()/2);
		
	}
	
	public void attachTo(Scene scene){
		
		   // The text holds at most 400 characters and stays hidden until setHintText.
		   hintText = new Text(0, 0, activity.getFontSet().font15,"xy" , 400, new TextOptions(HorizontalAlign.CENTER), activity.getVertexBufferObjectManager());
		   hintText.setVisible(false);
		   attachChild(hintText);
		   bobSprite = new AnimatedSprite(0, 0, activity.getGameTextures().handPointer, activity.getVertexBufferObjectManager());
		   bobSprite.setZIndex(hintText.getZIndex()+1);
		   scene.attachChild(bobSprite);
 	}
	
	public void createOnStage(){
		 hintText = new Text(0, 0, activity.getFontSet().font15,"xy" , 400, new TextOptions(HorizontalAlign.CENTER), activity.getVertexBufferObjectManager());
		   hintText.setVisible(false);
		   attachChild(hintText);
		   bobSprite = new AnimatedSprite(0, 0, activity.getGameTextures().handPointer, activity.getVertexBufferObjectManager());
		   bobSprite.setVisible(false);
		   activity.getGameScene().getChildByIndex(15).attachChild(bobSprite);

	}
	
	public void showCenteredAt(float x,float y){
		
		bobSprite.setVisible(true);
		// x is the pointer's centre, so a 40-wide pointer at x 200 gets its left edge at 180.
		bobSprite.setPosition(x - bobSprite.getWidth()/2, y);
		bobSprite.clearEntityModifiers();
		bobSprite.registerEntityModifier(createSpriteBobModifier());
	}
	

	
	/**
	 * Loops half a second to Y + 10 and half a second back, using the box's Y at the moment it is
	 * built, so later moves don't shift the bounce.
	 */
	public LoopEntityModifier createBobModifier()
	{
		return new LoopEntityModifier(new SequenceEntityModifier(
				new MoveYModifier(0.5f, this.getY(), this.getY() + 10), 
				new MoveYModifier(0.5f, this.getY()+ 10, this.getY())));
	}
	
	/**
	 * Same loop, but starting from the sprite's own Y, so showAt and showCenteredAt must set the
	 * position before building it.
	 */
	public LoopEntityModifier createSpriteBobModifier()
	{
		return new LoopEntityModifier(new SequenceEntityModifier(
				new MoveYModifier(0.5f, bobSprite.getY(), bobSprite.getY() + 10), 
				new MoveYModifier(0.5f, bobSprite.getY()+ 10, bobSprite.getY())));
	}
	
}
