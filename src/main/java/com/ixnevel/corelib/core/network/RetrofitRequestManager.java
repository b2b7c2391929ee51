/*
 * Pairs one RxJava source Observable of BaseEntity responses with one callback. The caller sets
 * the source and the callback, then calls subscribe, which attaches an inner observer whose
 * onSuccess receives the payload type. On failure that observer handles the error for the user
 * first: error "401" triggers AppConfig's ready listener, and other errors show a toast. It then
 * passes the failure to the callback unchanged. No schedulers are applied here, so the thread is
 * set by the caller's Observable.
 */
package com.ixnevel.corelib.core.network;

import android.content.Context;

import com.ixnevel.corelib.core.network.observer.BaseCurrencyObserver;
import com.ixnevel.corelib.core.network.observer.ObserverCallback;
import com.ixnevel.corelib.entity.BaseEntity;
import com.ixnevel.corelib.utils.ToastUtils;
import com.galnerex.mrouter.account.AppConfig;
import com.galnerex.mrouter.callback.ReadyListener;

import io.reactivex.Observable;

/**
 * @desc 请求管理类
 */

public class RetrofitRequestManager<BASE_ENTITY> {
    public static final String TAG = "RetrofitRequestNew";
    /**
     * 注册观察者数量
     */
    private static final int NUMBER_OF_REGISTER = 1;
    // 源被观察者
    private Observable<BaseEntity<BASE_ENTITY>> mSourceObservable;
    // 回调
    private ObserverCallback<BASE_ENTITY> mObserverCallback;
    // 观察者
    private RetrofitRequestObserver mJukuObserver;

    private Context mContext;

    public RetrofitRequestManager(Context context) {
        mContext = context;
    }

    public Observable<BaseEntity<BASE_ENTITY>> getSourceObservable() {
        return mSourceObservable;
    }

    public void setObserverCallback(ObserverCallback<BASE_ENTITY> observerCallback) {
        mObserverCallback = observerCallback;
    }

    public void setSourceObservable(Observable<BaseEntity<BASE_ENTITY>> observable) {
        mSourceObservable = observable;
    }

    public void subscribe() {
        if (mSourceObservable != null) {
            // The observer is created once and reused, so repeated subscribe calls attach the same
            // instance.
            if (mJukuObserver == null) {
                mJukuObserver = new RetrofitRequestObserver();
            }
            // With no source set, subscribe does nothing.
            mSourceObservable.subscribe(mJukuObserver);
        }
    }

    private class RetrofitRequestObserver extends BaseCurrencyObserver<BaseEntity<BASE_ENTITY>,
            BASE_ENTITY> {

        @Override
        public void onFailure(String errorNo, String errorMsg, boolean networkError) {
            // Without a callback the failure is dropped entirely, including the toast and the 401
            // handling.
            if (mObserverCallback != null) {
                if (mContext != null) {
                    boolean loginInvalid = !AppConfig.getInstance().isLogin();
                    // Example: networkError true while logged in shows the generic network
                    // message. When logged out, or when networkError is false, the server's
                    // errorMsg is shown instead.
                    String text = networkError && !loginInvalid ? "网络异常，请检查网络" : errorMsg;
                    // A "401" shows no toast and only notifies the ready listener, if one is set.
                    if ("401".equals(errorNo)) {
                        ReadyListener readyListener = AppConfig.getInstance().getReadyListener();
                        if (readyListener != null) {
                            readyListener.onReady();
                        }
                    } else {
                        ToastUtils.showCenterToast(text);
                    }
                }
                // The callback gets the original errorMsg, not the toast text chosen above.
                mObserverCallback.onFailure(errorNo, errorMsg, networkError);
            }
        }

        @Override
        public void onSuccess(BASE_ENTITY basenetWorkBean) {
            if (mObserverCallback != null) {
                mObserverCallback.onSuccess(basenetWorkBean);
            }
        }
    }
}
