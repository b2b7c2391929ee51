/*
 * Opens the AddClassByCode screen on click. The Intent is built from the AddClassActivity's
 * getActivity() context, and that same activity starts the new screen.
 */
package com.fenvolio.im.v2.ch.teacher.classes;

import android.content.Intent;
import android.view.View;

/**
 * 添加班级 - 按代码添加
 */
class AddClassByCodeListener implements View.OnClickListener {
    final AddClassActivity activity;

    AddClassByCodeListener(AddClassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity.getActivity(), AddClassByCode.class));
    }
}
