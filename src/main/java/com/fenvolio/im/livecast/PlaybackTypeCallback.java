/*
 * Launches the playback screen once the playback's live type is known, using the manager's
 * activity and liveId. Errors and failures report through the manager.
 */
package com.fenvolio.im.livecast;

import com.easefun.polyv.businesssdk.model.video.PolyvPlayBackVO;
import com.easefun.polyv.cloudclassdemo.watch.PolyvCloudClassHomeActivity;
import com.easefun.polyv.foundationsdk.net.PolyvResponseBean;
import com.easefun.polyv.foundationsdk.net.PolyvrResponseCallback;

class PlaybackTypeCallback extends PolyvrResponseCallback<PolyvPlayBackVO> {
    final LiveManager manager;
    final String playbackId;
    final String roomId;

    PlaybackTypeCallback(LiveManager liveManager, String playbackId, String roomId) {
        this.manager = liveManager;
        this.playbackId = playbackId;
        this.roomId = roomId;
    }

    @Override
    public void onSuccess(PolyvPlayBackVO playBack) {
        boolean isLiveType = true;
        // Live type 0 maps to isLiveType true; any other value, such as 1, maps to false.
        if (playBack.getLiveType() != 0) {
            isLiveType = false;
        }

        PolyvCloudClassHomeActivity.startActivityForPlayBack(this.manager.activity, this.playbackId, this.manager.liveId, this.roomId, isLiveType, 0);
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        this.manager.handleError(e);
    }

    @Override
    public void onFailure(PolyvResponseBean<PolyvPlayBackVO> bean) {
        super.onFailure(bean);
        this.manager.showLongToast(bean.getMessage());
    }
}
