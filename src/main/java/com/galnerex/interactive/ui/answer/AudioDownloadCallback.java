/*
 * Holds the URL, path, name and playback callback of one audio request while its file downloads. A
 * per-file success dismisses the loading dialog and passes the same four values back into
 * presenter.downloadAndPlay. A failure dismisses the dialog and reports audioPlayError to the
 * callback. The batch-completed event is ignored.
 */
package com.galnerex.interactive.ui.answer;

import com.ixnevel.corelib.core.AudioStateCallback;
import com.ixnevel.corelib.core.DownLoadManagerNew;
import com.ixnevel.corelib.entity.FileDownloadEntity;

import java.util.ArrayList;

   class AudioDownloadCallback implements DownLoadManagerNew.OnDownLoadCallback {
  final AnswerDetailPresenter answerPresenter;
  final AudioStateCallback callback;
  final String audioUrl;
  final String audioPath;
  final String audioName;

  AudioDownloadCallback(AnswerDetailPresenter presenter, AudioStateCallback audioStateCallback,
      String url, String path, String name) {
    answerPresenter = presenter;
    callback = audioStateCallback;
    audioUrl = url;
    audioPath = path;
    audioName = name;
  }

  @Override public void downloadFilesSuccess(FileDownloadEntity fileDownloadEntity) {
    answerPresenter.dismissLoadingDialog();
    // Re-enters the presenter's download-and-play path with exactly the values this callback was
    // built with.
    answerPresenter.downloadAndPlay(audioUrl, audioPath, audioName, callback);
  }

  @Override public void downloadCompleted(ArrayList<FileDownloadEntity> arrayList) {

  }

  @Override public void downloadFilesFailed(int errCode, String err, FileDownloadEntity fileDownloadEntity) {
    answerPresenter.dismissLoadingDialog();
    callback.audioPlayError();
  }
}
