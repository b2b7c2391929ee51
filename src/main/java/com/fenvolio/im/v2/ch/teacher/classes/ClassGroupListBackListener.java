/*
 * Back handler of the group list screen. On click it finishes the held activity, so the back stack
 * returns to the previous screen, and nothing is saved first.
 */
package com.fenvolio.im.v2.ch.teacher.classes;

import android.view.View;

/**
 * 分组列表 - 返回键点击
 */
class ClassGroupListBackListener implements View.OnClickListener {
    final ClassGroupListActivity activity;

    ClassGroupListBackListener(ClassGroupListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Closes the group list screen.
        activity.finish();
    }
}
