/*
 * Drives entry into live and playback sessions for one activity. The callbacks in this package
 * keep a reference back to this manager and read or write its package-private fields (activity,
 * appId, appSecret, liveId, rtcMode) as a request chain proceeds. The live chain runs from login
 * to live status, then to class detail, and finally to enterLive. The playback chain runs from the
 * notice check to openTaskPage. Credentials must be in place before loginAndEnter, because the
 * login callback reads them.
 */
package com.fenvolio.im.livecast;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.easefun.polyv.businesssdk.service.PolyvLoginManager;
import com.easefun.polyv.cloudclass.chat.PolyvChatApiRequestHelper;
import com.easefun.polyv.cloudclass.config.PolyvVClassGlobalConfig;
import com.easefun.polyv.cloudclass.net.PolyvApiManager;
import com.easefun.polyv.cloudclassdemo.watch.PolyvCloudClassHomeActivity;
import com.easefun.polyv.foundationsdk.log.PolyvCommonLog;
import com.easefun.polyv.foundationsdk.net.PolyvResponseExcutor;
import com.fenvolio.im.frame.C2HW_Application;
import com.fenvolio.im.frame.callback.ApiRequests;
import com.fenvolio.im.frame.callback.SessionManager;
import com.fenvolio.im.frame.callback.UrlConfig;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.func.task.live.LiveTaskPage;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.http2.HttpManager;
import com.fenvolio.im.v3.utils.SignedParamsBuilder;
import com.fenvolio.im.v3.bean.LiveBackOneBean;
import com.fenvolio.im.v3.utils.TextValidator;
import com.example.ui.widget.dialog.LoadingDialog;
import com.ixnevel.corelib.utils.ToastUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import retrofit2.adapter.rxjava2.HttpException;

public class LiveManager {

    static String TAG= "LiveConfig";

    Activity activity;
    /**
     * These credentials are sent to the token check and later to the SDK clients. LiveTaskListener
     * overwrites both with the decrypted room values before logging in.
     */
    String appId= "YOUR_POLYV_APP_ID";
    String appSecret= "YOUR_POLYV_APP_SECRET";

    /**
     * Channel id used by the class-detail request and by both launchers. loginAndEnter replaces it
     * with its roomId argument.
     */
    String liveId;

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    /**
     * Kept so that a new class-detail request can dispose the previous one.
     */
    private Disposable classDetailDisposable;
    private Disposable loginDisposable;
    private Disposable playbackDisposable;
    /**
     * When true, "urtc" or empty rtc types are refused before entering. The value is also passed
     * on to the live screen.
     */
    boolean rtcMode = false;

    public LiveManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * The loading dialog shown here is dismissed by LoginCallback on every outcome. The liveId
     * argument fills the callback's playbackId slot, so a null liveId skips the playback-type
     * check.
     */
    public void loginAndEnter(String uid, String roomId, String liveId) {
        LoadingDialog.show(activity);
        this.liveId = roomId;
        loginDisposable = PolyvLoginManager.checkLoginToken(
                uid,//登录聊天室的用户id
                appSecret, //账号appSecret
                appId, //账号appId或appKey
                roomId,//聊天室所属账号userid
                liveId,
                new LoginCallback(this, liveId, uid, roomId)
        );
    }

    /**
     * Opens the task page at once if the stored record holds the current user's jid with the
     * notice flag set. Otherwise it asks the server, and PlaybackNoticeListener then either shows
     * the notice or opens the page.
     */
    final void checkNoticeThenOpen(String taskId, String taskName, String recordAddress) {
        Map map = PreferenceUtils.getMap(activity, "playback", LiveBackOneBean.class);
        String id = UserInfoUtil.getJid(C2HW_Application.getAppContext());
        if (map != null && map.containsKey("playback")) {
            LiveBackOneBean one = (LiveBackOneBean) map.get("playback");
            if (id.equals(one.getJid()) && one.isNotice()) {
                Logger.verbose("有没有提示过一次：" + one.isNotice());
                openTaskPage(taskId, taskName, recordAddress);
                return;
            }
        }
        UrlConfig session = SessionManager.getSession(activity);
        // The base URL and path come from the session config. The user's jid is filled into the
        // "jid" path parameter, and the URL is built by SignedParamsBuilder.
        new HttpManager.RequestBuilder().setBaseUrl(session.getPlaybackNoticeUrl)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(session.getPlaybackNoticePath, "jid", id)
                .enqueue2(new CallbackWrapper(new PlaybackNoticeListener(this, taskId, taskName, recordAddress)));
    }

