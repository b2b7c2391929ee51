/*
 * Dialog button handler whose only action is to cancel the dialog it belongs to; it leaves the
 * notice list and fragment state untouched.
 */
package com.fenvolio.im.v3.fragment;

import android.content.DialogInterface;

class DismissDialogClickListener implements DialogInterface.OnClickListener {
    final ClassNoticeFragment fragment;

    DismissDialogClickListener(ClassNoticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
