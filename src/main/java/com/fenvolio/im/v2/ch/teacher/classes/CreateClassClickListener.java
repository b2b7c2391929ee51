/*
 * Opens a grade picker dialog on click and hands the chosen grade to a GradeSelectCallback built
 * with this listener, which exposes CreateClassActivity through its activity field.
 */
package com.fenvolio.im.v2.ch.teacher.classes;

import android.view.View;

import com.fenvolio.im.frame.dialog.GradeDialog;

class CreateClassClickListener implements View.OnClickListener {
    final CreateClassActivity activity;

    CreateClassClickListener(CreateClassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GradeDialog gradeDialog = new GradeDialog.GradeDialogBuilder(activity.getActivity()).setOnGradeListener(new GradeSelectCallback(this)).build();
        gradeDialog.show();
    }
}
