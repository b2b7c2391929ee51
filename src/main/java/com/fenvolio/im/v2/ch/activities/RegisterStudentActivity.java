/*
 * Student registration form built on SuperPhoneVerification. It binds the phone, password, name
 * and verification code fields with their clear icons through bindVerificationFormV2, together
 * with the code and Next buttons. submitForm shows a loading screen and sends the phone, code,
 * password and name to the student registration request. The phone and password are also handed to
 * that request's callback.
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
 * 注册界面(学生)
 */
public class RegisterStudentActivity extends SuperPhoneVerification {

    /**
     * 输入控件
     */
    EditText phoneEdit, validateEdit, passwordEdit, nameEdit;

    /**
     * 控制密码可见性
     */
    ImageView passwordShowImage;

    Button validateButton, nextButton;

    /**
     * 删除图标
     */
    View deletePhoneView, deleteValidateView,
            deletePasswordView, deleteNameView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_register_student);
        findViewById(R.id.title_back).setOnClickListener(new RegisterStudentBackListener(this));
        ((TextView) findViewById(R.id.title_text)).setText(getResources().getString(R.string.title_register));
        initializeComponent();
    }

    void initializeComponent() {
        phoneEdit = (EditText) findViewById(R.id.et_phone);
        validateEdit = (EditText) findViewById(R.id.et_validate);
        passwordEdit = (EditText) findViewById(R.id.et_password);
        nameEdit = (EditText) findViewById(R.id.et_name);
        nextButton = (Button) findViewById(R.id.bt_next);
        validateButton = (Button) findViewById(R.id.bt_validate);
        deletePhoneView = findViewById(R.id.del_phone);
        deleteValidateView = findViewById(R.id.del_validate);
        deletePasswordView = findViewById(R.id.del_password);
        deleteNameView = findViewById(R.id.del_name);
        // ORing the two variation flags gives the visible-password variation, whose bits include
        // those of the plain password one; the toggle listener below handles visibility.
        passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD |
                InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordShowImage = (ImageView) findViewById(R.id.password_show);
        passwordShowImage.setOnClickListener(new RegisterStudentPasswordToggleListener(this));
        // Each InputItem pairs a field with its clear icon. The phone field is also passed alone
        // first, and the Next and code buttons and "1" follow the array.
        bindVerificationFormV2(phoneEdit, new InputItem[]{
                new InputItem(phoneEdit, deletePhoneView),
                new InputItem(passwordEdit, deletePasswordView),
                new InputItem(nameEdit, deleteNameView),
                new InputItem(validateEdit, deleteValidateView),
        }, nextButton, validateButton, "1");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Every restart closes this screen, so returning to it from a later screen does not show
        // the old form again.
        finish();
    }

    @Override
    public void refreshOnResume() {

    }

    @Override
    public void submitForm() {
        LoadingProgressHelper.startLoadingActivity(getSelf());
        String phone = phoneEdit.getText().toString();
        String password = passwordEdit.getText().toString();
        // The callback receives the same phone and password strings that were sent in the request.
        HttpRequests.registerStudent(getSelf(), phone, validateEdit.getText().
                toString(), password, nameEdit.getText().toString(), new RegisterStudentCallback(this, phone, password));
    }

    @Override
    public String registerLoginReceiver() {
        // Returns "3" for the student form, where the parent form returns "6" and the teacher form
        // "1".
        return "3";
    }
}
