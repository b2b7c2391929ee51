/*
 * Receives the all-tasks submission started by SubmitCompletionObserver and, through owner, shows
 * the final result on AnswerSubmitPresenter with the completed flag set, using the score and redo
 * value from the earlier response.
 */
package com.galnerex.interactive.ui.answer;

import com.ixnevel.corelib.core.network.observer.XSObserver;
import com.ixnevel.corelib.entity.BaseEntity;

import io.reactivex.disposables.Disposable;

class TaskCompleteObserver extends XSObserver<BaseEntity<Object>> {
    final int totalScore;
    final SubmitCompletionObserver owner;
    final boolean redo;

    TaskCompleteObserver(SubmitCompletionObserver owner, int totalScore, boolean redo) {
        this.owner = owner;
        this.totalScore = totalScore;
        this.redo = redo;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(BaseEntity<Object> objectBaseEntity) {
        owner.presenter.showResult(totalScore, true, redo);
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // A failure leaves the presenter in its loading view after the base error handling.
        owner.presenter.showLoading();
    }

    @Override
    public void onComplete() {
        owner.presenter.showRetry();
    }
}
