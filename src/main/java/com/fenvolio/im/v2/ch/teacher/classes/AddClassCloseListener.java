/*
 * Finishes the AddClassActivity passed to the constructor whenever the attached view is clicked,
 * which closes the add-class screen.
 */
package com.fenvolio.im.v2.ch.teacher.classes;

import android.view.View;

/**
 * 添加班级 - 返回按钮点击
 */
class AddClassCloseListener implements View.OnClickListener {
    final AddClassActivity activity;

    AddClassCloseListener(AddClassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
