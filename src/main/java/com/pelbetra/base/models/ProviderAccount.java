/*
 * Holds only the provider name, in a public mutable field.
 */
package com.pelbetra.base.models;

/**
 * A sign-in account of a user at a provider such as "twitter" or "facebook".
 */
public class ProviderAccount extends Model {
    public String provider;
}
