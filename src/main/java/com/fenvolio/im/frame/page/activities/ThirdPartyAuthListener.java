/*
 * First step of third-party login through the UMeng social SDK. After successful authorization it
 * starts the loading indicator and reads uid and openid from the returned map. If either is
 * present, it requests the platform's user info with a ThirdPartyUserInfoListener carrying both
 * ids and this listener. If both are empty, or authorization fails or is cancelled, it stops
 * loading and shows a toast. The media given to the constructor, not the callback argument, later
 * decides which id is sent.
 */
package com.fenvolio.im.frame.page.activities;

import android.widget.Toast;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.StringUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Iterator;
import java.util.Map;

class ThirdPartyAuthListener implements UMAuthListener {
    final LoginActivity activity;
    final SHARE_MEDIA media;

    ThirdPartyAuthListener(LoginActivity activity, SHARE_MEDIA temp) {
        this.activity = activity;
        this.media = temp;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
        Logger.warn("onComplete ");

        // Loading starts here and is stopped by the failure paths below, by the user-info
        // listener, or by the login callbacks.
        LoadingProgressHelper.startLoadingActivity(activity);
        String uid = map.get("uid");
        String openId = map.get("openid");// openid仅微信有用
        Iterator iter = map.keySet().iterator();
        while (iter.hasNext()) {
            Object key = iter.next();
            Logger.warn("第三方 " + key + "：" + key);
        }
        // Fails only when both ids are empty; for example a reply with a uid but no openid
        // continues to the user-info request.
        if (StringUtils.isEmpty(uid) && StringUtils.isEmpty(openId)) {
            LoadingProgressHelper.stopLoadingActivity(activity);
            Toast.makeText(activity, R.string.impower_fail, Toast.LENGTH_SHORT).show();

        } else {
            // Uses the stored media rather than the share_media argument, so the user-info request
            // goes to the platform this listener was created for.
            activity.shareApi.getPlatformInfo(activity,media, new ThirdPartyUserInfoListener(this, openId, uid));
        }
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        LoadingProgressHelper.stopLoadingActivity(activity);
        Toast.makeText(activity, R.string.impower_fail, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        LoadingProgressHelper.stopLoadingActivity(activity);
        Toast.makeText(activity, R.string.impower_cancel, Toast.LENGTH_SHORT).show();
    }
}
