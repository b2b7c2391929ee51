/*
 * Handles the final all-tasks submission that SubmitResultObserver starts once every task is
 * complete. It reaches the role-play presenter through owner and carries the score and redo flag
 * from the first response, because it never reads the all-tasks response body.
 */
package com.galnerex.interactive.ui.answer;

import com.ixnevel.corelib.core.network.error.XSNetWorkException;
import com.ixnevel.corelib.core.network.observer.XSObserver;
import com.ixnevel.corelib.entity.BaseEntity;

import io.reactivex.disposables.Disposable;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

class SubmitAllTasksObserver extends XSObserver<BaseEntity<Object>> {
    final int totalScore;
    final SubmitResultObserver owner;
    final boolean redo;

    SubmitAllTasksObserver(SubmitResultObserver owner, int totalScore, boolean redo) {
        this.owner = owner;
        this.totalScore = totalScore;
        this.redo = redo;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(BaseEntity<Object> objectBaseEntity) {
        owner.presenter.showItemResult(totalScore, true, redo);
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // Only network-type failures (XSNetWorkException, unknown host, socket timeout) switch the
        // view to showError; other errors get only the base handling.
        if (e instanceof XSNetWorkException || e instanceof UnknownHostException || e instanceof SocketTimeoutException) {
            owner.presenter.showError();
        }
    }

    @Override
    public void onComplete() {
        owner.presenter.showStop();
    }
}
