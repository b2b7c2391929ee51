/*
 * Builds a two-button title-and-message dialog. OK reports 1 and cancel reports 0, each through a
 * listener that holds this builder and the dialog. Outside touches do not cancel the dialog, but
 * the back key still does, and a cancel listener reports 0 for that path as well.
 */
package com.fenvolio.im.v3.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenvolio.im.R;

final class UpdateDialogBuilder implements CommonDialogFragment.DialogFactory {
    final String title, message;
    final ResultCallback callback;

    UpdateDialogBuilder(String title, String message, ResultCallback callback) {
        this.title = title;
        this.message = message;
        this.callback = callback;
    }

    @Override
    public Dialog createDialog(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.v3_dialog_update, null);
        Button mOk = (Button) contentView.findViewById(R.id.bt_ok);
        Button mCancel = (Button) contentView.findViewById(R.id.bt_no);
        TextView mTitle = (TextView) contentView.findViewById(R.id.tv_title);
        TextView mMessage = (TextView) contentView.findViewById(R.id.tv_content);
        mTitle.setText(title);
        mMessage.setText(message);
        Dialog dialog = new Dialog(context, R.style.Base_AlertDialog);
        dialog.setContentView(contentView);
        // setCancelable is left at its default of true, so the back key cancels the dialog and
        // reaches CancelDialogListener.
        dialog.setCanceledOnTouchOutside(false);
        //按返回按钮时执行
        dialog.setOnCancelListener(new CancelDialogListener(this));
        // 确认按钮点击事件
        mOk.setOnClickListener(new ConfirmClickListener(this, dialog));
        // 取消按钮点击事件
        mCancel.setOnClickListener(new CancelClickListener(this, dialog));
        return dialog;
    }

}
