/*
 * Supplies one shared, stateless dialog button listener whose only effect is dismissing the dialog
 * it is attached to, whichever button index is passed.
 */
package com.galnerex.practive.ui;

import android.content.DialogInterface;

final class NewTextBookDismissListener implements DialogInterface.OnClickListener {
    private static final NewTextBookDismissListener INSTANCE = new NewTextBookDismissListener();

    private NewTextBookDismissListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
