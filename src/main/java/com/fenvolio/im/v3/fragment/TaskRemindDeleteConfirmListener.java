/*
 * Runs when the delete dialog for a reminder row is confirmed. It removes that reminder's stored
 * record by packId, then drops it from the fragment's adapter and redraws the list.
 */
package com.fenvolio.im.v3.fragment;

import android.content.DialogInterface;

import com.fenvolio.im.frame.database2.TalkRecordDao;
import com.fenvolio.im.frame.xmpp.bean.ImMessage;

/**
 * Deletes the long-pressed reminder from the local store and from the list.
 */
class TaskRemindDeleteConfirmListener implements DialogInterface.OnClickListener {
    final TaskRemindLongClickListener owner;
    final int position;

    TaskRemindDeleteConfirmListener(TaskRemindLongClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // List rows start at 1 because of the list's header.
        int index = position - 1;
        // The message is read before it is removed so that its packId is still available. Position
        // 3 maps to list entry 2; position must be at least 1, since the header row 0 would give
        // index -1.
        ImMessage message = owner.fragment.adapter.getMessages().get(index);
        TalkRecordDao.getInstance(owner.fragment.getActivity()).deleteByPackId(message.packId);
        owner.fragment.adapter.getMessages().remove(index);
        owner.fragment.adapter.notifyDataSetChanged();
        dialog.cancel();
    }
}
