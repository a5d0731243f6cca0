/*
 * Holds one process-wide flag in a static field, not in persisted preferences.
 */
package com.telsaria.dream.util;

public class SharedPrefers {
    /**
     * Set by the splash screen when this is the first run of the installed version.
     */
    public static boolean isThisVerFstRun = false;
}
