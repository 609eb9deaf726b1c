package com.h5g.math.util;

import java.util.ArrayList;
import java.util.List;

/** Array conversions used by the games. */
public class ArrayHelper {

    /** turn an int array into a list, so that indexOf() can be used on it.
     * @param array the values.
     * @return the values as a list, in the same order.
     */
    public static List<Integer> intArrayToList(int[] array) {
        // The list is built by hand because Arrays.asList on an int[] would give a list of one
        // array, not of its values.
        List<Integer> list = new ArrayList<Integer>();
        for (int value : array) list.add(value);
        return list;
    }
}
