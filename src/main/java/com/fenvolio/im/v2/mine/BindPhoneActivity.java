/*
 * Phone-binding form built on SuperPhoneVerification. onCreate finds the phone and code inputs and
 * their clear buttons. It then hands them, with the submit and send-code buttons, to
 * bindVerificationFormV2. registerLoginReceiver turns the stored uType into a filter string.
 * submitForm checks the phone's length and then calls updateUserPhone with a BindPhoneCallback.
 */
package com.fenvolio.im.v2.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.HttpRequests;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.page.activities.SuperPhoneVerification;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.ToastUtils2;

public class BindPhoneActivity extends SuperPhoneVerification {

    TextView phoneHintView;
    EditText phoneInput;
    EditText codeInput;
    Button nextButton;
    Button sendCodeButton;
    View clearPhoneButton;
    View clearCodeButton;

    @Override
    public String registerLoginReceiver() {
        String mFilter = null;
        // uType 3 or 4 maps to "3", 1 or 2 to "1", and 6 to "6". Any other value, including the
        // default 0 when the preference is unset, returns null.
        switch (PreferenceUtils.getInt2(getApplicationContext(), "uType", 0)) {
            case 3:
            case 4:
                mFilter = "3";
                break;
            case 1:
            case 2:
                mFilter = "1";
                break;
            case 6:
                mFilter = "6";
                break;
        }
        return mFilter;
    }

    @Override
    public void submitForm() {
        String phone = phoneInput.getText().toString();
        String code = codeInput.getText().toString();
        // Only the length is tested: "1380013800" has 10 characters and is rejected with a toast,
        // while any 11-character string passes. The verification code is not checked in this
        // method.
        if (phone.length() != 11) {
            ToastUtils2.showShortToastResource(this, R.string.input_phone_right);
            return;
        }
        LoadingProgressHelper.startLoadingActivity(this);
        HttpRequests.updateUserPhone(this,
                phone, code, new BindPhoneCallback(this));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity_edit_phone);
        findViewById(R.id.title_back).setOnClickListener(new BindPhoneBackListener(this));
        ((TextView) findViewById(R.id.title_text)).setText(R.string.title_bind_phone);
        phoneHintView = (TextView) findViewById(R.id.hint_phone);
        phoneInput = (EditText) findViewById(R.id.et_phone);
        codeInput = (EditText) findViewById(R.id.et_validate);
        nextButton = (Button) findViewById(R.id.bt_next);
        sendCodeButton = (Button) findViewById(R.id.bt_validate);
        clearPhoneButton = findViewById(R.id.del_phone);
        clearCodeButton = findViewById(R.id.del_validate);
        nextButton.setText(getResources().getString(R.string.tag_finish));
        phoneHintView.setText(getResources().getString(R.string.tag_bind_phone));
        // phoneInput is passed both on its own and inside the InputItem array, where each input is
        // paired with the clear button for that field.
        bindVerificationFormV2(phoneInput, new InputItem[]{
                new InputItem(phoneInput, clearPhoneButton),
                new InputItem(codeInput, clearCodeButton)}, nextButton, sendCodeButton, "2");
    }

    @Override
    public void refreshOnResume() {

    }
}
