/*
 * Closes the group-info activity it was built with whenever the attached view is clicked.
 */
package com.fenvolio.im.v2.ch.teacher.classes;

import android.view.View;

class ClassGroupInfoFinishListener implements View.OnClickListener {
    final ClassGroupInfoActivity activity;

    ClassGroupInfoFinishListener(ClassGroupInfoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
