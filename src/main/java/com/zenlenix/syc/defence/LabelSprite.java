/*
 * An animated sprite that carries an integer index and, in three of its four constructors, a
 * centred-text child label in font30. The label constructors differ only in where they place the
 * text relative to the sprite.
 */
package com.zenlenix.syc.defence;

import com.zenlenix.syc.refurbished.ScaledAnimatedSprite;
import com.zenlenix.syc.views.TGBMainGameActivity;

import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.HorizontalAlign;

public class LabelSprite extends ScaledAnimatedSprite {
	/**
	 * These offsets are used only by the (text, activity, index, texture) constructor, to shrink
	 * the area the label is centred in.
	 */
	private static final float TEXT_OFFSET_X = 8;
	private static final float TEXT_OFFSET_Y = 15;

	private Text label;
	/**
	 * Stays -1 when the constructor that takes no index is used.
	 */
	private int index = -1;

	/**
	 * This constructor creates no label, so getLabel returns null for sprites built with it.
	 */
	public LabelSprite(float x, float y, int index,
			ITiledTextureRegion spritePic, VertexBufferObjectManager vbo) { 
		super(x, y, spritePic, vbo);
		this.index = index;
	}

	public LabelSprite(String text, int index, TGBMainGameActivity activity,
			ITiledTextureRegion spritePic) {
		super(0, 0, spritePic, activity.getVertexBufferObjectManager());
		this.index = index;

		label = new Text(0, 0,
				activity.getFontSet().font30, text, new TextOptions(HorizontalAlign.CENTER),
				activity.getVertexBufferObjectManager());

		this.attachChild(label);

		// The label is centred horizontally, while y = h/3 - h = -2h/3 puts it above the sprite's
		// top edge; a label 30 high gets y = -20.
		label.setPosition(this.getWidth() / 2 - label.getWidth()
				/ 2, label.getHeight() / 3 - label.getHeight());

	}
public LabelSprite(String text,  TGBMainGameActivity activity,int index,
			ITiledTextureRegion spritePic) {
		super(0, 0, spritePic, activity.getVertexBufferObjectManager());
		this.index = index;

		label = new Text(0, 0,
				activity.getFontSet().font30, text, new TextOptions(HorizontalAlign.CENTER),
				activity.getVertexBufferObjectManager());

		this.attachChild(label);

		// The label is centred in the sprite minus the offsets: for a sprite 100 wide and a label
		// 40 wide, x = (100 - 8) / 2 - 20 = 26.
		label.setPosition((this.getWidth() - TEXT_OFFSET_X) / 2 - label.getWidth()
				/ 2, (this.getHeight() - TEXT_OFFSET_Y) / 2 - label.getHeight() / 2);

	}
	public LabelSprite(String text,  TGBMainGameActivity activity,
			ITiledTextureRegion spritePic) {
		super(0, 0, spritePic, activity.getVertexBufferObjectManager());
		
		label = new Text(0, 0,
				activity.getFontSet().font30, text, new TextOptions(HorizontalAlign.CENTER),
				activity.getVertexBufferObjectManager());

		this.attachChild(label);

		// Only y is centred; x = w/2 - labelWidth/3, so for a sprite 100 wide and a label 30 wide,
		// x = 50 - 10 = 40.
		label.setPosition(this.getWidth() / 2 - label.getWidth()/3
				 , this.getHeight() / 2 - label.getHeight() / 2);

	}

	public int getIndex() {
		return index;
	}

	public Text getLabel() {
		return label;
	}

}
