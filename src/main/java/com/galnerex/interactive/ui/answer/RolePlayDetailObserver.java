/*
 * Loads role-play answer details: parseRolePlayAnswer on AnswerDetailPresenter turns each response
 * into a list of items, which then goes to showAnswerItems for display.
 */
package com.galnerex.interactive.ui.answer;

import com.ixnevel.corelib.core.network.observer.XSObserver;
import com.ixnevel.corelib.core.network.service.task.entity.XSRolePlayAnswerDetailEntity;
import com.ixnevel.corelib.entity.BaseEntity;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

class RolePlayDetailObserver extends XSObserver<BaseEntity<XSRolePlayAnswerDetailEntity>> {
    final AnswerDetailPresenter presenter;

    RolePlayDetailObserver(AnswerDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Throwable e) {
        // The base class handles the error first; after that the presenter switches to its loading
        // view instead of showing answer items.
        super.onError(e);
        presenter.showLoading();
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(BaseEntity<XSRolePlayAnswerDetailEntity> XSRolePlayAnswerDetailEntityBaseEntity) {
        ArrayList itemList = presenter.parseRolePlayAnswer(XSRolePlayAnswerDetailEntityBaseEntity);
        presenter.showAnswerItems(itemList);
    }
}
