/*
 * Gives out one shared dismiss listener through getInstance that holds no state. It passes every
 * dismissed dialog to DialogFactory.defaultDismiss.
 */
package com.example.ui.widget.dialog;

import android.content.DialogInterface;

final class DefaultDismissListener implements DialogInterface.OnDismissListener {

    private static final DefaultDismissListener instance = new DefaultDismissListener();

    private DefaultDismissListener() {
    }

    public static DialogInterface.OnDismissListener getInstance() {
        return instance;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        DialogFactory.defaultDismiss(dialog);
    }
}
