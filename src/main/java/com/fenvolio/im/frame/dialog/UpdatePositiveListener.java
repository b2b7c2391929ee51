/*
 * Forwards a click on the update dialog's positive button to the builder's positiveListener with
 * BUTTON_POSITIVE. create() attaches it only when that listener exists.
 */
package com.fenvolio.im.frame.dialog;

import android.content.DialogInterface;
import android.view.View;

class UpdatePositiveListener implements View.OnClickListener {

    final UpdateDialog.Builder builder;
    final UpdateDialog dialog;

    UpdatePositiveListener(UpdateDialog.Builder builder, UpdateDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        builder.positiveListener.onClick(dialog,DialogInterface.BUTTON_POSITIVE);
    }
}
