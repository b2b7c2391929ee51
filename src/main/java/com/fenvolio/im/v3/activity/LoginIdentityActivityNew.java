/*
 * Shows the identity choice screen. onCreate looks up the views, then reads the saved user name,
 * the UserInfoUtil.getPassword value and the LoginData passed under TAG_IDENTITY. It shows only
 * the teacher, student or parent entries that match that identity list. Every entry button opens
 * the same CommonDialog, whose button listener receives the clicked view. openLogin starts
 * LoginActivityNew with name, pwd and uType extras.
 */
package com.fenvolio.im.v3.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.dialog.CommonDialog;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.xhttp.bean.LoginBean;

import java.util.List;

/**
 * 登录界面 入口选择
 */
public class LoginIdentityActivityNew extends BaseActivity implements View.OnClickListener{


    /**
     * 教师按钮
     */
    private Button btnTeacher;

    /**
     * 学生按钮
     */
    private Button btnStudent;

    /**
     * 家长按钮
     */
    private Button btnParent;
    private View titleBackView;
    String userName;
    String userType;

    private TextView tvParent;
    private TextView tvStudent;
    private TextView tvTeacher;
    public static final String TAG_IDENTITY = "tag_identity";
    /**
     * Filled from the TAG_IDENTITY extra in applyIdentityVisibility. Its type codes decide which
     * entries are visible.
     */
    List<LoginBean.LoginData.IdentityData> identityList;
    /**
     * parentType, studentType and teacherType keep the last matching identity type seen in the
     * list, and stay 0 when no such identity is listed.
     */
    int parentType;
    int studentType;
    int teacherType;

    /**
     *登录操作
     */
   final void openLogin(String name,String pwd,String uType){
        // Passes the three values to LoginActivityNew as string extras under the keys name, pwd
        // and uType.
        Intent intent = new Intent();
        intent.setClass(this, LoginActivityNew.class);
        intent.putExtra("name", name);
        intent.putExtra("pwd", pwd);
        intent.putExtra("uType", uType);
        startActivity(intent);
    }

    /**
     * 初始化控件
     */
    private void initView(){

        titleBackView = findViewById(R.id.title_back);

        btnStudent = (Button) findViewById(R.id.btn_student);
        btnTeacher = (Button) findViewById(R.id.btn_teacher);
        btnParent = (Button) findViewById(R.id.btn_parent);

        tvParent =(TextView)findViewById(R.id.tv_parent);
        tvStudent =(TextView)findViewById(R.id.tv_student);
        tvTeacher =(TextView)findViewById(R.id.tv_teacher);
    }

    /**
     * 按身份列表显示入口
     */
    private void applyIdentityVisibility() {
        userName = PreferenceUtils.getString2(getApplicationContext(), "user_name", (String) null);
        userType = UserInfoUtil.getPassword(getApplicationContext());
        // Requires the TAG_IDENTITY extra. Without it the cast yields null and the identityList
        // read throws NullPointerException.
        identityList = ((LoginBean.LoginData) getIntent().getSerializableExtra(TAG_IDENTITY)).identityList;

        // If any of the four values is missing or the list is empty, the layout's default
        // visibility is kept. Otherwise all six entries are hidden first, then shown again per
        // identity.
        if (userName != null && userType != null && identityList != null && identityList.size() != 0) {
            btnParent.setVisibility(View.GONE);
            btnStudent.setVisibility(View.GONE);
            btnTeacher.setVisibility(View.GONE);
            tvTeacher.setVisibility(View.GONE);
            tvParent.setVisibility(View.GONE);
            tvStudent.setVisibility(View.GONE);
            for (LoginBean.LoginData.IdentityData identity : identityList) {
                // Types 1 and 2 map to teacher, 3 and 4 to student, and 6 to parent; any other
                // type shows nothing. Example: a list with types 2 and 6 shows the teacher and
                // parent entries and sets teacherType 2 and parentType 6.
                switch (identity.type) {
                    case 1:
                    case 2:
                        teacherType = identity.type;
                        btnTeacher.setVisibility(View.VISIBLE);
                        tvTeacher.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                    case 4:
                        studentType = identity.type;
                        btnStudent.setVisibility(View.VISIBLE);
                        tvStudent.setVisibility(View.VISIBLE);
                        break;
                    case 6:
                        parentType = identity.type;
                        btnParent.setVisibility(View.VISIBLE);
                        tvParent.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }
    }

    private void bindListeners() {
        titleBackView.setOnClickListener(new LoginIdentityCloseClickListener(this));
        btnStudent.setOnClickListener(this);
        btnTeacher.setOnClickListener(this);
        btnParent.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every entry click shows the same dialog. The clicked view and this activity are handed
        // to LoginIdentityDialogClickListener.
        new CommonDialog.DialogBuilder(getSelf()).setMessage(R.string.tag_should_change_pwd).setNegativeButton(R.string.dialog_choice_y,new LoginIdentityDialogClickListener(this,v)).create().show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_identity_new);
        // The order matters: applyIdentityVisibility and bindListeners use the views that initView
        // looks up.
        initView();
        applyIdentityVisibility();
        bindListeners();

    }

    @Override
    public void refreshOnResume() {
    }
}
