/*
 * Download listener set by OpenQuestionPresenter.downloadAndPlay, where only the batch-completed
 * event acts. If the presenter is still attached, it shows the player loading state and resolves
 * the local file from the stored URL with FileUtil.getFileUrl. It then records that path on the
 * page's first RecordItem and plays it locally with the given listener. Per-file success and
 * failure are ignored.
 */
package com.galnerex.interactive.ui.answer;

import com.ixnevel.corelib.core.DownLoadManagerNew;
import com.ixnevel.corelib.entity.FileDownloadEntity;
import com.ixnevel.corelib.utils.FileUtil;
import com.galnerex.interactive.ui.adapter.open.question.RecordItem;

import java.util.ArrayList;

   class FileDownloadCallback implements DownLoadManagerNew.OnDownLoadCallback {
  final OpenQuestionPresenter presenter;
  final String path;
  final OpenQuestionPresenter.PlayCompleteListener callback;

  FileDownloadCallback(OpenQuestionPresenter presenter, String path,
      OpenQuestionPresenter.PlayCompleteListener callback) {
    this.presenter = presenter;
    this.path = path;
    this.callback = callback;
  }

  @Override public void downloadCompleted(ArrayList<FileDownloadEntity> arrayList) {
    // A download that finishes after the view detached is dropped without touching any item.
    if (presenter.isAttached()) {
      presenter.mUIOption.showPlayerLoading();
      String filePath = FileUtil.getFileUrl(path);
      RecordItem recordItem = presenter.findImageItem();
      //播放音频 并且本地保存一份
      recordItem.localPath = filePath;
      // Setting note equal to localPath makes hasChanges treat this downloaded answer as
      // unchanged, so it is not saved again.
      recordItem.note = filePath;
      presenter.playLocalAudio(filePath, callback);
    }
  }

  @Override public void downloadFilesSuccess(FileDownloadEntity fileDownloadEntity) {

  }

  @Override public void downloadFilesFailed(int errCode, String err, FileDownloadEntity fileDownloadEntity) {

  }
}
