package com.h5g.math.util.beans;

import com.h5g.math.util.beans.outcome.Outcome;

import java.util.ArrayList;
import java.util.List;

/** One spin, base or bonus: its display stops, the window in view and its outcomes. */
public class SpinRecord {

    /**
     * The array passed in is kept as it is, so later changes to it show here.
     */
    private final int[] stops;

    private final List<Outcome> outcomes = new ArrayList<Outcome>();

    /**
     * Null until set.
     */
    private byte[][] visibleWindow;

    private boolean bonus;

    public SpinRecord(int[] stops) { this.stops = stops; }

    public void addOutcomes(List<Outcome> outcomes) { this.outcomes.addAll(outcomes); }

    public List<Outcome> getOutcomes() { return outcomes; }

    public int[] getStops() { return stops; }

    public byte[][] getVisibleWindow() { return visibleWindow; }

    public void setVisibleWindow(byte[][] visibleWindow) { this.visibleWindow = visibleWindow; }

    public boolean isBonus() { return bonus; }

    /**
     * Only ever sets true, so every record starts as a base spin.
     */
    public void setIsBonus() { bonus = true; }


    /** the bonus spins won by this spin's outcomes, added up.
     * @return the number of spins won.
     */
    public int getSpinsWon() {
        int spinsWon = 0;
        // Outcomes that award no spins add their default of 0.
        for (Outcome outcome : outcomes) spinsWon += outcome.getSpinsValue();
        return spinsWon;
    }


    /** whether this spin won bonus spins.
     * @return true when the spins won are above 0.
     */
    public boolean bonusTriggered() { return getSpinsWon() > 0; }
}
