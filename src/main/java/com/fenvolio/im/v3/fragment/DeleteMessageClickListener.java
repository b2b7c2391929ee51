/*
 * Deletes a conversation record after the user confirms in the dialog opened by
 * MessageLongClickListener. It removes the record from the database and the adapter. It then
 * reloads the messages, or, when none remain, shows the empty view and, if hosted in
 * MessageActivity, posts a zero count on the event bus. The other party's talk records are deleted
 * too, and if the deleted row was the current selection, the selection is cleared and the callback
 * is told.
 */
package com.fenvolio.im.v3.fragment;

import android.content.DialogInterface;
import android.view.View;

import com.fenvolio.im.frame.database2.MeetRecordDb;
import com.fenvolio.im.frame.database2.TalkRecordDao;
import com.fenvolio.im.frame.data.message.MessageRecord;
import com.fenvolio.im.v3.activity.MessageActivity;
import com.fenvolio.im.v3.bean.PointNumEventBus;

import org.greenrobot.eventbus.EventBus;

class DeleteMessageClickListener implements DialogInterface.OnClickListener {
    final MessageLongClickListener listener;
    final int pos;

    DeleteMessageClickListener(MessageLongClickListener listener, int pos) {
        this.listener = listener;
        this.pos = pos;
    }

    @Override
    public void onClick(DialogInterface dialog, int click) {
        // The record is read before it is removed from the adapter, so its ids stay available for
        // both database deletions.
        MessageRecord mr = listener.fragment.adapter.getRecords().get(pos);
        MeetRecordDb.getInstance(listener.fragment.getActivity()).deleteRecord(
                mr.getUserId(), mr.getOtherId());
        listener.fragment.adapter.getRecords().remove(pos);
        listener.fragment.adapter.notifyDataSetChanged();
        dialog.cancel();
        if (listener.fragment.adapter.getCount() != 0) {
            listener.fragment.emptyView.setVisibility(View.GONE);
            listener.fragment.loadMessages();
        } else {
            listener.fragment.emptyView.setVisibility(View.VISIBLE);
            if (listener.fragment.getActivity() instanceof MessageActivity) {
                EventBus.getDefault().post(new PointNumEventBus(0));
            }
        }

        TalkRecordDao.getInstance(listener.fragment.getContext())
                .deleteByOtherId(mr.getOtherId());

        // The comparison uses the position the row had before removal.
        if(pos == listener.fragment.currentIndex) {
            listener.fragment.currentIndex = -1;
            if (listener.fragment.callback != null) {
                listener.fragment.callback.onEmptyStateChanged();
            }
        }
    }
}
