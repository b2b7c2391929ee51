/*
 * Stands in for xUtils 2's com.lidroid.xutils.HttpUtils (served by no registry): sends each request
 * with OkHttp and calls the RequestCallBack back on the main thread. Responses are read as text.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.apache.http.NameValuePair;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpUtils {

    private static final OkHttpClient BASE_CLIENT = new OkHttpClient();
    private static final long DEFAULT_TIMEOUT = 15 * 1000L;

    /** Its own dispatcher, so that shutting this client down ends only its own requests. */
    private OkHttpClient client = BASE_CLIENT.newBuilder()
            .dispatcher(new Dispatcher())
            .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
            .readTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
            .build();

    /** Sets the connect, read and write timeouts in milliseconds. */
    public HttpUtils configTimeout(long timeout) {
        client = client.newBuilder()
                .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                .readTimeout(timeout, TimeUnit.MILLISECONDS)
                .writeTimeout(timeout, TimeUnit.MILLISECONDS)
                .build();
        return this;
    }

    /** The client of this HttpUtils; shutting its connection manager down cancels its requests. */
    public HttpClient getHttpClient() {
        return new HttpClient();
    }

    /**
     * Returns nothing here, while xUtils's send returns an HttpHandler that can cancel the
     * request.
     */
    public <T> void send(HttpRequest.HttpMethod method, String url, RequestParams params,
                         final RequestCallBack<T> callBack) {
        final Handler main = new Handler(Looper.getMainLooper());
        final Request request;
        try {
            request = buildRequest(method, url, params);
        } catch (RuntimeException e) {
            final HttpException error = new HttpException(e);
            main.post(new Runnable() {
                @Override
                public void run() {
                    callBack.onFailure(error, error.getMessage());
                }
            });
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                callBack.onStart();
            }
        });
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                final HttpException error = new HttpException(e);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFailure(error, error.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                final String message = response.message();
                final String body;
                try {
                    body = response.body() != null ? response.body().string() : null;
                } finally {
                    response.close();
                }
                main.post(new Runnable() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public void run() {
                        if (code < 300) {
                            // Progress comes in one call after the whole body is read, with the
                            // text's character count as both total and current; xUtils reports it
                            // piecemeal as bytes arrive.
                            long length = body != null ? body.length() : 0;
                            callBack.onLoading(length, length, false);
                            callBack.onSuccess(new ResponseInfo<T>((T) body, code));
                        } else {
                            callBack.onFailure(new HttpException(code, message), message);
                        }
                    }
                });
            }
        });
    }

    private static Request buildRequest(HttpRequest.HttpMethod method, String url, RequestParams params) {
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        Request.Builder builder = new Request.Builder();
        if (params != null) {
            for (NameValuePair pair : params.getQueryStringParams()) {
                urlBuilder.addQueryParameter(pair.getName(), pair.getValue());
            }
        }
        builder.url(urlBuilder.build());
        if (method == HttpRequest.HttpMethod.POST) {
            builder.post(buildBody(params));
        }
        return builder.build();
    }

    private static RequestBody buildBody(RequestParams params) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (NameValuePair pair : params.getBodyParams()) {
                form.add(pair.getName(), pair.getValue());
            }
        }
        return form.build();
    }

    /** What getHttpClient() hands out: only its connection manager is used. */
    public class HttpClient {

        public ConnectionManager getConnectionManager() {
            return new ConnectionManager();
        }
    }

    public class ConnectionManager {

        /** Ends every request this HttpUtils has running or queued. */
        public void shutdown() {
            // This only cancels requests. Apache's connection-manager shutdown leaves that client
            // unusable, but this HttpUtils can still send afterwards.
            client.dispatcher().cancelAll();
        }
    }
}
