/*
 * Builds a two-button confirm dialog around a message. The dialog cannot be cancelled by the back
 * key or by an outside touch, so the user closes it through its buttons. OK reports 1 and cancel
 * reports -1; each listener reads this builder's callback and dismisses the dialog.
 */
package com.fenvolio.im.v3.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.ScreenUtils;

final class ConfirmDialogBuilder implements CommonDialogFragment.DialogFactory {
    final String message;
    final ResultCallback callback;

    ConfirmDialogBuilder(String message, ResultCallback callback) {
        this.message = message;
        this.callback = callback;
    }

    @Override
    public Dialog createDialog(Context context) {
        View contentView;
        // A small screen or a notched screen gets the _ver layout. Only a large screen without a
        // notch gets v3_dialog_comfirm.
        if (!ScreenUtils.isLargeScreen(context) || ScreenUtils.isNotchScreen()) {
            contentView = LayoutInflater.from(context).inflate(R.layout.v3_dialog_comfirm_ver, null);
        } else {
            contentView = LayoutInflater.from(context).inflate(R.layout.v3_dialog_comfirm, null);
        }
        Button mOk = (Button) contentView.findViewById(R.id.bt_ok);
        Button mCancel = (Button) contentView.findViewById(R.id.bt_no);
        TextView mMessage = (TextView) contentView.findViewById(R.id.tv_content);
        mMessage.setText(message);
        Dialog dialog = new Dialog(context, R.style.dialog_transparent_bg);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(false);
        // With cancel disabled and no cancel listener, no result path other than the two buttons
        // exists for the user.
        dialog.setCancelable(false);
        // 点击事件
        mOk.setOnClickListener(new TransparentConfirmListener(this, dialog));
        mCancel.setOnClickListener(new TransparentCancelListener(this, dialog));
        return dialog;
    }

}
