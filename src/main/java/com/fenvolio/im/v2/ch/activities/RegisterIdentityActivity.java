/*
 * Lets the user pick student, teacher or parent registration. All three buttons share this
 * activity's onClick, which opens the matching register screen and then finishes this one.
 */
package com.fenvolio.im.v2.ch.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.superclass.BaseActivity;

/**
 * 选择注册的身份
 */
public class RegisterIdentityActivity extends BaseActivity implements View.OnClickListener {

    Button studentButton, teacherButton, parentButton;

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.btn_student:
                intent.setClass(this, RegisterStudentActivity.class);
                break;
            case R.id.btn_teacher:
                intent.setClass(this, RegisterTeacherActivity.class);
                break;
            case R.id.btn_parent:
                intent.setClass(this, RegisterParentActivity.class);
                break;
        }
        // finish() right after startActivity removes this chooser from the back stack, so Back
        // from the register screen does not return here.
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_choiceidentity);
        setTitle(getResources().getString(R.string.title_identity));
        findViewById(R.id.title_back).setOnClickListener(new RegisterIdentityBackListener(this));
        initializeComponent();
    }

    void initializeComponent() {
        studentButton = (Button) findViewById(R.id.btn_student);
        // The activity itself is the listener for all three buttons; the switch in onClick tells
        // them apart by view id.
        studentButton.setOnClickListener(this);
        teacherButton = (Button) findViewById(R.id.btn_teacher);
        teacherButton.setOnClickListener(this);
        parentButton = (Button) findViewById(R.id.btn_parent);
        parentButton.setOnClickListener(this);
    }
}
