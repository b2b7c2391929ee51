/*
 * A single callback taking a status code and a message; AppConfig holds one.
 */
package com.galnerex.mrouter.callback;

/**
 * Receives the status code and message of a failed request.
 */
public interface ResultCallback {
    void onResult(int code, String message);
}
