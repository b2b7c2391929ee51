/*
 * Forwards a click on CommonDialog's single button to the Builder's buttonListener, always passing
 * BUTTON_NEGATIVE as which, and leaves dismissing the dialog to that listener.
 */
package com.example.ui.widget.dialog;

import android.content.DialogInterface;
import android.view.View;

class DialogButtonClickListener implements View.OnClickListener {
    final CommonDialog.Builder builder;
    final CommonDialog dialog;

    DialogButtonClickListener(CommonDialog.Builder builder, CommonDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        builder.buttonListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
    }
}
