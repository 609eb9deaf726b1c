package com.h5g.math.util.logic;

import com.h5g.math.util.beans.Reels;

import java.util.Random;

/** Where the reels stop: drawn by the stops' weights, or forced by a request's gaffe. */
public class ReelStops {

    /** draw a stop for each reel of the reels, as the overload below draws them. */
    public static int[] randomWeightedStops(Random rng, Reels reels) {
        // The reel count is the number of weight rows, so every weighted reel gets a stop.
        return randomWeightedStops(rng, reels.getStopWeights().length, reels.getStopWeights());
    }


    /** draw a stop for each of the first numberOfReels reels, each stop with a chance in proportion to its weight.
     * @return the stop of each reel.
     */
    public static int[] randomWeightedStops(Random rng, int numberOfReels, int[][] stopWeights) {
        // Each stop starts at 0 and serves as the cursor of the walk below.
        int[] stops = new int[numberOfReels];
        for (int r = 0; r < numberOfReels; r++) {
            int total = 0;
            for (int weight : stopWeights[r]) total += weight;
            // A reel's weights must add to above 0, or nextInt throws. The walk then skips stops
            // while the draw is at least their weight. For example, weights [0,1,0,2] give a total
            // of 3. Draw 0 lands on stop 1, and draws 1 and 2 land on stop 3, so the odds are 1/3
            // and 2/3. A weight-0 stop is always skipped, because no draw is below 0.
            int draw = rng.nextInt(total);
            while (draw >= stopWeights[r][stops[r]]) draw -= stopWeights[r][stops[r]++];
        }
        return stops;
    }


    /** the base spin's stops: the gaffe's first list.
     * @param gaffe the forced stops: the base spin's first, then one list for each bonus spin.
     * @return the stop of each reel.
     */
    public static int[] gaffeBaseStops(int[][] gaffe, byte[][] reelStrips) {
        // The gaffe must hold at least one list.
        return gaffeStops(gaffe[0], reelStrips);
    }


    /** the stops of bonus spin i from the gaffe where it holds a list for it, else weighted random stops.
     * @param i the number of the bonus spin, from 0.
     * @return the stop of each reel.
     */
    public static int[] gaffeBonusWeightedStops(int[][] gaffe, byte[][] bonusReelStrips, int i, Random rng,
                                                int numberOfReels, int[][] stopWeights) {
        // List i+1 belongs to bonus spin i. For example, a gaffe of 2 lists forces bonus spin 0,
        // and every later bonus spin is drawn at random.
        if (i + 1 >= gaffe.length) return randomWeightedStops(rng, numberOfReels, stopWeights);
        return gaffeStops(gaffe[i + 1], bonusReelStrips);
    }


    /** one spin's gaffed stops, each taken modulo its strip's length. */
    private static int[] gaffeStops(int[] gaffed, byte[][] reelStrips) {
        // One stop per gaffed entry, so each list may have no more entries than there are strips.
        int[] stops = new int[gaffed.length];
        // floorMod brings any value into the strip's range. On a strip of 10, 12 becomes 2 and -1
        // becomes 9.
        for (int r = 0; r < stops.length; r++) stops[r] = Math.floorMod(gaffed[r], reelStrips[r].length);
        return stops;
    }
}
