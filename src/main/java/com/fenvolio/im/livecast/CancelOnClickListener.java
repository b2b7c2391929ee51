/*
 * Dialog button handler that cancels its dialog whichever button was pressed.
 */
package com.fenvolio.im.livecast;

import android.content.DialogInterface;

final class CancelOnClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
