package com.h5g.math;

import com.h5g.math.util.beans.SpinRecord;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The engine's answer to a spin request: the base spin, any bonus spins, and the criteria counted. */
public class EngineResponse {

    private final List<SpinRecord> spins = new ArrayList<SpinRecord>();

    private final Map<String, Integer> criteriaCounts = new LinkedHashMap<String, Integer>();

    /**
     * Starts true, so a request with no criteria, or with an empty map, counts as met.
     */
    private boolean criteriaMet = true;

    public void addSpin(SpinRecord spin) { spins.add(spin); }

    public List<SpinRecord> getSpins() { return spins; }

    public Map<String, Integer> getCriteriaCounts() { return criteriaCounts; }

    public boolean isCriteriaMet() { return criteriaMet; }


    /** count, for each of the request's criteria, the cells showing its symbol in the windows of all spins,
     * and whether every count reached its least. A request without criteria counts nothing.
     * @param request the spin request naming the criteria.
     * @param symbols the symbols' names, indexed by symbol number.
     */
    public void countCriteria(EngineRequest request, String[] symbols) {
        if (request.getCriteria() == null) return;
        List<String> names = Arrays.asList(symbols);
        request.getCriteria().forEach((name, least) -> {
            // A name not among the symbols gives -1. No cell matches it while symbol numbers are
            // not negative, so its count is 0.
            int index = names.indexOf(name);
            int count = 0;
            // Base and bonus spins alike count toward the same total.
            for (SpinRecord spin : spins) {
                for (byte[] reel : spin.getVisibleWindow()) {
                    for (byte symbol : reel) {
                        if (symbol == index) count++;
                    }
                }
            }
            // The map keeps the order in which the request's criteria are visited.
            criteriaCounts.put(name, count);
            // Each criterion is still counted after one has failed, and a single failure keeps
            // this false.
            criteriaMet &= count >= least;
        });
    }
}
