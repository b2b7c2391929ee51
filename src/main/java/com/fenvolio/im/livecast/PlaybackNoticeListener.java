/*
 * Decides from the server's reply whether a playback notice dialog must come before the task page.
 * It also records when no notice is needed, so later checks can skip the server.
 */
package com.fenvolio.im.livecast;

import com.fenvolio.im.frame.callback.ApiRequests;
import com.fenvolio.im.frame.dialog.CommonDialog;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.xhttp.bean.PlaybackNoticeBean;
import com.fenvolio.im.http2.HttpCallback;
import com.google.gson.Gson;

class PlaybackNoticeListener implements HttpCallback {
    final LiveManager manager;
    final String recordAddress;
    final String taskId;
    final String taskName;

    PlaybackNoticeListener(LiveManager liveManager, String taskId, String taskName, String recordAddress) {
        this.manager = liveManager;
        this.taskId = taskId;
        this.taskName = taskName;
        this.recordAddress = recordAddress;
    }

    @Override
    public void onError(String message) {
        // A request error still opens the page, so a failing notice call does not block playback.
        this.manager.openTaskPage(this.taskId, this.taskName, this.recordAddress);
        Logger.verbose("getPlaybackNotice  onFailure: " + message);
    }

    @Override
    public void onNetworkError(String message) {
    }

    @Override
    public void onSuccess(String result) {
        Logger.verbose("getPlaybackNotice onSuccess: " + result);
        PlaybackNoticeBean bean = (new Gson()).fromJson(result, PlaybackNoticeBean.class);
        // Result 1 with notice 1 shows the dialog, whose button opens the page. Result 1 with any
        // other notice value saves the noticed flag and opens the page. Any other result is only
        // logged and opens nothing.
        if (bean.getResult() == 1) {
            if (bean.getData().getPlaybackNotice() == 1) {
                (new CommonDialog.DialogBuilder(this.manager.activity)).setMessage(bean.getData().getPlaybackNoticeInfo()).setNegativeButton("我知道了", new NoticeClickListener(this)).create().show();
                ApiRequests.getClassDetail(this.manager.activity);
            } else {
                this.manager.savePlaybackNotice(true);
                this.manager.openTaskPage(this.taskId, this.taskName, this.recordAddress);
            }
        } else {
            Logger.verbose(bean.getMsg());
        }

    }
}
