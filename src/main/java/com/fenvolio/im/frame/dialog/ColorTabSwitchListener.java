package com.fenvolio.im.frame.dialog;

import android.view.View;

/**
 * Shows the second tab of the grade dialog (the view under gsLabel) and hides the first.
 */
class ColorTabSwitchListener implements View.OnClickListener {

    final GradeDialog.GradeDialogBuilder builder;

    ColorTabSwitchListener(GradeDialog.GradeDialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(View v) {
        builder.showTab(false);
    }
}
