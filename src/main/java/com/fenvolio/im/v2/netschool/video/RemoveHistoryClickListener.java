/*
 * Deletes one play history record after the long-press dialog is confirmed, then reloads the list
 * and closes the dialog.
 */
package com.fenvolio.im.v2.netschool.video;

import android.content.DialogInterface;

import com.fenvolio.im.frame.xhttp.bean.LessonList;

/**
 * 删除历史点击监听器
 */
@SuppressWarnings("all")
class RemoveHistoryClickListener implements DialogInterface.OnClickListener
{
    /** 历史列表项长按监听器 */
    final HistoryItemLongClickListener parent;

    /** 列表项位置 */
    final int position;

    /**
     * @param parent 历史列表项长按监听器
     * @param position 列表项位置
     */
    RemoveHistoryClickListener(HistoryItemLongClickListener parent, int position)
    {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1)
    {
        // The target id is looked up at the stored position only when the dialog is confirmed, so
        // it removes whatever record is at that index then. deleteRecord works by target id.
        parent.activity.dbHelper.deleteRecord((parent.activity.adapter.getLessons()
                .get(position)).getTargetId());
        parent.activity.loadHistory();
        arg0.cancel();
    }
}
