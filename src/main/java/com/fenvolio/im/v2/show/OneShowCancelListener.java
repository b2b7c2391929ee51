/*
 * Dialog button handler that only cancels the dialog it was clicked in, without touching the
 * activity.
 */
package com.fenvolio.im.v2.show;

import android.content.DialogInterface;

class OneShowCancelListener implements DialogInterface.OnClickListener {

    OneShowCancelListener(OneShowActivity activity) {
        this.activity = activity;
    }

    final OneShowActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
