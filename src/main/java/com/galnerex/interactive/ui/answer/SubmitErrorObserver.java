/*
 * Observes an answer submission made for a CategoryTaskObserver and reaches the presenter through
 * that parent. Success shows the item result with the captured score and redo flag, and completion
 * calls onSubmitComplete. Errors are split between a network-error path and a general submit
 * failure.
 */
package com.galnerex.interactive.ui.answer;

import com.ixnevel.corelib.core.network.error.XSNetWorkException;
import com.ixnevel.corelib.core.network.observer.XSObserver;
import com.ixnevel.corelib.entity.BaseEntity;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * 提交答案接口回调监听
 */
class SubmitErrorObserver extends XSObserver<BaseEntity<Object>> {
    final CategoryTaskObserver parent;
    final int score;
    final boolean redo;

    SubmitErrorObserver(CategoryTaskObserver categoryTaskObserver, int i, boolean b) {
        parent = categoryTaskObserver;
        score = i;
        redo = b;
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {

    }

    @Override
    public void onComplete() {
        parent.presenter.onSubmitComplete();
    }

    @Override
    public void onNext(BaseEntity<Object> dictationEntityBaseEntity) {
        // true is passed as the second argument, the same value AllTasksSubmitObserver uses after
        // a whole set is submitted.
        parent.presenter.showItemResult(score, true, redo);
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // Connection-type errors go to onNetworkError: the library's network exception, an
        // unresolved host or a socket timeout. Any other Throwable type goes to onSubmitFailed.
        if (e instanceof XSNetWorkException
                || e instanceof UnknownHostException
                || e instanceof SocketTimeoutException) {
            parent.presenter.onNetworkError();
        } else {
            parent.presenter.onSubmitFailed();
        }
    }

}
