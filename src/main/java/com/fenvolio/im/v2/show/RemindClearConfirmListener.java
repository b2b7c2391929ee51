/*
 * Positive button of the clear-reminders dialog. It reaches the reminder list screen through the
 * ShowRemindClearListener that created it.
 */
package com.fenvolio.im.v2.show;

import android.content.DialogInterface;

import com.fenvolio.im.frame.database2.TalkRecordDao;

/**
 * Deletes every reminder of the list's kind (402 for the cc feed, else 401), empties the list and
 * reloads it.
 */
class RemindClearConfirmListener implements DialogInterface.OnClickListener {
    final ShowRemindClearListener outer;

    RemindClearConfirmListener(ShowRemindClearListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is closed before the database delete and the reload run.
        dialog.cancel();
        ShowRemindList activity = outer.activity;
        TalkRecordDao.getInstance(activity.getActivity()).deleteBySubject(activity.isCc ? 402 : 401);
        // The adapter can be null if no list was loaded yet. In that case only the database delete
        // and the reload happen.
        if (activity.adapter != null) {
            activity.adapter.getMessages().clear();
        }
        // Reloading from 0 shows what is left, here the empty view.
        activity.loadRemindList(0);
    }
}
