/*
 * Second stage of a third-party login: it receives the user info requested by
 * ThirdPartyAuthListener and starts the server login through loginWithOpenId. The display name
 * comes from the map's "name" entry and stays null when that entry is absent. SHARE_MEDIA.QQ and
 * SINA log in with the uid and types "1" and "3"; WEIXIN logs in with the openid and type "2".
 * Cancel and error stop the loading activity and show a toast.
 */
package com.fenvolio.im.v3.activity;

import android.widget.Toast;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

class ThirdPartyUserInfoListener implements UMAuthListener {

    private final ThirdPartyAuthListener parent;
    private final String openId;
    private final String uid;

    ThirdPartyUserInfoListener(ThirdPartyAuthListener v1, String openId, String uid) {
        this.parent = v1;
        this.openId = openId;
        this.uid = uid;
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
        Logger.warn("onComplete " + map);
        String showName = null;
        if (map.get("name") != null) {
            showName = map.get("name").toString();
        }
        Logger.warn("showName " + showName);

        // A platform outside these three cases sends nothing, and the loading activity started by
        // ThirdPartyAuthListener is not stopped here.
        switch (parent.platform) {
            case QQ:
                parent.loginActivity.loginWithOpenId(parent.loginActivity, uid, showName, "1", null);
                break;
            case SINA:
                parent.loginActivity.loginWithOpenId(parent.loginActivity, uid, showName, "3", null);
                break;
            case WEIXIN:
                parent.loginActivity.loginWithOpenId(parent.loginActivity, openId, showName, "2", null);
                break;
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        Logger.warn("onCancel " + parent.platform);

        LoadingProgressHelper.stopLoadingActivity(parent.loginActivity);

        Toast.makeText(parent.loginActivity, R.string.impower_cancel, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        LoadingProgressHelper.stopLoadingActivity(parent.loginActivity);

        Toast.makeText(parent.loginActivity, R.string.impower_fail, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
    }

}
