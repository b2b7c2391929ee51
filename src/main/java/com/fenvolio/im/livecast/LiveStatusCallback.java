/*
 * Handles the live-status reply. Errors and failures close the loading dialog and report through
 * the manager. On success it reads the channel mode and requests the class detail with a
 * ChannelCheckConsumer.
 */
package com.fenvolio.im.livecast;

import com.easefun.polyv.cloudclass.model.PolyvLiveStatusVO;
import com.easefun.polyv.foundationsdk.net.PolyvResponseBean;
import com.easefun.polyv.foundationsdk.net.PolyvrResponseCallback;
import com.example.ui.widget.dialog.LoadingDialog;

class LiveStatusCallback extends PolyvrResponseCallback<PolyvLiveStatusVO> {
    final LiveManager manager;
    final String roomId;

    LiveStatusCallback(LiveManager liveManager, String roomId) {
        this.manager = liveManager;
        this.roomId = roomId;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        LoadingDialog.dismiss();
        this.manager.handleError(e);
    }

    @Override
    public void onFailure(PolyvResponseBean<PolyvLiveStatusVO> bean) {
        super.onFailure(bean);
        LoadingDialog.dismiss();
        this.manager.showLongToast(bean.getMessage());
    }

    @Override
    public void onSuccess(PolyvLiveStatusVO status) {
        LoadingDialog.dismiss();
        boolean alone;
        // The mode is the second comma-separated field of data, so data needs at least one comma.
        // For example, "x,alone" sets alone to true and "x,single" sets it to false.
        if ("alone".equals(status.getData().split(",")[1])) {
            alone = true;
        } else {
            alone = false;
        }

        this.manager.loadClassDetail(new ChannelCheckConsumer(this, alone));
    }
}
