/*
 * Failure type for 5xx responses, taking its status and message directly from the response.
 */
package com.ixnevel.corelib.core.network.error;

import okhttp3.Response;

public class XSServerException extends XSException {
    /**
     * This field hides the inherited mResponse, so reading the field through an XSException
     * reference gives null for instances built here.
     */
    public Response mResponse;

    public XSServerException(Response response) {
        // A null response gives status -1 and a fixed placeholder message.
        this(response != null ? response.code() : -1, response != null ? response.message() : "wtf");
        this.mResponse = response;
    }

    public XSServerException(int status, String msg) {
        super(status, msg);
    }
}
