/*
 * First stage of a third-party login, listening for the OAuth result of one platform on
 * LoginActivityNew. Cancel and error stop the loading activity and show a toast. On completion it
 * starts the loading activity and reads "uid" and "openid" from the result map. If either is
 * non-empty, it asks shareApi for the platform's user info and passes both ids and itself to
 * ThirdPartyUserInfoListener, which sends the server login.
 */
package com.fenvolio.im.v3.activity;

import android.widget.Toast;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.StringUtils;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

class ThirdPartyAuthListener implements UMAuthListener {

    final LoginActivityNew loginActivity;
    final SHARE_MEDIA platform;

    ThirdPartyAuthListener(LoginActivityNew lan, SHARE_MEDIA media) {
        loginActivity = lan;
        platform = media;
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        LoadingProgressHelper.stopLoadingActivity(loginActivity);

        Toast.makeText(loginActivity, R.string.impower_cancel, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
        Logger.warn("onComplete ");
        LoadingProgressHelper.startLoadingActivity(loginActivity);
        String uid = map.get("uid");
        String openId = map.get("openid");

        for (String key : map.keySet()) {
            Logger.warn("第三方 " + key + "：" + key);
        }

        // Fails only when both ids are empty. SHARE_MEDIA.WEIXIN later logs in by openid and the
        // other platforms by uid, so one non-empty id is enough to continue.
        if (StringUtils.isEmpty(uid) && StringUtils.isEmpty(openId)) {
            LoadingProgressHelper.stopLoadingActivity(loginActivity);

            Toast.makeText(loginActivity, R.string.impower_fail, Toast.LENGTH_SHORT).show();
            return;
        }

        loginActivity.shareApi.getPlatformInfo(loginActivity, platform, new ThirdPartyUserInfoListener(this, openId, uid));
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        LoadingProgressHelper.stopLoadingActivity(loginActivity);

        Toast.makeText(loginActivity, R.string.impower_fail, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
    }

}
