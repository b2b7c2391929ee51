/*
 * Asks whether to remove one play history entry when an item is long pressed. Confirming runs
 * RemoveHistoryClickListener for that position; the other button only closes the dialog.
 */
package com.fenvolio.im.v2.netschool.video;

import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.dialog.CommonDialog;

/**
 * 播放历史列表项目长按监听器
 */
class HistoryItemLongClickListener implements AdapterView.OnItemLongClickListener
{
    /** 历史视图活动 */
    final VideoHistoryActivity activity;

    /**
     * @param activity 历史视图活动
     */
    HistoryItemLongClickListener(VideoHistoryActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
            final int position, long id)
    {
       // The position is captured now, so the removal acts on whatever item sits at that index
       // when the dialog is confirmed.
       new CommonDialog.DialogBuilder(activity.getActivity()).setMessage(
                R.string.hint_cancel_history)
                .setNegativeButton(R.string.dialog_choice_y,
                        new RemoveHistoryClickListener(this, position))
                .setPositiveButton(R.string.dialog_choice_s,
                        new CancelHistoryDialogListener(this)).create().show();
        // Returning true consumes the long press, so no normal item click follows.
        return true;
    }
}
