/*
 * Contract for screens that consume the Back key before their activity does.
 */
package com.telsaria.dream.myinterface;

/**
 * A fragment that may take Back itself: true when it did.
 */
public interface HandleBackInterface {
    boolean onBackPressed();
}
