/*
 * Receives a channel's rtc type and, unless rtc mode rejects it, enters the live room using the
 * status callback's room id and the alone flag taken from the live status.
 */
package com.fenvolio.im.livecast;

import android.text.TextUtils;

import com.easefun.polyv.thirdpart.blankj.utilcode.util.ToastUtils;

import io.reactivex.functions.Consumer;

class ChannelCheckConsumer implements Consumer<String> {
    final boolean alone;
    final LiveStatusCallback callback;

    ChannelCheckConsumer(LiveStatusCallback liveStatusCallback, boolean alone) {
        this.callback = liveStatusCallback;
        this.alone = alone;
    }

    @Override
    public void accept(String rtcType) throws Exception {
        // In rtc mode, an "urtc" or empty type stops here with a short toast, and no live screen
        // is launched.
        if (this.callback.manager.rtcMode) {
            if ("urtc".equals(rtcType) || TextUtils.isEmpty(rtcType)) {
                ToastUtils.showShort("暂不支持该频道观看");
                return;
            }
        }

        LiveStatusCallback statusCallback = this.callback;
        statusCallback.manager.enterLive(statusCallback.roomId, this.alone, rtcType, this.callback.manager.activity);
    }
}
