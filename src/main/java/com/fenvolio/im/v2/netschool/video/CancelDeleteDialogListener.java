/*
 * Dismisses the clear-all-history confirmation dialog without touching any records. The parent
 * reference is stored but onClick does not read it.
 */
package com.fenvolio.im.v2.netschool.video;

import android.content.DialogInterface;

/**
 * 取消删除对话框监听器
 */
class CancelDeleteDialogListener implements DialogInterface.OnClickListener
{
    /** 删除历史按钮点击监听器 */
    final DeleteHistoryClickListener parent;

    /**
     * @param parent 删除历史按钮点击监听器
     */
    CancelDeleteDialogListener(DeleteHistoryClickListener parent)
    {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1)
    {
        arg0.cancel();
    }
}
