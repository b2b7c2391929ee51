/*
 * Plays or stops a reply's voice clip when its icon is tapped. The first resource URL is mapped to
 * a cache file; if that exists, the adapter's VoicePlayer is either stopped, when the file is
 * already playing, or pointed at it and started with the icon animation and a
 * VoicePlayCompletionListener. Without a cached file the holder's playVoice takes over.
 */
package com.fenvolio.im.v3.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.FileUtils;
import com.fenvolio.im.frame.xhttp.bean.ReplyData;
import com.fenvolio.im.v3.utils.VoicePlayer;

import java.io.File;

// 语音播放点击：已缓存则播放或停止，否则先下载
class VoicePlayClickListener implements View.OnClickListener {
    final ReplyAdapter.ViewHolder holder;
    final ReplyData data;

    VoicePlayClickListener(ReplyAdapter.ViewHolder holder, ReplyData data) {
        this.holder = holder;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        // Only the first resource is used, and get(0) throws if the reply carries none.
        String url = data.getResourceList().get(0).getResourceUrl();
        File file = new File(FileUtils.getCachePath(url, holder.adapter.context));
        // The adapter's callback hears of every tap before anything is played or stopped.
        holder.adapter.callback.onVoicePlayClick();
        if (file.exists()) {
            if (holder.adapter.audioPlayer == null) {
                holder.adapter.audioPlayer = VoicePlayer.getInstance();
            }
            holder.adapter.playingUrl = holder.adapter.audioPlayer.getUrl();
            // A tap on the clip that is playing acts as stop: the player halts, a running
            // animation returns to the still icon, and the method returns before rebinding.
            if (holder.adapter.playingUrl != null && holder.adapter.playingUrl.equals(file.getAbsolutePath()) && holder.adapter.audioPlayer.isPlaying()) {
                holder.adapter.audioPlayer.stop();
                if (holder.adapter.animation != null && holder.adapter.animation.isRunning()) {
                    holder.adapter.animation.stop();
                    holder.voiceIcon.setImageResource(R.drawable.v3_anim_list_voice_play);
                }
                return;
            }
            holder.adapter.audioPlayer.setUrl(file.getAbsolutePath());
            holder.adapter.audioPlayer.setSource(holder.adapter.context, file.getAbsolutePath()).play();
            holder.adapter.animation = (AnimationDrawable) holder.voiceIcon.getDrawable();
            holder.adapter.animation.start();
            holder.adapter.audioPlayer.setProgressListener(new VoicePlayCompletionListener(this));
        } else {
            // An uncached clip goes to the holder with the remote URL, not the cache path.
            holder.playVoice(url);
        }
        // When nothing was cached and no player exists yet, this binding is skipped.
        if (holder.adapter.audioPlayer != null) {
            holder.adapter.audioPlayer.bindAnimation(holder.voiceIcon, holder.adapter.animation);
        }
    }
}
