/*
 * Click handler for the dialog's negative button that forwards taps to the Builder's
 * negativeListener with BUTTON_NEGATIVE.
 */
package com.fenvolio.im.widget.dialog;

import android.content.DialogInterface;
import android.view.View;

class NegativeClickListener implements View.OnClickListener {
    final MessageDialog.Builder builder;
    final MessageDialog dialog;

    NegativeClickListener(MessageDialog.Builder builder, MessageDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The field is read at click time, so a listener set on the Builder after create() is the
        // one that runs.
        builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
    }
}
