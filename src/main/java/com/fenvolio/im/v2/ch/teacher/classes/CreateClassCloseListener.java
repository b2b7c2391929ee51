/*
 * Finishes the CreateClassActivity given to the constructor when the attached view is clicked,
 * which closes the create-class screen.
 */
package com.fenvolio.im.v2.ch.teacher.classes;

import android.view.View;

class CreateClassCloseListener implements View.OnClickListener {
    final CreateClassActivity activity;

    CreateClassCloseListener(CreateClassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
