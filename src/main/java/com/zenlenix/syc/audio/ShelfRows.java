/*
 * Builds a fixed list of three rows, each a one-element list holding 5, 1 and 1 in turn; populate
 * runs from the constructor and leaves currentRow pointing at the last row.
 */
package com.zenlenix.syc.audio;

import com.zenlenix.syc.views.TGBMainGameActivity;

import java.util.ArrayList;

public class ShelfRows {

	
	public ArrayList currentRow=null;
	public ArrayList rows=null;
	TGBMainGameActivity activity;
	public ShelfRows(TGBMainGameActivity activity){
		this.activity=activity;
		currentRow=new ArrayList();
		rows=new ArrayList();
		populate();
	}
	
	public void populate(){
		currentRow.add(0, 5);
		rows.add(currentRow);
		
		currentRow=new ArrayList();
		currentRow.add(0, 1);
		rows.add(currentRow);
		
		currentRow=new ArrayList();
		currentRow.add(0, 1);
		rows.add(currentRow);
	}
}
