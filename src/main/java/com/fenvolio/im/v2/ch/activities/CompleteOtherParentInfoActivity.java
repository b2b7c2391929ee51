/*
 * Screen where a parent account completes its profile. It prefills the username from the LoginData
 * in the launching intent and binds clear buttons to the username, name and invite-code fields. It
 * then passes the next button to a separate click listener. The next button is enabled only while
 * all three fields hold text; updateNextEnabled decides this and runs on each resume.
 */
package com.fenvolio.im.v2.ch.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.util.StringUtils;
import com.fenvolio.im.frame.xhttp.bean.LoginBean;

/**
 * 完善其他家长信息页
 */
public class CompleteOtherParentInfoActivity extends BaseActivity {

    EditText usernameEdit;
    View clearUsernameView;
    Button nextButton;
    EditText nameEdit;
    View clearNameView;
    EditText inviteEdit;
    View clearInviteView;

    /**
     * Enables next only when name, username and invite code are all non-empty. For example, name
     * "Li", username "li01" and an empty invite code leave it disabled. Only length is checked, so
     * a field of spaces counts as filled.
     */
    final void updateNextEnabled() {
        if (nameEdit.getText().toString().length() > 0 && usernameEdit.getText().toString().length() > 0) {
            if (inviteEdit.getText().toString().length() > 0) {
                nextButton.setEnabled(true);
            } else {
                nextButton.setEnabled(false);
            }
        } else {
            nextButton.setEnabled(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_complete_other_parent);
        setTitle(getString(R.string.title_complete));
        setBackClickListener(new CompleteOtherParentCloseListener(this));


        usernameEdit = (EditText) findViewById(R.id.et_username);
        clearUsernameView = findViewById(R.id.del_username);
        nextButton = (Button) findViewById(R.id.bt_next);

        nameEdit = (EditText) findViewById(R.id.et_name);
        inviteEdit = (EditText) findViewById(R.id.et_invite);
        clearNameView = findViewById(R.id.del_name);
        clearInviteView = findViewById(R.id.del_invite);


        // The launching intent must carry a LoginData under "tag_user_data"; the cast result is
        // dereferenced without a null check, so a missing extra throws here. A null userName
        // leaves the field with its layout text.
        LoginBean.LoginData extra = (LoginBean.LoginData) getIntent().getSerializableExtra("tag_user_data");
        String userName = extra.userName;
        if (userName != null) {
            usernameEdit.setText(userName);
        }

        StringUtils.bindClearButton(usernameEdit, clearUsernameView, new CompleteOtherParentRefreshListener(this));
        StringUtils.bindClearButton(nameEdit, clearNameView, new CompleteOtherParentRetryListener(this));
        StringUtils.bindClearButton(inviteEdit, clearInviteView, new CompleteOtherParentRefreshListener(this));

        nextButton.setOnClickListener(new CompleteParentInfoClickListener(this));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-evaluated on every return to the screen, so the button matches the field contents at
        // that moment, including the username prefilled in onCreate.
        updateNextEnabled();
    }
}
