/*
 * Reloads the group list through loadGroups when the refresh button is clicked; this is the same
 * call that the pull-down refresh makes.
 */
package com.fenvolio.im.v2.ch.teacher.classes;

import android.view.View;

/**
 * 分组列表刷新按键
 */
class ClassGroupRefreshClickListener implements View.OnClickListener {
    final ClassGroupListActivity activity;

    ClassGroupRefreshClickListener(ClassGroupListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadGroups();
    }
}
