/*
 * Builds the phone and code form on top of SuperPhoneVerification, which receives the fields,
 * clear icons and buttons through bindVerificationFormV2. submitForm is the override through which
 * the form is sent. It shows the loading overlay and posts the phone and code, then hands the
 * phone to EditPhoneValidateCallback, which carries the flow on from the reply.
 */
package com.fenvolio.im.v2.ch.activities;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.ApiRequests2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.page.activities.SuperPhoneVerification;

/**
 * First step of a forgotten password: the phone number and the code sent to it are checked, then
 * the new password is set for the account of that number (or for the identity chosen, when the
 * number has several).
 */
public class EditPhoneActivity extends SuperPhoneVerification {
    /**
     * Both are read by submitForm, so they must be bound in onCreate before any submit.
     */
    EditText editPhone;
    EditText validateEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity_edit_phone);
        findViewById(R.id.title_back).setOnClickListener(new EditPhoneCloseListener(this));
        ((TextView) findViewById(R.id.title_text)).setText(R.string.title_forget_pwd);
        editPhone = (EditText) findViewById(R.id.et_phone);
        validateEdit = (EditText) findViewById(R.id.et_validate);
        Button nextButton = (Button) findViewById(R.id.bt_next);
        Button validateButton = (Button) findViewById(R.id.bt_validate);
        // "3" asks for a code that resets a password.
        bindVerificationFormV2(editPhone, new InputItem[]{
                new InputItem(editPhone, findViewById(R.id.del_phone)),
                new InputItem(validateEdit, findViewById(R.id.del_validate))}, nextButton, validateButton, "3");
    }

    /**
     * Codes for a password reset are not tied to a user type.
     */
    @Override
    public String registerLoginReceiver() {
        return null;
    }

    @Override
    public void submitForm() {
        // Read once so the same value goes to the request and to the callback.
        String phone = editPhone.getText().toString();
        LoadingProgressHelper.startLoadingActivity(getSelf());
        ApiRequests2.checkPhoneCode(getSelf(), phone, validateEdit.getText().toString(),
                new EditPhoneValidateCallback(this, phone));
    }

    @Override
    public void refreshOnResume() {
    }
}
