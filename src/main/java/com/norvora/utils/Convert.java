/*
 * Copies a string list into a same-order array; an empty list gives an empty array.
 */
package com.norvora.utils;

import java.util.List;

public class Convert {

    public static String[] toArray(List<String> list) {
        return list.toArray(new String[0]);
    }
}
