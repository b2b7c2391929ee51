/*
 * Click handler for the dialog's positive button that forwards taps to the Builder's
 * positiveListener with BUTTON_POSITIVE.
 */
package com.fenvolio.im.widget.dialog;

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
        // The listener is fetched from the Builder on each tap, not captured when the dialog was
        // created.
        builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }
}
