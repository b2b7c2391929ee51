/*
 * Gives out one shared listener through getInstance that holds no state. It forwards every dialog
 * button click and its button index to DialogFactory.dismissCallback.
 */
package com.example.ui.widget.dialog;

import android.content.DialogInterface;

final class DismissClickListener2 implements DialogInterface.OnClickListener {

    private static final DismissClickListener2 instance = new DismissClickListener2();

    private DismissClickListener2() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return instance;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DialogFactory.dismissCallback(dialog, which);
    }
}
