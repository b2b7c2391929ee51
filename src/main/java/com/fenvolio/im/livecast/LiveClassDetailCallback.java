/*
 * Adapts the class-detail response to a Consumer. Success passes the channel's rtc type on, and
 * errors go to the manager's shared error handler.
 */
package com.fenvolio.im.livecast;

import com.easefun.polyv.cloudclass.model.PolyvLiveClassDetailVO;
import com.easefun.polyv.foundationsdk.net.PolyvrResponseCallback;

import io.reactivex.functions.Consumer;

class LiveClassDetailCallback extends PolyvrResponseCallback<PolyvLiveClassDetailVO> {
    final Consumer consumer;
    final LiveManager manager;

    LiveClassDetailCallback(LiveManager liveManager, Consumer consumer) {
        this.manager = liveManager;
        this.consumer = consumer;
    }

    @Override
    public void onSuccess(PolyvLiveClassDetailVO detail) {
        // accept may throw. Any exception, including one from a null data payload, is only
        // printed, and nothing further happens.
        try {
            this.consumer.accept(detail.getData().getRtcType());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        this.manager.handleError(e);
    }
}
