/*
 * Receives the result of a voice download started by ReplyAttachAdapter.loadVoice. It writes the
 * clip's formatted length into the row the download was started for, replacing the downloading
 * label.
 */
package com.fenvolio.im.v2.adapter;

import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.xhttp.bean.ResourcesData;

class VoiceDownloadCallback extends RequestCallback {
    final ReplyAttachAdapter adapter;
    final String voiceKey;
    final ReplyAttachAdapter.ReplyViewHolder holder;
    final ResourcesData resource;

    VoiceDownloadCallback(ReplyAttachAdapter adapter, String str, ReplyAttachAdapter.ReplyViewHolder replyViewHolder, ResourcesData resourcesData) {
        this.adapter = adapter;
        this.voiceKey = str;
        this.holder = replyViewHolder;
        this.resource = resourcesData;
    }

    @Override
    public void onSuccess(String s) {
        // Only success removes the task. After a failure its entry stays, and loadVoice checks its
        // downloading flag before retrying.
        adapter.downloadTasks.remove(voiceKey);
        holder.voiceTime.setText(adapter.formatTime(resource.getVoiceTime()));
    }

    @Override
    public void onProgress(long l, long l1, boolean b) {

    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException requestError, String s) {
        holder.voiceTime.setText(adapter.formatTime(resource.getVoiceTime()));
    }
}
