/*
 * Calls the create-class screen's hideKeyboard whenever the attached view is clicked, so tapping
 * that view dismisses the soft keyboard.
 */
package com.fenvolio.im.v2.ch.teacher.classes;

import android.view.View;

/**
 * 创建班级 - 点击时隐藏键盘
 */
class CreateClassRefreshListener implements View.OnClickListener {

    final CreateClassActivity activity;

    CreateClassRefreshListener(CreateClassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideKeyboard();
    }
}
