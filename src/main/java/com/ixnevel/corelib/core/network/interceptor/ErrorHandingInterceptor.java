/*
 * Maps every HTTP response to either a pass-through or a typed XSException, based only on the
 * status code. The thrown exception leaves chain.proceed's caller through OkHttp's normal
 * IOException path, so subscribers later receive it in onError. There, XSObserver branches on the
 * type. The static helper lets callers recognise a token failure and fire the app-wide
 * ReadyListener held by AppConfig.
 */
package com.ixnevel.corelib.core.network.interceptor;

import androidx.annotation.NonNull;

import com.ixnevel.corelib.core.network.error.XSNetWorkException;
import com.ixnevel.corelib.core.network.error.XSServerException;
import com.ixnevel.corelib.core.network.error.XSTokenInvalidException;
import com.ixnevel.corelib.core.network.error.XSUnKnowException;
import com.galnerex.mrouter.account.AppConfig;
import com.galnerex.mrouter.callback.ReadyListener;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

/**
 * 自定义业务异常
 */

public class ErrorHandingInterceptor implements Interceptor {

    /**
     * 判断是不是XSTokenInvalidException
     *
     * @param throwable 错误
     * @return 是不是XSTokenInvalidException
     */
    public static boolean checkXSTokenInvalidException(Throwable throwable) {
        // Only XSTokenInvalidException returns true; the listener, if registered, is notified
        // before returning, so each call with such an error fires it once.
        if (throwable instanceof XSTokenInvalidException) {
            ReadyListener listener = AppConfig.getInstance().getReadyListener();
            if (listener != null) {
                listener.onReady();
            }
            return true;
        }
        return false;
    }

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        int code = response.code();
        // Only 2xx reaches the caller as a normal response; a 204, for example, passes through
        // unchanged.
        if (code >= 200 && code < 300) {
            return response;
        }

        // This check must come before the 4xx range test, or a 401 would be reported as
        // XSNetWorkException.
        if (code == 401) {
            throw new XSTokenInvalidException(response);
        }
        if (code >= 400 && code < 500) {
            throw new XSNetWorkException(response);
        }
        if (code >= 500 && code < 600) {
            throw new XSServerException(response);
        }

        // Covers 1xx, 3xx and codes of 600 or more; a 304, for example, ends up here.
        throw new XSUnKnowException(response);
    }
}
