/*
 * Forwards a positive-button click to the Builder's DialogInterface listener with the dialog and
 * BUTTON_POSITIVE. It neither dismisses the dialog nor reads the selection.
 */
package com.fenvolio.im.v3.mine.dialog;

import android.content.DialogInterface;
import android.view.View;

class PositiveClickListener implements View.OnClickListener {
    final CityPickerDialog.Builder builder;
    final CityPickerDialog dialog;
    
    PositiveClickListener(CityPickerDialog.Builder builder, CityPickerDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    public void onClick(final View v) {
        builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }
}
