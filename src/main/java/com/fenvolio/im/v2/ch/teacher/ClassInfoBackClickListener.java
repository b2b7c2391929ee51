/*
 * Finishes ClassInfoActivity when its back control is clicked, which returns to the previous
 * screen.
 */
package com.fenvolio.im.v2.ch.teacher;

import android.view.View;

class ClassInfoBackClickListener implements View.OnClickListener {

    final ClassInfoActivity activity;

    ClassInfoBackClickListener(ClassInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
