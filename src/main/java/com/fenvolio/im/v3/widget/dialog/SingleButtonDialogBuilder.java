/*
 * Builds a title-and-message dialog from the update layout with its cancel button hidden. The one
 * remaining OK button reports 1 and dismisses through SingleConfirmClickListener. Cancel and
 * outside touches are disabled, and BackKeyListener consumes the back and search keys, so the user
 * can close the dialog only with the button.
 */
package com.fenvolio.im.v3.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenvolio.im.R;

final class SingleButtonDialogBuilder implements CommonDialogFragment.DialogFactory {
    final String title, message;
    final ResultCallback callback;

    SingleButtonDialogBuilder(String title, String message, ResultCallback callback) {
        this.title = title;
        this.message = message;
        this.callback = callback;
    }

    @Override
    public Dialog createDialog(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.v3_dialog_update, null);
        Button mOk = (Button) contentView.findViewById(R.id.bt_ok);
        Button mCancel = (Button) contentView.findViewById(R.id.bt_no);
        // GONE rather than INVISIBLE, so the hidden button takes no space in the layout.
        mCancel.setVisibility(View.GONE);
        TextView mTitle = (TextView) contentView.findViewById(R.id.tv_title);
        TextView mMessage = (TextView) contentView.findViewById(R.id.tv_content);
        mTitle.setText(title);
        mMessage.setText(message);
        Dialog dialog = new Dialog(context, R.style.dialog_white_bg);
        dialog.setContentView(contentView);
        //设置返回键无效
        dialog.setOnKeyListener(new BackKeyListener(this));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // 点击事件
        mOk.setOnClickListener(new SingleConfirmClickListener(this, dialog));
        return dialog;
    }

}
