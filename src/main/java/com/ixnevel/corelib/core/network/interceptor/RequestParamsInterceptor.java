/*
 * Rewrites each request URL to append a fixed "ver" query parameter and the current access token
 * from AppConfig. It then forwards the request with its method and body unchanged.
 */
package com.ixnevel.corelib.core.network.interceptor;

import androidx.annotation.NonNull;

import com.galnerex.mrouter.account.AppConfig;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

/**
 * 通用的request 参数拦截
 */
public class RequestParamsInterceptor implements Interceptor {

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        // addQueryParameter appends, so a URL that already has "ver" or "access-token" ends up
        // with both values; the token is read fresh from AppConfig on each request.
        HttpUrl.Builder urlBuilder = request.url().newBuilder()
                .scheme(request.url().scheme())
                .host(request.url().host())
                .addQueryParameter("ver", "1.0.1")
                .addQueryParameter("access-token", AppConfig.getInstance().getAccessToken());
        // The original method and body are carried over, so only the URL differs from the incoming
        // request.
        Request newRequest = request.newBuilder()
                .method(request.method(), request.body())
                .url(urlBuilder.build())
                .build();

        newRequest = newRequest.newBuilder().build();
        return chain.proceed(newRequest);
    }
}
