/*
 * Receives the practice submit reply for RolePlayPresenter2. It logs the sync analytics event for
 * every reply and passes the PracticeSubmitEntity to the presenter's mUIOption for display. Errors
 * are left to XSObserver, and the subscribe and complete callbacks do nothing.
 */
package com.galnerex.interactive.ui.answer;

import com.ixnevel.corelib.core.analytics.AnalyticsEventAgent;
import com.ixnevel.corelib.core.network.observer.XSObserver;
import com.ixnevel.corelib.core.network.service.practice.entity.PracticeSubmitEntity;

import com.galnerex.interactive.ui.view.RolePlayView;

import io.reactivex.disposables.Disposable;

/**
 * Records a practice sync event and passes the submit result to the role-play view.
 */
class RolePlayPracticeSubmitObserver extends XSObserver<PracticeSubmitEntity> {

    final RolePlayPresenter2 presenter;

    RolePlayPracticeSubmitObserver(RolePlayPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(PracticeSubmitEntity practiceSubmitEntity) {
        // The analytics event is recorded even if the view has already detached.
        AnalyticsEventAgent.getInstance().EventPracticeSync();
        // The cast to RolePlayView is made only while the presenter is attached.
        if (presenter.isAttached()) {
            // mUIOption is used only after isAttached returns true, so a reply that arrives after
            // the view has gone updates nothing.
            presenter.mUIOption.showRolePlaySubmit(practiceSubmitEntity);
        }
    }

    @Override
    public void onComplete() {

    }
}
