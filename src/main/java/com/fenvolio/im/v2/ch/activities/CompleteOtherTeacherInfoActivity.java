/*
 * Screen where a teacher account completes its profile with username, name and a school picked on
 * another screen. The username is prefilled from the LoginData in the launching intent, and clear
 * buttons are bound to both text fields. The school name comes back through onActivityResult under
 * request code 606. The next button depends only on the two text fields, not on the school.
 */
package com.fenvolio.im.v2.ch.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.util.StringUtils;
import com.fenvolio.im.frame.xhttp.bean.LoginBean;

/**
 * 完善其他教师信息页
 */
public class CompleteOtherTeacherInfoActivity extends BaseActivity {

    EditText usernameEdit;
    View clearUsernameView;
    Button nextButton;
    EditText nameEdit;
    View clearNameView;
    TextView schoolText;
    View schoolView;

    /**
     * Sets a cancelled result for the starting activity before closing; a result set before finish
     * is the one the caller receives.
     */
    final void finishWithCancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Enabled when both name and username have text. The school label is not checked, so an empty
     * school still allows next.
     */
    final void updateNextEnabled() {
        if (nameEdit.getText().toString().length() > 0 && usernameEdit.getText().toString().length() > 0) {
            nextButton.setEnabled(true);
        } else {
            nextButton.setEnabled(false);
        }
    }

    //获取选择的学校名称
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, such as a cancelled reply, returns here and leaves the
        // screen unchanged.
        switch (resultCode) {
            case RESULT_OK:
                break;
            default:
                return;
        }
        // 606 is the only request code handled. Its reply must carry an Intent, since data is read
        // without a null check. An empty or missing school_name keeps the current label.
        if (requestCode == 606) {
            String schoolName = data.getStringExtra("school_name");
            if (schoolName != null && schoolName.length() > 0) {
                schoolText.setText(schoolName);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishWithCancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_complete_other_teacher);
        setTitle(getString(R.string.title_complete));
        setBackClickListener(new CompleteTeacherClickListener(this));


        usernameEdit = (EditText) findViewById(R.id.et_username);
        clearUsernameView = findViewById(R.id.del_username);
        nextButton = (Button) findViewById(R.id.bt_next);
        nameEdit = (EditText) findViewById(R.id.et_name);
        clearNameView = findViewById(R.id.del_name);
        schoolText = (TextView) findViewById(R.id.tv_school);
        schoolView = findViewById(R.id.bt_school);

        // Requires a LoginData under "tag_user_data"; a missing extra throws here, and a null
        // userName keeps the layout text.
        LoginBean.LoginData extra = (LoginBean.LoginData) getIntent().getSerializableExtra("tag_user_data");
        String userName = extra.userName;
        if (userName != null) {
            usernameEdit.setText(userName);
        }

        StringUtils.bindClearButton(usernameEdit, clearUsernameView, new CompleteTeacherCallback(this));
        StringUtils.bindClearButton(nameEdit, clearNameView, new CompleteTeacherCallbackAlt(this));
        schoolView.setOnClickListener(new SchoolChoiceClickListener(this));
        nextButton.setOnClickListener(new TeacherInfoSubmitListener(this));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checks next on each resume so it reflects the prefilled username.
        updateNextEnabled();
    }
}
