/*
 * Cleans search text with a Unicode-aware regular expression. Input made only of symbols becomes
 * empty, and a null input throws.
 */
package com.telsaria.dream.util;

public class StringUtils {
    /**
     * Keeps letters and digits of any script and strips everything else (punctuation, symbols and
     * spaces), so a query like "蛇！" searches for "蛇".
     */
    public static String stringFilter(String str) {
        return str.replaceAll("[^\\p{L}\\p{N}]", "");
    }
}
