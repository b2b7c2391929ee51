/*
 * Checks a string-list response and, depending on its data, either starts the category submission
 * on AnswerSubmitPresenter or shows a centered toast.
 */
package com.galnerex.interactive.ui.answer;

import com.ixnevel.corelib.core.network.observer.XSObserver;
import com.ixnevel.corelib.entity.BaseEntity;
import com.ixnevel.corelib.utils.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;

class MissingQuestionObserver extends XSObserver<BaseEntity<List<String>>> {
    final AnswerSubmitPresenter presenter;

    MissingQuestionObserver(AnswerSubmitPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(BaseEntity<List<String>> response) {
        List<String> data = response.data;
        // A null list does nothing, a non-empty list calls submitCategory, and an empty list shows
        // the toast with the list's text appended.
        if (null != data) {
            if (!data.isEmpty()) {
                presenter.submitCategory();
            } else {
                ToastUtils.showCenterToast("有题目遗漏!!," + data.toString());
            }
        }
    }

    @Override
    public void onComplete() {

    }
}
