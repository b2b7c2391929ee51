/*
 * A tip dialog with one OK button that closes it and calls a confirm callback. Its layout and
 * button are set up in onCreate, which runs on the first show, so okButton is null before then.
 * showIfNotShowing skips the show call while the dialog is already visible.
 */
package com.fenvolio.im.frame.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;

import com.fenvolio.im.R;

public class TimeTipDialog extends Dialog {

    private Button okButton;
    ConfirmCallback callback;

    public TimeTipDialog(Context context,ConfirmCallback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_time_tip);
        // Outside touches do not close it, but back-press still cancels it without calling the
        // callback.
        setCanceledOnTouchOutside(false);

        okButton = (Button)findViewById(R.id.btn_ok);

        okButton.setOnClickListener(new OkClickListener(this));
    }

    @Override
    public void show() {
        super.show();
    }

    public void showIfNotShowing() {

        if (!isShowing())show();
    }

    public interface ConfirmCallback{
        public void onConfirm();
    }
}
