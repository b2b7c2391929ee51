/*
 * Application interceptor that sets the header "client: android" on every outgoing request,
 * replacing any earlier value of that header, and passes the request on otherwise unchanged.
 */
package com.fenvolio.im.http2;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

class HeaderInterceptor implements Interceptor {

    HeaderInterceptor() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                .header("client", "android")
                .build();
        Response response = chain.proceed(request);
        return response;
    }
}
