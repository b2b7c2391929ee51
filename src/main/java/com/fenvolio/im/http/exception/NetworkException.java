/*
 * Checked, being an IOException, so callers must catch or declare it.
 */
package com.fenvolio.im.http.exception;

import java.io.IOException;

/**
 * The token request did not reach the server.
 */
public class NetworkException extends IOException {

    public NetworkException(String message) {
        super(message);
    }
}
