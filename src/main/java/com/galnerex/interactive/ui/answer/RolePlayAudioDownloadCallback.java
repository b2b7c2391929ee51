/*
 * Connects a role-play audio download to playback. It keeps the presenter, the caller's
 * AudioStateCallback and the URL. When the download succeeds, it starts
 * RolePlayPresenter2.playAudio for that URL. When it fails, it resets the play control and reports
 * audioPlayError through the same callback.
 */
package com.galnerex.interactive.ui.answer;

import com.ixnevel.corelib.core.AudioStateCallback;
import com.ixnevel.corelib.core.DownLoadManagerNew;
import com.ixnevel.corelib.entity.FileDownloadEntity;

import java.util.ArrayList;

/**
 * Starts playback once a download succeeds and reports a play error to the caller when the
 * download fails.
 */
class RolePlayAudioDownloadCallback implements DownLoadManagerNew.OnDownLoadCallback {

    final RolePlayPresenter2 presenter;
    final AudioStateCallback callback;
    final String audioUrl;

    RolePlayAudioDownloadCallback(RolePlayPresenter2 presenter, AudioStateCallback callback, String audioUrl) {
        this.presenter = presenter;
        this.callback = callback;
        this.audioUrl = audioUrl;
    }

    @Override
    public void downloadFilesSuccess(FileDownloadEntity entity) {
        // showBusy runs before playAudio, so the busy state is already on screen when playback
        // starts.
        presenter.showBusy();
        // The downloaded entity is ignored; playAudio is given the original audioUrl.
        presenter.playAudio(callback, audioUrl);
    }

    @Override
    public void downloadFilesFailed(int errCode, String err, FileDownloadEntity entity) {
        // Puts the play control back to its start state before reporting the error, so the user
        // can try again.
        presenter.showPlayStart();
        callback.audioPlayError();
    }

    /**
     * The batch-completion callback is empty, so playback starts only from downloadFilesSuccess.
     */
    @Override
    public void downloadCompleted(ArrayList<FileDownloadEntity> arrayList) {

    }
}
