/*
 * Runs after a voice download finishes. On success it maps filePath to its cache file, just as the
 * click listener maps the URL. If that file exists, it stops the same file when it is already
 * playing, and otherwise plays it. It then starts the icon animation and registers a
 * VoicePlayStopListener. Failure and progress are ignored. It shares the adapter's voicePlayer,
 * currentVoicePath and voiceAnimation with ReplyVoiceClickListener.
 */
package com.fenvolio.im.v3.adapter;

import android.graphics.drawable.AnimationDrawable;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.FileUtils;
import com.fenvolio.im.v3.utils.VoicePlayer;

import java.io.File;

class VoiceDownloadCallback extends RequestCallback {
    final ReplyAppendAdapter.ViewHolder holder;
    final String filePath;

    VoiceDownloadCallback(ReplyAppendAdapter.ViewHolder holder, String filePath) {
        this.holder = holder;
        this.filePath = filePath;
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String tag) {

    }

    @Override
    public void onProgress(long progress, long total, boolean done) {

    }

    @Override
    public void onSuccess(String response) {
        //播放语音
        if (holder.adapter.voicePlayer == null) {
            // Created lazily here too, because a download can finish before any cached file has
            // been played.
            holder.adapter.voicePlayer = VoicePlayer.getInstance();
        }

        File file = new File(FileUtils.getCachePath(filePath, holder.adapter.context));
        // If the cache file is still missing, playback is skipped, but the animation and the
        // progress listener below are set up anyway.
        if (file.exists()) {
            // The URL check runs before playback, so only a voice of this file already playing is
            // stopped, as a tap on it would.
            holder.adapter.currentVoicePath = holder.adapter.voicePlayer.getUrl();
            if (holder.adapter.currentVoicePath != null && holder.adapter.currentVoicePath.equals(file.getAbsolutePath()) && holder.adapter.voicePlayer.isPlaying()) {
                // 停止播放
                holder.adapter.voicePlayer.stop();
                if (holder.adapter.voiceAnimation != null && holder.adapter.voiceAnimation.isRunning()) {
                    holder.adapter.voiceAnimation.stop();
                    holder.voiceIcon.setImageResource(R.drawable.v3_anim_list_voice_play);
                }
                // Returning here skips the animation, the listener and the binding below.
                return;
            } else {
                holder.adapter.voicePlayer.setUrl(file.getAbsolutePath());
                // The source path is recomputed with getCachePath and matches the path recorded by
                // setUrl just above.
                holder.adapter.voicePlayer.setSource(holder.adapter.context, FileUtils.getCachePath(filePath, holder.adapter.context)).play();
            }
        }
        // 播放动画
        holder.adapter.voiceAnimation = (AnimationDrawable) holder.voiceIcon.getDrawable();
        holder.adapter.voiceAnimation.start();
        // 监听语音播放完毕
        holder.adapter.voicePlayer.setProgressListener(new VoicePlayStopListener(this));
        if (holder.adapter.voicePlayer != null) {
            holder.adapter.voicePlayer.bindAnimation(holder.voiceIcon, holder.adapter.voiceAnimation);
        }
    }
}
