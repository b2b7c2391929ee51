package com.galnerex.interactive.ui.answer;

import com.ixnevel.corelib.core.AudioStateCallback;
import com.ixnevel.corelib.core.DownLoadManagerNew;
import com.ixnevel.corelib.entity.FileDownloadEntity;

import java.util.ArrayList;

/**
 * Starts playback once a download succeeds and reports a play error to the caller when the
 * download fails.
 */
class AudioDownloadCallback2 implements DownLoadManagerNew.OnDownLoadCallback {

    final RolePlayPresenter2 presenter;
    final AudioStateCallback callback;
    final String audioPath;

    AudioDownloadCallback2(RolePlayPresenter2 presenter, AudioStateCallback callback, String audioPath) {
        this.presenter = presenter;
        this.callback = callback;
        this.audioPath = audioPath;
    }

    @Override
    public void downloadFilesSuccess(FileDownloadEntity entity) {
        // showBusy runs before playAudio, so the busy state is already on screen when playback
        // starts.
        presenter.showBusy();
        presenter.playAudio(callback, audioPath);
    }

    @Override
    public void downloadFilesFailed(int i, String s, FileDownloadEntity entity) {
        // Puts the play control back to its start state before reporting the error, so the user
        // can try again.
        presenter.showPlayStart();
        callback.audioPlayError();
    }

    @Override
    public void downloadCompleted(ArrayList<FileDownloadEntity> arrayList) {

    }
}
