/*
 * Platform-info callback that ThirdPartyAuthListener starts once authorization returns an id. It
 * reads the display name from the result map, then logs in through the presenter, reached via
 * owner.owner. It picks the id and platform code by the media stored on that listener.
 */
package com.fenvolio.im.mvp.login.presenter;

import android.widget.Toast;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

class ShareAuthCallback implements UMAuthListener{
    final ThirdPartyAuthListener owner;

    /**
     * weixinUid is filled from the authorization map's "openid" value, socialUid from its "uid"
     * value.
     */
    final String weixinUid;
    final String socialUid;

    ShareAuthCallback(ThirdPartyAuthListener thirdPartyAuthListener, String weixinUid, String socialUid) {
        this.owner = thirdPartyAuthListener;
        this.weixinUid = weixinUid;
        this.socialUid = socialUid;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

        Logger.debug("onComplete " + map);

        String name = null;
        // name stays null when the map has no "name" entry, and is then passed on as null.
        if (map.get("name")!=null){

            name = map.get("name").toString();
        }

        Logger.debug("showName " + name);

        // Switches on owner.media rather than the share_media argument. WeChat sends weixinUid
        // with code "2", Sina sends socialUid with "3" and QQ sends socialUid with "1"; other
        // media do nothing here.
        switch (owner.media)
        {
            case WEIXIN:

                owner. owner.loginWithCredentials(weixinUid,name,"2",null);
                break;

            case SINA:

                owner.owner.loginWithCredentials(socialUid,name,"3",null);
                break;
            case QQ:

                owner.owner.loginWithCredentials(socialUid,name,"1",null);
                break;
        }
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

        LoadingProgressHelper.stopLoadingActivity(owner.owner.view.getContext());
        Toast.makeText(owner.owner.view.getContext(), R.string.impower_fail, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {

        Logger.debug("onCancel " + owner.media);
        LoadingProgressHelper.stopLoadingActivity(owner.owner.view.getContext());
        Toast.makeText(owner.owner.view.getContext(), R.string.impower_cancel, Toast.LENGTH_SHORT).show();

    }
}
