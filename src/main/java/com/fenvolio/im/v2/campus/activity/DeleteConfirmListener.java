/*
 * Handles the positive button of the delete-record dialog built by
 * PodcastHistoryLongClickListener. It deletes one history entry from storage and from the
 * in-memory list, then rebinds the adapter.
 */
package com.fenvolio.im.v2.campus.activity;

import android.content.DialogInterface;

import com.fenvolio.im.v2.campus.bean.PodcastBean;

class DeleteConfirmListener implements DialogInterface.OnClickListener{
    final PodcastHistoryLongClickListener listener;

    final PodcastBean bean;

    final int position;

    DeleteConfirmListener(PodcastHistoryLongClickListener listener, PodcastBean bean,  int position) {
        this.listener = listener;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.activity.historyManager.delete(bean);
        // Removal goes by the index captured when the dialog was built, so historyList must not
        // change while the dialog is open.
        listener.activity.historyList.remove(position);
        listener.activity.historyAdapter.setPodcasts(listener.activity.historyList);
    }
}
