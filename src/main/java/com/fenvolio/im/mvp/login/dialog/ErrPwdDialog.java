/*
 * Shows an error message with close, confirm and transform buttons. Close and confirm only dismiss
 * the dialog; transform dismisses it and then runs the TransformCallback. The message reaches its
 * view only in onCreate, so setMessage must be called before the first show.
 */
package com.fenvolio.im.mvp.login.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.fenvolio.im.R;

public class ErrPwdDialog extends Dialog {

	private ImageButton closeButton;
	/**
	 * TransformListener reads this at click time, so a transform click needs it set.
	 */
	TransformCallback callback;
	private String message;
	private TextView messageView;
	private Button transformButton;
	private Button confirmButton;

	public interface TransformCallback {
		void onTransform();
	}

	public ErrPwdDialog(Context context, int theme) {
		super(context, theme);
	}

	private void initViews() {
		closeButton = (ImageButton) findViewById(R.id.choice_close);
		messageView = (TextView) findViewById(R.id.tv_msg);
		transformButton = (Button) findViewById(R.id.btn_transform_city);
		confirmButton = (Button) findViewById(R.id.btn_confirm);
		messageView.setText(message);
		closeButton.setOnClickListener(new CloseListener(this));
		transformButton.setOnClickListener(new TransformListener(this));
		confirmButton.setOnClickListener(new ConfirmListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v3_dialog_err_pwd);
		initViews();
	}

	public void setMessage(String message, TransformCallback callback) {
		this.callback = callback;
		this.message = message;
	}

	/**
	 * Skips show when the dialog is already visible.
	 */
	public void showIfHidden() {
		if (!isShowing()) {
			show();
		}
	}
}
