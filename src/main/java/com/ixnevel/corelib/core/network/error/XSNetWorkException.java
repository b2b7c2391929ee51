/*
 * Failure type for non-401 4xx responses; when built from a Response, it keeps status 0 and an
 * empty message and stores the response.
 */
package com.ixnevel.corelib.core.network.error;

import okhttp3.Response;

public class XSNetWorkException extends XSException {
    public XSNetWorkException(Response response) {
        this(0, "");
        this.mResponse = response;
    }

    public XSNetWorkException(int status, String msg) {
        super(status, msg);
    }
}
