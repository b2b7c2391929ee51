/*
 * Forwards a click on the first choice to the builder's positiveListener, passing the dialog and
 * the index 0. That listener must be non-null when the click arrives.
 */
package com.fenvolio.im.frame.dialog;

import android.view.View;

class ChoiceFirstListener implements View.OnClickListener {

    final ChoiceDialog.ActionDialogBuilder builder;
    final ChoiceDialog dialog;

    ChoiceFirstListener(ChoiceDialog.ActionDialogBuilder builder, ChoiceDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        builder.positiveListener.onClick(dialog,0);
    }
}
