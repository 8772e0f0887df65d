package com.pelbetra.base.models;

/**
 * A user's acceptance of a terms of service version.
 */
public class UserTermsOfService extends Model {
}
