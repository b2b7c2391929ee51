/*
 * Opens a confirmation dialog before clearing all play history. The yes choice goes to
 * ConfirmDeleteClickListener and the no choice to CancelDeleteDialogListener.
 */
package com.fenvolio.im.v2.netschool.video;

import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.dialog.CommonDialog;

/**
 * 删除历史按钮点击监听器
 */
class DeleteHistoryClickListener implements View.OnClickListener
{
    /** 历史视图活动 */
    final VideoHistoryActivity activity;

    /**
     * @param activity 历史视图活动
     */
    DeleteHistoryClickListener(VideoHistoryActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // The yes label is bound to the negative button and the no label to the positive one, so
        // the delete action sits on the negative slot.
        new CommonDialog.DialogBuilder(activity.getActivity()).setMessage(
                R.string.hint_want_to_del).setNegativeButton(R.string.dialog_choice_y,
                new ConfirmDeleteClickListener(this)).setPositiveButton(
                R.string.dialog_choice_n, new CancelDeleteDialogListener(this))
                .create().show();
    }
}
