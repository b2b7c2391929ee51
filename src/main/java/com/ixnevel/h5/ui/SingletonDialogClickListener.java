/*
 * Dialog click handler that passes the dialog and the button index to H5Fragment.dismissDialog. It
 * keeps no state, so one shared instance serves every dialog.
 */
package com.ixnevel.h5.ui;

import android.content.DialogInterface;

final class SingletonDialogClickListener implements DialogInterface.OnClickListener {

    private static final SingletonDialogClickListener INSTANCE = new SingletonDialogClickListener();

    private SingletonDialogClickListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        H5Fragment.dismissDialog(dialog, which);
    }
}
