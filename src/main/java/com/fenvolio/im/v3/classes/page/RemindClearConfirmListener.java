/*
 * Clears the remind list after confirmation: it deletes the stored talk records, empties the
 * adapter, closes the dialog and reloads.
 */
package com.fenvolio.im.v3.classes.page;

import android.content.DialogInterface;

import com.fenvolio.im.frame.database2.TalkRecordDao;

class RemindClearConfirmListener implements DialogInterface.OnClickListener {
    final DeleteAllClickListener listener;
    RemindClearConfirmListener(DeleteAllClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The subject is 402 when the fragment's isGroup flag is set and 401 otherwise.
        TalkRecordDao.getInstance(listener.fragment.getActivity()).deleteBySubject(
                listener.fragment.isGroup ? 402 : 401);

        // The adapter may not exist yet, in which case clearing it is skipped; loadMessages(0)
        // runs either way.
        if (null != listener.fragment.adapter) {
            listener.fragment.adapter.getMessages().clear();
        }

        dialog.cancel();
        listener.fragment.loadMessages(0);
    }
}
