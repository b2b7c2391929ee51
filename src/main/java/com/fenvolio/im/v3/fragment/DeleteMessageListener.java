/*
 * Dialog handler that deletes one message from storage through TalkRecordDao and from the
 * adapter's list, then refreshes the list.
 */
package com.fenvolio.im.v3.fragment;

import android.content.DialogInterface;

import com.fenvolio.im.frame.database2.TalkRecordDao;

class DeleteMessageListener implements DialogInterface.OnClickListener {

    final TaskRemindLongClickListener owner;
    final int position;

    DeleteMessageListener(TaskRemindLongClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The list position is one ahead of the message index, so position 4 deletes message 3.
        int index = position - 1;
        // The packId is read before the removal below, which would otherwise drop the entry it
        // comes from.
        TalkRecordDao.getInstance(owner.fragment.getActivity()).deleteByPackId(owner.fragment.adapter.getMessages().get(index).packId);
        owner.fragment.adapter.getMessages().remove(index);
        owner.fragment.adapter.notifyDataSetChanged();
        dialog.cancel();
    }
}
