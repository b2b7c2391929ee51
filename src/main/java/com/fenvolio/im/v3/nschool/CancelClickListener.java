/*
 * Closes the dialog shown for a page's JavaScript alert by cancelling it when its only button is
 * pressed.
 */
package com.fenvolio.im.v3.nschool;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

    final Jsp2ChromeClient jsp2ChromeClient;

    CancelClickListener(final Jsp2ChromeClient jsp2ChromeClient) {
        this.jsp2ChromeClient = jsp2ChromeClient;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
