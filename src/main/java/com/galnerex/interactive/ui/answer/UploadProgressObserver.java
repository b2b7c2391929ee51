/*
 * Handles the result of an upload by updating the shared flags and index of OralTaskPresenter,
 * then either opens the preview or sets the text-evaluation state. On success the index advances
 * only for the last word, and the task is marked finished and no longer submitting. Completion
 * refreshes the view.
 */
package com.galnerex.interactive.ui.answer;

import com.ixnevel.corelib.core.network.observer.XSObserver;
import com.ixnevel.corelib.entity.BaseEntity;
import com.galnerex.interactive.ui.view.TextEvalView;
import com.galnerex.mrouter.entity.PreviewCacheEntity;

import java.util.List;

import io.reactivex.disposables.Disposable;

class UploadProgressObserver extends XSObserver<BaseEntity<List<String>>> {
    final OralTaskPresenter presenter;

    UploadProgressObserver(OralTaskPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete() {
        presenter.refreshView();
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(BaseEntity<List<String>> data) {
        if (presenter.isLastWord) {
            presenter.autoRecord = true;
            presenter.currentIndex += 1;
        }
        presenter.isFinished = true;
        presenter.isSubmitting = false;
        // With 5 words and the last word done, currentIndex 4 becomes 5, so 6 > 5 and the preview
        // is built from resultId and the job's type and content.
        if (presenter.currentIndex + 1 > presenter.words.size()) {
            if (presenter.isLastWord) {
                PreviewCacheEntity cache = new PreviewCacheEntity();
                cache.jobId = presenter.resultId;
                cache.type = presenter.jobCache.type;
                cache.contentJson = presenter.jobCache.contentJson;
                presenter.showPreview(cache);
            }
        } else {
            if (presenter.isAttached()) {
                TextEvalView view = presenter.mUIOption;
                // Text evaluation is enabled only when the upload was for the last word.
                view.setTextEvalEnabled(presenter.isLastWord);
            }
        }
    }

    /**
     * 接口上传失败时,调用
     */
    @Override
    public void onError(Throwable throwable) {
        // A failure clears both flags, but the error is passed on to super only for the last word;
        // for other words it is silent.
        presenter.isFinished = false;
        presenter.isSubmitting = false;
        if (presenter.isLastWord) {
            super.onError(throwable);
        }
    }
}
