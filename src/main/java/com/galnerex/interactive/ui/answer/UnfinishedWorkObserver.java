/*
 * Receives the loaded TaskDetail for TaskDetailPresenter and shows it. It then either selects the
 * first unfinished item or updates the loading state. The presenter's pending flag marks a
 * one-time request to jump to unfinished work, and it is cleared after the first reply that has a
 * task list. A task marked completed in the reply shows a toast and calls showLoadingState with
 * false.
 */
package com.galnerex.interactive.ui.answer;

import com.ixnevel.corelib.core.network.observer.XSObserver;
import com.ixnevel.corelib.core.network.service.task.entity.XSUnFinishWorkDetailEntity;
import com.ixnevel.corelib.utils.ToastUtils;
import com.galnerex.interactive.R;
import com.galnerex.interactive.ui.adapter.InteractiveItem;
import com.galnerex.interactive.ui.adapter.TaskDetail;

import java.util.List;

import io.reactivex.disposables.Disposable;

class UnfinishedWorkObserver extends XSObserver<TaskDetail> {
    final TaskDetailPresenter presenter;

    UnfinishedWorkObserver(TaskDetailPresenter parent) {
        this.presenter = parent;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onNext(TaskDetail value) {
        presenter.showTaskList(value);
        // showTaskList runs first; everything after needs the presenter's taskList, so a null list
        // leaves pending untouched.
        if (presenter.taskList == null) {
            return;
        }
        List<InteractiveItem> items = presenter.taskList.categories;

        if (presenter.pending) {
            InteractiveItem item = presenter.findUnfinishedItem(items);
            if (item != null) {
                presenter.onItemSelected(item);
            } else {
                boolean finished = presenter.allTasksFinished(items);
                presenter.showLoadingState(finished);
            }
            presenter.pending = false;
        } else {
            boolean finished = presenter.allTasksFinished(items);
            presenter.showLoadingState(finished);
        }
        XSUnFinishWorkDetailEntity workExpired = presenter.taskList.entity;
        // Checked after the state update, so a completed task overrides whatever showLoadingState
        // received above.
        if (workExpired != null && workExpired.task != null && workExpired.task.getCompleted() == 1) {
            ToastUtils.showCenterToast(R.string.txt_interactive_has_finished_task);
            presenter.showLoadingState(false);
        }
    }

    @Override
    public void onComplete() {
        presenter.hideTextBookLoading();
    }

    @Override
    public void onError(Throwable ex) {
        super.onError(ex);
        presenter.showTextBookError();
    }
}
