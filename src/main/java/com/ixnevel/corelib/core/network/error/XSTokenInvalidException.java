/*
 * Failure type for 401 responses; when built from a Response, it keeps status 0 and an empty
 * message and stores the response.
 */
package com.ixnevel.corelib.core.network.error;

import okhttp3.Response;

public class XSTokenInvalidException extends XSException {

    public XSTokenInvalidException(Response response) {
        this(0, "");
        this.mResponse = response;
    }

    public XSTokenInvalidException(int status, String msg) {
        super(status, msg);
    }
}
