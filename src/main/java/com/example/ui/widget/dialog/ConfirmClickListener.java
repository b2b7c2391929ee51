/*
 * Gives out one shared listener through getInstance that holds no state. It forwards every dialog
 * button click and its button index to DialogFactory.confirmCallback.
 */
package com.example.ui.widget.dialog;

import android.content.DialogInterface;

final class ConfirmClickListener implements DialogInterface.OnClickListener {

    private static final ConfirmClickListener instance = new ConfirmClickListener();

    private ConfirmClickListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return instance;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DialogFactory.confirmCallback(dialog, which);
    }
}
