/*
 * Forwards a click on the second choice to the builder's negativeListener with the index 1. It
 * does not dismiss the dialog, so that listener decides whether to close it.
 */
package com.fenvolio.im.frame.dialog;

import android.view.View;

class ChoiceSecondListener implements View.OnClickListener {

    final ChoiceDialog.ActionDialogBuilder builder;
    final ChoiceDialog dialog;

    ChoiceSecondListener(ChoiceDialog.ActionDialogBuilder builder, ChoiceDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        builder.negativeListener.onClick(dialog,1);
    }
}
