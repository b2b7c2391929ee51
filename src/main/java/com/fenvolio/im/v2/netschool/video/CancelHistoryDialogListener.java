/*
 * Dismisses the dialog for removing a single history item by cancelling it, so the record stays in
 * place. The stored parent listener is not used by onClick.
 */
package com.fenvolio.im.v2.netschool.video;

import android.content.DialogInterface;

/**
 * 取消删除历史对话框事件监听器
 */
class CancelHistoryDialogListener implements DialogInterface.OnClickListener
{
    /** 历史列表项长按监听器 */
    final HistoryItemLongClickListener parent;

    /**
     * @param parent 历史列表项长按监听器
     */
    CancelHistoryDialogListener(HistoryItemLongClickListener parent)
    {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1)
    {
        arg0.cancel();
    }
}
