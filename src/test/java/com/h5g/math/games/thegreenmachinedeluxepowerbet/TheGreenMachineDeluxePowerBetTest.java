/*
 * Loads the game as the start does and drives it with JSON requests. assertSpin checks each spin's
 * window against the strips at its stops, then rebuilds the expected prizes and spins won from
 * that window alone. One test draws weighted stops straight from a small Reels table. The gaffed
 * tests fix the stops to check the bonus chain, that the same gaffe repeats, and the criteria
 * counts over every spin.
 */
package com.h5g.math.games.thegreenmachinedeluxepowerbet;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.h5g.math.EngineRequest;
import com.h5g.math.EngineResponse;
import com.h5g.math.util.beans.Reels;
import com.h5g.math.util.beans.SpinRecord;
import com.h5g.math.util.beans.outcome.Outcome;
import com.h5g.math.util.beans.outcome.ScatterBucksOutcome;
import com.h5g.math.util.logic.ReelStops;
import org.junit.Test;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Spins and criteria of the game on the shipped definition, as the start loads it. */
public class TheGreenMachineDeluxePowerBetTest {

    /** base stops show one FREE3 (reel 4's 12 wraps to 0); the first bonus spin retriggers with a FREE3. */
    private static final String GAFFED = "{\"bet\":{\"linesPlayed\":5,\"multiplier\":3},\"criteria\":{\"MAJOR\":4,"
            + "\"FREE3\":2},\"gaffe\":[[0,0,4,0,12],[0,0,3,0,0],[1,1,4,1,1],[2,2,5,2,2],[3,3,6,3,3],[4,4,7,4,4],"
            + "[5,5,8,5,5]]}";

    private final ObjectMapper mapper = new ObjectMapper();

    private EngineResponse spin(TheGreenMachineDeluxePowerBet game, String request) throws Exception {
        return game.doSpin(mapper.readValue(request, EngineRequest.class));
    }

    /** check a spin's window against the strips at its stops, and its prizes and spins won on the reels played. */
    private static void assertSpin(TheGreenMachineDeluxePowerBet game, byte[][] strips, SpinRecord spin,
                                   int linesPlayed, long multiplier) {
        List<String> expected = new ArrayList<String>();
        int spinsWon = 0;
        for (int r = 0; r < 5; r++) {
            for (int j = 0; j < 3; j++) {
                int symbol = spin.getVisibleWindow()[r][j];
                // Row j must be the strip symbol at stop plus j modulo the strip's length, so a
                // stop near the strip's end wraps to its start.
                assertEquals(strips[r][(spin.getStops()[r] + j) % strips[r].length], symbol);
                // Reels at or past linesPlayed pay nothing, so linesPlayed 3 scores reels 0 to 2
                // only; symbol 0 never pays.
                if (r >= linesPlayed || symbol == 0) continue;
                // Symbols 1 to 4 map to wysiwygValues, 5 to 8 to jackpotPays, and 9 to 3 spins,
                // any higher to 5; each credit value is scaled by the multiplier.
                if (symbol <= 4) expected.add(r + "," + j + "," + game.getWysiwygValues()[symbol - 1] * multiplier);
                else if (symbol <= 8) expected.add(r + "," + j + "," + game.getJackpotPays()[symbol - 5] * multiplier);
                else spinsWon += symbol == 9 ? 3 : 5;
            }
        }
        List<String> actual = new ArrayList<String>();
        for (Outcome outcome : spin.getOutcomes()) {
            // Only ScatterBucksOutcome wins are listed; spin-awarding outcomes are checked through
            // getSpinsWon below.
            if (outcome instanceof ScatterBucksOutcome win) {
                actual.add(win.getReel() + "," + win.getRow() + "," + win.getCreditsValue());
            }
        }
        // Comparing lists requires the outcomes in reel then row order, as the loops above build
        // them.
        assertEquals(expected, actual);
        assertEquals(spinsWon, spin.getSpinsWon());
    }

