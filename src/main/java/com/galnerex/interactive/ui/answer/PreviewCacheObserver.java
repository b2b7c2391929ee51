/*
 * Receives the raw answer-cache response requested by WordDictationPresenter.loadPreviewCache. It
 * extracts the data JSON into the PreviewCacheEntity given at subscription and shows that entity
 * if the presenter is still attached.
 */
package com.galnerex.interactive.ui.answer;

import com.ixnevel.corelib.core.network.observer.XSObserver;
import com.galnerex.interactive.ui.parser.ResultJsonUtils;
import com.galnerex.mrouter.entity.PreviewCacheEntity;

class PreviewCacheObserver extends XSObserver<String> {
    final WordDictationPresenter presenter;
    final PreviewCacheEntity entity;

    PreviewCacheObserver(WordDictationPresenter wordDictationPresenter, PreviewCacheEntity previewCacheEntity) {
        presenter = wordDictationPresenter;
        entity = previewCacheEntity;
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {

    }

    @Override
    public void onNext(String _previewCacheResp) {
        // The entity is filled before the attachment check, so even with a detached presenter the
        // caller's entity ends up with answerJson set.
        String json = ResultJsonUtils.extractDataJson(_previewCacheResp);
        entity.answerJson = json;
        if (presenter.isAttached()) {
            presenter.mUIOption.showPreviewCache(entity);
        }
    }

    @Override
    public void onComplete() {

    }
}
