/*
 * Download listener tied to one practice detail item and one lesson item of PracticePresenter.
 * Per-file success and failure are ignored, and only completion of the download acts.
 */
package com.galnerex.practive.presenter;

import com.ixnevel.corelib.core.DownLoadManagerNew;
import com.ixnevel.corelib.entity.FileDownloadEntity;
import com.galnerex.interactive.ui.adapter.InteractiveItem;
import com.galnerex.practive.adapter.delegate.PracticeDetailItem;

import java.util.ArrayList;

class DownloadCallback implements DownLoadManagerNew.OnDownLoadCallback {
    final PracticePresenter presenter;
    final PracticeDetailItem detailItem;
    final InteractiveItem lessonItem;

    DownloadCallback(PracticePresenter presenter, PracticeDetailItem detailItem, InteractiveItem lessonItem) {
        this.presenter = presenter;
        this.detailItem = detailItem;
        this.lessonItem = lessonItem;
    }

    @Override
    public void downloadFilesSuccess(FileDownloadEntity fdo) {

    }

    @Override
    public void downloadFilesFailed(int code, String message, FileDownloadEntity entity) {

    }

    /**
     * The finished list is not used. Instead, the presenter shows its empty view and reloads the
     * lesson's words from the two items captured at construction.
     */
    @Override
    public void downloadCompleted(ArrayList<FileDownloadEntity> downloadEntities) {
        presenter.showEmptyView();
        presenter.loadTextBookWords(detailItem, lessonItem);
    }
}
