/*
 * Confirm button of the remind-list delete dialog. It deletes one message by packId through
 * TalkRecordDao, removes the same entry from the adapter's list, refreshes, and cancels the
 * dialog.
 */
package com.fenvolio.im.v2.show;

import android.content.DialogInterface;

import com.fenvolio.im.frame.database2.TalkRecordDao;
import com.fenvolio.im.frame.xmpp.bean.ImMessage;

/**
 * 删除对话框中"确认"按钮的点击回调
 * 从数据库删除指定 packId 的消息，然后从列表中移除
 */
class RemindDeleteRecordListener implements DialogInterface.OnClickListener {
    final ShowRemindLongClickListener outer;
    final int position;

    RemindDeleteRecordListener(ShowRemindLongClickListener outer, int position) {
        this.outer = outer;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The raw list position is shifted down by one to index the messages, as the item click
        // listener also does, so position 1 maps to message 0.
        TalkRecordDao.getInstance(outer.activity.getActivity())
                .deleteByPackId(outer.activity.adapter.getMessages().get(position - 1).packId);
        outer.activity.adapter.getMessages().remove(position - 1);
        outer.activity.adapter.notifyDataSetChanged();
        dialog.cancel();
    }
}
