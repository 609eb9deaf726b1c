package com.h5g.math.games.thegreenmachinedeluxepowerbet;

import com.h5g.math.EngineRequest;
import com.h5g.math.EngineResponse;
import com.h5g.math.SlotEngine;
import com.h5g.math.util.ArrayHelper;
import com.h5g.math.util.beans.Reels;
import com.h5g.math.util.beans.SpinRecord;
import com.h5g.math.util.beans.outcome.Outcome;
import com.h5g.math.util.beans.outcome.ScatterBucksOutcome;
import com.h5g.math.util.beans.outcome.ScatterOutcome;
import com.h5g.math.util.logic.ReelStops;
import com.h5g.math.util.logic.VisibleWindow;

import java.util.ArrayList;
import java.util.List;

/******************************************************************************************************************
 * The Green Machine Deluxe Power Bet.
 ******************************************************************************************************************/

public class TheGreenMachineDeluxePowerBet extends SlotEngine {

    private Reels reels;

    private Reels bonusReels;

    private ArrayList<Integer> reelStops;

    private int[] wysiwygSymbols;

    private int[] jackpotSymbols;

    private int[] bonusSymbols;

    private int[] wysiwygValues;

    private int[] bonusSpinAwards;

    private int[] jackpotPays;

    private int emptySymbolIndex;

    private List<Integer> wysiwygSymbolsList;

    private List<Integer> jackpotSymbolsList;

    private List<Integer> bonusSymbolsList;


    /** initialise any sub-classes required for this game. This games uses ScatterBucks, so I need to
     * create an ArrayList representation of the symbols, so I can use indexOf() to get a symbols value.
     */
    @Override
    public void initializeEngine() {
        // The lists exist so that indexOf can map a symbol to its value position. They are built
        // once here, so the symbol setters must be called before this, and later changes to the
        // arrays are not reflected.
        wysiwygSymbolsList = ArrayHelper.intArrayToList(getWysiwygSymbols());
        jackpotSymbolsList = ArrayHelper.intArrayToList(getJackpotSymbols());
        bonusSymbolsList = ArrayHelper.intArrayToList(getBonusSymbols());
        // The default window uses the main reel strips and the default stops.
        defaultVisibleWindow = VisibleWindow.generateVisibleWindow(getDefaultReelStops(), getReelStrips(),
                getNumberOfReels(), getNumberOfStops());
    }


    /** spin the reels.
     * @param request a spin request containing an optional gaffe, the user's intended stake, and the criteria
     *                desired to be met by the engine.
     * @return the spin response from the engine.
     */
    @Override
    public EngineResponse doSpin(EngineRequest request) {
        EngineResponse response = new EngineResponse();
        int[] stops;

        // base-spin
        if (request.getGaffe() != null) stops = ReelStops.gaffeBaseStops(request.getGaffe(), getReelStrips());
        else stops = ReelStops.randomWeightedStops(getRng(), getReels());
        SpinRecord baseSpin = new SpinRecord(getDisplayStops(stops, getReelStrips()));

        byte[][] visibleWindow = VisibleWindow.generateVisibleWindow(stops, getReelStrips(),
                                                            getNumberOfReels(), getNumberOfStops());

        // evaluate win
        baseSpin.addOutcomes(evaluateGreenMachineDeluxe(request, visibleWindow));
        // The stored window is built from the record's stops, not reused from the window evaluated
        // above.
        baseSpin.setVisibleWindow(VisibleWindow.generateVisibleWindow(baseSpin.getStops(), getReelStrips(),
                                                                getNumberOfReels(), getNumberOfStops()));

        response.addSpin(baseSpin);

        // process any bonus spins
        if (baseSpin.bonusTriggered()) {
            // The loop bound is read on every pass, and each bonus spin's awards are added to it,
            // so retriggers extend the loop. The shown code sets no upper limit.
            int totalSpinsAwarded = baseSpin.getSpinsWon();

            // spin bonus-spins
            for (int i = 0; i < totalSpinsAwarded; i++) {
                // The bonus-spin index is passed so that a gaffe can fix each bonus spin
                // separately.
                if (request.getGaffe() != null)
                    stops = ReelStops.gaffeBonusWeightedStops(request.getGaffe(), getBonusReelStrips(), i, getRng(),
                                                            getNumberOfReels(), getBonusReels().getStopWeights());
                else stops = ReelStops.randomWeightedStops(getRng(), getBonusReels());
                SpinRecord bonusSpin = new SpinRecord(getDisplayStops(stops, getBonusReelStrips()));
                bonusSpin.setIsBonus();

                visibleWindow = VisibleWindow.generateVisibleWindow(stops, getBonusReelStrips(),
                                                            getNumberOfReels(), getNumberOfStops());

                // evaluate win
                bonusSpin.addOutcomes(evaluateGreenMachineDeluxe(request, visibleWindow));
                bonusSpin.setVisibleWindow(VisibleWindow.generateVisibleWindow(bonusSpin.getStops(),
                        getBonusReelStrips(), getNumberOfReels(), getNumberOfStops()));
                totalSpinsAwarded += bonusSpin.getSpinsWon();
                response.addSpin(bonusSpin);
            }
        }
        // Criteria are counted only after the base spin and every bonus spin have been added.
        response.countCriteria(request, getSymbols());
        return response;
    }


