/*
 * Adapts an RxJava stream of BaseEntity responses into two callbacks. onNext sends status "1000"
 * to onSuccess with the entity's data, and sends any other status to onFailure, marked as not a
 * network error. onError reports any thrown error as onFailure with status "4000" and the network
 * flag set.
 */
package com.ixnevel.corelib.core.network.observer;

import android.content.Context;

import com.ixnevel.corelib.entity.BaseEntity;
import com.ixnevel.corelib.utils.LogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseCurrencyObserver<T extends BaseEntity<R>, R> implements Observer<T> {
    private static final String TAG = "CaiDouObserver";

    private Context mContext;

    public BaseCurrencyObserver() {
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.debug("onError: " + e);
        // The "4000" status is a fixed code here, and isNet=true tells subclasses the failure did
        // not come from the response body.
        this.onFailure("4000", e.getMessage(), true);
    }


    @Override
    public void onNext(T t) {
        LogUtils.debug("onNext: " + t);
        String status = t.status;
        // The comparison is written as a constant-first equals, so a null status goes to onFailure
        // with a null status instead of throwing.
        if ("1000".equals(status)) {
            onSuccess(t.data);
        } else {
            this.onFailure(status, t.msg, false);
        }
    }

    public abstract void onSuccess(R data);

    public abstract void onFailure(String status, String msg, boolean isNet);
}
