/*
 * Runnable that sets the task's bidImgSave view to GONE and changes nothing else.
 */
package com.fenvolio.im.v2.task;

import android.view.View;

class NormalTaskHideRunnable implements Runnable {
    final NormalTask task;
    NormalTaskHideRunnable(NormalTask taskInstance) { this.task = taskInstance; }
    @Override
    public void run() {
        this.task.bidImgSave.setVisibility(View.GONE);
    }
}
