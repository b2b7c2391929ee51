/*
 * Builds the parent sign-up form and wires it up for the base class. onCreate sets the layout,
 * initView finds every input and button, and setupListeners then sets the title, the back and
 * password-toggle handlers, phone keypads for the phone and code fields, and input limits on the
 * two name fields. Finally it hands the inputs, their clear views and the two buttons to
 * bindVerificationForm. The registration request reads all six fields only when submitForm runs,
 * so nothing is cached while the user types.
 */
package com.fenvolio.im.v3.activity;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.HttpRequests;
import com.fenvolio.im.frame.page.activities.SuperPhoneVerification;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.v3.utils.CommonUtils;

/**
 * Parent registration screen; the shared base class drives phone verification and submits through
 * submitForm.
 */
public class RegisterParentActivityNew extends SuperPhoneVerification {
    ImageView passwordShowButton;
    Button nextButton;
    EditText passwordEdit;
    private RelativeLayout titleBackLayout;
    private EditText inviteEdit;
    Button validateButton;
    private EditText phoneEdit;
    private EditText validateCodeEdit;
    private TextView titleText;
    private EditText nameEdit;
    private EditText usernameEdit;
    private View delNameButton;
    private View delPasswordButton;
    private View delPhoneButton;
    private View delInviteButton;
    /**
     * Bound as the clear view of usernameEdit, not of nameEdit.
     */
    private View defaultNameDelButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_parent_new);
        // initView must come before setupListeners, because setupListeners dereferences every view
        // field and those fields are null until initView runs.
        initView();
        setupListeners();
    }

    private void initView() {
        titleBackLayout = (RelativeLayout) findViewById(R.id.title_back);
        titleText = (TextView) findViewById(R.id.tv_title);
        phoneEdit = (EditText) findViewById(R.id.et_phone);
        validateCodeEdit = (EditText) findViewById(R.id.et_validate);
        passwordEdit = (EditText) findViewById(R.id.et_password);
        nameEdit = (EditText) findViewById(R.id.et_name);
        usernameEdit = (EditText) findViewById(R.id.et_username);
        inviteEdit = (EditText) findViewById(R.id.et_invite);
        nextButton = (Button) findViewById(R.id.bt_next);
        validateButton = (Button) findViewById(R.id.bt_validate);
        delPhoneButton = findViewById( R.id.del_phone);
        delPasswordButton = findViewById(R.id.del_password);
        delNameButton =  findViewById(R.id.del_name);
        delInviteButton =  findViewById(R.id.del_invite);
        defaultNameDelButton =  findViewById(R.id.default_name_del);
        passwordShowButton = (ImageView) findViewById(R.id.password_show);
    }

    private void setupListeners() {
        titleText.setText("家长注册");
        titleBackLayout.setOnClickListener(new RegisterParentCloseListener(this));
        passwordShowButton.setOnClickListener(new RegisterParentPasswordToggleListener(this));
        // TYPE_CLASS_PHONE brings up the phone-number keypad on both the phone field and the
        // verification-code field.
        phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        validateCodeEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        CommonUtils.limitInputLength(nameEdit, 1);
        CommonUtils.limitInputLength(usernameEdit, 2);
        // each input is paired with the view that clears it
        this.bindVerificationForm(phoneEdit,
            new SuperPhoneVerification.InputItem[]{
                new SuperPhoneVerification.InputItem(phoneEdit, delPhoneButton),
                new SuperPhoneVerification.InputItem(passwordEdit, delPasswordButton),
                new SuperPhoneVerification.InputItem(nameEdit, delNameButton),
                new SuperPhoneVerification.InputItem(inviteEdit, delInviteButton),
                new SuperPhoneVerification.InputItem(usernameEdit, defaultNameDelButton)},
            nextButton,
            validateButton,
            "1");
    }


    @Override
    public String registerLoginReceiver() {
        return "6";
    }

    @Override
    public void refreshOnResume() {
    }

    /**
     * Submits the registration; the loading screen starts first, and the
     * callback gets phone and password for the step after.
     */
    @Override
    public void submitForm() {
        LoadingProgressHelper.startLoadingActivity(getSelf());
        // Phone and password go into locals because both the request and RegisterParentCallback
        // need the same values; the other four fields are read inline.
        String phone = phoneEdit.getText().toString();
        String password = passwordEdit.getText().toString();
        // The arguments are, in order: phone, verification code, password, name, invite code, user
        // name, then the callback.
        HttpRequests.registerParentWithUserName(getSelf(), phone, validateCodeEdit.getText().toString(),
                password, nameEdit.getText().toString(), inviteEdit.getText().toString(), usernameEdit.getText().toString(), new RegisterParentCallback(this, phone, password));
    }
}
