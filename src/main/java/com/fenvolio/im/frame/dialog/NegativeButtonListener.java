/*
 * Forwards a click on CommonDialog's negative button to the builder's negativeListener with
 * BUTTON_NEGATIVE. create() attaches it only when that listener is non-null.
 */
package com.fenvolio.im.frame.dialog;

import android.content.DialogInterface;
import android.view.View;

class NegativeButtonListener implements View.OnClickListener {

    final CommonDialog.DialogBuilder builder;
    final CommonDialog dialog;

    NegativeButtonListener(CommonDialog.DialogBuilder builder, CommonDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        builder.negativeListener.onClick(dialog,DialogInterface.BUTTON_NEGATIVE);
    }
}
