/*
 * Base RxJava Observer that centralises error handling while leaving onNext and onComplete to
 * subclasses. onError classifies the throwable. A token failure logs the user out through
 * XSSpUtil, an XSException reports its status and message to the ResultCallback registered in
 * AppConfig, and well-known I/O or parse errors show a centred toast. After any error, onComplete
 * is still called, so subclasses can put their cleanup there for both outcomes.
 */
package com.ixnevel.corelib.core.network.observer;

import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.ixnevel.corelib.core.network.error.XSException;
import com.ixnevel.corelib.core.network.error.XSNetWorkException;
import com.ixnevel.corelib.core.network.error.XSServerException;
import com.ixnevel.corelib.core.network.error.XSTokenInvalidException;
import com.ixnevel.corelib.core.network.error.XSUnKnowException;
import com.ixnevel.corelib.utils.ToastUtils;
import com.ixnevel.corelib.utils.XSSpUtil;
import com.galnerex.mrouter.callback.ResultCallback;
import com.galnerex.mrouter.account.AppConfig;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

public abstract class XSObserver<T> implements Observer<T> {


    public XSObserver() {
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public abstract void onNext(T t);

    @Override
    public void onError(Throwable e) {
        handleXSException(e);
        // onComplete runs after error handling, so subclasses must tolerate it being called
        // without a preceding successful onNext.
        onComplete();
    }

    @Override
    public abstract void onComplete();


    /**
     * Only XSTokenInvalidException skips handleNetError; server, network and unknown exceptions,
     * and any other throwable, all reach it.
     */
    private void handleXSException(Throwable e) {
        if (e instanceof XSServerException) {
            handleNetError(e);
        } else if (e instanceof XSNetWorkException) {
            handleNetError(e);
        } else if (e instanceof XSUnKnowException) {
            handleNetError(e);
        } else if (e instanceof XSTokenInvalidException) {
            // The session is cleared without notifying the ResultCallback or showing a toast.
            XSSpUtil.logout();
        } else {
            // Besides the four typed exceptions, this branch also catches any other XSException
            // subclass, which handleNetError still reports through the callback.
            handleNetError(e);
            e.printStackTrace();
        }
    }

    private void handleNetError(Throwable e) {
        if (e instanceof XSException) {
            XSException exception = (XSException) e;
            // Exceptions built from a Response carry status 0 and an empty message, so for a 404
            // the fallback below replaces them with 404 and the response's reason text.
            int code = exception.status;
            String message = exception.msg;

            // An empty message falls back to the stored response's code and text; a server error
            // keeps its response in its own field.
            if (TextUtils.isEmpty(message) && e instanceof XSServerException) {
                XSServerException serverException = (XSServerException) e;
                if (serverException.mResponse != null) {
                    code = serverException.mResponse.code();
                    message = serverException.mResponse.message();
                }

            } else if (TextUtils.isEmpty(message) && exception.mResponse != null) {
                code = exception.mResponse.code();
                message = exception.mResponse.message();
            }

            // Without a registered callback, XSException failures are dropped without any
            // user-visible message.
            ResultCallback callback = AppConfig.getInstance().getResultCallback();
            if (callback != null) {
                callback.onResult(code, message);
            }


        } else if (e instanceof UnknownHostException) {
            // Non-XS errors are turned into user-facing toasts by type: unknown host, timeout,
            // JSON parse failures, and a generic failure for the rest.
            ToastUtils.showCenterToast("请检查网络是否连接");
        } else if (e instanceof SocketTimeoutException) {
            ToastUtils.showCenterToast("网络连接超时");
        } else if (e instanceof JSONException || e instanceof JsonParseException) {

            ToastUtils.showCenterToast("暂不支持当前版本");
        } else if (!(e instanceof NullPointerException)) {
            ToastUtils.showCenterToast("网络请求失败");
        }
    }
}
