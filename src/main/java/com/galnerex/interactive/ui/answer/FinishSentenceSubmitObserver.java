/*
 * Observes a sentence submit request made by FinishSentencePresenter. The showResult flag fixed at
 * creation is passed to showWarningDialog on every reply, whatever the reply holds, and the
 * presenter's dialog is dismissed on completion.
 */
package com.galnerex.interactive.ui.answer;

import com.ixnevel.corelib.core.network.observer.XSObserver;
import com.ixnevel.corelib.entity.BaseEntity;

import java.util.List;

/**
 * Submit result handler. Success shows the warning dialog with the chosen flag; completion closes
 * the dialog.
 */
class FinishSentenceSubmitObserver extends XSObserver<BaseEntity<List<String>>> {
    final boolean showResult;
    final FinishSentencePresenter presenter;

    FinishSentenceSubmitObserver(FinishSentencePresenter finishSentencePresenter, boolean showResult) {
        this.presenter = finishSentencePresenter;
        this.showResult = showResult;
    }

    @Override
    public void onComplete() {
        presenter.dismissDialog();
    }

    @Override
    public void onNext(BaseEntity<List<String>> baseEntity) {
        // The reply body is not read.
        presenter.showWarningDialog(showResult);
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
    }
}
