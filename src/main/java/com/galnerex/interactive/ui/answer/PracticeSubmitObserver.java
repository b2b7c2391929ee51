/*
 * Handles the response to a practice submission. Each emitted result logs a practice-sync
 * analytics event and, while the presenter is attached, shows the submit result. Completion hands
 * control to the presenter's onSubmitComplete.
 */
package com.galnerex.interactive.ui.answer;

import com.ixnevel.corelib.core.analytics.AnalyticsEventAgent;
import com.ixnevel.corelib.core.network.observer.XSObserver;
import com.ixnevel.corelib.core.network.service.practice.entity.PracticeSubmitEntity;

/**
 * 提交答案接口回调监听
 */

class PracticeSubmitObserver extends XSObserver<PracticeSubmitEntity> {
    final PracticePresenter presenter;

    PracticeSubmitObserver(PracticePresenter practicePresenter) {
        presenter = practicePresenter;
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {

    }

    @Override
    public void onComplete() {
        presenter.onSubmitComplete();
    }

    @Override
    public void onNext(PracticeSubmitEntity entity) {
        //练习完成同步
        AnalyticsEventAgent.getInstance().EventPracticeSync();
        // The analytics event is sent even after the view has detached; only the UI update is
        // skipped, because mUIOption belongs to the attached view.
        if (presenter.isAttached()) {
            presenter.mUIOption.showSubmitResult(entity);
        }
    }
}
