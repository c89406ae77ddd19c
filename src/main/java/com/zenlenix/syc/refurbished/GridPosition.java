package com.zenlenix.syc.refurbished;

/**
 * Mutable row and column pair, with both fields public.
 */
public class GridPosition {
	public int row;
	public int column;
	
	public GridPosition(int row, int column) {
		this.row = row;
		this.column = column;
	}
}
