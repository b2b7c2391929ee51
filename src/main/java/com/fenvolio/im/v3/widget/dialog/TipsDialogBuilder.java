/*
 * Builds a one-button tips dialog with a custom message and button text, using v3_dialog_tips only
 * on a large screen without a notch. Unlike the other builders, this one leaves the dialog
 * cancellable by the back key and by an outside touch. No cancel listener is set, so those two
 * exits close the dialog without calling the callback. Only the button reports 1.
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

final class TipsDialogBuilder implements CommonDialogFragment.DialogFactory {
    final String message, buttonText;
    final ResultCallback callback;

    TipsDialogBuilder(String message, String buttonText, ResultCallback callback) {
        this.message = message;
        this.buttonText = buttonText;
        this.callback = callback;
    }

    @Override
    public Dialog createDialog(Context context) {
        View contentView;
        // This is the confirm builder's screen test written the other way round: a small or
        // notched screen gets the _ver layout.
        if (ScreenUtils.isLargeScreen(context) && !ScreenUtils.isNotchScreen()) {
            contentView = LayoutInflater.from(context).inflate(R.layout.v3_dialog_tips, null);
        } else {
            contentView = LayoutInflater.from(context).inflate(R.layout.v3_dialog_tips_ver, null);
        }
        Button mOk = (Button) contentView.findViewById(R.id.bt_ok);
        TextView mMessage = (TextView) contentView.findViewById(R.id.tv_content);
        mMessage.setText(message);
        mOk.setText(buttonText);
        Dialog dialog = new Dialog(context, R.style.dialog_transparent_bg);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        // 点击事件
        mOk.setOnClickListener(new TipsClickListener(this, dialog));
        return dialog;
    }
}
