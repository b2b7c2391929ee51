/*
 * AppConfig holds the host's implementation; onReady takes no arguments.
 */
package com.galnerex.mrouter.callback;

/**
 * The host's callback for a request answered with an invalid token (401).
 */
public interface ReadyListener {
    void onReady();
}