    @Test
    public void baseSpinPaysTheReelsPlayedTimesTheMultiplier() throws Exception {
        TheGreenMachineDeluxePowerBet game = Main.load(mapper);
        // With no criteria in the request, countCriteria returns at once and the counts stay
        // empty.
        for (int n = 0; n < 300; n++) {
            EngineResponse response = spin(game, "{\"bet\":{\"linesPlayed\":3,\"multiplier\":2}}");
            assertSpin(game, game.getReelStrips(), response.getSpins().get(0), 3, 2);
            assertTrue(response.getCriteriaCounts().isEmpty());
        }
    }

    @Test
    public void stopOfWeightZeroIsNeverDrawn() throws Exception {
        Reels reels = mapper.readValue("{\"stopWeights\":[[0,1,0,2],[3,0,0,1]]}", Reels.class);
        Set<String> drawn = new HashSet<String>();
        for (int n = 0; n < 2000; n++) {
            int[] stops = ReelStops.randomWeightedStops(new Random(), reels);
            drawn.add("0:" + stops[0]);
            drawn.add("1:" + stops[1]);
        }
        // Reel 0's weights [0,1,0,2] total 3: draw 0 passes stop 0 (0 >= 0) and stops at 1, draws
        // 1 and 2 reach stop 3; reel 1's [3,0,0,1] gives stop 0 for draws 0 to 2 and stop 3 for
        // draw 3.
        assertEquals(Set.of("0:1", "0:3", "1:0", "1:3"), drawn);
    }

    @Test
    public void gaffedBonusRetriggersOnTheBonusStrips() throws Exception {
        TheGreenMachineDeluxePowerBet game = Main.load(mapper);
        int[][] gaffe = mapper.readValue(GAFFED, EngineRequest.class).getGaffe();
        List<SpinRecord> spins = spin(game, GAFFED).getSpins();
        // The base spin wins 3 and the first bonus spin wins 3 more, so 1 + 3 + 3 = 7 spins, all
        // gaffed.
        assertEquals(7, spins.size());
        assertEquals(3, spins.get(0).getSpinsWon());
        assertEquals(3, spins.get(1).getSpinsWon());
        for (int k = 0; k < spins.size(); k++) {
            assertEquals(k > 0, spins.get(k).isBonus());
            // Bonus spin k takes gaffe[k]; the base expects reel 4 at 0, as the gaffed 12 modulo
            // that strip's length.
            assertArrayEquals(k > 0 ? gaffe[k] : new int[] {0, 0, 4, 0, 0}, spins.get(k).getStops());
            assertSpin(game, k > 0 ? game.getBonusReelStrips() : game.getReelStrips(), spins.get(k), 5, 3);
        }
        // Every stop is gaffed, so a second identical request must show the same last window.
        assertArrayEquals(spins.get(6).getVisibleWindow(), spin(game, GAFFED).getSpins().get(6).getVisibleWindow());
    }

    @Test
    public void bonusGoesOnAtRandomWhenTheGaffeRunsOut() throws Exception {
        TheGreenMachineDeluxePowerBet game = Main.load(mapper);
        List<SpinRecord> spins = spin(game, "{\"bet\":{\"linesPlayed\":5,\"multiplier\":1},"
                + "\"gaffe\":[[0,0,4,0,0],[1,1,4,1,1]]}").getSpins();
        int spinsWon = 0;
        for (SpinRecord spin : spins) spinsWon += spin.getSpinsWon();
        // Each spin after the base is won by an earlier one; the gaffe covers only the first two,
        // so later stops are drawn at random.
        assertEquals(1 + spinsWon, spins.size());
        assertTrue(spins.size() >= 4);
        assertArrayEquals(new int[] {1, 1, 4, 1, 1}, spins.get(1).getStops());
    }

    @Test
    public void criteriaAreCountedOverAllSpins() throws Exception {
        EngineResponse response = spin(Main.load(mapper), GAFFED);
        // MAJOR shows 3 times over all seven windows, under its least of 4, so the criteria fail
        // though FREE3 reaches 2.
        assertEquals(Map.of("MAJOR", 3, "FREE3", 2), response.getCriteriaCounts());
        assertFalse(response.isCriteriaMet());
    }
}
