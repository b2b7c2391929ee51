/*
 * Failure type for any status not covered by the other exceptions; when built from a Response, it
 * keeps status 0 and an empty message.
 */
package com.ixnevel.corelib.core.network.error;

import okhttp3.Response;

public class XSUnKnowException extends XSException {
    public XSUnKnowException(Response response) {
        this(0, "");
        this.mResponse = response;
    }

    public XSUnKnowException(int status, String msg) {
        super(status, msg);
    }
}
