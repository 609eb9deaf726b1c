package com.h5g.math.util.beans.outcome;

/** A win of a spin: the credits it pays and the bonus spins it awards. */
public abstract class Outcome {

    /**
     * Long, so that a prize times a long multiplier fits.
     */
    private long creditsValue;

    /**
     * 0 unless set, for outcomes that award no spins.
     */
    private int spinsValue;

    public long getCreditsValue() { return creditsValue; }

    public void setCreditsValue(long creditsValue) { this.creditsValue = creditsValue; }

    public int getSpinsValue() { return spinsValue; }

    public void setSpinsValue(int spinsValue) { this.spinsValue = spinsValue; }
}
