/*
 * Receives the textbook category list from loadTextBookDetails, wraps it with the presenter's
 * titleName and lessonId into a TaskDetail, and shows it. Completion switches the view to its end
 * state, and an error switches it to its start state.
 */
package com.galnerex.interactive.ui.answer;

import com.ixnevel.corelib.core.network.observer.XSObserver;
import com.ixnevel.corelib.core.network.service.practice.entity.TextBookDetail;
import com.galnerex.interactive.ui.adapter.TaskDetail;

import java.util.List;

class TextBookObserver extends XSObserver<List<TextBookDetail.LessonsBean.CategorysBean>> {
    final TaskDetailPresenter presenter;

    TextBookObserver(TaskDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Throwable t) {
        // Base error handling runs first, then the view is set to its start state through
        // showTextBookError.
        super.onError(t);
        presenter.showTextBookError();
    }

    @Override
    public void onNext(List<TextBookDetail.LessonsBean.CategorysBean> categorysBeen) {
        TaskDetail task = TaskDetail.fromTextBook(presenter.titleName,
                presenter.lessonId, categorysBeen);
        presenter.showTaskList(task);

    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {

    }

    @Override
    public void onComplete() {
        presenter.hideTextBookLoading();
    }
}
