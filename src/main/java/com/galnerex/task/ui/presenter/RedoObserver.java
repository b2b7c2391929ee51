/*
 * Relays a redo request's response to TaskDetailPresenter: the returned data goes to
 * showRedoResult and completion hides the loading indicator through onRedoFinished; errors fall to
 * XSObserver's inherited handling.
 */
package com.galnerex.task.ui.presenter;

import com.ixnevel.corelib.core.network.observer.XSObserver;
import com.ixnevel.corelib.core.network.service.task.entity.XSRedoEntity;
import com.ixnevel.corelib.entity.BaseEntity;

class RedoObserver extends XSObserver<BaseEntity<XSRedoEntity>> {

    final TaskDetailPresenter presenter;

    RedoObserver(TaskDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {

    }

    @Override
    public void onNext(BaseEntity<XSRedoEntity> t) {
        presenter.showRedoResult(t.data);
    }

    @Override
    public void onComplete() {
        presenter.onRedoFinished();
    }
}
