package com.fenvolio.im.v2.task;

import android.view.View;

/**
 * Opens the answer panel of the adapter's task.
 */
class ShowAnswerCardClickListener implements View.OnClickListener {

    final GroupGridAdapter holder;

    ShowAnswerCardClickListener(GroupGridAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.task.showAnswerBody();
    }
}
