/* Stand-in for the io.rollout feature-flag SDK (not served): only the members that the app calls. */
package io.rollout.experiments;

/**
 * Keeps target groups that a device joined through a link. This stand-in joins none.
 */
public class TargetGroupLinkArchiver {
}
