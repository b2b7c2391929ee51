/*
 * Dialog button handler for PersonShowFragment that only cancels the dialog it belongs to.
 */
package com.fenvolio.im.v3.classes.page;

import android.content.DialogInterface;

class PersonShowCancelListener implements DialogInterface.OnClickListener {
    final PersonShowFragment fragment;
    PersonShowCancelListener(PersonShowFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
