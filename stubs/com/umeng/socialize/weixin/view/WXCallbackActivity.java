/*
 * Stands in for Umeng share's WXCallbackActivity, the screen WeChat calls back into after a share
 * or sign-in. With the share stand-in no WeChat call is made, so it just closes.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
