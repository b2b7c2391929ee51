/*
 * Click handler on the create-task screen that reveals the image section. It never hides the
 * section again, so repeated clicks leave it visible.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import android.view.View;

/**
 * 显示图片区域并隐藏键盘
 */
class ShowImagePanelClickListener implements View.OnClickListener {
    final CreateTaskNormalActivity activity;

    ShowImagePanelClickListener(CreateTaskNormalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Shows the image area and hides the keyboard so it is not covered.
        activity.imageSection.setVisibility(View.VISIBLE);
        activity.hideKeyboard();
    }
}
