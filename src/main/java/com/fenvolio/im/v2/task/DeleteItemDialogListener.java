/*
 * Dialog button handler that deletes one remind message: it removes the stored record by packId,
 * drops the message from the activity's adapter list, refreshes the list and closes the dialog.
 */
package com.fenvolio.im.v2.task;

import android.content.DialogInterface;

import com.fenvolio.im.frame.database2.TalkRecordDao;
import com.fenvolio.im.frame.xmpp.bean.ImMessage;

class DeleteItemDialogListener implements DialogInterface.OnClickListener {
    final RemindLongClickListener owner;
    final int position;

    DeleteItemDialogListener(RemindLongClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // position is one ahead of the message index, e.g. position 3 maps to index 2. The
        // database delete must read get(index) before remove(index), or it would take the
        // following message's packId.
        int index = position - 1;
        TalkRecordDao.getInstance(owner.activity.getActivity()).deleteByPackId(owner.activity.adapter.getMessages().get(index).packId);
        owner.activity.adapter.getMessages().remove(index);
        owner.activity.adapter.notifyDataSetChanged();
        dialog.cancel();
    }
}
