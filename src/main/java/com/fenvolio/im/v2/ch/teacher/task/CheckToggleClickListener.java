/*
 * Flips the allow checkbox on each click: a checked box becomes unchecked and an unchecked box
 * becomes checked.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import android.view.View;

/**
 * 切换复选框的选中状态
 */
class CheckToggleClickListener implements View.OnClickListener {
    final CreateTaskNormalActivity activity;

    CheckToggleClickListener(CreateTaskNormalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The current state is read first, so every click moves the box to the opposite state.
        if (activity.allowCheckBox.isChecked()) {
            // 关闭
            activity.allowCheckBox.setChecked(false);
        } else {
            // 开启
            activity.allowCheckBox.setChecked(true);
        }
    }
}
