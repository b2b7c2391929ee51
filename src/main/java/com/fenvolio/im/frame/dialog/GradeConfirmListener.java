/*
 * Confirm-button handler for GradeDialog. It reads the grade kept on the builder and refuses with
 * a hint while none is chosen. Otherwise it reports the grade and dismisses the dialog.
 */
package com.fenvolio.im.frame.dialog;

import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.ToastUtils2;

/**
 * Hands the chosen grade to the grade listener and closes the dialog; with no grade chosen it
 * keeps the dialog open and shows a hint.
 */
class GradeConfirmListener implements View.OnClickListener {

    final GradeDialog.GradeDialogBuilder builder;
    final GradeDialog dialog;

    GradeConfirmListener(GradeDialog.GradeDialogBuilder builder, GradeDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // -1 is the builder's value for "no grade chosen"; returning here leaves the dialog open
        // so the user can still pick.
        if (builder.selectedGrade == -1) {
            ToastUtils2.showShortToastResource(builder.activity, R.string.hint_must_grade);
            return;
        }
        // The grade listener is optional; the dialog closes whether or not one was set.
        if (builder.gradeListener != null) {
            builder.gradeListener.onGradeSelected(builder.selectedGrade);
        }
        dialog.dismiss();
    }
}
