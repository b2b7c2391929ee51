/*
 * Forwards a view click to MessageDialog.Builder's negativeListener with BUTTON_NEGATIVE, reading
 * the listener at click time; it does not dismiss the dialog itself.
 */
package com.example.ui.widget.dialog;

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
        //noinspection ConstantConditions
        builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
    }
}
