/*
 * present defaults to false, so an unfilled object reads as offline.
 */
package com.pelbetra.base.models;

/**
 * Whether a user is online now.
 */
public class Presence {
    private boolean present;

    public boolean isPresent() {
        return present;
    }
}
