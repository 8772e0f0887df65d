package com.pelbetra.base.models;

/**
 * Answer of a request that only reports that it worked.
 */
public class Success {
}
