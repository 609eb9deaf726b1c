package com.h5g.math.util.beans.outcome;

import java.util.List;

/** A win of a symbol counted wherever it stands in view, such as the bonus symbols that award spins. */
public class ScatterOutcome extends Outcome {

    /**
     * The symbol's number, indexing the game's symbol names.
     */
    private final int symbol;

    private final int count;

    /** the {reel, row} of each symbol counted. */
    private final List<int[]> positions;

    public ScatterOutcome(int symbol, int count, List<int[]> positions) {
        this.symbol = symbol;
        this.count = count;
        this.positions = positions;
    }
}
