/*
 * Turns a view click on an UpdateAppDialog negative button into a call to the builder's
 * negativeListener with the dialog and BUTTON_NEGATIVE. The field is read at click time.
 */
package com.example.ui.widget.dialog;

import android.content.DialogInterface;
import android.view.View;

class DialogNegativeListener implements View.OnClickListener {

    final UpdateAppDialog.Builder builder;
    final UpdateAppDialog dialog;

    DialogNegativeListener(UpdateAppDialog.Builder builder, UpdateAppDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
    }
}
