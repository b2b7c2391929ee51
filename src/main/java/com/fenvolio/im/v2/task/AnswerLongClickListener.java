/*
 * Long-press listener that asks before deleting the recorded answer, using a CommonDialog whose
 * yes button runs DeleteHelpConfirmListener and whose no button runs DeleteCancelListener.
 */
package com.fenvolio.im.v2.task;

import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.dialog.CommonDialog;

class AnswerLongClickListener implements View.OnLongClickListener {
    final SuperTaskAnswerHelp help;

    AnswerLongClickListener(SuperTaskAnswerHelp help) {
        this.help = help;
    }

    @Override
    public boolean onLongClick(View v) {
        new CommonDialog.DialogBuilder(help.getHostActivity())
                .setMessage(R.string.hint_delect)
                .setPositiveButton(R.string.dialog_choice_y, new DeleteHelpConfirmListener(this))
                .setNegativeButton(R.string.dialog_choice_n, new DeleteCancelListener(this))
                .create()
                .show();
        // Returning true consumes the long press, so no normal click follows it.
        return true;
    }
}
