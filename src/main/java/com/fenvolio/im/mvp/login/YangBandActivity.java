/*
 * Binds an outside sign-in to an account of this app. It shows the "name" extra, gives both input
 * fields focus listeners and clear icons, and hands this activity to the bind button's
 * BandClickListener. bind passes the "ticket" and "from" extras to
 * AccountLoginPresenter.bindAccount. The entered values are offered through getUserName and
 * getEmailAddress.
 */
package com.fenvolio.im.mvp.login;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.superclass.SuperBaseActivity;
import com.fenvolio.im.mvp.login.contract.YanBandContract;
import com.fenvolio.im.mvp.login.presenter.AccountLoginPresenter;

/**
 * Binds an outside sign-in (the "ticket" and "from" extras of a login the server did not know yet)
 * to an account of this app: the user enters the account and its password and logs in with both.
 */
public class YangBandActivity extends SuperBaseActivity implements YanBandContract.View2<AccountLoginPresenter> {

    EditText accountEdit;
    EditText passwordEdit;
    ImageView accountClearIcon;
    ImageView passwordClearIcon;
    /**
     * Set only through setPresenter, which onCreate calls right after initView.
     */
    private AccountLoginPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mvp_activity_yang_band);
        // initView runs before the presenter exists, so nothing it wires may use the presenter
        // while wiring; the presenter is used only later, on a click that reaches bind.
        initView();
        setPresenter(new AccountLoginPresenter(this));
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_band_name)).setText(getIntent().getStringExtra("name"));
        accountEdit = findViewById(R.id.et_band_account);
        passwordEdit = findViewById(R.id.et_band_password);
        accountClearIcon = findViewById(R.id.iv_band_account_clear);
        passwordClearIcon = findViewById(R.id.iv_band_password_clear);
        accountEdit.setOnFocusChangeListener(new ClearIconFocusListener(this));
        passwordEdit.setOnFocusChangeListener(new PasswordFocusListener(this));
        // Each clear icon gets a listener that holds its own field, so one class serves both
        // inputs.
        accountClearIcon.setOnClickListener(new BandClearClickListener(accountEdit));
        passwordClearIcon.setOnClickListener(new BandClearClickListener(passwordEdit));
        // The listener gets this whole activity rather than the entered values, so the values are
        // read when the button is tapped.
        findViewById(R.id.btn_band).setOnClickListener(new BandClickListener(this));
    }

    /**
     * Logs in with the entered account, carrying the outside sign-in's ticket and source.
     */
    void bind() {
        // A missing extra makes getStringExtra return null, and that null is passed to the
        // presenter unchanged.
        presenter.bindAccount(getIntent().getStringExtra("ticket"), getIntent().getStringExtra("from"));
    }

    @Override
    public void setPresenter(AccountLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public String getUserName() {
        // Trimmed, so an account of only spaces comes back as an empty string.
        return accountEdit.getText().toString().trim();
    }

    @Override
    public String getEmailAddress() {
        // Returns the trimmed text of the password field, so spaces at either end of a password
        // are dropped.
        return passwordEdit.getText().toString().trim();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void refreshOnResume() {
    }
}
