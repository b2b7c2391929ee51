/*
 * Shared, stateless dialog click handler that passes each press, with the dialog and which code,
 * to InteractiveActivity.dismissDialog; getInstance always returns the same instance.
 */
package com.galnerex.interactive.ui;

import android.content.DialogInterface;

final class InteractiveDialogClickListener implements DialogInterface.OnClickListener {
    private static final InteractiveDialogClickListener INSTANCE = new InteractiveDialogClickListener();

    private InteractiveDialogClickListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        InteractiveActivity.dismissDialog(dialog, which);
    }
}
