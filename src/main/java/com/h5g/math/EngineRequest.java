package com.h5g.math;

import java.util.Map;

/** A spin request: the stake, an optional gaffe of forced stops, and the criteria; Jackson fills it by the getters. */
public class EngineRequest {

    private Bet bet;

    /** forced stops: the base spin's first, then one list for each bonus spin in turn; null when there is none. */
    private int[][] gaffe;

    /** a symbol's name to the least count of it wanted in view; null when there are none. */
    private Map<String, Integer> criteria;

    public Bet getBet() { return bet; }

    public int[][] getGaffe() { return gaffe; }

    public Map<String, Integer> getCriteria() { return criteria; }


    /** The stake: the number of reels played, and the multiplier of every prize. */
    public static class Bet {

        /**
         * Compared against reel numbers from 0, so reels at or past this count win nothing.
         */
        private int linesPlayed;

        private int multiplier;

        public int getLinesPlayed() { return linesPlayed; }

        /**
         * Widened to long, so that a prize times the multiplier is worked in long rather than int.
         */
        public long getMultiplierAsLong() { return multiplier; }

        public void setMultiplier(int multiplier) { this.multiplier = multiplier; }
    }
}
