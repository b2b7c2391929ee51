/*
 * Turns a view click on a CommonDialog2 negative button into a call to the builder's
 * negativeListener with the dialog and BUTTON_NEGATIVE. The field is read at click time.
 */
package com.example.ui.widget.dialog;

import android.content.DialogInterface;
import android.view.View;

class CommonNegativeListener implements View.OnClickListener {

    final CommonDialog2.Builder builder;
    final CommonDialog2 dialog;

    CommonNegativeListener(CommonDialog2.Builder builder, CommonDialog2 dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
    }
}
