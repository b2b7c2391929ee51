/*
 * Finishes the ClassGroupCreateActivity passed to the constructor when the attached view is
 * clicked, which leaves the group create screen.
 */
package com.fenvolio.im.v2.ch.teacher.classes;

import android.view.View;

class ClassGroupBackListener implements View.OnClickListener {
    final ClassGroupCreateActivity activity;

    ClassGroupBackListener(ClassGroupCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
