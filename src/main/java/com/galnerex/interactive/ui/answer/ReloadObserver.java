/*
 * Observes a request returning a list of strings for a ChoosePresenter. Each received value makes
 * the presenter show the submit result with the stored reload flag, and completion dismisses the
 * presenter's dialog.
 */
package com.galnerex.interactive.ui.answer;

import com.ixnevel.corelib.core.network.observer.XSObserver;
import com.ixnevel.corelib.entity.BaseEntity;

import java.util.List;

import io.reactivex.disposables.Disposable;

class ReloadObserver extends XSObserver<BaseEntity<List<String>>> {
    final ChoosePresenter owner;
    /**
     * Passed unchanged to showSubmitResult on every value.
     */
    final boolean reload;

    ReloadObserver(ChoosePresenter owner, boolean reload) {
        this.owner = owner;
        this.reload = reload;
    }

    @Override
    public void onNext(BaseEntity<List<String>> listBaseEntity) {
        owner.showSubmitResult(reload);
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onComplete() {
        owner.dismissDialog();
    }
}
