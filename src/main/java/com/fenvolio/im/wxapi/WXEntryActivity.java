package com.fenvolio.im.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 *
 * 微信通信回调Activity
 */

public class WXEntryActivity extends WXCallbackActivity{
}
