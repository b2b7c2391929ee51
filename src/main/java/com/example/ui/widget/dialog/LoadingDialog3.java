/*
 * Shows a progress dialog with its own loading layout and a caller-supplied text. The layout, the
 * text and the wrap-content window size are all applied in onCreate, so they take effect when the
 * dialog is first shown rather than at construction.
 */
package com.example.ui.widget.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.ui.R;

public class LoadingDialog3 extends ProgressDialog {
    private String message;
    private TextView messageView;

    /**
     * Leaves message null, so the text view ends up empty.
     */
    public LoadingDialog3(Context context) {
        super(context);
    }

    public LoadingDialog3(Context context, int themeResId, String message) {
        super(context, themeResId);
        this.message = message;
    }

    private void initView(Context context) {
        // The back key cancels the dialog, but a touch outside does not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_loading);
        messageView = findViewById(R.id.id_tv_toast);
        messageView.setText(this.message);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(getContext());
    }



    @Override
    public void show() {
        super.show();
    }
}
