/*
 * Collects three text entries for an account tied to the openId, nickName and oType extras.
 * onCreate reads those extras, looks up the views, prefills the username with nickName, and wires
 * the clear buttons and the next button. updateNextButton enables next only when all three inputs
 * hold text. openLoginWithType forwards the three extras plus a chosen uType to LoginActivityNew.
 */
package com.fenvolio.im.v3.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.util.StringUtils;

/**
 * 第三方登录的注册界面
 */

public class OtherLoginRegisterActivity extends BaseActivity {
    /**
     * 登录账号有关个人标识
     */
    String openId;

    /**
     * 登录账号的昵称
     */
    String nickName;

    /**
     * 登录方式
     */
    String oType;

    /**
     * Intent 参数键
     */
    public static final String OPEN_ID_EXTRA = "open_id";
    public static final String NICK_NAME_EXTRA = "nickName";
    public static final String O_TYPE_EXTRA = "oType";

    EditText usernameInput;
    EditText nameInput;
    EditText inviteInput;

    View clearUsernameBtn;
    View clearNameBtn;
    View clearInviteBtn;

    Button nextButton;
    private TextView titleView;
    private RelativeLayout backLayout;

    private void initView(){
        titleView = (TextView) findViewById(R.id.tv_title);
        backLayout = (RelativeLayout) findViewById(R.id.title_back);
        usernameInput = (EditText) findViewById(R.id.et_username);
        inviteInput = (EditText) findViewById(R.id.et_name);
        nameInput = (EditText) findViewById(R.id.et_invite);

        clearUsernameBtn = findViewById(R.id.del_username);
        clearNameBtn = findViewById(R.id.del_name);
        clearInviteBtn = findViewById(R.id.del_invite);
        nextButton = (Button) findViewById(R.id.bt_next);
    }

    final void updateNextButton() {
        // Next stays disabled if any of the three EditTexts is empty. For example, two filled and
        // one empty gives a disabled button.
        if (inviteInput.getText().toString().length() <= 0 || usernameInput.getText().toString().length() <= 0 || nameInput.getText().toString().length() <= 0) {
            nextButton.setEnabled(false);
        } else {
            nextButton.setEnabled(true);
        }
    }

    private void bindNextButton() {
        nextButton.setOnClickListener(new OtherLoginRegisterClickListener(this));
    }

    final void openLoginWithType(String uType) {
        Intent intent = new Intent();
        intent.setClass(this, LoginActivityNew.class);
        // openId is sent under the key openId, while it is read under OPEN_ID_EXTRA.
        intent.putExtra("openId", openId);
        intent.putExtra(NICK_NAME_EXTRA, nickName);
        intent.putExtra(O_TYPE_EXTRA, oType);
        intent.putExtra("uType", uType);
        startActivity(intent);
    }

    protected void setupListeners() {
        backLayout.setOnClickListener(new OtherLoginCloseClickListener(this));
        titleView.setText("注册新帐号");
        // The username is prefilled only when a nickname was passed.
        if (this.nickName != null) {
            usernameInput.setText(this.nickName);
        }
        // Each clear button is bound to its own input with a separate callback object that holds
        // this activity.
        StringUtils.bindClearButton(usernameInput, clearUsernameBtn, new OtherLoginDismissCallback(this));
        StringUtils.bindClearButton(inviteInput, clearNameBtn, new OtherLoginRetryCallback(this));
        StringUtils.bindClearButton(nameInput, clearInviteBtn, new OtherLoginRefreshCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_login_rigester);
        openId = getIntent().getStringExtra(OPEN_ID_EXTRA);
        nickName = getIntent().getStringExtra(NICK_NAME_EXTRA);
        oType = getIntent().getStringExtra(O_TYPE_EXTRA);
        // If any of the three extras is missing, the activity is finished.
        if (openId == null || nickName == null || oType == null) {
            finish();
        }
        // The order matters: setupListeners and bindNextButton use the views that initView finds.
        initView();
        setupListeners();
        bindNextButton();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked again on every resume so the button matches the inputs' current text.
        updateNextButton();
    }

    @Override
    public void refreshOnResume() {
    }
}
