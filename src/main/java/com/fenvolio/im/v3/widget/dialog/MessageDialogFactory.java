/*
 * Builds a message-only AlertDialog on the white-background theme with OK and cancel buttons, each
 * wired to a listener that reads this factory's callback. The cancel listener forwards which, so
 * the callback sees DialogInterface.BUTTON_NEGATIVE (-2).
 */
package com.fenvolio.im.v3.widget.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import com.fenvolio.im.R;

final class MessageDialogFactory implements CommonDialogFragment.DialogFactory {

    final String message;
    final ResultCallback<Integer> callback;

    MessageDialogFactory(String message, ResultCallback<Integer> callback) {
        this.message = message;
        this.callback = callback;
    }

    @Override
    public Dialog createDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.dialog_white_bg);
        builder.setMessage(message);
        builder.setPositiveButton("确定", new ChoiceClickListener2(this));
        builder.setNegativeButton("取消", new ChoiceClickListener(this));
        return builder.create();
    }
}
