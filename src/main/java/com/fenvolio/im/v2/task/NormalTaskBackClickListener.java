/*
 * Back click handler: when otherView is GONE the click calls toggleFullscreen instead of leaving;
 * otherwise it finishes the screen.
 */
package com.fenvolio.im.v2.task;

import android.view.View;

class NormalTaskBackClickListener implements View.OnClickListener {
    final NormalTask task;

    NormalTaskBackClickListener(NormalTask task) {
        super();
        this.task = task;
    }
    @Override
    public void onClick(View v) {
        if(task.otherView.getVisibility() == View.GONE){
            task.toggleFullscreen();
        }else {
            task.finish();
        }
    }
}
