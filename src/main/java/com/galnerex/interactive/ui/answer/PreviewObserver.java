/*
 * Handles the reply to a dictation request. If the presenter's index is past the last word, a
 * preview cache is built from the job's id, type and content and loaded; otherwise the attached
 * view shows its preview start. Subscription and completion do nothing.
 */
package com.galnerex.interactive.ui.answer;

import com.ixnevel.corelib.core.network.observer.XSObserver;
import com.ixnevel.corelib.entity.BaseEntity;
import com.galnerex.interactive.ui.view.PreviewView;
import com.galnerex.mrouter.entity.PreviewCacheEntity;

import java.util.List;

import io.reactivex.disposables.Disposable;

class PreviewObserver extends XSObserver<BaseEntity<List<String>>> {
    final WordDictationPresenter presenter;

    PreviewObserver(WordDictationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(BaseEntity<List<String>> data) {
        // The response body is never read; only the index decides. With 10 words, index 10 gives
        // 11 > 10 and loads the preview, while index 9 shows the start.
        if (presenter.index + 1 > presenter.words.size()) {
            PreviewCacheEntity cache = new PreviewCacheEntity();
            cache.jobId = presenter.jobCache.jobId;
            cache.type = presenter.jobCache.type;
            cache.contentJson = presenter.jobCache.contentJson;
            presenter.loadPreviewCache(cache);
        } else {
            if (presenter.isAttached()) {
                PreviewView view = presenter.mUIOption;
                view.showPreviewStart();
            }
        }
    }
}
