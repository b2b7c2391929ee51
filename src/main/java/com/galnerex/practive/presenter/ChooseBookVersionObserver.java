/*
 * Receives the answer to a request made for ChooseBookPresenter and reports back through that
 * presenter. On success it posts an event built from the presenter's periodId, then hides loading
 * and shows the content. On error, XSObserver handles the throwable first, and then only loading
 * is hidden.
 */
package com.galnerex.practive.presenter;

import com.ixnevel.corelib.core.EventBusManager;
import com.ixnevel.corelib.core.network.observer.XSObserver;
import com.ixnevel.corelib.entity.BaseEntity;

import io.reactivex.disposables.Disposable;

/**
 * Handles the result of saving the chosen version.
 */
class ChooseBookVersionObserver extends XSObserver<BaseEntity<Boolean>> {
    /**
     * Shared with the presenter that created this observer; periodId, hideLoading and showContent
     * are all read from it.
     */
    final ChooseBookPresenter presenter;

    ChooseBookVersionObserver(ChooseBookPresenter chooseBookPresenter) {
        this.presenter = chooseBookPresenter;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(BaseEntity<Boolean> booleanBaseEntity) {
        // Broadcasts event 50111 carrying the period id; the Boolean in the response body is not
        // checked.
        EventBusManager.MessageEvent event = new EventBusManager.MessageEvent(50111, presenter.periodId);
        EventBusManager.getInstance().post(event);
        presenter.hideLoading();
        presenter.showContent();
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // On failure only the loading view is hidden, and the content stays as it was.
        presenter.hideLoading();
    }

    @Override
    public void onComplete() {
    }
}
