/*
 * Drives a forgot-password dialog with two layouts that setPhoneMode swaps. bindVerification wires
 * the phone and validation-code fields and keeps the next and get-code buttons disabled at first.
 * bindListeners gives the password and verify fields their own watchers, focus listeners and clear
 * views. Each listener receives this dialog and reaches its package-private fields, the stored
 * VerifyCallback and the helpers updateButtonState, hideKeyboard and dismissIfShowing.
 */
package com.fenvolio.im.mvp.login.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.page.activities.SuperPhoneVerification.InputItem;

/**
 * 忘记密码
 *
 */
public class ForgetPwdDialog extends Dialog {

	/**
	 * Used for colour resources and the input method service, so it must stay valid while the
	 * dialog lives.
	 */
	Context context;

	private ImageButton closeButton;
	private EditText phoneField;
	private View clearPhone;
	EditText validateField;
	EditText verifyField;
	EditText passwordField;

	ImageView forgetPwdShow;
	ImageView verifyShow;
	Button nextButton;
	Button validateButton;
	Button confirmButton;
	Button studentButton;
	Button teacherButton;
	Button parentButton;
	View clearPassword;
	View clearVerify;
	private View clearValidate;

	private LinearLayout layoutMain;
	private LinearLayout layoutAlter;

	/**
	 * Set through setCallback; any listener here that holds the dialog can reach it.
	 */
	VerifyCallback callback;

	public interface VerifyCallback {
		void onValidatedWithButton(String verifyCode, String smsCode,
				Button next);

		void onCodeRequested(String phone, String type);

		void onValidated(String oneKey, String state);
	}

	public ForgetPwdDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v3_dialog_forget_pwd);

		initViews();
		// Taps outside the dialog no longer dismiss it.
		setCanceledOnTouchOutside(false);
	}

	@Override
	public void show() {
		super.show();
	}

	private void initViews() {
		layoutMain = (LinearLayout) findViewById(R.id.ll);
		layoutAlter = (LinearLayout) findViewById(R.id.ll_alter);
		closeButton = (ImageButton) findViewById(R.id.choice_close);
		phoneField = (EditText) findViewById(R.id.et_phone);
		validateField = (EditText) findViewById(R.id.et_validate);
		verifyField = (EditText) findViewById(R.id.et_verify);
		passwordField = (EditText) findViewById(R.id.et_password);
		clearPassword = findViewById(R.id.del_password_forget);
		nextButton = (Button) findViewById(R.id.bt_next);
		validateButton = (Button) findViewById(R.id.bt_validate);
		confirmButton = (Button) findViewById(R.id.bt_confirm);
		studentButton = (Button) findViewById(R.id.btn_student);
		teacherButton = (Button) findViewById(R.id.btn_teacher);
		parentButton = (Button) findViewById(R.id.btn_parent);
		clearPhone = findViewById(R.id.del_phone);
		clearVerify = findViewById(R.id.del_verify);
		clearValidate = findViewById(R.id.del_validate);
		forgetPwdShow = (ImageView) findViewById(R.id.forget_pwd_show);
		verifyShow = (ImageView) findViewById(R.id.verify_show);
		bindListeners();
		// The phone field is both the first InputItem and the phone argument, so it gets the
		// per-item watcher and also the PhoneInputWatcher. The value "3" is passed through as the
		// type for the code-request listener.
		bindVerification(phoneField, new InputItem[] {
						new InputItem(phoneField, clearPhone),
						new InputItem(validateField, clearValidate) },
				nextButton, validateButton, "3");
		phoneField.setInputType(InputType.TYPE_CLASS_PHONE);
		closeButton.setOnClickListener(new BackClickListener(this));
	}

	private void bindListeners() {
		// Starts disabled before any text arrives.
		confirmButton.setEnabled(false);
		verifyShow.setOnClickListener(new PasswordVisibilityListener(this));
		forgetPwdShow.setOnClickListener(new ConfirmPasswordVisibilityListener(this));
		passwordField.addTextChangedListener(new SubmitEnableWatcher(this));
		verifyField.addTextChangedListener(new ClearButtonWatcher(this));
		passwordField.setOnFocusChangeListener(new PwdFocusListener(this));
		verifyField.setOnFocusChangeListener(new VerifyFocusListener(
				this));
		clearPassword.setOnClickListener(new PwdClearListener(this));
		clearVerify.setOnClickListener(new VerifyClearListener(this));
		confirmButton.setOnClickListener(new LoginClickListener(this));
	}

	public void setCallback(VerifyCallback callback) {
		this.callback = callback;
	}

	final void dismissIfShowing() {
		if (isShowing()) {
			dismiss();
		}
	}

	/**
	 * Enables the button only while every input is non-empty.
	 */
	final void updateButtonState(InputItem[] inputItems, Button btn) {
		// Starts enabled with the normal colour and stops at the first empty input, which also
		// gets the dimmed v3_g1_t50 colour. Example: with a filled phone and an empty code, the
		// second item disables the button. An empty array leaves it enabled.
		btn.setEnabled(true);
		btn.setTextColor(context.getResources().getColor(
				R.color.v3_g1));
		for (InputItem i : inputItems) {
			String s = i.input.getText().toString();
			if (s.length() == 0) {
				btn.setEnabled(false);
				btn.setTextColor(context.getResources().getColor(
						R.color.v3_g1_t50));
				break;
			}
		}
	}

	void hideKeyboard(InputItem... inputItems) {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		for (InputItem i : inputItems) {
			// Sends one hide request per item, using that field's window token.
			imm.hideSoftInputFromWindow(i.input.getWindowToken(), 0);
		}
	}

	public void bindVerification(EditText phone, InputItem[] inputItems,
			Button next, Button validate, final String type) {
		// Both buttons start disabled; the watchers attached below decide when they turn on.
		validate.setEnabled(false);
		next.setEnabled(false);
		validate.setOnClickListener(new VerifyCodeClickListener(this,
				inputItems, phone, type, validate));
		next.setOnClickListener(new VerifyClickListener(this, inputItems, phone));
		for (InputItem i : inputItems) {
			// Each item gets a clear-view click listener, a text watcher sharing the full item
			// array and next button, and a focus listener.
			i.clearButton.setOnClickListener(new ClearTextClickListener(this, i));
			i.input.addTextChangedListener(new ClearIconWatcher(this, inputItems, next, i));
			i.input.setOnFocusChangeListener(new FocusChangeListener(this, i));
		}
		// Added after the loop, so on the phone field it runs after that field's own watcher.
		phone.addTextChangedListener(new PhoneInputWatcher(this, inputItems, next, validate));
	}

	public void setPhoneMode(boolean isPhone) {
		// true shows the main layout and removes the alternate one with GONE; false does the
		// reverse, so exactly one layout is visible.
		if (isPhone) {
			layoutMain.setVisibility(View.VISIBLE);
			layoutAlter.setVisibility(View.GONE);
		} else {
			layoutMain.setVisibility(View.GONE);
			layoutAlter.setVisibility(View.VISIBLE);
		}
	}
}
