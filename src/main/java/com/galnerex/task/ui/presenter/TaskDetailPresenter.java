/*
 * Drives the task record detail screen from Intent extras read once at construction. loadResult
 * picks one of two paths: practice results are assembled locally into a list of items, while other
 * results are fetched from the server and delivered through CompleteScoreObserver. requestRedo
 * shows a loading state, posts the result id, and RedoObserver reports the outcome and hides
 * loading. Every view call first checks isAttached, so responses arriving after detach are
 * dropped.
 */
package com.galnerex.task.ui.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.ixnevel.corelib.core.base.XSCommonPresenter;
import com.ixnevel.corelib.core.network.Api;
import com.ixnevel.corelib.core.network.service.task.entity.XSCompleteWorkScoreDetailEntity;
import com.ixnevel.corelib.core.network.service.task.entity.XSPracticeCompleteWorkScoreDetailEntity;
import com.ixnevel.corelib.core.network.service.task.entity.XSRedoEntity;
import com.galnerex.interactive.a.InteractiveUtils;
import com.galnerex.task.ui.adapter.ScoreDetailItem;
import com.galnerex.task.ui.view.RecordDetailView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Description: 任务详情
 */
public class TaskDetailPresenter extends XSCommonPresenter<RecordDetailView> {
    private String resultId;
    private int categoryId;
    private String memo;
    private int score;
    private boolean practice;

    public TaskDetailPresenter(Intent intent) {
        resultId = intent.getStringExtra("task_detail.result_id");
        // -1 marks a missing category or score; buildPracticeItems leaves out the score header
        // when score is -1.
        categoryId = intent.getIntExtra("task_detail.category_id", -1);
        memo = intent.getStringExtra("task_detail.memo");
        score = intent.getIntExtra("task_detail.score", -1);
        practice = intent.getBooleanExtra("task_detail.is_practice", false);
    }

    private void loadCompleteRecord() {
        // The request carries only the result id, turned into parameters by InteractiveUtils.
        Map<String, Object> params = InteractiveUtils.createResultParams(resultId);
        Api.instance()
                .getTaskService()
                .getCompleteRecordDetailWithResultId(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CompleteScoreObserver(this));
    }

    final void onLoadFailed() {
        if (isAttached())
            mUIOption.refreshEmptyState();
    }

    final void onScoreLoadFinished() {
        if (isAttached())
            mUIOption.stopRefresh();
    }

    /**
     * Items go in a fixed order: an optional score header, then the practice detail entity, then
     * an optional memo string. E.g. score 85 with an empty memo yields two items, a
     * ScoreDetailItem showing "85" and the detail entity.
     */
    private void buildPracticeItems() {
        List<Object> items = new ArrayList<>();

        if (score != -1) {
            ScoreDetailItem scoreDetailItem = new ScoreDetailItem(categoryId, String.valueOf(score), 1);
            items.add(scoreDetailItem);
        }

        // The detail entity is added even when score is -1, so the list always has at least one
        // item.
        XSPracticeCompleteWorkScoreDetailEntity scoreDetailEntity = new XSPracticeCompleteWorkScoreDetailEntity(resultId, categoryId, score);
        items.add(scoreDetailEntity);

        // A null or empty memo is left out of the list.
        if (!TextUtils.isEmpty(memo)) {
            items.add(memo);
        }
        showItems(items);
    }

    public void loadResult() {
        // Practice results need no network call; the non-practice path waits for
        // CompleteScoreObserver to reach the view.
        if (isPractice()) {
            buildPracticeItems();
        } else {
            loadCompleteRecord();
        }
    }

    /**
     * 是否是练习的
     */
    public boolean isPractice() {
        return practice;
    }

    public void requestRedo() {
        // Loading is shown first; RedoObserver's onComplete later hides it through onRedoFinished.
        showRedoLoading();
        Map<String, Object> params = InteractiveUtils.createResultParams(resultId);

        Api.instance()
                .getTaskService()
                .requestRedoCategoryTask(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new RedoObserver(this));
    }

    private void showRedoLoading() {
        if (isAttached())
            mUIOption.showLoading();
    }

    final void showRedoResult(XSRedoEntity result) {
        if (isAttached())
            mUIOption.onRedoSuccess(result);
    }


    private void showItems(List<Object> items) {
        if (isAttached())
            mUIOption.showItems(items);
    }

    public String getResultId() {
        return resultId;
    }

    final void showCompleteScore(XSCompleteWorkScoreDetailEntity data) {
        if (isAttached())
            mUIOption.showWorkScore(data);
    }

    final void onRedoFinished() {
        if (isAttached())
            mUIOption.hideLoading();
    }
}
