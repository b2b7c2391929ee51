/*
 * Handles the reply to the complete answer detail request for AnswerDetailPresenter. onNext copies
 * the content list into presenter.answerList and shows it. onError keeps the superclass error
 * handling and then calls presenter.showLoading. The subscribe and complete callbacks do nothing.
 */
package com.galnerex.interactive.ui.answer;

import com.ixnevel.corelib.core.network.observer.XSObserver;
import com.ixnevel.corelib.core.network.service.task.XSAnswerDetailAllEntity;
import com.ixnevel.corelib.entity.BaseEntity;

import io.reactivex.disposables.Disposable;

/**
 * Stores the answer detail content on the presenter and shows it when it is present.
 */
class CompleteAnswerDetailObserver extends XSObserver<BaseEntity<XSAnswerDetailAllEntity>> {
    final AnswerDetailPresenter presenter;

    CompleteAnswerDetailObserver(AnswerDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // showLoading runs after super.onError, so the base observer's error handling always
        // happens first.
        presenter.showLoading();
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(BaseEntity<XSAnswerDetailAllEntity> response) {
        // A reply with null data leaves answerList and the view unchanged.
        if (response.data != null) {
            // The presenter's list is overwritten even when getContent returns null, so any
            // earlier list is dropped.
            presenter.answerList = response.data.getContent();
            // A null content list is stored but not shown, so the view keeps whatever it had.
            if (presenter.answerList != null) {
                presenter.showAnswerDetails(presenter.answerList);
            }
        }
    }
}
