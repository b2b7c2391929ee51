/*
 * Observes the request that stores answers locally. When both the refresh and finish flags are
 * set, it builds a JobCacheEntity from the presenter's lesson, sequence and preview content plus
 * the answer array, then shows the job result. In sentence mode it then submits the category. A
 * failed save goes to the presenter's submit-failure path.
 */
package com.galnerex.interactive.ui.answer;

import com.ixnevel.corelib.core.network.observer.XSObserver;
import com.ixnevel.corelib.entity.BaseEntity;
import com.galnerex.mrouter.entity.JobCacheEntity;

import java.util.List;

import org.json.JSONArray;

/**
 * 答案本地化存储监听，根据传入的标识来刷新当前UI
 */
class JobCacheSaveObserver extends XSObserver<BaseEntity<List<String>>> {
    final PracticePresenter presenter;
    final boolean refresh;
    final boolean finish;
    final JSONArray answers;

    JobCacheSaveObserver(PracticePresenter practicePresenter, boolean b, boolean b1, JSONArray array) {
        presenter = practicePresenter;
        refresh = b;
        finish = b1;
        answers = array;
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {

    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // A failed save is reported as a submit failure instead of leaving the screen unchanged.
        presenter.onSubmitFailed();
    }

    @Override
    public void onNext(BaseEntity<List<String>> listBaseEntity) {
        // Both flags must be true; any other combination leaves the UI unchanged on success.
        if (refresh && finish) {
            // The third builder argument is an empty string, and the answer array is serialized to
            // JSON text at this moment.
            JobCacheEntity entity1 = JobCacheEntity.buildFromData(presenter.lessonId,
                    presenter.sequence, "",
                    presenter.previewCache.contentJson, answers.toString());
            presenter.showJobResult(entity1, presenter.isSentenceMode);
            // finish is already true inside this branch, so only the sentence-mode flag decides
            // whether the category is submitted.
            if (presenter.isSentenceMode && finish) {
                presenter.submitCategory();
            }
        }
    }

    @Override
    public void onComplete() {
    }
}
