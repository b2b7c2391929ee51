/*
 * Screen for setting a new password, reached with a phone number and a JID. It wires a password
 * field with show/hide, clear, focus and text listeners, plus a Next button that starts disabled.
 * goToLogin opens the login screen, picking the large-screen variant on big displays. It passes
 * the phone, the new password and the user type along with a changed-password flag.
 */
package com.fenvolio.im.v2.ch.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.page.activities.LoginActivity;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.util.ScreenUtils;
import com.fenvolio.im.v3.activity.LoginActivityNew;

/**
 * 修改密码
 */
public class PwdEditActivity extends BaseActivity {

    /**
     * Data tag
     */
    public static final String tagPhone = "tag_phone";
    public static final String tagJid = "tag_jid";

    /**
     * 输入控件
     */
    EditText passwordEdit;

    /**
     * 控制密码可见性
     */
    ImageView passwordShowImage;

    /**
     * 删除图标
     */
    View deletePasswordView;

    /**
     * 下一步
     */
    Button nextButton;

    String phone, jid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_pwdedit);
        initializeComponent();
    }

    void initializeComponent() {
        phone = getIntent().getStringExtra(tagPhone);
        jid = getIntent().getStringExtra(tagJid);
        // Without both extras the method returns before any view is looked up, so the fields stay
        // null and no listener is attached, not even the back button's.
        if (phone == null || jid == null) {
            return;
        }
        findViewById(R.id.title_back).setOnClickListener(new FinishClickListener(this));
        passwordEdit = (EditText) findViewById(R.id.et_password);
        passwordShowImage = (ImageView) findViewById(R.id.password_show);
        deletePasswordView = findViewById(R.id.del_password);
        nextButton = (Button) findViewById(R.id.bt_next);
        // Starts disabled so nothing can be submitted before the listeners below have reacted to
        // input.
        nextButton.setEnabled(false);
        passwordShowImage.setOnClickListener(new PasswordVisibilityClickListener(this));
        deletePasswordView.setOnClickListener(new ClearPasswordClickListener(this));
        passwordEdit.addTextChangedListener(new PwdEditTextWatcher(this));
        passwordEdit.setOnFocusChangeListener(new PwdEditFocusListener(this));
        nextButton.setOnClickListener(new PwdEditSubmitListener(this));
    }

    final void goToLogin(String phone, String password, String userType) {
        Intent intent;
        // ScreenUtils picks between the two login activities; both receive the same four extras.
        if (ScreenUtils.isLargeScreen(this)) {
            intent = new Intent(this, LoginActivityNew.class);
        } else {
            intent = new Intent(this, LoginActivity.class);
        }

        intent.putExtra("name", phone);
        intent.putExtra("pwd", password);
        intent.putExtra("uType", userType);
        intent.putExtra("isChangePwd", true);
        startActivity(intent);
    }
}
