/*
 * Plays a chat voice message when its bubble is tapped: it picks a local file and plays it through
 * the shared VoicePlayer. It falls back to startVoiceDownload when the file is missing or fails to
 * play. Long presses on voice bubbles are ignored.
 */
package com.fenvolio.im.frame.picker;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.audio.VoicePlayer;
import com.fenvolio.im.frame.util.FileUtils;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xmpp.bean.ImMessage;

import java.io.File;

class VoicePlayListener extends ChatAdapter.TouchListener {
    final ImMessage message;
    final ChatAdapter.ViewHolder2 holder;
    final ChatAdapter adapter;

    VoicePlayListener(ChatAdapter adapter, ImMessage message, ChatAdapter.ViewHolder2 holder) {
        // Qualified super call binds the inner TouchListener to this adapter instance.
        adapter.super();
        this.adapter = adapter;
        this.message = message;
        this.holder = holder;

    }

    @Override
    public void onTap() {
        String voicePath;

        if (message.isSend) {
            //state为2时，content即本地语音文件路径
            if (message.state == 2) {
                voicePath = message.content;
            } else {
                // Sent messages in other states use the same download path as received ones, keyed
                // by the voice URL.
                voicePath = FileUtils.getVoicePath(message.voiceurl, adapter.inflater.getContext());
            }

        } else {
            voicePath = FileUtils.getVoicePath(message.voiceurl, adapter.inflater.getContext());
        }
        if (new File(voicePath).exists()) {
            VoicePlayer vp = VoicePlayer.getInstance();
            boolean playResult;
            if (message.isSend) {
                // The last flag passed to playVoice is whether the message was sent.
                playResult = vp.playVoice(voicePath, holder.voiceIconView, false, true);
            } else {
                playResult = vp.playVoice(voicePath, holder.voiceIconView, false, false);
            }
            //处理异常的语音文件
            if (!playResult) {
                // The file is deleted before downloading again, because startVoiceDownload skips
                // any URL whose file already exists.
                FileUtils.deleteFile(voicePath);
                ToastUtils2.showShortToastResource(adapter.inflater.getContext(), R.string.chat_voice_play_error);
                adapter.startVoiceDownload(holder, message);
            }
        } else {
            //如果本地没有下载，提醒用户语音下载中
            ToastUtils2.showShortToastResource(adapter.inflater.getContext(), R.string.chat_voice_play_wait);
            //语音没有下载，开始下载

            adapter.startVoiceDownload(holder, message);
        }
    }

    @Override
    public void onLongPress(int x, int y) {
    }
}
