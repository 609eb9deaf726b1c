package com.h5g.math.util.beans;

/** A set of reels' stop weights: a weight for each stop of each reel strip. */
public class Reels {

    /**
     * Indexed by reel, then by stop. A stop of weight 0 is never drawn.
     */
    private int[][] stopWeights;

    public int[][] getStopWeights() { return stopWeights; }

    public void setStopWeights(int[][] stopWeights) { this.stopWeights = stopWeights; }
}
