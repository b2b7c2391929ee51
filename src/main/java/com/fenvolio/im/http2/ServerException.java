/*
 * IOException subclass that carries only a message.
 */
package com.fenvolio.im.http2;

import java.io.IOException;

public class ServerException extends IOException {
    public ServerException(String message) {
        super(message);
    }
}
