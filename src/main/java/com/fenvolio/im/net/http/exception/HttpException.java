/*
 * Extends IOException, so any code that catches IOException from a request also catches this.
 */
package com.fenvolio.im.net.http.exception;

import java.io.IOException;

/**
 * A failed token request: a non-2xx reply or a body that does not parse.
 */
public class HttpException extends IOException {

    public HttpException(String message) {
        super(message);
    }

    /**
     * Keeps the underlying failure as its cause.
     */
    public HttpException(Throwable cause) {
        super(cause);
    }
}
