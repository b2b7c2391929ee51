/*
 * Closes the create-task screen on click by finishing the activity and then asking it to hide the
 * soft keyboard.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import android.view.View;

/**
 * 关闭页面并隐藏键盘
 */
class CloseClickListener implements View.OnClickListener {
    final CreateTaskNormalActivity activity;

    CloseClickListener(CreateTaskNormalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        activity.hideKeyboard();
    }
}
