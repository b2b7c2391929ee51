/*
 * Gives out one shared listener through getInstance that holds no state. It forwards every dialog
 * button click and its button index to DialogFactory.defaultCallback.
 */
package com.example.ui.widget.dialog;

import android.content.DialogInterface;

final class DefaultClickListener implements DialogInterface.OnClickListener {

    private static final DefaultClickListener instance = new DefaultClickListener();

    private DefaultClickListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return instance;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DialogFactory.defaultCallback(dialog, which);
    }
}
