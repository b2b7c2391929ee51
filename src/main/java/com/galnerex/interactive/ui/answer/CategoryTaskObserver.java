/*
 * Handles the reply to the category submission made by PracticePresenter.submitCategory and drives
 * that presenter's view. When the reply's data marks every task complete, it starts a second
 * request, submitAllTasks for the lesson. The result of that request goes to a SubmitErrorObserver
 * built with this observer, the score and the redo flag. Otherwise the score is shown directly.
 * Network-type failures and other failures map to different presenter states.
 */
package com.galnerex.interactive.ui.answer;

import com.ixnevel.corelib.core.analytics.AnalyticsEventAgent;
import com.ixnevel.corelib.core.network.Api;
import com.ixnevel.corelib.core.network.error.XSNetWorkException;
import com.ixnevel.corelib.core.network.observer.XSObserver;
import com.ixnevel.corelib.core.network.service.task.entity.XSSubmitResEntity;
import com.ixnevel.corelib.entity.BaseEntity;

import com.galnerex.interactive.a.InteractiveUtils;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

class CategoryTaskObserver extends
                           XSObserver<BaseEntity<XSSubmitResEntity>> {
    final PracticePresenter presenter;

    CategoryTaskObserver(PracticePresenter parent) {
        this.presenter = parent;
    }

    @Override
    public void onComplete() {
        presenter.onSubmitComplete();
    }

    @Override
    public void onError(Throwable ex) {
        super.onError(ex);
        // Host lookup failures, socket timeouts and the library's own network exception go to
        // onNetworkError; any other throwable counts as a failed submit.
        if (ex instanceof XSNetWorkException || ex instanceof UnknownHostException ||
            ex instanceof SocketTimeoutException) {
            presenter.onNetworkError();
            return;
        }
        presenter.onSubmitFailed();
    }

    @Override
    public void onNext(BaseEntity<XSSubmitResEntity> value) {
        XSSubmitResEntity data = value.data;
        // A reply with null data calls nothing on the presenter here.
        if (data != null) {
            int score = data.totalScore;
            boolean isCompleteAll = data.isCompleteAll;
            boolean isReallyComplete = data.isRedo();
            if (isCompleteAll) {
                presenter.showSubmitting();
                AnalyticsEventAgent.getInstance().EventTaskSync();
                Map<String, Object> params = InteractiveUtils.createMemoParams(presenter.lessonId);
                Api.instance()
                        .getTaskService()
                        .submitAllTasks(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SubmitErrorObserver(this, score, isReallyComplete));
            } else {
                // Not every task is complete yet, so only this item's score is shown, with top
                // false and the isRedo value passed as the retryTask flag.
                presenter.showItemResult(score, false,
                        isReallyComplete);
            }
        }
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }
}
