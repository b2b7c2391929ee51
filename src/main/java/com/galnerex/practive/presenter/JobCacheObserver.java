/*
 * Turns the lesson JSON delivered by a request into a JobCacheEntity and stores it through
 * IntentUtils. It then opens the task screen that matches the entity's category through
 * CoreRouter. Category 4 keeps the raw JSON, wrapped with the lesson id, and uses the unit name
 * plus the lesson's aname as the parent title. Other categories parse the JSON into words and use
 * the section name. onComplete hides the presenter's loading dialog.
 */
package com.galnerex.practive.presenter;

import com.ixnevel.corelib.core.network.observer.XSObserver;
import com.ixnevel.corelib.core.network.service.practice.entity.LessonWordEntity;
import com.ixnevel.corelib.core.network.service.task.entity.XSUnFinishWorkDetailEntity;
import com.ixnevel.corelib.utils.IntentUtils;
import com.galnerex.interactive.ui.adapter.InteractiveItem;
import com.galnerex.interactive.ui.parser.ResultJsonUtils;
import com.galnerex.mrouter.CoreRouter;
import com.galnerex.mrouter.account.AppConfig;
import com.galnerex.mrouter.entity.JobCacheEntity;
import com.galnerex.practive.adapter.delegate.PracticeDetailItem;

import java.util.List;

import io.reactivex.disposables.Disposable;

class JobCacheObserver extends XSObserver<String> {
    final PracticePresenter presenter;
    final InteractiveItem lessonItem;
    final PracticeDetailItem detailItem;

    JobCacheObserver(PracticePresenter presenter, InteractiveItem lessonItem, PracticeDetailItem detailItem) {
        this.presenter = presenter;
        this.lessonItem = lessonItem;
        this.detailItem = detailItem;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(String json) {
        JobCacheEntity cacheEntity;
        // Role-play data (category 4) is stored unparsed, while other categories are reduced to a
        // word list before the cache JSON is built.
        if (lessonItem.category == 4) {
            cacheEntity = JobCacheEntity.buildForBook(
                    detailItem.lesson.getLesson_id(),
                    detailItem.book.getUnit_id(),
                    //分类
                    lessonItem.category,
                    //父标题
                    detailItem.book.getUnit_name() + detailItem.lesson.getAname(),
                    //子标题
                    lessonItem.title,
                    //json数据
                    ResultJsonUtils.buildCategoryJson(lessonItem.lessonId, lessonItem.category, json)
            );
        } else {
            List<LessonWordEntity> words = ResultJsonUtils.parseLessonWords(json);
            cacheEntity = JobCacheEntity.buildForBook(
                    detailItem.lesson.getLesson_id(),
                    detailItem.book.getUnit_id(),
                    //分类
                    lessonItem.category,
                    //父标题
                    detailItem.sectionName,
                    //子标题
                    lessonItem.title,
                    //json数据
                    ResultJsonUtils.buildCategoryJson(lessonItem.category, words)
            );
        }
        // The screen is chosen from the stored entity's type: 1 opens words, 2 opens sentences and
        // 4 opens role play. Any other value is still cached, but no screen is opened.
        int category = cacheEntity.type;
        XSUnFinishWorkDetailEntity.CategoryBean categoryBean = lessonItem.categoryBean;
        // The cache entity is written before any task screen is opened.
        IntentUtils.getInstance(AppConfig.getInstance().getApplication()).putString(cacheEntity);
        if (category == 1) {
            CoreRouter.getInstance().openJobTaskWords();
        } else if (category == 2) {
            CoreRouter.getInstance().openJobTaskSentence();
        } else if (category == 4) {
            CoreRouter.getInstance().openJobTaskRolePlay();
        }
    }

    @Override
    public void onComplete() {
        // Errors are not overridden here, so they go to XSObserver's own handling.
        presenter.hideLoading();
    }
}
