/*
 * Click listener that asks before deleting the recorded answer held by SuperTaskAnswerHelp. The
 * yes button runs DeleteAnswerConfirmListener, which clears the voice answer, and the no button
 * runs CancelDialogListener, which only closes the dialog.
 */
package com.fenvolio.im.v2.task;

import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.dialog.CommonDialog;

class DeleteAnswerClickListener implements View.OnClickListener {
    final SuperTaskAnswerHelp help;

    DeleteAnswerClickListener(SuperTaskAnswerHelp help) {
        this.help = help;
    }

    @Override
    public void onClick(View v) {
        new CommonDialog.DialogBuilder(help.getHostActivity())
                .setMessage(R.string.hint_delect)
                .setPositiveButton(R.string.dialog_choice_y, new DeleteAnswerConfirmListener(this))
                .setNegativeButton(R.string.dialog_choice_n, new CancelDialogListener(this))
                .create()
                .show();
    }
}
