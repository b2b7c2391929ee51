/*
 * Observes the request that submits all tasks once a set is complete. It reports back through the
 * InteractivePresenter held by the TaskSubmitObserver that created it.
 */
package com.galnerex.interactive.ui.answer;

import com.ixnevel.corelib.core.network.observer.XSObserver;
import com.ixnevel.corelib.entity.BaseEntity;

class AllTasksSubmitObserver extends XSObserver<BaseEntity<Object>> {
    final TaskSubmitObserver parent;
    final int score;
    final boolean redo;

    AllTasksSubmitObserver(TaskSubmitObserver taskSubmitObserver, int i, boolean b) {
        parent = taskSubmitObserver;
        score = i;
        redo = b;
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {

    }

    @Override
    public void onComplete() {
        // Completion calls showContent on the presenter, which also follows the showLoading call
        // made before this request.
        parent.holder.showContent();
    }

    @Override
    public void onNext(BaseEntity<Object> submitResEntityBaseEntity) {
        // The score and redo flag come from the single-task response; true marks the whole set as
        // complete.
        parent.holder.showItemResult(score, true, redo);
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // After the base class handles the error, a retry view is offered.
        parent.holder.showRetryView();
    }
}
