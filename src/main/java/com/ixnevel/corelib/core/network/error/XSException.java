/*
 * Base IOException for failed HTTP calls, holding a numeric status, a message text and,
 * optionally, the OkHttp response behind the failure.
 */
package com.ixnevel.corelib.core.network.error;

import okhttp3.Response;

import java.io.IOException;

public class XSException extends IOException {

    public int status;

    public String msg;


    public Response mResponse;

    protected XSException(int status, String msg) {
        this.status = status;
        this.msg = msg;
    }
}
