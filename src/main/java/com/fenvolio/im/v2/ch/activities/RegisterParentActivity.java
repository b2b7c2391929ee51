/*
 * Parent registration form built on SuperPhoneVerification. It binds the phone, password, name,
 * invite code and verification code fields, each with its clear icon, through
 * bindVerificationFormV2, together with the code and Next buttons. submitForm shows a loading
 * screen and sends all five values to the parent registration request. The phone and password are
 * also handed to that request's callback.
 */
package com.fenvolio.im.v2.ch.activities;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.HttpRequests;
import com.fenvolio.im.frame.page.activities.SuperPhoneVerification;
import com.fenvolio.im.frame.media.LoadingProgressHelper;

/**
 * 注册界面(家长)
 */
public class RegisterParentActivity extends SuperPhoneVerification {

    /**
     * 输入控件
     */
    EditText phoneEdit, validateEdit, passwordEdit, nameEdit, inviteEdit;

    /**
     * 控制密码可见性
     */
    ImageView passwordShowImage;

    Button validateButton, nextButton;

    /**
     * 删除图标
     */
    View deletePhoneView, deleteValidateView,
            deletePasswordView, deleteNameView, deleteInviteView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_register_parent);
        findViewById(R.id.title_back).setOnClickListener(new RegisterParentBackListener(this));
        ((TextView) findViewById(R.id.title_text)).setText(getResources().getString(R.string.title_register));
        initializeComponent();
    }

    void initializeComponent() {
        phoneEdit = (EditText) findViewById(R.id.et_phone);
        validateEdit = (EditText) findViewById(R.id.et_validate);
        passwordEdit = (EditText) findViewById(R.id.et_password);
        nameEdit = (EditText) findViewById(R.id.et_name);
        inviteEdit = (EditText) findViewById(R.id.et_invite);
        nextButton = (Button) findViewById(R.id.bt_next);
        validateButton = (Button) findViewById(R.id.bt_validate);
        deletePhoneView = findViewById(R.id.del_phone);
        deleteValidateView = findViewById(R.id.del_validate);
        deletePasswordView = findViewById(R.id.del_password);
        deleteNameView = findViewById(R.id.del_name);
        deleteInviteView = findViewById(R.id.del_invite);
        // ORing the two variation flags gives the visible-password variation, since its bits
        // include those of the plain password variation; the toggle listener below handles showing
        // and hiding the text.
        passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD |
                InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordShowImage = (ImageView) findViewById(R.id.password_show);
        passwordShowImage.setOnClickListener(new RegisterParentPasswordToggleListener(this));
        // Each InputItem pairs a field with the icon that clears it. The phone field is also
        // passed alone as the first argument, and the buttons and the string "1" follow the array.
        bindVerificationFormV2(phoneEdit, new InputItem[]{
                new InputItem(phoneEdit, deletePhoneView),
                new InputItem(passwordEdit, deletePasswordView),
                new InputItem(nameEdit, deleteNameView),
                new InputItem(inviteEdit, deleteInviteView),
                new InputItem(validateEdit, deleteValidateView),
        }, nextButton, validateButton, "1");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Any restart finishes this screen, so coming back to it from a later screen closes it
        // rather than showing the filled form again.
        finish();
    }

    /**
     * Left empty; this form has nothing to reload on resume.
     */
    @Override
    public void refreshOnResume() {

    }

    @Override
    public void submitForm() {
        LoadingProgressHelper.startLoadingActivity(getSelf());
        // Phone and password are read once and passed both to the request and to the callback, so
        // the callback sees exactly the values that were sent.
        String phone = phoneEdit.getText().toString();
        String password = passwordEdit.getText().toString();
        HttpRequests.registerParent(getSelf(), phone, validateEdit.getText().
                toString(), password, nameEdit.getText().toString(), inviteEdit.getText().
                toString(), new RegisterParentCallback(this, phone, password));
    }

    @Override
    public String registerLoginReceiver() {
        // Returns "6" for this form, where the student form returns "3" and the teacher form "1".
        return "6";
    }
}
