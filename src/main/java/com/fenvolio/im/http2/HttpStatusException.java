/*
 * IOException for non-2xx replies; its message is "code#code".
 */
package com.fenvolio.im.http2;

import java.io.IOException;

public class HttpStatusException extends IOException {
    public HttpStatusException(String message) {
        super(message);
    }
}
