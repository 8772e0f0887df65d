/*
 * Keeps the two values in final fields with no getters, so nothing in this class reads them back.
 */
package com.pelbetra.base.models;

/**
 * Email and password sent as the body of a password sign-in.
 */
public class Credentials {
    private final String email;
    private final String password;

    public Credentials(String email, String password) {
        this.email = email;
        this.password = password;
    }
}
