/*
 * Pairs a key with its MediaAsset in public fields. ONBOARDING is a single shared array, so
 * changing its entries affects every reader.
 */
package com.pelbetra.base.models;

/**
 * A community image stored under a key, such as "like_icon" or one of the ONBOARDING keys.
 */
public class Asset {
    /**
     * Keys of the onboarding carousel images, in page order.
     */
    public static final String[] ONBOARDING = {"onboarding_1", "onboarding_2", "onboarding_3"};

    public String key;
    public MediaAsset asset;
}
