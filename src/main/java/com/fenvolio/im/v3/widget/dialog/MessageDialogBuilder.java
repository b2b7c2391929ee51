/*
 * Builds a plain alert dialog that shows only a message, with no buttons and no callback.
 */
package com.fenvolio.im.v3.widget.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import com.fenvolio.im.R;

final class MessageDialogBuilder implements CommonDialogFragment.DialogFactory {
    final String message;

    MessageDialogBuilder(String message) {
        this.message = message;
    }

    @Override
    public Dialog createDialog(Context context) {
        // Cancelable and outside-touch settings are left at the AlertDialog defaults.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Base_AlertDialog);
        builder.setMessage(message);
        return builder.create();
    }

}
