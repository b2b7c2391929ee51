package com.fenvolio.im.v2.task;

import android.view.View;

/**
 * The "answer" button: opens the answer panel.
 */
class NormalTaskRefreshListener2 implements View.OnClickListener {
    final NormalTask task;
    NormalTaskRefreshListener2(NormalTask taskInstance) { this.task = taskInstance; }
    @Override
    public void onClick(View view) {
        // Only the body is opened; unlike the interaction task's edit icon, showAnswerView is not
        // called first.
        this.task.showAnswerBody();
    }
}
