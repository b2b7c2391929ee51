package com.fenvolio.im.net.progress.interceptor;

import com.fenvolio.im.net.http2.progress.body.ProgressRequestBody;
import com.fenvolio.im.net.progress.listener.ProgressListener;

import tlscerts.L;
import tlscerts.S;

public class ProgressWrapper {
    /**
     * Use the returned client; the argument is never reassigned.
     */
    public static L addProgressInterceptor(L client, ProgressListener listener) {
        return client.V()
                .a(new ProgressInterceptor(listener))
                .a();
    }

    /**
     * Request-side counterpart of addProgressInterceptor.
     */
    public static ProgressRequestBody wrapRequestBody(S body, ProgressListener listener) {
        return new ProgressRequestBody(body,listener);
    }
}
