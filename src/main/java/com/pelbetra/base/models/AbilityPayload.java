/*
 * Read-only holder with no setters. The ability rules are kept as plain Objects, so each reader
 * must interpret the entries itself.
 */
package com.pelbetra.base.models;

import java.util.List;

/**
 * Payload of the realtime "abilities_changed" event: the refreshed user and the raw ability rules.
 */
public class AbilityPayload {
    private User user;
    private List<Object> abilities;

    public User getUser() {
        return user;
    }

    public List<Object> getAbilities() {
        return abilities;
    }
}
