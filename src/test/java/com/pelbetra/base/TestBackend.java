package com.pelbetra.base;

import java.io.IOException;
import java.net.BindException;

import stubs.backend.Backend;

/**
 * Starts the backend stand-in on the port that config_base_url names (8484, loopback). Test classes
 * run in separate Robolectric sandboxes, so the first to start it serves them all.
 */
public final class TestBackend {

    private TestBackend() {
    }

    public static void ensureStarted() throws IOException {
        try {
            new Backend().start(8484);
        } catch (BindException alreadyServing) {
            // An earlier sandbox of this run started it.
        }
    }
}
