/*
 * Immutable: both values are set once in the constructor, and the class has no getters.
 */
package com.pelbetra.base.models;

/**
 * Body of a request to join a group: the name given and who referred the user.
 */
public class GroupJoinApplication {
    private final String name;
    private final String referral;

    public GroupJoinApplication(String name, String referral) {
        this.name = name;
        this.referral = referral;
    }
}
