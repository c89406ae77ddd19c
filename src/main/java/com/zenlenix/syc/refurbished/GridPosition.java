package com.zenlenix.syc.refurbished;

/**
 * Mutable column and row pair, with both fields public.
 */
public class GridPosition {
	public int column;
	public int row;
	
	public GridPosition(int column, int row) {
		this.column = column;
		this.row = row;
	}
}
