/*
 * A single public flag, which is false when no value is set.
 */
package com.pelbetra.base.models;

/**
 * Answer of the username, email and slug availability checks.
 */
public class Available {
    public boolean available;
}
