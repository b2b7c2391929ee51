/*
 * Receives the string produced by the request chain in loadJobDetail and routes the user to a
 * task, cached-task or preview screen. It extracts the data JSON, logs a start or continue event,
 * saves the result id in preferences, then branches on category: for category 3 a finished item
 * reopens its cache, empty data or fully finished sections open the text task, and partial data
 * opens the text preview. Other categories open a preview when the last answer is recorded, and
 * otherwise open the cache through the presenter. answerBuilder is the builder filled by that
 * chain and is read here as the first text argument of each build and check call.
 */
package com.galnerex.interactive.ui.answer;

import android.text.TextUtils;
import android.util.Log;

import com.ixnevel.corelib.core.analytics.AnalyticsEventAgent;
import com.ixnevel.corelib.core.network.observer.XSObserver;
import com.ixnevel.corelib.utils.IntentUtils;
import com.galnerex.interactive.ui.adapter.InteractiveItem;
import com.galnerex.interactive.ui.parser.ResultJsonUtils;
import com.galnerex.mrouter.account.AppConfig;
import com.galnerex.mrouter.account.PreferenceStore;
import com.galnerex.mrouter.CoreRouter;
import com.galnerex.mrouter.entity.JobCacheEntity;
import com.galnerex.mrouter.entity.PreviewCacheEntity;

class JobDetailObserver extends XSObserver<String> {

    final TaskDetailPresenter presenter;
    final String result_id;
    final int category;
    final InteractiveItem item;
    final StringBuilder answerBuilder;

    JobDetailObserver(TaskDetailPresenter presenter,
                      String result_id, int category, InteractiveItem item, StringBuilder answerBuilder) {
        this.presenter = presenter;
        this.result_id = result_id;
        this.category = category;
        this.item = item;
        this.answerBuilder = answerBuilder;
    }

    @Override
    public void onNext(String s) {
        String dataJson = ResultJsonUtils.extractDataJson(s);
        // The event choice depends on whether the raw response s is empty, not on dataJson.
        if (TextUtils.isEmpty(s)) {
            AnalyticsEventAgent.getInstance().EventTaskStart();
        } else {
            AnalyticsEventAgent.getInstance().EventTaskContinue();
        }
        // The result id is saved before any screen opens, whatever the category.
        PreferenceStore.getInstance(AppConfig.getInstance().getApplication())
                .setXtbcResultId(result_id);
        if (category == 3) {
            // A finished item (state 1) goes through openJobCache, which in submit mode opens the
            // answer details instead of the task.
            if (item.categoryBean != null && item.categoryBean.state == 1) {
                JobCacheEntity cacheEntity = JobCacheEntity.buildDefault(presenter.taskList.getId(),
                        item.category,
                        item.title,
                        answerBuilder.toString(),
                        dataJson
                );
                if (item.category == 4) {

                    cacheEntity.index = presenter.countAnswers(cacheEntity);
                }
                cacheEntity.path = presenter.taskList.getTaskId();
                presenter.openJobCache(cacheEntity, item);
            } else {
                // Example: dataJson of "[]" counts as empty, so a fresh entity from buildFromData
                // is stored and the text task opens.
                if (TextUtils.isEmpty(dataJson) || TextUtils.equals("[]", dataJson)) {
                    // 都是空的
                    JobCacheEntity cacheEntity = JobCacheEntity.buildFromData(presenter.taskList.getId(),
                            item.category,
                            item.title,
                            answerBuilder.toString(),
                            dataJson
                    );
                    IntentUtils.getInstance(AppConfig.getInstance().getApplication())
                            .putString(cacheEntity);
                    CoreRouter.getInstance().openJobTaskText();
                } else {
                    // When some sections are still unfinished, a preview entity is stored instead
                    // and the text preview opens.
                    if (ResultJsonUtils.checkAllSectionsFinished(answerBuilder.toString(), dataJson)) {
                        JobCacheEntity cacheEntity = JobCacheEntity.buildFromData(presenter.taskList.getId(),
                                item.category,
                                item.title,
                                answerBuilder.toString(),
                                dataJson
                        );
                        IntentUtils.getInstance(AppConfig.getInstance().getApplication())
                                .putString(cacheEntity);
                        CoreRouter.getInstance().openJobTaskText();
                    } else {
                        PreviewCacheEntity pe = PreviewCacheEntity.build(
                                presenter.taskList.getId(), item.category, answerBuilder.toString(), dataJson);
                        IntentUtils.getInstance(AppConfig.getInstance().getApplication())
                                .putString(pe);
                        CoreRouter.getInstance().openJobTaskTextPreview();
                    }
                }
            }
        } else {
            Log.e("devlog", "数据: ----" + answerBuilder.toString());
            // Only categories 1, 2, 3 and 20 can open a preview; category 4 and every other
            // category always take the cache path.
            if ((item.category == 1
                    || item.category == 2
                    || item.category == 3
                    || item.category == 20)
                    && ResultJsonUtils.checkLastAnswered(
                    answerBuilder.toString(), dataJson, item.category)) {
                PreviewCacheEntity pe = PreviewCacheEntity.build(
                        presenter.taskList.getId(), item.category, answerBuilder.toString(), dataJson);
                presenter.openPreview(pe);
            } else {
                JobCacheEntity cacheEntity = JobCacheEntity.buildDefault(presenter.taskList.getId(),
                        item.category,
                        item.title,
                        answerBuilder.toString(),
                        dataJson
                );
                // For category 4 the entity index becomes the answer count in dataJson, for
                // example 3 for a three-element JSON array.
                if (item.category == 4) {
                    int index = presenter.countAnswers(cacheEntity);
                    cacheEntity.index = index;
                }
                // The task id is set as the path after the index and before openJobCache stores
                // the entity.
                cacheEntity.path = presenter.taskList.getTaskId();
                presenter.openJobCache(cacheEntity, item);
            }
        }
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {

    }

    /**
     * Ends loading through finishLoading once the stream completes.
     */
    @Override
    public void onComplete() {
        presenter.finishLoading();
    }
}
