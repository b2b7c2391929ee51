/*
 * Clears every stored play history record once the user confirms. It then reloads the history list
 * from the now empty store before closing the dialog.
 */
package com.fenvolio.im.v2.netschool.video;

import android.content.DialogInterface;

/**
 * 删除按钮点击监听器
 */
class ConfirmDeleteClickListener implements DialogInterface.OnClickListener
{
    /** 删除历史点击监听器 */
    final DeleteHistoryClickListener parent;

    /**
     * @param parent 删除历史点击监听器
     */
    ConfirmDeleteClickListener(DeleteHistoryClickListener parent)
    {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1)
    {
        parent.activity.dbHelper.clearRecords();
        parent.activity.loadHistory();
        arg0.cancel();
    }
}
