package com.galnerex.interactive.ui.answer;

import com.ixnevel.corelib.core.network.observer.XSObserver;
import com.galnerex.interactive.ui.parser.ResultJsonUtils;
import com.galnerex.mrouter.entity.PreviewCacheEntity;

import io.reactivex.disposables.Disposable;

class AudioUrlObserver extends XSObserver<String> {
    final OralTaskPresenter presenter;
    final PreviewCacheEntity entity;

    AudioUrlObserver(OralTaskPresenter presenter, PreviewCacheEntity entity) {
        this.presenter = presenter;
        this.entity = entity;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(String data) {
        // The saved answers are taken from the response string and the preview opens with them.
        String json = ResultJsonUtils.extractDataJson(data);
        entity.answerJson = json;
        presenter.showPreview(entity);
    }

    @Override
    public void onComplete() {
        // The view refreshes only after the stream completes, following the preview in onNext.
        presenter.refreshView();
    }
}
