/*
 * Handles the response to a dictation answer request. The AnswerDetailPresenter parses the
 * response into a list, and the same presenter then shows that list. On failure the base handler
 * runs first, and then the presenter's showLoading runs. Completion and subscription do nothing.
 */
package com.galnerex.interactive.ui.answer;

import com.ixnevel.corelib.core.network.observer.XSObserver;
import com.ixnevel.corelib.core.network.service.task.entity.XSDictationEntity;
import com.ixnevel.corelib.entity.BaseEntity;

import java.util.ArrayList;

import io.reactivex.disposables.Disposable;

class DictationObserver extends XSObserver<BaseEntity<XSDictationEntity>> {

    final AnswerDetailPresenter view;

    DictationObserver(AnswerDetailPresenter view) {
        this.view = view;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        view.showLoading();
    }

    @Override
    public void onNext(BaseEntity<XSDictationEntity> data) {
        ArrayList list = view.parseDictationAnswer(data);
        view.showAnswerItems(list);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSubscribe(Disposable dispos) {

    }
}
