/*
 * Interprets the live task info reply. Status 1 means a live room: the room info is decrypted and
 * parsed, its app credentials are copied into the LiveManager, and login starts with the room's
 * user and room ids. Status 2 sends the record address through the playback-notice check. Any
 * other status does nothing.
 */
package com.fenvolio.im.livecast;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.AesUtil;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.LiveTaskBean;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.http2.HttpCallback;
import com.google.gson.Gson;
import com.ixnevel.corelib.utils.XSResourceUtil;
import com.tencent.bugly.Bugly;

class LiveTaskListener implements HttpCallback {
    final LiveManager manager;
    final String taskId;
    final String taskName;

    LiveTaskListener(LiveManager liveManager, String taskId, String taskName) {
        this.manager = liveManager;
        this.taskId = taskId;
        this.taskName = taskName;
    }

    @Override
    public void onError(String message) {
        Logger.verbose("getLiveStatus: " + message);
        // The raw error text is passed through CallbackWrapper.parseMessage before it is shown.
        ToastUtils2.showShortToast(this.manager.activity, CallbackWrapper.parseMessage(message));
    }

    @Override
    public void onNetworkError(String message) {
    }

    @Override
    public void onSuccess(String result) {
        StringBuilder logLine;
        Logger.verbose("getLiveStatus: " + result);

        try {
            LiveTaskBean bean = (new Gson()).fromJson(result, LiveTaskBean.class);
            // Gson returns null for empty input; that case reaches the network-error toast in the
            // else branch.
            if (bean != null) {
                LiveTaskBean.LiveTaskData data = bean.data;
                if (bean == null) {
                    return;
                }

                LiveTaskBean.LiveData liveData;
                // A null data field throws here and lands in the catch, which only logs it.
                switch (data.status) {
                    case 1:
                        // room info is AES encrypted
                        liveData = (new Gson()).fromJson(AesUtil.decrypt(data.roomInfo,
                                XSResourceUtil.getString(R.string.aes_live_key)), LiveTaskBean.LiveData.class);
                        // Decryption or JSON errors throw into the catch below. A null parse
                        // result simply stops here.
                        if (liveData == null) {
                            return;
                        }

                        // These must be stored before loginAndEnter, because LoginCallback reads
                        // them from the manager to configure the SDK clients.
                        this.manager.appId = liveData.polyvAppId;
                        this.manager.appSecret = liveData.polyvAppSecret;
                        logLine = (new StringBuilder()).append(LiveManager.TAG).append("  roomId：");
                        Logger.verbose(logLine.append(liveData.roomId).toString());
                        logLine = (new StringBuilder()).append(LiveManager.TAG).append("appId：");
                        Logger.verbose(logLine.append(this.manager.appId).toString());
                        logLine = (new StringBuilder()).append(LiveManager.TAG).append("appSecert：");
                        // The secret is masked in the log.
                        Logger.verbose(logLine.append("***").toString());
                        logLine = (new StringBuilder()).append(LiveManager.TAG).append("polyvUserId：");
                        Logger.verbose(logLine.append(liveData.polyvUserId).toString());
                        // Passing a null liveId means LoginCallback receives no playback id and
                        // skips the playback-type check.
                        this.manager.loginAndEnter(liveData.polyvUserId, liveData.roomId, (String) null);
                        break;
                    case 2:
                        this.manager.checkNoticeThenOpen(this.taskId, this.taskName, data.recordAddress);
                    default:
                }
            } else {
                ToastUtils2.showLongToast(Bugly.applicationContext,
                        XSResourceUtil.getString(R.string.net_error));
            }
        } catch (Exception e) {
            // Any parsing, decryption or launch failure is only logged, and the user sees no
            // message.
            logLine = (new StringBuilder()).append("");
            Logger.verbose(logLine.append(e.toString()).toString());
        }

    }
}
