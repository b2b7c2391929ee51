package com.fenvolio.im.frame.dialog;

import android.view.View;

/**
 * Shows the first tab of the grade dialog (the view under gmLabel) and hides the second.
 */
class ColorTabSelectListener implements View.OnClickListener {

    final GradeDialog.GradeDialogBuilder builder;

    ColorTabSelectListener(GradeDialog.GradeDialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(View v) {
        builder.showTab(true);
    }
}
