package com.h5g.math.util.beans.outcome;

/** A prize of a single symbol in view, wherever it stands: the credits of the symbol at a reel and row. */
public class ScatterBucksOutcome extends Outcome {

    /**
     * Reel and row index the window as window[reel][row].
     */
    private final int reel;

    private final int row;

    public ScatterBucksOutcome(int reel, int row) {
        this.reel = reel;
        this.row = row;
    }

    public int getReel() { return reel; }

    public int getRow() { return row; }
}
