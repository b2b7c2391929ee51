/*
 * Long-click handler for the remind list that opens a delete confirmation for the pressed row. The
 * positive button gets a RemindDeleteRecordListener holding the raw position, which it shifts by
 * one itself; the negative button gets a RemindCancelDialogListener.
 */
package com.fenvolio.im.v2.show;

import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.dialog.CommonDialog;

/**
 * ShowRemindLongClickListener - 提醒列表长按监听器
 * <p/>
 * 长按某条列表项后弹出删除确认对话框。
 * 确认删除后从数据库中删除对应消息，并刷新列表。
 */
class ShowRemindLongClickListener implements AdapterView.OnItemLongClickListener {
    final ShowRemindList activity;

    ShowRemindLongClickListener(ShowRemindList activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        new CommonDialog.DialogBuilder(activity.getActivity())
                .setTitle("")
                .setMessage(R.string.hint_del_record)
                .setPositiveButton(R.string.dialog_choice_y, new RemindDeleteRecordListener(this, position))
                .setNegativeButton(R.string.dialog_choice_n, new RemindCancelDialogListener(this))
                .create()
                .show();
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }
}
