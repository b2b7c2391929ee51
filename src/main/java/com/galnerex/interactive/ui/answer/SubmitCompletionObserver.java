/*
 * Handles a single answer submission for AnswerSubmitPresenter. When the response says every task
 * is complete, it starts a second request that submits all tasks for the presenter's taskId and
 * passes the score and redo flag to TaskCompleteObserver; otherwise it shows the result directly.
 * The secondRequest flag links the two streams so that only one of them ends the loading state.
 */
package com.galnerex.interactive.ui.answer;

import com.ixnevel.corelib.core.analytics.AnalyticsEventAgent;
import com.ixnevel.corelib.core.network.Api;
import com.ixnevel.corelib.core.network.observer.XSObserver;
import com.ixnevel.corelib.core.network.service.task.entity.XSSubmitResEntity;
import com.ixnevel.corelib.entity.BaseEntity;

import com.galnerex.interactive.a.InteractiveUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

class SubmitCompletionObserver extends XSObserver<BaseEntity<XSSubmitResEntity>> {
    final AnswerSubmitPresenter presenter;
    /**
     * Set in onNext before onComplete can run, because RxJava delivers a stream's items before its
     * completion.
     */
    private boolean secondRequest;

    SubmitCompletionObserver(AnswerSubmitPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(final BaseEntity<XSSubmitResEntity> objectBaseEntity) {
        XSSubmitResEntity data = objectBaseEntity.data;
        if (data != null) {
            final int totalScore = data.totalScore;
            boolean isCompleteAll = data.isCompleteAll;
            final boolean redo = data.isRedo();
            // With totalScore 80 and isCompleteAll false, the result is showResult(80, false,
            // redo) and then showRetry from onComplete. With isCompleteAll true, the same 80 later
            // reaches showResult(80, true, redo) through TaskCompleteObserver.
            if (isCompleteAll) {
                secondRequest = true;
                presenter.showPreparing();

                Map<String, Object> params = InteractiveUtils.createMemoParams(presenter.taskId);
                AnalyticsEventAgent.getInstance().EventTaskSync();
                // The request runs on the io scheduler and its callbacks return on the Android
                // main thread, where they update the view.
                Api.instance()
                        .getTaskService()
                        .submitAllTasks(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new TaskCompleteObserver(this,totalScore, redo));
            } else {
                presenter.showResult(totalScore, false, redo);
            }
        }
    }

    @Override
    public void onComplete() {
        // showRetry ends the loading after a normal completion of this request, except when it
        // started the second request, whose TaskCompleteObserver ends it.
        if (!secondRequest) {
            presenter.showRetry();
        }
    }
}
