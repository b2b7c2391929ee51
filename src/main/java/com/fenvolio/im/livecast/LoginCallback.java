/*
 * Completes the login token check. On success it configures the link-mic, live and VOD clients
 * with the manager's credentials, starts the playback-type check when a playback id is present,
 * loads the live status and stores the chat domain. Errors and failures close the loading dialog
 * and report through the manager.
 */
package com.fenvolio.im.livecast;

import com.easefun.polyv.businesssdk.PolyvChatDomainManager;
import com.easefun.polyv.businesssdk.model.chat.PolyvChatDomain;
import com.easefun.polyv.businesssdk.vodplayer.PolyvVodSDKClient;
import com.easefun.polyv.cloudclass.config.PolyvLiveSDKClient;
import com.easefun.polyv.foundationsdk.net.PolyvResponseBean;
import com.easefun.polyv.foundationsdk.net.PolyvrResponseCallback;
import com.easefun.polyv.linkmic.PolyvLinkMicClient;
import com.example.ui.widget.dialog.LoadingDialog;

class LoginCallback extends PolyvrResponseCallback<PolyvChatDomain> {
    final String liveId;
    final LiveManager manager;
    final String playbackId;
    final String roomId;

    /**
     * loginAndEnter fills this constructor with its own liveId as playbackId, its uid as roomId
     * and its roomId as liveId.
     */
    LoginCallback(LiveManager liveManager, String playbackId, String roomId, String liveId) {
        this.manager = liveManager;
        this.playbackId = playbackId;
        this.roomId = roomId;
        this.liveId = liveId;
    }

    @Override
    public void onSuccess(PolyvChatDomain domain) {
        LoadingDialog.dismiss();
        PolyvLinkMicClient.getInstance().setAppIdSecret(this.manager.appId, this.manager.appSecret);
        PolyvLiveSDKClient.getInstance().setAppIdSecret(this.manager.appId, this.manager.appSecret);
        PolyvVodSDKClient.getInstance().initConfig(this.manager.appId, this.manager.appSecret);
        // A null or empty id skips playback, but loadLiveStatus still runs, so both requests can
        // be in flight at once.
        if (this.playbackId != null && !"".equals(this.playbackId)) {
            this.manager.checkPlaybackType(this.roomId, this.playbackId);
        }

        this.manager.loadLiveStatus(this.roomId, this.liveId);
        PolyvChatDomainManager.getInstance().setChatDomain(domain);
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        LoadingDialog.dismiss();
        this.manager.handleError(e);
    }

    @Override
    public void onFailure(PolyvResponseBean<PolyvChatDomain> bean) {
        super.onFailure(bean);
        LoadingDialog.dismiss();
        this.manager.showLongToast(bean.getMessage());
    }
}
