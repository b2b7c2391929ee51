/*
 * Reports the outcome of submitAllTasks2 to the presenter: any emitted entity counts as success
 * without its content being read, completion hides the control dialog, and an error runs the base
 * handling before onSubmitError.
 */
package com.galnerex.interactive.ui.answer;

import com.ixnevel.corelib.core.network.observer.XSObserver;
import com.ixnevel.corelib.entity.BaseEntity;

class SubmitObserver extends XSObserver<BaseEntity<Object>> {

    final TaskDetailPresenter presenter;

    SubmitObserver(TaskDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(BaseEntity<Object> entity) {
        presenter.onSubmitSuccess();
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {

    }

    @Override
    public void onComplete() {
        presenter.finishLoading();
    }

    @Override
    public void onError(Throwable t) {
        super.onError(t);
        presenter.onSubmitError();
    }
}
