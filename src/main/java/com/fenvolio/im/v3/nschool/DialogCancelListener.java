/*
 * Dialog button listener that only cancels the dialog it was clicked in; the stored client is kept
 * but never read.
 */
package com.fenvolio.im.v3.nschool;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
    final JspChromeClient owner;

    DialogCancelListener(JspChromeClient owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }

}
