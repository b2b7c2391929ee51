/*
 * Teacher registration form built on SuperPhoneVerification. Besides the phone, password, name and
 * code fields bound through bindVerificationFormV2, it lets the user pick a school in another
 * screen started for a result. The chosen school's id is sent along with the registration.
 * onRestart normally closes the form on return, but a false schoolChosen spares one restart.
 * submitForm shows a loading screen and calls the teacher registration request.
 */
package com.fenvolio.im.v2.ch.activities;

import android.content.Intent;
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
 * 注册界面(老师)
 */
public class RegisterTeacherActivity extends SuperPhoneVerification {

    /**
     * 控制密码可见性
     */
    ImageView passwordShowImage;
    TextView schoolText;
    View schoolButton;
    /**
     * When true, the next onRestart finishes the activity. When false, that restart only sets it
     * back to true, so exactly one return is spared.
     */
    boolean schoolChosen = true;
    /**
     * Empty until a school is picked, and sent as is in the registration request; onActivityResult
     * overwrites it from the school_id extra, which may be null.
     */
    String schoolId = "";

    /**
     * 输入控件
     */
    EditText phoneEdit, validateEdit, passwordEdit, nameEdit;

    Button validateButton, nextButton;

    /**
     * 删除图标
     */
    View deletePhoneView, deleteValidateView,
            deletePasswordView, deleteNameView;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick leaves both the shown school name and schoolId unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 606) {
            String school = data.getStringExtra("school_name");
            schoolId = data.getStringExtra("school_id");
            // schoolId is updated even when the returned name is empty, but the label only changes
            // for a non-empty name.
            if (school != null && school.length() > 0) {
                schoolText.setText(school);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_register_teacher);
        findViewById(R.id.title_back).setOnClickListener(new RegisterTeacherBackClickListener(this));
        ((TextView) findViewById(R.id.title_text)).setText(getResources().getString(R.string.title_register));
        initializeComponent();
    }

    void initializeComponent() {
        schoolText = (TextView) findViewById(R.id.tv_school);
        schoolButton = findViewById(R.id.bt_school);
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
        // ORing the two variation flags gives the visible-password variation, since its bits
        // include the plain password ones; the toggle listener below handles visibility.
        passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD |
                InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordShowImage = (ImageView) findViewById(R.id.password_show);
        passwordShowImage.setOnClickListener(new RegisterTeacherPasswordToggleListener(this));
        bindVerificationFormV2(phoneEdit, new InputItem[]{
                new InputItem(phoneEdit, deletePhoneView),
                new InputItem(passwordEdit, deletePasswordView),
                new InputItem(nameEdit, deleteNameView),
                new InputItem(validateEdit, deleteValidateView),
        }, nextButton, validateButton, "1");
        // Wired after the form binding; this click is what leads to the school picker result
        // handled in onActivityResult.
        schoolButton.setOnClickListener(new RegisterTeacherSchoolClick(this));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (schoolChosen) {
            finish();
        } else {
            schoolChosen = true;
        }
    }

    @Override
    public void refreshOnResume() {

    }

    @Override
    public void submitForm() {
        LoadingProgressHelper.startLoadingActivity(getSelf());
        String phone = phoneEdit.getText().toString();
        String password = passwordEdit.getText().toString();
        // schoolId is the sixth argument, and it is still empty when no school was picked.
        HttpRequests.registerTeacher(getSelf(), phone, validateEdit.getText().
                toString(), password, nameEdit.getText().toString(), schoolId, new RegisterTeacherCallback(this, phone, password));
    }

    @Override
    public String registerLoginReceiver() {
        // Returns "1" for the teacher form, where the student form returns "3" and the parent form
        // "6".
        return "1";
    }
}
