/*
 * Routes a click on AddClassDialog's cancel button to the Builder's negativeListener, with
 * BUTTON_NEGATIVE as which. The listener is looked up on the Builder at click time, and nothing
 * here dismisses the dialog, so the callback must close it itself.
 */
package com.example.ui.widget.dialog;

import android.content.DialogInterface;
import android.view.View;

final class CancelClickListener implements View.OnClickListener{

    private final AddClassDialog.Builder builder;
    private final AddClassDialog dialog;

    private CancelClickListener(AddClassDialog.Builder builder, AddClassDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    public static View.OnClickListener create(AddClassDialog.Builder builder, AddClassDialog dialog) {
        return new CancelClickListener(builder, dialog);
    }

    @Override
    public void onClick(View v) {
        builder.negativeListener.onClick(dialog,DialogInterface.BUTTON_NEGATIVE);
    }

}
