/*
 * Handles the response to a words answer request. The AnswerDetailPresenter parses the response
 * into a list, and that presenter then shows it. On failure the base handler runs before the
 * presenter's showLoading is called. Completion and subscription events have empty handlers.
 */
package com.galnerex.interactive.ui.answer;

import com.ixnevel.corelib.core.network.observer.XSObserver;
import com.ixnevel.corelib.core.network.service.task.entity.XSWordsAnswerDetailEntity;
import com.ixnevel.corelib.entity.BaseEntity;

import java.util.ArrayList;

import io.reactivex.disposables.Disposable;

class WordsAnswerObserver extends XSObserver<BaseEntity<XSWordsAnswerDetailEntity>> {

     final AnswerDetailPresenter view;

    WordsAnswerObserver(AnswerDetailPresenter view) {
        this.view = view;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        view.showLoading();
    }

    @Override
    public void onNext(BaseEntity<XSWordsAnswerDetailEntity> data) {
        ArrayList list = view.parseWordsAnswer(data);
        view.showAnswerItems(list);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSubscribe(Disposable dispos) {

    }
}