    /** helper function to turn physical reel stops into screen/display stops, wrapping around the strip start.
     * @param stops the engines random reel stops.
     * @param reelStrips the reel strips used by the engine, e.g. Bonus Reel Strips for bonus spins.
     * @return the display stops.
     */
    public int[] getDisplayStops(int[] stops, byte[][] reelStrips) {
        int[] displayStops = new int[stops.length];
        for (int r = 0; r < displayStops.length; r++) {
            // Shifts each physical stop back by the number of stops and forward by the first
            // reel-stops entry, then wraps at most once by adding the strip length. For example,
            // with 5 stops, a first reel-stops entry of 3 and a 40-symbol strip, stop 1 gives 1 -
            // 5 + 3 = -1, which becomes 39. Only the first reel-stops entry is used for every
            // reel.
            displayStops[r] = (stops[r] - getNumberOfStops()) + getReelStops().get(0) < 0
                    ? (stops[r] - getNumberOfStops()) + getReelStops().get(0) + reelStrips[r].length
                    : (stops[r] - getNumberOfStops()) + getReelStops().get(0);
        }
        return displayStops;
    }


    /** determine if we have made a win on this iteration of the spin.
     * This should be specific to this game definition.
     * @param request a spin request containing an optional gaffe, the user's intended stake, and the criteria
     *                desired to be met by the engine.
     * @param window the set of symbols for this iteration.
     * @return a list of outcomes.
     */
    public List<Outcome> evaluateGreenMachineDeluxe(EngineRequest request,
                                                    byte[][] window) {
        List<Outcome> wins = new ArrayList<Outcome>();
        ScatterBucksOutcome win;
        int numSpinsWon = 0;
        List<int[]> bonusPairs = new ArrayList<int[]>();

        // just find ALL ScatterBucks wins - this doesn't do standard/pay-by-count wins.
        for (int i = 0; i < request.getBet().getLinesPlayed(); i++) {
            // The window's first index runs to the number of lines played, so the window must have
            // at least that many entries. Only the first reel-stops entry rows are scanned on each
            // of them.
            for (int j = 0; j < getReelStops().get(0); j++) {
                // Each symbol group is matched as a range from its first to its last element, so
                // each array must be ascending. If a range holds a value that is not in its array,
                // indexOf returns -1 and the lookup throws. When ranges overlap, wysiwyg wins over
                // jackpot, and jackpot wins over bonus.
                if (window[i][j] >= getWysiwygSymbols()[0] &&
                        window[i][j] <= getWysiwygSymbols()[getWysiwygSymbols().length - 1]) {
                    // The reported row is offset by the number of stops minus the scanned rows.
                    // For example, with 5 stops and 3 scanned rows, j = 0 is reported as row 2.
                    win = new ScatterBucksOutcome(i, j + getNumberOfStops() - getReelStops().get(0));
                    // The byte symbol is boxed to Integer so that indexOf's equals matches the
                    // list entries. The int value times the long multiplier gives a long, so a
                    // value of 5 at a multiplier of 2 credits 10.
                    win.setCreditsValue(getWysiwygValues()[wysiwygSymbolsList.indexOf(new Integer(window[i][j]))]
                                                            * request.getBet().getMultiplierAsLong());
                    wins.add(win);
                } else if (window[i][j] >= getJackpotSymbols()[0] &&
                        window[i][j] <= getJackpotSymbols()[getJackpotSymbols().length - 1]) {
                        win = new ScatterBucksOutcome(i, j + getNumberOfStops() - getReelStops().get(0));
                        win.setCreditsValue(getJackpotPays()[jackpotSymbolsList.indexOf(new Integer(window[i][j]))]
                                                            * request.getBet().getMultiplierAsLong());
                    wins.add(win);
                } else if (window[i][j] >= getBonusSymbols()[0] &&
                        window[i][j] <= getBonusSymbols()[getBonusSymbols().length - 1]) {
                    bonusPairs.add(new int[] {i, j + getNumberOfStops() - getReelStops().get(0)});
                    // Spins from every bonus symbol on screen are summed. A symbol whose award is
                    // 0 still adds its position.
                    numSpinsWon += getBonusSpinAwards()[bonusSymbolsList.indexOf(new Integer(window[i][j]))];
                }
            }
        }
        // A single scatter outcome covers all bonus positions and is always tagged with the first
        // bonus symbol. No outcome is added when the summed award is 0, even if bonus symbols
        // landed.
        if (numSpinsWon > 0 && bonusPairs.size() > 0) {
            ScatterOutcome bonusWin = new ScatterOutcome(getBonusSymbols()[0], bonusPairs.size(), bonusPairs);
            bonusWin.setSpinsValue(numSpinsWon);
            wins.add(bonusWin);
        }
        return wins;
    }


