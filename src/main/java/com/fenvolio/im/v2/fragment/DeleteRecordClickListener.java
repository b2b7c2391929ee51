/*
 * Confirms the deletion of one conversation record chosen by long press. It removes the record
 * from the database and from the fragment's list, then switches the empty view.
 */
package com.fenvolio.im.v2.fragment;

import android.content.DialogInterface;
import android.view.View;

import com.fenvolio.im.frame.data.message.MessageRecord;
import com.fenvolio.im.frame.database2.MeetRecordDb;

class DeleteRecordClickListener implements DialogInterface.OnClickListener {
    final MessageItemLongClickListener longClickListener;
    /**
     * Adapter index captured when the dialog was built. The list must not change while the dialog
     * is open, or this index will point at a different record.
     */
    final int position;

    DeleteRecordClickListener(MessageItemLongClickListener longClickListener, int position) {
        this.longClickListener = longClickListener;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MessageRecord record = longClickListener.messageFragment.adapter.getMessages().get(position);
        // The record is read before it is removed so that its user id and other id can serve as
        // the keys for the database delete.
        MeetRecordDb.getInstance(longClickListener.messageFragment.getAttachedActivity()).deleteRecord(record.getUserId(), record.getOtherId());
        longClickListener.messageFragment.adapter.getMessages().remove(position);
        longClickListener.messageFragment.adapter.notifyDataSetChanged();

        dialog.cancel();

        if (longClickListener.messageFragment.adapter.getCount() != 0) {
            longClickListener.messageFragment.emptyView.setVisibility(View.GONE);
            longClickListener.messageFragment.loadMessages();
        } else {
            longClickListener.messageFragment.emptyView.setVisibility(View.VISIBLE);
        }
    }
}
