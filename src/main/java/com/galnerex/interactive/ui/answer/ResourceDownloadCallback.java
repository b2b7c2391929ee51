/*
 * Download callback for a PracticePresenter. It ignores per-file success and failure and acts only
 * when the whole batch completes, telling the presenter it has finished and that its items are
 * loaded.
 */
package com.galnerex.interactive.ui.answer;

import com.ixnevel.corelib.core.DownLoadManagerNew;
import com.ixnevel.corelib.entity.FileDownloadEntity;

import java.util.ArrayList;

class ResourceDownloadCallback implements DownLoadManagerNew.OnDownLoadCallback {
    final PracticePresenter presenter;

    ResourceDownloadCallback(PracticePresenter practicePresenter) {
        presenter = practicePresenter;
    }

    @Override
    public void downloadFilesSuccess(FileDownloadEntity entity) {
    }

    @Override
    public void downloadCompleted(ArrayList<FileDownloadEntity> arrayList) {
        // The finished state is shown before the items are announced as loaded.
        presenter.showFinished();
        presenter.notifyItemsLoaded();
    }

    @Override
    public void downloadFilesFailed(int code, String msg, FileDownloadEntity entity) {
    }
}
