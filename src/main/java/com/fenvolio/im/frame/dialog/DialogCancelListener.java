package com.fenvolio.im.frame.dialog;

import android.view.View;

/**
 * Closes the grade dialog without telling the grade listener.
 */
class DialogCancelListener implements View.OnClickListener {

    final GradeDialog.GradeDialogBuilder builder;
    final GradeDialog dialog;

    DialogCancelListener(GradeDialog.GradeDialogBuilder builder, GradeDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
