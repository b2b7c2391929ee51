/*
 * Receives the completed-work score detail response for a TaskDetailPresenter and forwards each
 * stage to it: the unwrapped data goes to showCompleteScore, errors reach onLoadFailed after
 * XSObserver's own handling, and completion calls onScoreLoadFinished to stop the refresh
 * indicator.
 */
package com.galnerex.task.ui.presenter;

import com.ixnevel.corelib.core.network.observer.XSObserver;
import com.ixnevel.corelib.core.network.service.task.entity.XSCompleteWorkScoreDetailEntity;
import com.ixnevel.corelib.entity.BaseEntity;

class CompleteScoreObserver extends XSObserver<BaseEntity<XSCompleteWorkScoreDetailEntity>> {

    final TaskDetailPresenter presenter;

    CompleteScoreObserver(TaskDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {

    }

    @Override
    public void onNext(BaseEntity<XSCompleteWorkScoreDetailEntity> value) {
        // No null check here; whatever data holds, including null, reaches the view's
        // showWorkScore.
        final XSCompleteWorkScoreDetailEntity data = value.data;
        presenter.showCompleteScore(data);
    }


    @Override
    public void onError(Throwable e) {
        super.onError(e);
        presenter.onLoadFailed();
    }


    @Override
    public void onComplete() {
        presenter.onScoreLoadFinished();
    }
}
