/*
 * Opens SchoolSearchActivity from the add-class screen when the attached view is clicked. The new
 * screen is started from the AddClassActivity given to the constructor.
 */
package com.fenvolio.im.v2.ch.teacher.classes;

import android.content.Intent;
import android.view.View;

import com.fenvolio.im.v2.campus.activity.SchoolSearchActivity;

/**
 * 添加班级 - 学校搜索点击
 */
class SchoolSearchClickListener implements View.OnClickListener {
    final AddClassActivity activity;

    SchoolSearchClickListener(AddClassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity.getActivity(), SchoolSearchActivity.class));
    }
}
