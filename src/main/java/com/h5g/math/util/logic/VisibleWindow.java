package com.h5g.math.util.logic;

/** The symbols in view for a set of reel stops. */
public class VisibleWindow {

    /** for each reel, numberOfStops symbols of its strip from its stop on, wrapping past the strip's end.
     * @param stops the stop of each reel.
     * @param reelStrips the reel strips spun.
     * @param numberOfReels the number of reels.
     * @param numberOfStops the number of symbols in view on each reel.
     * @return the window, indexed by reel then row.
     */
    public static byte[][] generateVisibleWindow(int[] stops, byte[][] reelStrips, int numberOfReels,
                                                 int numberOfStops) {
        // Indexed by reel, then by row.
        byte[][] window = new byte[numberOfReels][numberOfStops];
        for (int r = 0; r < numberOfReels; r++) {
            for (int j = 0; j < numberOfStops; j++) {
                // Stops must not be negative, because % keeps the sign. For example, stop 10 on a
                // strip of 12 with 3 rows shows positions 10, 11 and 0.
                window[r][j] = reelStrips[r][(stops[r] + j) % reelStrips[r].length];
            }
        }
        return window;
    }
}
