/*
 * Plays a reply's voice attachment from the local cache when its button is tapped. Playback in the
 * adapter's player is stopped first unless that player is paused. The cached file for the path is
 * then played through the shared VoicePlayer. If the file is missing, or playback reports failure,
 * an error toast is shown and the adapter reloads the voice from the attachment's first resource.
 */
package com.fenvolio.im.v2.adapter;

import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.audio.VoicePlayer;
import com.fenvolio.im.frame.util.FileUtils;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.ReplyData;
import com.fenvolio.im.frame.xhttp.bean.ResourcesData;

import java.io.File;

class VoicePlayClickListener implements View.OnClickListener {
    final ReplyAttachAdapter adapter;
    final String path;
    final ReplyAttachAdapter.ReplyViewHolder holder;
    final ReplyData.AttachData attach;

    VoicePlayClickListener(ReplyAttachAdapter adapter, String path, ReplyAttachAdapter.ReplyViewHolder holder, ReplyData.AttachData data) {
        this.adapter = adapter;
        this.path = path;
        this.holder = holder;
        this.attach = data;
    }

    @Override
    public void onClick(View view) {
        // A null player, or one that is paused, is left alone.
        if (!(adapter.player == null || adapter.player.isPaused)) {
            adapter.player.stopPlayback();
        }
        String mp3_path = FileUtils.getCachePath(path, adapter.inflater.getContext());
        if (new File(mp3_path).exists()) {
            if (!VoicePlayer.getInstance().playVoice(mp3_path, this.holder.playImg, false, true)) {
                // The cached file is deleted after a failed play, so that copy is not played
                // again.
                FileUtils.deleteFile(mp3_path);
                ToastUtils2.showShortToastResource(adapter.inflater.getContext(), R.string.chat_voice_play_error);
                // Uses get(0), so the attachment must hold at least one resource.
                adapter.loadVoice(this.holder, this.attach.getResourceList().get(0));
                return;
            }
            return;
        }
        ToastUtils2.showShortToastResource(adapter.inflater.getContext(), R.string.chat_voice_play_error);
        adapter.loadVoice(this.holder, this.attach.getResourceList().get(0));
    }
}
