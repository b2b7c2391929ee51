/*
 * Toggles playback of a reply's voice attachment. The first resource's URL is mapped to a local
 * cache path. If that file exists, a tap on the file that is already playing stops it; any other
 * tap plays the file, starts the icon animation and registers a VoicePlayListener. If the file is
 * missing, holder.loadVoice fetches it instead. voicePlayer, currentVoicePath and voiceAnimation
 * live on the adapter and are shared by all rows, so only one animation is tracked at a time.
 */
package com.fenvolio.im.v3.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.FileUtils;
import com.fenvolio.im.frame.xhttp.bean.ReplyData;
import com.fenvolio.im.frame.xhttp.bean.ResourcesData;
import com.fenvolio.im.v3.utils.VoicePlayer;

import java.io.File;

class ReplyVoiceClickListener implements View.OnClickListener {
    final ReplyAppendAdapter.ViewHolder holder;
    final ReplyData.AttachData attachData;

    ReplyVoiceClickListener(ReplyAppendAdapter.ViewHolder holder, ReplyData.AttachData attachData) {
        this.holder = holder;
        this.attachData = attachData;
    }

    @Override
    public void onClick(View v) {
        // Only the first resource is used; an empty resource list throws IndexOutOfBoundsException
        // here.
        String httpFilePath = attachData.getResourceList().get(0).getResourceUrl();
        String filePath = FileUtils.getCachePath(httpFilePath, holder.adapter.context);
        File file = new File(filePath);
        // The listener is told on every click, before any play or stop, and must be set.
        holder.adapter.listener.onVoiceClick();
        //  判断是否需要下载资源
        if (file.exists()) {
            // 播放语音
            if (holder.adapter.voicePlayer == null) {
                // The player is created lazily from the VoicePlayer singleton the first time a
                // cached file is clicked.
                holder.adapter.voicePlayer = VoicePlayer.getInstance();
            }

            holder.adapter.currentVoicePath = holder.adapter.voicePlayer.getUrl();
            // Playback stops only if the same file is both recorded and still playing; a tap on
            // the same file after it has finished plays it again.
            if (holder.adapter.currentVoicePath != null && holder.adapter.currentVoicePath.equals(file.getAbsolutePath())
                    && holder.adapter.voicePlayer.isPlaying()) {
                // 停止播放
                holder.adapter.voicePlayer.stop();
                if (holder.adapter.voiceAnimation != null && holder.adapter.voiceAnimation.isRunning()) {
                    holder.adapter.voiceAnimation.stop();
                    // Puts back the static play icon after the animation stops.
                    holder.voiceIcon.setImageResource(R.drawable.v3_anim_list_voice_play);
                }
                // Returning here skips the bindAnimation call at the end.
                return;
            } else {
                // The path is recorded first, so that the next click can compare against it.
                holder.adapter.voicePlayer.setUrl(file.getAbsolutePath());
                holder.adapter.voicePlayer.setSource(holder.adapter.context, file.getAbsolutePath()).play();
                // 播放动画
                holder.adapter.voiceAnimation = (AnimationDrawable) holder.voiceIcon.getDrawable();
                holder.adapter.voiceAnimation.start();
                // 监听语音播放完毕
                holder.adapter.voicePlayer.setProgressListener(new VoicePlayListener(this));
            }
        } else {
            // 下载文件
            holder.loadVoice(httpFilePath);
        }
        // On the download path the player may still be null if nothing has played yet, so binding
        // is skipped.
        if (holder.adapter.voicePlayer != null) {
            holder.adapter.voicePlayer.bindAnimation(holder.voiceIcon, holder.adapter.voiceAnimation);
        }
    }
}
