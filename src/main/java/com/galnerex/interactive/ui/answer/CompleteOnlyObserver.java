/*
 * Watches a string-list response only for completion: it ignores items and ends the presenter's
 * loading state through showStop when the stream completes normally.
 */
package com.galnerex.interactive.ui.answer;

import com.ixnevel.corelib.core.network.observer.XSObserver;
import com.ixnevel.corelib.entity.BaseEntity;

import io.reactivex.disposables.Disposable;

import java.util.List;

class CompleteOnlyObserver extends XSObserver<BaseEntity<List<String>>> {
    final RolePlayPresenter2 presenter;

    CompleteOnlyObserver(RolePlayPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(BaseEntity<List<String>> listBaseEntity) {

    }

    @Override
    public void onComplete() {
        presenter.showStop();
    }
}
