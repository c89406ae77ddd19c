package com.zenlenix.syc.defence;

/**
 * Holds a size and a two-dimensional grid of towers.
 */
public class TileGrid {

    private int size;
    private Tower[][] tiles;

    public void setSize(int size) {
        this.size = size;
    }

    public void setTiles(Tower[][] grid) {
        // Stores the array as given; changes to it show through getTiles.
        this.tiles = grid;
    }

    public Tower[][] getTiles() {
        return this.tiles;
    }

    public int getSize() {
        return size;
    }

}
