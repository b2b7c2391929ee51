/*
 * Stands in for part of the Polyv live-class SDK (com.easefun.polyv, served by no registry), a
 * live-class host that is not rebuilt here: a plain stand-in that lets the app run. Its service
 * cannot be reached, so every request ends in the callback's onError.
 */
package com.easefun.polyv.businesssdk.service;

import com.easefun.polyv.businesssdk.model.chat.PolyvChatDomain;
import com.easefun.polyv.businesssdk.model.video.PolyvPlayBackVO;
import com.easefun.polyv.foundationsdk.net.PolyvResponseExcutor;
import com.easefun.polyv.foundationsdk.net.PolyvrResponseCallback;

import io.reactivex.disposables.Disposable;

public class PolyvLoginManager {

    public static Disposable checkLoginToken(String userId, String appSecret, String appId, String channelId,
                                             String vid, PolyvrResponseCallback<PolyvChatDomain> callback) {
        return PolyvResponseExcutor.excuteUndefinData(PolyvResponseExcutor.<PolyvChatDomain>unavailable(), callback);
    }

    public static Disposable getPlayBackType(String vid, PolyvrResponseCallback<PolyvPlayBackVO> callback) {
        return PolyvResponseExcutor.excuteUndefinData(PolyvResponseExcutor.<PolyvPlayBackVO>unavailable(), callback);
    }
}
