/*
 * Adds only the authorization value to Model; it is read through a getter and never set here.
 */
package com.pelbetra.base.models;

/**
 * The API client application of a community; authorization is the value sent for its
 * client-credentials grant.
 */
public class Application extends Model {
    private String authorization;

    public String getAuthorization() {
        return authorization;
    }
}
