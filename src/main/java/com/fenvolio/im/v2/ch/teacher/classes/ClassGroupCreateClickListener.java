/*
 * Starts ClassGroupCreateActivity from the group list. The Intent carries the list's classId as
 * the "classId" extra and its firstClassId as the "subjectId" extra.
 */
package com.fenvolio.im.v2.ch.teacher.classes;

import android.content.Intent;
import android.view.View;

/**
 * 分组列表 - 创建按钮点击
 */
class ClassGroupCreateClickListener implements View.OnClickListener {
    final ClassGroupListActivity activity;

    ClassGroupCreateClickListener(ClassGroupListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getActivity(), ClassGroupCreateActivity.class);
        intent.putExtra("classId", activity.classId);
        // firstClassId is read at click time, so it follows the latest pick made through
        // ClassGroupSubjectClickListener.
        intent.putExtra("subjectId", activity.firstClassId);
        activity.startActivity(intent);
    }
}
