package com.fenvolio.im.net.http.exception;

import java.io.IOException;

/**
 * The server no longer accepts the access token; ErrorDispatchTask broadcasts "token_invalid" for
 * it instead of calling back.
 */
public class TokenInvalidException extends IOException {
}
