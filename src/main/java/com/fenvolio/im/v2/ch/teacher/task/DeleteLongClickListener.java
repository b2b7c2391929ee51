/*
 * Long-pressing the view this listener is attached to opens a CommonDialog that asks for
 * confirmation. The yes button runs DeleteCancelListener, which discards the recording; the no
 * button runs DialogCancelListener.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.dialog.CommonDialog;

class DeleteLongClickListener implements View.OnLongClickListener {

    final CreateTaskNormalActivity activity;


    DeleteLongClickListener(CreateTaskNormalActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {

        CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(activity.getSelf()).
                setMessage(R.string.hint_delect).
                setPositiveButton(R.string.dialog_choice_y, new DeleteCancelListener(this)).
                setNegativeButton(R.string.dialog_choice_n, new DialogCancelListener(this));
        builder.

                create().

                show();
        // Returning true consumes the long press, so no click event follows it.
        return true;

    }
}
