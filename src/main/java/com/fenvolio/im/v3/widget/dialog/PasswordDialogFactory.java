/*
 * Builds a titled AlertDialog whose only content is a text field. OK is wired to a
 * PasswordConfirmListener that holds that field, and cancel just closes the dialog.
 */
package com.fenvolio.im.v3.widget.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.widget.EditText;

import com.fenvolio.im.R;

final class PasswordDialogFactory implements CommonDialogFragment.DialogFactory {

    final String title;
    final ResultCallback<String> callback;

    PasswordDialogFactory(String title, ResultCallback<String> callback) {
        this.title = title;
        this.callback = callback;
    }

    @Override
    public Dialog createDialog(Context context) {
        //输入密码的输入框
        EditText input = new EditText(context);
        //设置输入类型
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        //设置可编辑
        input.setEnabled(true);

        // The password input type masks the characters on screen, but the callback still receives
        // the real text. Unlike the plain input dialog, this field keeps its default background
        // and padding.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Base_AlertDialog);
        builder.setTitle(title);
        builder.setView(input);
        builder.setPositiveButton("确定", new PasswordConfirmListener(this, input));
        builder.setNegativeButton("取消", null);
        return builder.create();
    }
}
