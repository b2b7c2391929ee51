/*
 * Dialog button handler for OneShowFragment that only cancels the dialog it belongs to.
 */
package com.fenvolio.im.v3.classes.page;

import android.content.DialogInterface;

class OneShowCancelListener implements DialogInterface.OnClickListener {
    final OneShowFragment fragment;

    OneShowCancelListener(OneShowFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
