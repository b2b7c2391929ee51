/*
 * Handles the response to a save request for a RecordPresenter. On success it builds a
 * PreviewCacheEntity from the owner's job entity and the collected answer array, and shows that
 * preview. On error it shows a save-failed text instead.
 */
package com.galnerex.interactive.ui.answer;

import com.ixnevel.corelib.core.network.observer.XSObserver;
import com.ixnevel.corelib.entity.BaseEntity;
import com.ixnevel.corelib.utils.XSResourceUtil;
import com.galnerex.interactive.R;
import com.galnerex.mrouter.entity.PreviewCacheEntity;

import java.util.List;

import org.json.JSONArray;

import io.reactivex.disposables.Disposable;

class SavePreviewObserver extends XSObserver<BaseEntity<List<String>>> {
    final RecordPresenter owner;
    final JSONArray array;

    SavePreviewObserver(RecordPresenter owner, JSONArray array) {
        this.owner = owner;
        this.array = array;
    }

    @Override
    public void onError(Throwable e) {
        // After the failure text, the owner is told evaluation has ended, then its status is set
        // to 4.
        owner.showFileUrl(XSResourceUtil.getString(R.string.txt_save_failed));
        owner.notifyEvalFinished();
        owner.notifyStatus(4);
    }

    @Override
    public void onNext(BaseEntity<List<String>> cloudEntityBaseEntity) {
        PreviewCacheEntity entity = new PreviewCacheEntity();
        entity.contentJson = owner.jobEntity.contentJson;
        entity.jobId = owner.jobEntity.jobId;
        entity.type = owner.jobEntity.type;
        // The answer array is serialized to JSON text here; the response body itself is not read.
        entity.answerJson = array.toString();
        // The owner is told evaluation has ended before the preview is shown.
        owner.notifyEvalFinished();
        owner.showPreview(entity);
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {

    }
}
