/*
 * Turns a view click on a CommonDialog2 positive button into a call to the builder's
 * positiveListener with the dialog and BUTTON_POSITIVE. The field is read at click time.
 */
package com.example.ui.widget.dialog;

import android.content.DialogInterface;
import android.view.View;

class CommonPositiveListener implements View.OnClickListener {

    final CommonDialog2.Builder builder;
    final CommonDialog2 dialog;

    CommonPositiveListener(CommonDialog2.Builder builder, CommonDialog2 dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }
}
