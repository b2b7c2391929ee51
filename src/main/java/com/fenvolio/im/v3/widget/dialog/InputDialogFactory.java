/*
 * Builds an AlertDialog whose only content is a borderless EditText, with the caller's title and
 * OK and cancel buttons. Only OK reports back, through an InputConfirmListener that holds the same
 * EditText.
 */
package com.fenvolio.im.v3.widget.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.widget.EditText;

import androidx.annotation.RequiresApi;

import com.fenvolio.im.R;

final class InputDialogFactory implements CommonDialogFragment.DialogFactory {

    final String title;
    final ResultCallback<String> callback;

    InputDialogFactory(String title, ResultCallback<String> callback) {
        this.title = title;
        this.callback = callback;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public Dialog createDialog(Context context) {
        EditText input = new EditText(context);
        //去掉输入框的下划线
        input.setBackground(null);
        // Padding is in raw pixels, 60 left and 40 top, so how large it looks depends on screen
        // density.
        input.setPadding(60, 40, 0, 0);

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Base_AlertDialog);
        builder.setTitle(title);
        builder.setView(input);
        builder.setPositiveButton("确定", new InputConfirmListener(this, input));
        builder.setNegativeButton("取消", null);
        return builder.create();
    }
}
