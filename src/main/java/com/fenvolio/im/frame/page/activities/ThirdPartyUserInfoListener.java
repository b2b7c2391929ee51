/*
 * Second step of third-party login: it receives the platform profile, takes its "name" entry as
 * the display name, and starts the app login through loginWithOpenId. The stored media picks both
 * the id and the type code sent. QQ sends uid with "1", WEIXIN sends openId with "2", and SINA
 * sends uid with "3". For any other media the switch makes no login call. Error and cancel stop
 * the loading indicator and show a toast.
 */
package com.fenvolio.im.frame.page.activities;

import android.widget.Toast;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.util.Logger;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

class ThirdPartyUserInfoListener implements UMAuthListener {
    final ThirdPartyAuthListener outer;
    final String openId;
    final String uid;

    ThirdPartyUserInfoListener(ThirdPartyAuthListener outer, String openId, String uid ) {
        this.outer = outer;
        this.openId = openId;
        this.uid = uid;
    }


    @Override
    public void onStart(SHARE_MEDIA share_media) {
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
        Logger.warn("onComplete " + map.keySet());
        String ps = null;
        // ps stays null when the profile has no name, and is then passed on as a null nickname.
        if(map.get("name") != null) ps = map.get("name").toString();
        Logger.warn("showName " + ps);
        // Switches on the media stored in the first listener, not the share_media argument, so the
        // id chosen matches the platform that was authorized.
        switch (outer.media) {
            case QQ:
                outer.activity.loginWithOpenId(outer.activity, uid, ps, "1", null);
                break;

            case WEIXIN:
                // WeChat logins use openId while the other two platforms use uid; openId may be
                // null for those platforms, which is why it is not used for them.
                outer.activity.loginWithOpenId(outer.activity, openId, ps, "2", null);
                break;

            case SINA:
                outer.activity.loginWithOpenId(outer.activity, uid, ps, "3", null);
                break;
        }
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        // Failure at this step stops the loading indicator started in ThirdPartyAuthListener and
        // shows the same failure toast as an authorization error.
        LoadingProgressHelper.stopLoadingActivity(outer.activity);
        Toast.makeText(outer.activity, R.string.impower_fail, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        Logger.warn("onCancel " + outer.media);
        LoadingProgressHelper.stopLoadingActivity(outer.activity);
        Toast.makeText(outer.activity, R.string.impower_cancel, Toast.LENGTH_SHORT).show();
    }

}
