/*
 * Click listener that reaches through the watcher to its chrome client's task and opens that
 * task's answer panel.
 */
package com.fenvolio.im.v2.task;

import android.view.View;

class AnswerButtonClickListener implements View.OnClickListener{

    final AnswerInputWatcher holder;

    AnswerButtonClickListener(AnswerInputWatcher holder){
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.holder.task.showAnswerBody();
    }
}
