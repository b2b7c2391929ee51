/*
 * Cancels the dialog whose button was pressed. The class-joining response task uses it for its
 * message dialog.
 */
package com.fenvolio.im.v2.campus.activity;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {

    final Add2ClassResponseTask responseTask;

    DialogCancelListener(Add2ClassResponseTask responseTask) {
        this.responseTask = responseTask;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }

}
