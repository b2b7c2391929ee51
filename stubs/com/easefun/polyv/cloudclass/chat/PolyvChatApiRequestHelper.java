/*
 * Stands in for part of the Polyv live-class SDK (com.easefun.polyv, served by no registry), a
 * live-class host that is not rebuilt here: a plain stand-in that lets the app run. Its service
 * cannot be reached, so every request ends in the callback's onError.
 */
package com.easefun.polyv.cloudclass.chat;

import com.easefun.polyv.cloudclass.model.PolyvLiveClassDetailVO;
import com.easefun.polyv.foundationsdk.net.PolyvResponseExcutor;

import io.reactivex.Observable;

public class PolyvChatApiRequestHelper {

    private static final PolyvChatApiRequestHelper INSTANCE = new PolyvChatApiRequestHelper();

    public static PolyvChatApiRequestHelper getInstance() {
        return INSTANCE;
    }

    public Observable<PolyvLiveClassDetailVO> requestLiveClassDetailApi(String channelId) {
        return PolyvResponseExcutor.unavailable();
    }
}