    /** getter method for reels used by the game.
     * @return the reels used by the game.
     */
    public Reels getReels() {
        return reels;
    }


    /** getter method for the wysiwyg symbols.
     * @return the wysiwyg symbols.
     */
    public int[] getWysiwygSymbols() {
        return wysiwygSymbols;
    }


    /** getter method for jackpot symbols.
     * @return the jackpot symbols.
     */
    public int[] getJackpotSymbols() {
        return jackpotSymbols;
    }


    /** getter method for bonus symbols.
     * @return the bonus symbols.
     */
    public int[] getBonusSymbols() {
        return bonusSymbols;
    }


    /** getter method for wysiwyg symbol values.
     * @return the wysiwyg symbol values.
     */
    public int[] getWysiwygValues() {return wysiwygValues;}


    /** getter method for the number of bonus spins awarded with each bonus symbol.
     * @return the number of bonus spins awarded.
     */
    public int[] getBonusSpinAwards() {return bonusSpinAwards;}


    /** getter method for the reels used for bonus spins.
     * @return the bonus reels.
     */
    public Reels getBonusReels() {return bonusReels;}


    /** getter method for the jackpot pay constants.
     * @return the jackpot pays.
     */
    public int[] getJackpotPays() { return jackpotPays; }


    /** getter method for the number of reelStops, i.e. the number of symbol positions displayed for each reel.
     * @return the number of reel stops.
     */
    public ArrayList<Integer> getReelStops() { return reelStops; }


    /** getter method for the empty symbol index.
     * @return the index of the empty symbol.
     */
    public int getEmptySymbolIndex() { return emptySymbolIndex; }


    /** setter function for creating the game Reels object.
     * @param reels the reels used by the game.
     */
    public void setReels(Reels reels) {this.reels = reels;}


    /** setter function for wysiwyg symbols.
     * @param wysiwygSymbols the wysiwyg symbols.
     */
    public void setWysiwygSymbols(int [] wysiwygSymbols) {this.wysiwygSymbols = wysiwygSymbols;}


    /** setter function for jackpot symbols.
     * @param jackpotSymbols the jackpot symbols.
     */
    public void setJackpotSymbols(int [] jackpotSymbols) {this.jackpotSymbols = jackpotSymbols;}


    /** setter function for bonus symbols.
     * @param bonusSymbols the bonus symbols.
     */
    public void setBonusSymbols(int [] bonusSymbols) {this.bonusSymbols = bonusSymbols;}


    /** setter function for wysiwyg symbol values.
     * @param wysiwygValues the wysiwyg symbol values.
     */
    public void setWysiwygValues(int [] wysiwygValues) {this.wysiwygValues = wysiwygValues;}


    /** setter function for the number of bonus spins awarded with each bonus symbol.
     * @param bonusSpinAwards the number of bonus spins to be awarded for each bonus symbol.
     */
    public void setBonusSpinAwards(int [] bonusSpinAwards) {this.bonusSpinAwards = bonusSpinAwards;}


    /** setter function for assigning the bonusReels to the seperate bonus reels object.
     * @param bonusReels the bonus reels object (seperate from the main game reels).
     */
    public void setBonusReels(Reels bonusReels) {this.bonusReels = bonusReels;}


    /** setter function for the jackpot pay constants.
     * @param jackpotPays the jackpot pays.
     */
    public void setJackpotPays(int [] jackpotPays) { this.jackpotPays = jackpotPays; }


    /** setter function for the number of reelStops, i.e. the number of symbol positions displayed for each reel.
     * @param reelStops the proposed reel stops constraints.
     */
    public void setReelStops(ArrayList<Integer> reelStops) { this.reelStops = reelStops; }


    /** setter function for the empty symbol index.
     * @param emptySymbolIndex the index of the empty symbol.
     */
    public void setEmptySymbolIndex(int emptySymbolIndex) {this.emptySymbolIndex = emptySymbolIndex;}
}
