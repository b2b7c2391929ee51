/*
 * Closes the confirmation dialog that TaskLongClickListener shows before deleting a task. Pressing
 * "no" only cancels the dialog.
 */
package com.fenvolio.im.v2.ch.teacher.lesson;

import android.content.DialogInterface;

class CancelDeleteTaskListener implements DialogInterface.OnClickListener {
        private final TaskLongClickListener listener;

        CancelDeleteTaskListener(TaskLongClickListener taskLongClickListener) {
            this.listener = taskLongClickListener;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
        }
    }
