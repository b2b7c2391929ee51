/*
 * Forwards a click on the update dialog's negative button to the builder's negativeListener with
 * BUTTON_NEGATIVE. create() attaches it only when that listener exists.
 */
package com.fenvolio.im.frame.dialog;

import android.content.DialogInterface;
import android.view.View;

class UpdateNegativeListener implements View.OnClickListener {

    final UpdateDialog.Builder builder;
    final UpdateDialog dialog;

    UpdateNegativeListener(UpdateDialog.Builder builder, UpdateDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        builder.negativeListener.onClick(dialog,DialogInterface.BUTTON_NEGATIVE);
    }
}
