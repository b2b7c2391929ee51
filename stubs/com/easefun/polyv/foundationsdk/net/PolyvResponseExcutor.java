/*
 * Stands in for part of the Polyv live-class SDK (com.easefun.polyv, served by no registry), a
 * live-class host that is not rebuilt here: a plain stand-in that lets the app run. Its service
 * cannot be reached, so every request ends in the callback's onError.
 */
package com.easefun.polyv.foundationsdk.net;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class PolyvResponseExcutor {

    /** Runs the request; its value goes to onSuccess and its error to onError, on the main thread. */
    public static <T> Disposable excuteUndefinData(Observable<T> request, final PolyvrResponseCallback<T> callback) {
        return request.observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<T>() {
            @Override
            public void accept(T data) {
                callback.onSuccess(data);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                callback.onError(e);
            }
        });
    }

    /** The request every stand-in API makes: it fails, as the service is not there. */
    public static <T> Observable<T> unavailable() {
        return Observable.error(new IllegalStateException("Polyv live service not available"));
    }
}
