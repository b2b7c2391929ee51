/*
 * Receives the result of a voice download started for a ReplyListAdapter row and writes the clip's
 * formatted length into that row.
 */
package com.fenvolio.im.v2.adapter;

import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.xhttp.bean.ResourcesData;

class ReplyVoiceDownloadCallback extends RequestCallback {
    final ReplyListAdapter adapter;
    final String voiceKey;
    final ReplyListAdapter.ReplyViewHolder holder;
    final ResourcesData resource;

    ReplyVoiceDownloadCallback(ReplyListAdapter replyListAdapter, String str, ReplyListAdapter.ReplyViewHolder replyViewHolder, ResourcesData resourcesData) {
        this.adapter = replyListAdapter;
        this.voiceKey = str;
        this.holder = replyViewHolder;
        this.resource = resourcesData;
    }

    @Override
    public void onSuccess(String s) {
        // The key is removed from voiceTasks only on success, so a failed task stays in the map
        // afterwards.
        adapter.voiceTasks.remove(voiceKey);
        holder.voiceTimeView.setText(adapter.formatTime(resource.getVoiceTime()));
    }

    @Override
    public void onProgress(long l, long l1, boolean b) {

    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException requestError, String s) {
        // On failure the length is still written, so the row shows the clip length whether or not
        // the download worked.
        holder.voiceTimeView.setText(adapter.formatTime(resource.getVoiceTime()));
    }
}
