/*
 * Holds three activities behind getters only; any of them stays null if the incoming data leaves
 * it out, so callers must check before use.
 */
package com.pelbetra.base.models;

/**
 * One entry of a user's activity: the user's own activity (the child), the activity it answers
 * (the parent) and, for a reply, the comment it replies to (the child's parent).
 */
public class UserActivityGroup {
    private Activity childActivity;
    private Activity parentActivity;
    private Activity childParentActivity;

    public Activity getChildActivity() {
        return childActivity;
    }

    public Activity getParentActivity() {
        return parentActivity;
    }

    public Activity getChildParentActivity() {
        return childParentActivity;
    }
}
