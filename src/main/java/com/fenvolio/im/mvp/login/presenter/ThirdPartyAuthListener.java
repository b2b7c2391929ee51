/*
 * Authorization listener for a third-party login on one platform. On completion it shows the
 * loading screen and reads the "uid" and "openid" values. If either has a value, it asks the share
 * API for platform info, with a ShareAuthCallback that carries this listener. Errors and
 * cancellations stop the loading screen and show a failure or cancel toast.
 */
package com.fenvolio.im.mvp.login.presenter;

import android.widget.Toast;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.StringUtils;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 三方授权监听
 */
class ThirdPartyAuthListener implements UMAuthListener {
    final LoginPresenter owner;
    final UMShareAPI shareApi;
    /**
     * Kept so that ShareAuthCallback can read it and pick the login code.
     */
    final SHARE_MEDIA media;

    /**
     * 初始化构造
     *
     * @param owner    调用者
     * @param shareApi UM分享api
     * @param media    三方类型
     */
    ThirdPartyAuthListener(LoginPresenter owner, UMShareAPI shareApi, SHARE_MEDIA media) {
        this.owner = owner;
        this.shareApi = shareApi;
        this.media = media;
    }


    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

        Logger.debug("onComplete ");
        // Loading starts here; it is stopped by the empty-id branch below or by
        // ShareAuthCallback's error and cancel paths.
        LoadingProgressHelper.startLoadingActivity(owner.view.getContext());


        String openid = map.get("uid");
        String unionId = map.get("openid");

        for (String key : map.keySet()) {

            Logger.debug("第三方 " + key + "：" + key);
        }

        // The flow is abandoned only when both values are empty; one id is enough to continue.
        if (StringUtils.isEmpty(openid) && StringUtils.isEmpty(unionId)) {

            LoadingProgressHelper.stopLoadingActivity(owner.view.getContext());
            Toast.makeText(owner.view.getContext(), R.string.impower_fail, Toast.LENGTH_SHORT).show();
        } else {

            // unionId, read from "openid", becomes ShareAuthCallback's weixinUid, and openid, read
            // from "uid", becomes its socialUid.
            shareApi.getPlatformInfo(owner.view.getContext(), media, new ShareAuthCallback(this, unionId, openid));
        }
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        LoadingProgressHelper.stopLoadingActivity(owner.view.getContext());
        Toast.makeText(owner.view.getContext(), R.string.impower_fail, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {

        LoadingProgressHelper.stopLoadingActivity(owner.view.getContext());
        Toast.makeText(owner.view.getContext(), R.string.impower_cancel, Toast.LENGTH_SHORT).show();

    }
}
