/*
 * Finish-button handler installed by AnswerInputWatcher that calls submitAnswerAndReset with the
 * chrome client task's own taskId.
 */
package com.fenvolio.im.v2.task;

import android.view.View;

class SubmitAnswerClickListener implements View.OnClickListener{

    final AnswerInputWatcher holder;

    SubmitAnswerClickListener(AnswerInputWatcher holder){
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.holder.task.submitAnswerAndReset(holder.holder.task.taskId);
    }
}
