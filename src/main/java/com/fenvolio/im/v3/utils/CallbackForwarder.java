/*
 * Adapts OkHttp's asynchronous callback to the owning HttpRequest. It reads owner.listener only
 * when each callback fires, and it drops the result when that listener is null.
 */
package com.fenvolio.im.v3.utils;

import java.io.IOException;

class CallbackForwarder implements okhttp3.Callback {
    final HttpRequest owner;

    CallbackForwarder(HttpRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        if (owner.listener != null) {
            owner.listener.dispatchFailure(call, e);
        }
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        if (owner.listener != null) {
            owner.listener.dispatchResponse(call, response);
        }
    }
}
