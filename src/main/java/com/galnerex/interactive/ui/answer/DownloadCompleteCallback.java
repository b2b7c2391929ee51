/*
 * Continues an item after its files download: downloadCompleted dismisses the download dialog,
 * then loads lesson words in textbook mode or the job detail otherwise. The per-file success and
 * failure callbacks do nothing, so only full completion moves the item on, and a failed file
 * leaves the item where it is.
 */
package com.galnerex.interactive.ui.answer;

import com.ixnevel.corelib.core.DownLoadManagerNew;
import com.ixnevel.corelib.entity.FileDownloadEntity;
import com.galnerex.interactive.ui.adapter.InteractiveItem;

import java.util.ArrayList;

class DownloadCompleteCallback implements DownLoadManagerNew.OnDownLoadCallback {

    final TaskDetailPresenter presenter;
    final InteractiveItem item;

    DownloadCompleteCallback(TaskDetailPresenter presenter, InteractiveItem item) {
        this.presenter = presenter;
        this.item = item;
    }

    @Override
    public void downloadCompleted(ArrayList<FileDownloadEntity> arrayList) {
        presenter.hideLoading();
        if (presenter.isTextBookMode()) {
            presenter.loadLessonWords(item);
        } else {
            presenter.loadJobDetail(item);
        }
    }

    @Override
    public void downloadFilesFailed(int errCode, String err, FileDownloadEntity fileDownloadEntity) {

    }

    @Override
    public void downloadFilesSuccess(FileDownloadEntity fileDownloadEntity) {
    }
}
