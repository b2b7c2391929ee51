/*
 * Confirm handler of the delete-record dialog on RemindListFragment: it deletes the message's
 * stored record by packId, removes the message from the adapter list and refreshes the list.
 */
package com.fenvolio.im.v3.classes.page;

import android.content.DialogInterface;

import com.fenvolio.im.frame.database2.TalkRecordDao;
import com.fenvolio.im.frame.xmpp.bean.ImMessage;

class DeleteMessageDialogListener implements DialogInterface.OnClickListener {
    final RemindItemLongClickListener owner;
    final int position;

    DeleteMessageDialogListener(RemindItemLongClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // position is the raw list row from the long press, so one is subtracted to reach the
        // message; row 1 maps to message 0.
        int index = position - 1;
        // The database record is deleted before the in-memory entry is removed, because the packId
        // is read from that entry.
        TalkRecordDao.getInstance(owner.fragment.getActivity()).deleteByPackId(owner.fragment.adapter.getMessages().get(index).packId);
        owner.fragment.adapter.getMessages().remove(index);
        owner.fragment.adapter.notifyDataSetChanged();
        dialogInterface.cancel();
    }
}
