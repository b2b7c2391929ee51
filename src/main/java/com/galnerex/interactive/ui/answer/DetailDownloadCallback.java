package com.galnerex.interactive.ui.answer;

import com.ixnevel.corelib.core.AudioStateCallback;
import com.ixnevel.corelib.core.DownLoadManagerNew;
import com.ixnevel.corelib.entity.FileDownloadEntity;

import com.galnerex.interactive.ui.adapter.answer.details.sentence.SentenceDetailItem;

import java.util.ArrayList;

/**
 * Plays the remote role-play audio for one sentence item after its download finishes.
 */
class DetailDownloadCallback implements DownLoadManagerNew.OnDownLoadCallback {
    final AudioStateCallback callback;
    final SentenceDetailItem item;
    final AnswerDetailPresenter presenter;

    DetailDownloadCallback(AnswerDetailPresenter presenter, AudioStateCallback callback, SentenceDetailItem item) {
        this.presenter = presenter;
        this.callback = callback;
        this.item = item;
    }

    @Override
    public void downloadFilesSuccess(FileDownloadEntity entity) {

    }

    @Override
    public void downloadFilesFailed(int errCode, String err, FileDownloadEntity entity) {
        // Calls dismissLoadingDialog on failure and then reports the play error through the callback.
        presenter.dismissLoadingDialog();
        callback.audioPlayError();
    }

    @Override
    public void downloadCompleted(ArrayList<FileDownloadEntity> arrayList) {
        presenter.dismissLoadingDialog();
        // isPlaying is cleared before playSentenceAudioList, so playback for this item starts
        // from a not-playing state.
        presenter.isPlaying = false;
        presenter.playSentenceAudioList(item, callback);
    }
}
