/*
 * Handles the response to a single task submission. If the response says the whole set is
 * complete, it shows loading, logs a task-sync event and chains a second request that submits all
 * tasks for the lesson, with AllTasksSubmitObserver reporting the outcome. Otherwise it shows this
 * item's result directly. Completion of each of the two requests calls showContent.
 */
package com.galnerex.interactive.ui.answer;

import com.ixnevel.corelib.core.analytics.AnalyticsEventAgent;
import com.ixnevel.corelib.core.network.Api;
import com.ixnevel.corelib.core.network.observer.XSObserver;
import com.ixnevel.corelib.core.network.service.task.entity.XSSubmitResEntity;
import com.ixnevel.corelib.entity.BaseEntity;
import com.galnerex.interactive.a.InteractiveUtils;

import java.util.Map;

class TaskSubmitObserver extends XSObserver<BaseEntity<XSSubmitResEntity>> {
    final InteractivePresenter holder;

    TaskSubmitObserver(InteractivePresenter interactivePresenter) {
        holder = interactivePresenter;
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {

    }

    @Override
    public void onComplete() {
        holder.showContent();
    }

    @Override
    public void onNext(BaseEntity<XSSubmitResEntity> submitResEntityBaseEntity) {
        XSSubmitResEntity resEntity = submitResEntityBaseEntity.data;
        // A response with no data skips both paths, leaving only showContent from onComplete.
        if (resEntity != null) {
            int score = resEntity.totalScore;
            //是否完成了整套的所有练习
            boolean isCompleteAll = resEntity.isCompleteAll;
            //是否是重新做
            boolean redo = resEntity.isRedo();
            if (isCompleteAll) {
                holder.showLoading();
                //练习完成同步
                AnalyticsEventAgent.getInstance().EventTaskSync();
                // The memo parameters are built from the presenter's lessonId, so the all-tasks
                // request covers that lesson.
                Map<String, Object> params = InteractiveUtils.createMemoParams(holder.lessonId);
                Api.instance()
                        .getTaskService()
                        .submitAllTasks(params)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new AllTasksSubmitObserver(this, score, redo));
            } else {
                // false marks the set as not yet complete, in contrast to the true used once all
                // tasks are submitted.
                holder.showItemResult(score, false, redo);
            }
        }
    }
}
