/*
 * Returns one shared listener from getInstance that holds no state. It forwards every dialog
 * button click and its button index to DialogFactory.cancelCallback.
 */
package com.example.ui.widget.dialog;

import android.content.DialogInterface;

final class PermissionCancelClickListener implements DialogInterface.OnClickListener {

    private static final PermissionCancelClickListener instance = new PermissionCancelClickListener();

    private PermissionCancelClickListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return instance;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DialogFactory.cancelCallback(dialog, which);
    }
}
