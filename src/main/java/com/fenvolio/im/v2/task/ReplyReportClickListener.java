/*
 * Handles the report choice in the reply menu by closing the dialog and showing the report hint
 * toast; no request is sent here.
 */
package com.fenvolio.im.v2.task;

import android.content.DialogInterface;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.ToastUtils2;

class ReplyReportClickListener implements DialogInterface.OnClickListener {
    final ReplyLongClickListener outer;
    ReplyReportClickListener(ReplyLongClickListener listener) {
        this.outer = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        ToastUtils2.showShortToastResource(outer.activity.getActivity(), R.string.hint_up_110);
    }
}
