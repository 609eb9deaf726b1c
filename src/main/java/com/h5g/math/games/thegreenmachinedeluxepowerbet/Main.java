package com.h5g.math.games.thegreenmachinedeluxepowerbet;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.h5g.math.EngineRequest;
import com.h5g.math.EngineResponse;
import com.h5g.math.util.beans.SpinRecord;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;

/** The start, doing the host's part: loads the game, then spins one JSON EngineRequest a line of standard input. */
public class Main {

    /** print the default window, then spin each request read and print the response's spins and criteria.
     */
    public static void main(String[] args) throws IOException {
        // One mapper both reads the requests and writes the outcomes.
        ObjectMapper mapper = new ObjectMapper();
        TheGreenMachineDeluxePowerBet game = load(mapper);
        System.out.println("default window " + Arrays.deepToString(game.getDefaultVisibleWindow()));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // Reads until standard input ends.
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (line.isBlank()) continue;
            // A line that is not a valid request makes readValue throw, which ends the loop and
            // main.
            EngineResponse response = game.doSpin(mapper.readValue(line, EngineRequest.class));
            for (SpinRecord spin : response.getSpins()) {
                // Spins print in response order: the base spin first, then each bonus spin.
                System.out.println((spin.isBonus() ? "bonus" : "base") + " stops " + Arrays.toString(spin.getStops())
                        + " window " + Arrays.deepToString(spin.getVisibleWindow())
                        + " outcomes " + mapper.writeValueAsString(spin.getOutcomes()));
            }
            // With no criteria in the request, this prints an empty map and met true.
            System.out.println("criteria " + response.getCriteriaCounts() + " met " + response.isCriteriaMet());
        }
    }


    /** load the shipped game definition into a new game and initialise its engine.
     * @return the game, ready to spin.
     */
    public static TheGreenMachineDeluxePowerBet load(ObjectMapper mapper) throws IOException {
        // The resource name is resolved against Main's package on the classpath.
        TheGreenMachineDeluxePowerBet game = mapper.readValue(Main.class.getResourceAsStream(
                "TheGreenMachineDeluxePowerBet.json"), TheGreenMachineDeluxePowerBet.class);
        // Must follow the read, as initialisation relies on the loaded definition.
        game.initializeEngine();
        return game;
    }
}
