/*
 * Builds a fresh dialog on each createDialog call for CommonDialogFragment to show, with a spinner
 * and then the message text in one LinearLayout; the layout's default horizontal orientation is
 * what puts the text beside the spinner.
 */
package com.fenvolio.im.v3.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenvolio.im.R;

/**
 * A spinning progress indicator with a message beside it.
 */
final class MessageProgressDialogFactory implements CommonDialogFragment.DialogFactory {
    final String message;

    MessageProgressDialogFactory(String message) {
        this.message = message;
    }

    @Override
    public Dialog createDialog(Context context) {
        LinearLayout content = new LinearLayout(context);
        content.setGravity(Gravity.CENTER_VERTICAL);
        content.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(message);
        content.addView(text);
        Dialog dialog = new Dialog(context, R.style.dialog_white_bg);
        dialog.setContentView(content);
        // Taps outside the dialog do not close it; the back key is left to the Dialog default.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
