/*
 * While otherView is gone, a click calls toggleFullscreen instead of closing. Only when otherView
 * is shown does it finish the screen.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import android.view.View;

class CreateTaskVideoBackListener implements View.OnClickListener{
    final CreateTaskVideoInfo info;
    CreateTaskVideoBackListener(CreateTaskVideoInfo info) {
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        if (info.otherView.getVisibility() == View.GONE) {
            info.toggleFullscreen();
        } else {
            info.finish();
        }
    }
}
