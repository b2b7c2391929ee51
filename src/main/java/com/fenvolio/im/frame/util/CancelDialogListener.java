/*
 * Dialog button handler that cancels the dialog it was clicked in, whichever button was pressed.
 */
package com.fenvolio.im.frame.util;

import android.content.DialogInterface;

final class CancelDialogListener implements
        DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }


}