    final void checkPlaybackType(String roomId, String liveId) {
        // A null or empty id returns without sending any request.
        if (TextUtils.isEmpty(liveId)) {
            return;
        }

        playbackDisposable = PolyvLoginManager.getPlayBackType(liveId, new PlaybackTypeCallback(this, liveId, roomId));
    }

    final void loadLiveStatus(String roomId, String liveId) {
        LoadingDialog.show(activity);
        // LiveStatusCallback dismisses this dialog on every outcome and carries roomId forward to
        // the class-detail step.
        playbackDisposable = PolyvResponseExcutor.excuteUndefinData(PolyvApiManager.getPolyvLiveStatusApi().geLiveStatusJson(liveId), new LiveStatusCallback(this, roomId));
    }

    public void checkRtcAndEnter(String roomId, boolean alone, Activity activity) {
        // Same rtc check as ChannelCheckConsumer, but using the caller's alone flag and activity.
        loadClassDetail(rtcType -> {
            // urtc channels cannot be watched in rtc mode
            if (rtcMode && ("urtc".equals(rtcType) || TextUtils.isEmpty(rtcType))) {
                ToastUtils.showShort("暂不支持该频道观看");
                return;
            }
            enterLive(roomId, alone, rtcType, activity);
        });
    }


    public void loadRoomTask(String taskId, String taskName) {
        ApiRequests.getLiveTaskInfo(activity, taskId, new CallbackWrapper(new LiveTaskListener(this, taskId, taskName)));
    }




    /**
     * Publishes the viewer id and display name to the global config, then starts the live screen.
     * The name falls back when realName is blank: realName "" with user_name "u1" gives username
     * "u1".
     */
    final void enterLive(String roomId, boolean nNoAlone, String key, Activity acty) {
        PolyvVClassGlobalConfig.viewerId = UserInfoUtil.getJid(acty);
        String realName = PreferenceUtils.getString2(acty, "realName", "");
        PolyvVClassGlobalConfig.username = TextValidator.isBlank(realName) ? PreferenceUtils.getString2(acty, "user_name", "") : realName;
        Logger.verbose("直播===" + PolyvVClassGlobalConfig.userId + "====" +  PolyvVClassGlobalConfig.username);

        PolyvCloudClassHomeActivity.startActivityForLive(acty, this.liveId, roomId, nNoAlone, this.rtcMode, key);

    }

    public void showLongToast(String message) {
        com.easefun.polyv.thirdpart.blankj.utilcode.util.ToastUtils.showLong(message);
    }

    /**
     * Disposing first means only the newest consumer can receive a result. The request uses
     * this.liveId.
     */
    void loadClassDetail(Consumer<String> consumer) {
        if (this.classDetailDisposable != null) {
            this.classDetailDisposable.dispose();
        }
        this.classDetailDisposable = PolyvResponseExcutor.excuteUndefinData(
                PolyvChatApiRequestHelper.getInstance().requestLiveClassDetailApi(this.liveId),
                new LiveClassDetailCallback(this, consumer));
    }

    /**
     * For an HTTP error, the response's error body is shown as a long toast; an IOException while
     * reading that body is only printed. For any other error, its message is shown.
     */
    public void handleError(Throwable e) {
        PolyvCommonLog.exception(e);
        if (e instanceof HttpException) {
            try {
                com.easefun.polyv.thirdpart.blankj.utilcode.util.ToastUtils.showLong(((HttpException) e).response().errorBody().string());
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        } else {
            com.easefun.polyv.thirdpart.blankj.utilcode.util.ToastUtils.showLong(e.getMessage());
        }
    }

    final void openTaskPage(String taskId, String taskName, String recordAddress) {
        Intent intent = new Intent(activity, LiveTaskPage.class);
        intent.putExtra("taskId", taskId);
        intent.putExtra("taskName", taskName);
        intent.putExtra("recordAddress", recordAddress);
        activity.startActivity(intent);
    }

    /**
     * Saves the current jid with the flag as a map under "playback", which is the preference
     * checkNoticeThenOpen reads back.
     */
    void savePlaybackNotice(boolean isNotice) {
        Map map = new HashMap<>();
        map.put("jid", UserInfoUtil.getJid(C2HW_Application.getAppContext()));
        map.put("isNotice", isNotice);
        PreferenceUtils.putMap(activity, "playback", map);
    }


}
