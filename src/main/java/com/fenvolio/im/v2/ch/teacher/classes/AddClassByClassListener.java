/*
 * Opens the AddClassByClass screen on click. The Intent is built from the getActivity() context of
 * the AddClassActivity given to the constructor, and that same activity starts it.
 */
package com.fenvolio.im.v2.ch.teacher.classes;

import android.content.Intent;
import android.view.View;

/**
 * 添加班级 - 按班级添加
 */
class AddClassByClassListener implements View.OnClickListener {
    final AddClassActivity activity;

    AddClassByClassListener(AddClassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity.getActivity(), AddClassByClass.class));
    }
}
