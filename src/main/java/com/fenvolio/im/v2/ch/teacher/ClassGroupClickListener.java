/*
 * Opens ClassGroupListActivity for the current class and passes it subjectName and classId from
 * ClassInfoActivity.
 */
package com.fenvolio.im.v2.ch.teacher;

import android.content.Intent;
import android.view.View;

import com.fenvolio.im.v2.ch.teacher.classes.ClassGroupListActivity;

class ClassGroupClickListener implements View.OnClickListener {

    final ClassInfoActivity activity;

    ClassGroupClickListener(ClassInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clicks do nothing until subjectName has been set, so the group list never opens without
        // a subject.
        if (activity.subjectName == null)
            return;

        Intent intent = new Intent(activity.getActivity(), ClassGroupListActivity.class);
        intent.putExtra("subjectStr", activity.subjectName);
        intent.putExtra("classId", activity.classId);
        activity.startActivity(intent);
    }
}
