/*
 * Finishes a voice download started by startVoiceDownload. Success and failure both drop the URL's
 * entry from the adapter's task map and put the duration, such as 7", back in place of the
 * downloading label.
 */
package com.fenvolio.im.frame.picker;

import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.xmpp.bean.ImMessage;

class VoiceDownloadCallback extends RequestCallback {
    final ImMessage message;
    final ChatAdapter.ViewHolder2 holder;
    final ChatAdapter adapter;

    VoiceDownloadCallback(ChatAdapter adapter, ImMessage message, ChatAdapter.ViewHolder2 holder) {
        this.adapter = adapter;
        this.message = message;
        this.holder = holder;
    }

    @Override
    public void onSuccess(String filePath) {
        adapter.voiceTasks.remove(message.voiceurl);
        holder.voiceTimeView.setText(message.voicetime + "\"");
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
        // Removing the entry lets startVoiceDownload try this URL again later.
        adapter.voiceTasks.remove(message.voiceurl);
        holder.voiceTimeView.setText(message.voicetime + "\"");
    }

    /**
     * Progress is ignored; the row shows the downloading label until one of the other callbacks
     * fires.
     */
    @Override
    public void onProgress(long current, long total, boolean isUploading) {

    }
}
