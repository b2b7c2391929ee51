/*
 * Plays a reply's voice clip once the download request reports success. It looks for the clip at
 * the cache path derived from the URL, stops it instead if that very file is already playing, and
 * otherwise points the adapter's VoicePlayer at the file and starts it. It then starts the icon's
 * frame animation, keeps it on the adapter, and attaches a VoicePlayProgressListener that resets
 * the icon near the clip's end. Progress and failure reports are ignored.
 */
package com.fenvolio.im.v3.adapter;

import android.graphics.drawable.AnimationDrawable;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.FileUtils;
import com.fenvolio.im.v3.utils.VoicePlayer;

import java.io.File;

// 语音下载完成后播放的回调
class ReplyVoiceDownloadCallback extends RequestCallback {
    final ReplyAdapter.ViewHolder holder;
    final String url;

    ReplyVoiceDownloadCallback(ReplyAdapter.ViewHolder holder, String url) {
        super();
        this.holder = holder;
        this.url = url;
    }

    @Override
    public void onSuccess(String body) {
        // The player is made on first use and kept on the adapter, so all rows of that adapter
        // drive one instance.
        if (holder.adapter.audioPlayer == null) {
            holder.adapter.audioPlayer = VoicePlayer.getInstance();
        }
        // The same URL-to-cache mapping that VoicePlayClickListener uses to decide whether to
        // download.
        File file = new File(FileUtils.getCachePath(url, holder.adapter.context));
        if (file.exists()) {
            // The playing check runs before this file is played, so only a voice of this file
            // already playing is stopped, as a tap on it would.
            holder.adapter.playingUrl = holder.adapter.audioPlayer.getUrl();
            if (holder.adapter.playingUrl != null && holder.adapter.playingUrl.equals(file.getAbsolutePath()) && holder.adapter.audioPlayer.isPlaying()) {
                holder.adapter.audioPlayer.stop();
                if (holder.adapter.animation != null && holder.adapter.animation.isRunning()) {
                    holder.adapter.animation.stop();
                    holder.voiceIcon.setImageResource(R.drawable.v3_anim_list_voice_play);
                }
                return;
            }
            holder.adapter.audioPlayer.setUrl(file.getAbsolutePath());
            holder.adapter.audioPlayer.setSource(holder.adapter.context, FileUtils.getCachePath(url, holder.adapter.context)).play();
        }
        // The icon's drawable is cast to AnimationDrawable, so the row layout must give it a frame
        // animation; the adapter keeps it so a later tap can stop it.
        holder.adapter.animation = (AnimationDrawable) holder.voiceIcon.getDrawable();
        holder.adapter.animation.start();
        // The listener reaches the icon through this callback's holder, so its end-of-clip reset
        // applies to this row.
        holder.adapter.audioPlayer.setProgressListener(new VoicePlayProgressListener(this));
        if (holder.adapter.audioPlayer != null) {
            holder.adapter.audioPlayer.bindAnimation(holder.voiceIcon, holder.adapter.animation);
        }
    }

    @Override
    public void onProgress(long total, long current, boolean isUploading) {
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String errorMsg) {
    }
}
