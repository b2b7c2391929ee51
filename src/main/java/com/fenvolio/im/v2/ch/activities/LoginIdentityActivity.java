/*
 * Lets a user who has several login identities pick one. onCreate reads the stored user name and
 * password and the identity list from the intent, stops early if any is missing or the list is
 * empty, and otherwise reveals one view per identity group found. A tap on any identity button
 * shows a dialog whose single button hands the tapped view to IdentityDialogClickListener;
 * openLogin starts LoginActivity with name, password and type extras.
 */
package com.fenvolio.im.v2.ch.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.dialog.CommonDialog;
import com.fenvolio.im.frame.page.activities.LoginActivity;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.xhttp.bean.LoginBean;

import java.util.List;

public class LoginIdentityActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key for the serialized login data holding the identity list.
     */
    public static final String TAG_IDENTITY = "tag_identity";

    Button studentButton, teacherButton, parentButton;
    View studentView, teacherView, parentView;

    List<LoginBean.LoginData.IdentityData> identityList;

    String userName,userToken;
    /**
     * Each holds the last matching type met in the list, or 0 if that group is absent.
     */
    int studentType,teacherType,parentType;

    /**
     * Starts LoginActivity with the credentials and the identity type as string extras; this
     * activity stays open.
     */
    final void openLogin(String name, String pwd, String type) {
        Intent _intent = new Intent();
        _intent.setClass(this, LoginActivity.class);
        _intent.putExtra("name", name);
        _intent.putExtra("pwd", pwd);
        _intent.putExtra("uType", type);
        startActivity(_intent);
    }

    @Override
    public void onClick(View view) {
        // No identity is chosen here; the dialog's button passes the tapped view to
        // IdentityDialogClickListener.
        CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(getActivity());
        builder.setMessage(R.string.tag_should_change_pwd)
                .setNegativeButton(R.string.dialog_choice_y, new IdentityDialogClickListener(this, view))
                .create().show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_choiceidentity);

        userName = PreferenceUtils.getString2(getApplicationContext(), "user_name", (String) null);
        userToken= UserInfoUtil.getPassword(getApplicationContext());
        identityList = ((LoginBean.LoginData) getIntent().getSerializableExtra(TAG_IDENTITY)).identityList;
        // On the early return the title, back button and identity buttons are left unset.
        if (userName == null || userToken == null || identityList == null || identityList.size() == 0) {
            return;
        }
        setTitle(getResources().getString(R.string.title_identity));
        findViewById(R.id.title_back).setOnClickListener(new LoginIdentityCloseListener(this));
        studentView = findViewById(R.id.view_student);
        teacherView = findViewById(R.id.view_teacher);
        parentView = findViewById(R.id.view_parent);
        // All three groups start hidden so only identities present in the list are shown.
        studentView.setVisibility(View.GONE);
        teacherView.setVisibility(View.GONE);
        parentView.setVisibility(View.GONE);
        studentButton = (Button) findViewById(R.id.btn_student);
        studentButton.setOnClickListener(this);
        teacherButton = (Button) findViewById(R.id.btn_teacher);
        teacherButton.setOnClickListener(this);
        parentButton = (Button) findViewById(R.id.btn_parent);
        parentButton.setOnClickListener(this);
        for (LoginBean.LoginData.IdentityData item : identityList) {
            // Types 1 and 2 show the teacher view, 3 and 4 student, and 6 parent; other values are
            // ignored. Example: types 1 then 2 leave teacherType as 2.
            switch (item.type) {
                case 1:
                case 2:
                    teacherType=item.type;
                    teacherView.setVisibility(View.VISIBLE);
                    break;
                case 3:
                case 4:
                    studentType=item.type;
                    studentView.setVisibility(View.VISIBLE);
                    break;
                case 6:
                    parentType=item.type;
                    parentView.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }
}
