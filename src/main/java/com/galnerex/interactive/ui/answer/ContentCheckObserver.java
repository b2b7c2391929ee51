/*
 * Marks the role-play presenter ready once a string-list response arrives. When built with refresh
 * set, it also redraws the item result at a zero score, and completion ends the loading state.
 */
package com.galnerex.interactive.ui.answer;

import com.ixnevel.corelib.core.network.observer.XSObserver;
import com.ixnevel.corelib.entity.BaseEntity;

import io.reactivex.disposables.Disposable;

import java.util.List;

class ContentCheckObserver extends XSObserver<BaseEntity<List<String>>> {

    final boolean refresh;
    final RolePlayPresenter2 presenter;

    ContentCheckObserver(RolePlayPresenter2 presenter, boolean refresh) {
        this.presenter = presenter;
        this.refresh = refresh;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(BaseEntity<List<String>> listBaseEntity) {
        // isReady is set for any item, whatever its data holds.
        presenter.isReady = true;
        if (refresh) {
            presenter.showItemResult(0, false, false);
        }
    }

    @Override
    public void onComplete() {
        presenter.showStop();
    }
}
