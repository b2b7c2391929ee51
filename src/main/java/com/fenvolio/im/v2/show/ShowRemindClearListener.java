/*
 * Builds a yes/no dialog about deleting every record. The yes button goes to
 * RemindClearConfirmListener and the no button to RemindClearCancelListener, and both are given
 * this listener.
 */
package com.fenvolio.im.v2.show;

import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.dialog.CommonDialog;

/**
 * The clear button of the reminder list: asks before deleting every reminder of the list.
 */
class ShowRemindClearListener implements View.OnClickListener {
    /**
     * Read by RemindClearConfirmListener to reach the reminder screen's adapter, its isCc flag and
     * loadRemindList.
     */
    final ShowRemindList activity;

    ShowRemindClearListener(ShowRemindList activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new CommonDialog.DialogBuilder(activity.getActivity())
                .setTitle("")
                .setMessage(R.string.hint_del_record_all)
                .setPositiveButton(R.string.dialog_choice_y, new RemindClearConfirmListener(this))
                .setNegativeButton(R.string.dialog_choice_n, new RemindClearCancelListener(this))
                .create()
                .show();
    }
}
