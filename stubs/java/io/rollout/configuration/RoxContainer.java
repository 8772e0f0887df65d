/* Stand-in for the io.rollout feature-flag SDK (not served): only the members that the app calls. */
package io.rollout.configuration;

/**
 * Marks a class whose public flag fields are registered under one namespace.
 */
public interface RoxContainer {
}
