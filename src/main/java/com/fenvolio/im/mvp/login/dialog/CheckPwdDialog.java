/*
 * Runs a set-new-password dialog with two password fields, three strength bars, a tip line and an
 * update button that starts disabled. Text watchers on both fields strip rejected input and decide
 * whether the update button is enabled. The first field's watcher also drives updateStrength. On
 * submit, the dialog compares both trimmed fields, checks the network and hands the password to
 * the callback from setCallback. The exit listener clears the login flag and finishes the host
 * Activity.
 */
package com.fenvolio.im.mvp.login.dialog;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.v3.utils.PasswordUtils;
import com.fenvolio.im.v3.utils.SpaceInputFilter;
import com.fenvolio.im.v3.utils.TextValidator;

public class CheckPwdDialog extends Dialog {

	/**
	 * The listeners use this for resources and system services, and ExitPwdListener casts it to
	 * Activity, so it must be the host Activity.
	 */
	Context context;
	/**
	 * SubmitPwdListener calls this only after the two fields match and a network is available. It
	 * must be set before the update button can be clicked.
	 */
	PwdSubmitCallback callback;
	private LinearLayout pwdLayout;
	private TextView exitView;
	ImageView showPwdIcon;
	ImageView showNewPwdIcon;
	EditText pwdField;
	EditText newPwdField;
	private TextView tipsView;
	private TextView level1View;
	private TextView level2View;
	private TextView level3View;
	Button updateButton;

	public interface PwdSubmitCallback {
		void onSubmit(String password);
	}

	public CheckPwdDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_check_pwd);
		initViews();
	}

	public void initViews() {

		pwdLayout = (LinearLayout) findViewById(R.id.ll_pwd_dialog);
		exitView = (TextView) findViewById(R.id.tv_checkpwd_exit);
		tipsView = (TextView) findViewById(R.id.tv_checkpwd_tips);
		showPwdIcon = (ImageView) findViewById(R.id.iv_checkpwd_show);
		showNewPwdIcon = (ImageView) findViewById(R.id.iv_checkpwd_new_show);
		pwdField = (EditText) findViewById(R.id.edit_checkpwd_pwd);
		newPwdField = (EditText) findViewById(R.id.edit_checkpwd_new_pwd);
		updateButton = (Button) findViewById(R.id.bt_checkpwd_update);
		// Stays disabled until a watcher finds a valid first password and a non-empty second
		// field.
		updateButton.setEnabled(false);

		level1View = (TextView) findViewById(R.id.tv_checkpwd_level1);
		level2View = (TextView) findViewById(R.id.tv_checkpwd_level2);
		level3View = (TextView) findViewById(R.id.tv_checkpwd_level3);
		LinearLayout passwordHint = (LinearLayout) findViewById(R.id.layout_checpwd_level);
		// Stays hidden until PhonePwdWatcher shows it on the first edit of the first field.
		passwordHint.setVisibility(View.INVISIBLE);
		// The length filter caps each field at 16 characters.
		pwdField.setFilters(new InputFilter[] { new InputFilter.LengthFilter(16),
				new SpaceInputFilter() });
		newPwdField.setFilters(new InputFilter[] { new InputFilter.LengthFilter(16),
				new SpaceInputFilter() });
		pwdField.addTextChangedListener(new PhonePwdWatcher(this, passwordHint));
		newPwdField.addTextChangedListener(new NewPwdWatcher(this));
		this.pwdLayout.setOnClickListener(new HideKeyboardListener(this));
		this.showPwdIcon.setOnClickListener(new TogglePwdVisibilityListener(this));
		this.showNewPwdIcon.setOnClickListener(new ToggleNewPwdVisibilityListener(this));
		this.updateButton.setOnClickListener(new SubmitPwdListener(this));
		this.exitView.setOnClickListener(new ExitPwdListener(this));
	}

	public void setCallback(PwdSubmitCallback callback) {
		this.callback = callback;
	}

	/**
	 * Avoids calling show on a dialog that is already visible.
	 */
	public void showIfHidden() {
		if (!isShowing()) {
			show();
		}
	}

	/**
	 * Updates the strength bars and tips for the given password and the
	 * enabled state of the update button.
	 */
	void updateStrength(String pwd) {
		// Strength 1, 2 or 3 lights that many bars from the left, and the rest take the neutral
		// v3_g4 colour. Blank input greys all three bars. A strength outside 1 to 3 leaves the
		// bars and tip unchanged.
		if (!TextValidator.isBlank(pwd)) {
			if (PasswordUtils.getPasswordStrength(pwd) == 1) {
				this.level1View.setBackgroundColor(context.getResources().getColor(R.color.v3_pwd_level1));
				this.level2View.setBackgroundColor(context.getResources().getColor(R.color.v3_g4));
				this.level3View.setBackgroundColor(context.getResources().getColor(R.color.v3_g4));
				// Strength 1 shows a fixed advice text instead of the rule message.
				this.tipsView.setText("密码强度太弱，建议同时使用大小写字母/数字/下划线");
			} else if (PasswordUtils.getPasswordStrength(pwd) == 2) {
				this.level1View.setBackgroundColor(context.getResources().getColor(R.color.v3_pwd_level1));
				this.level2View.setBackgroundColor(context.getResources().getColor(R.color.v3_pwd_level2));
				this.level3View.setBackgroundColor(context.getResources().getColor(R.color.v3_g4));
				this.tipsView.setText(PasswordUtils.getRuleMessage(PasswordUtils.checkPasswordRule(pwd)));
			} else if (PasswordUtils.getPasswordStrength(pwd) == 3) {
				this.level1View.setBackgroundColor(context.getResources().getColor(R.color.v3_pwd_level1));
				this.level2View.setBackgroundColor(context.getResources().getColor(R.color.v3_pwd_level2));
				this.level3View.setBackgroundColor(context.getResources().getColor(R.color.v3_pwd_level3));
				this.tipsView.setText(PasswordUtils.getRuleMessage(PasswordUtils.checkPasswordRule(pwd)));
			}
		} else {
			this.level1View.setBackgroundColor(context.getResources().getColor(R.color.v3_g4));
			this.level2View.setBackgroundColor(context.getResources().getColor(R.color.v3_g4));
			this.level3View.setBackgroundColor(context.getResources().getColor(R.color.v3_g4));
			this.tipsView.setText(PasswordUtils.getRuleMessage(PasswordUtils.checkPasswordRule(pwd)));
		}
		// Example: a first field at strength 2, checkPasswordRule returning -1 and a non-empty
		// second field enable the button. The same password at strength 1, or an empty second
		// field, disables it.
		if (!TextValidator.isBlank(pwd) && !TextValidator.isBlank(this.newPwdField.getText().toString())
				&& PasswordUtils.getPasswordStrength(pwd) > 1 && PasswordUtils.checkPasswordRule(pwd) == -1) {
			this.updateButton.setEnabled(true);
		} else {
			this.updateButton.setEnabled(false);
		}
	}

	/**
	 * Returns false for a null context or when there is no active network. Otherwise it returns
	 * whether the active network reports itself available.
	 */
	public boolean isNetworkAvailable(Context context) {

		if (context != null) {
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = cm.getActiveNetworkInfo();
			if (networkInfo != null) {
				return networkInfo.isAvailable();
			}
		}
		return false;

	}
}
