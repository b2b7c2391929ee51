/*
 * Turns a textbook lesson-words response into a book cache entity and opens it through the
 * presenter. It logs a practice start, then builds the entity from the presenter's lessonId,
 * unitId and fullName plus the item's category and title, and calls openJobCache. In textbook mode
 * that method keeps state at 0, so a task screen opens rather than answer details.
 */
package com.galnerex.interactive.ui.answer;

import com.ixnevel.corelib.core.analytics.AnalyticsEventAgent;
import com.ixnevel.corelib.core.network.observer.XSObserver;
import com.ixnevel.corelib.core.network.service.practice.entity.LessonWordEntity;
import com.galnerex.interactive.ui.adapter.InteractiveItem;
import com.galnerex.interactive.ui.parser.ResultJsonUtils;
import com.galnerex.mrouter.entity.JobCacheEntity;

import java.util.List;

class LessonWordsObserver extends XSObserver<String> {

    final TaskDetailPresenter presenter;
    final InteractiveItem item;

    LessonWordsObserver(TaskDetailPresenter presenter, InteractiveItem item) {
        this.presenter = presenter;
        this.item = item;
    }

    @Override
    public void onNext(String s) {
        AnalyticsEventAgent.getInstance().EventPracticeStart();
        JobCacheEntity cacheEntity;
        // Category 4 passes the raw response together with item.lessonId to buildCategoryJson; the
        // other categories first parse it into a LessonWordEntity list.
        if (item.category == 4) {
            cacheEntity = JobCacheEntity.buildForBook(presenter.lessonId,
                    presenter.unitId,
                    item.category, presenter.fullName,
                    item.title,
                    ResultJsonUtils.buildCategoryJson(item.lessonId, item.category, s));
        } else {
            List<LessonWordEntity> list = ResultJsonUtils.parseLessonWords(s);
            cacheEntity = JobCacheEntity.buildForBook(presenter.lessonId,
                    presenter.unitId,
                    item.category, presenter.fullName,
                    item.title,
                    ResultJsonUtils.buildCategoryJson(item.category, list));
        }
        presenter.openJobCache(cacheEntity, item);
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {

    }

    @Override
    public void onComplete() {
        presenter.finishLoading();
    }
}
