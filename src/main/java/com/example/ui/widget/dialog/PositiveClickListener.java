/*
 * Forwards a view click to MessageDialog.Builder's positiveListener with BUTTON_POSITIVE, reading
 * the listener at click time; it does not dismiss the dialog itself.
 */
package com.example.ui.widget.dialog;

import android.content.DialogInterface;
import android.view.View;

class PositiveClickListener implements View.OnClickListener {
    final MessageDialog.Builder builder;
    final MessageDialog dialog;

    PositiveClickListener(MessageDialog.Builder builder, MessageDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        //noinspection ConstantConditions
        builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }
}
