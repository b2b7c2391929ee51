package com.fenvolio.im.v2.ch.teacher.classes;

import android.view.View;

/**
 * 分组列表 - 返回键点击
 */
class ClassGroupBackListener implements View.OnClickListener {
    final ClassGroupListActivity activity;

    ClassGroupBackListener(ClassGroupListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Closes the group list screen.
        activity.finish();
    }
}
