/*
 * Name and slug have getters only, so this class never changes them itself.
 */
package com.pelbetra.base.models;

/**
 * A community being set up during onboarding, before it exists.
 */
public class Precommunity extends Model {
    private String name;
    private String slug;

    public String getName() {
        return name;
    }

    public String getSlug() {
        return slug;
    }
}
