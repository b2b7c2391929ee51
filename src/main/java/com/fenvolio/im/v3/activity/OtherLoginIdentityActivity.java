/*
 * Shows the activity_other_login_identity layout and has no behaviour of its own; refreshOnResume
 * is empty.
 */
package com.fenvolio.im.v3.activity;

import android.os.Bundle;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.superclass.SuperBaseActivity;

/**
 * 登录界面 入口选择
 */
public class OtherLoginIdentityActivity extends SuperBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_login_identity);
    }

    @Override
    public void refreshOnResume() {

    }

}
