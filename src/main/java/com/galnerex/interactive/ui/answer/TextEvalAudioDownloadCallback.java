/*
 * Handles the text evaluation audio download for OralTaskPresenter. Only downloadCompleted does
 * any work, and only while the presenter is attached. It turns the remote URL into a local file
 * URL with FileUtil, plays it through presenter.audioRecorder, and passes its duration and
 * presenter.audioSource to the view.
 */
package com.galnerex.interactive.ui.answer;

import com.ixnevel.corelib.core.DownLoadManagerNew;
import com.ixnevel.corelib.entity.FileDownloadEntity;
import com.ixnevel.corelib.utils.FileUtil;
import com.galnerex.interactive.ui.view.TextEvalView;

import java.util.ArrayList;

/**
 * After the download, shows the dialog, plays the file from its local URL and shows its duration.
 */
class TextEvalAudioDownloadCallback implements DownLoadManagerNew.OnDownLoadCallback {
    final OralTaskPresenter presenter;
    final String url;

    TextEvalAudioDownloadCallback(OralTaskPresenter presenter, String url) {
        this.presenter = presenter;
        this.url = url;
    }

    /**
     * The per-file success and failure callbacks are empty, so this callback reacts to a failed
     * download with nothing.
     */
    @Override
    public void downloadFilesSuccess(FileDownloadEntity fileDownloadEntity) {
    }

    @Override
    public void downloadCompleted(ArrayList<FileDownloadEntity> arrayList) {
        if (presenter.isAttached()) {
            presenter.mUIOption.showTextEvalDialog();
            // The same local URL is used both for playback and for reading the duration.
            String fileUrl = FileUtil.getFileUrl(url);
            presenter.audioRecorder.onPlay(true, fileUrl);
            long duration = FileUtil.getDuration(fileUrl);
            // Attachment is checked again because playing and reading the duration happen between
            // the two checks.
            if (presenter.isAttached()) {
                presenter.mUIOption.setTextEvalTime(duration, presenter.audioSource);
            }
        }
    }

    @Override
    public void downloadFilesFailed(int errCode, String err, FileDownloadEntity fileDownloadEntity) {
    }
}
