/*
 * Button listener whose only action is to dismiss the dialog it belongs to; showEyeCareTips uses
 * it for its OK button.
 */
package com.example.ui.widget.dialog;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
