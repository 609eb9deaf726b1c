package com.h5g.math;

import java.util.Random;

/** The engine that a slot game extends: it holds the game definition that the host loads. */
public abstract class SlotEngine {

    /**
     * Left for the game to fill.
     */
    protected byte[][] defaultVisibleWindow;

    /**
     * One unseeded generator is shared by every spin of this engine, so the draws differ from run
     * to run.
     */
    private final Random rng = new Random();

    private String[] symbols;

    private byte[][] reelStrips;

    /**
     * The strips spun by bonus spins, kept apart from the base spin's.
     */
    private byte[][] bonusReelStrips;

    private int numberOfReels;

    /**
     * The number of symbols in view on each reel, which is the window's row count.
     */
    private int numberOfStops;

    private int[] defaultReelStops;


    /** initialise any sub-classes required for this game, once its definition is loaded. */
    public abstract void initializeEngine();


    /** spin the reels.
     * @param request a spin request containing an optional gaffe, the user's intended stake, and the criteria.
     * @return the spin response from the engine.
     */
    public abstract EngineResponse doSpin(EngineRequest request);

    public byte[][] getDefaultVisibleWindow() { return defaultVisibleWindow; }

    public Random getRng() { return rng; }

    public String[] getSymbols() { return symbols; }

    public byte[][] getReelStrips() { return reelStrips; }

    public byte[][] getBonusReelStrips() { return bonusReelStrips; }

    public int getNumberOfReels() { return numberOfReels; }

    public int getNumberOfStops() { return numberOfStops; }

    public int[] getDefaultReelStops() { return defaultReelStops; }

    /**
     * The loaded definition fills these through Jackson's use of the setters.
     */
    public void setSymbols(String[] symbols) { this.symbols = symbols; }

    public void setReelStrips(byte[][] reelStrips) { this.reelStrips = reelStrips; }

    public void setBonusReelStrips(byte[][] bonusReelStrips) { this.bonusReelStrips = bonusReelStrips; }

    public void setNumberOfReels(int numberOfReels) { this.numberOfReels = numberOfReels; }

    public void setNumberOfStops(int numberOfStops) { this.numberOfStops = numberOfStops; }

    public void setDefaultReelStops(int[] defaultReelStops) { this.defaultReelStops = defaultReelStops; }
}
