/*
 * Stands in for part of the Polyv live-class SDK (com.easefun.polyv, served by no registry), a
 * live-class host that is not rebuilt here: a plain stand-in that lets the app run. Its service
 * cannot be reached, so every request ends in the callback's onError.
 */
package com.easefun.polyv.cloudclass.net;

import com.easefun.polyv.cloudclass.model.PolyvLiveStatusVO;
import com.easefun.polyv.foundationsdk.net.PolyvResponseExcutor;

import io.reactivex.Observable;

public class PolyvApiManager {

    public static LiveStatusApi getPolyvLiveStatusApi() {
        return new LiveStatusApi();
    }

    public static class LiveStatusApi {
        public Observable<PolyvLiveStatusVO> geLiveStatusJson(String channelId) {
            return PolyvResponseExcutor.unavailable();
        }
    }
}
