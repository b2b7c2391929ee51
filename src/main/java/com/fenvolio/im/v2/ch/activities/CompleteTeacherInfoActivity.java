/*
 * Screen where a teacher account confirms its username. It prefills the field from the LoginData
 * passed under "tag_user_data". Clearing, text-change, focus and submit handling go to separate
 * listeners built with this activity.
 */
package com.fenvolio.im.v2.ch.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.xhttp.bean.LoginBean;

/**
 * 完善教师信息页
 */
public class CompleteTeacherInfoActivity extends BaseActivity {

    EditText usernameEdit;
    View clearUsernameView;
    Button nextButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_complete_teacher);
        setTitle(getString(R.string.title_complete));
        setBackClickListener(new CompleteTeacherCloseListener(this));

        usernameEdit = (EditText) findViewById(R.id.et_username);
        clearUsernameView = findViewById(R.id.del_username);
        nextButton = (Button) findViewById(R.id.bt_next);

        // A missing extra throws here, since the cast result is dereferenced directly; a null
        // userName keeps the layout text.
        LoginBean.LoginData extra = (LoginBean.LoginData) getIntent().getSerializableExtra("tag_user_data");
        String userName = extra.userName;
        if (userName != null) {
            usernameEdit.setText(userName);
        }

        clearUsernameView.setOnClickListener(new CompleteTeacherClearListener(this));
        usernameEdit.addTextChangedListener(new CompleteTeacherTextWatcher(this));
        usernameEdit.setOnFocusChangeListener(new CompleteTeacherFocusListener(this));
        nextButton.setOnClickListener(new CompleteTeacherSubmitListener(this));

    }

}
