/*
 * Plays a reply's voice from the cache or fetches it again. It holds the adapter, the reply's
 * audio path, its row holder and the reply. A click pauses the adapter's player if it is playing
 * and maps the path to a cache file. It then either plays that file on the holder's playImg
 * through the shared VoicePlayer, or falls back to the adapter's loadVoice with the reply's first
 * resource.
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

/**
 * Plays the reply's voice file from the local cache. If the cached file is missing or can't be
 * played, it shows an error and downloads the voice again.
 */
class ReplyVoicePlayClickListener implements View.OnClickListener {
    /**
     * The adapter's player, inflater and loadVoice are all used, so its inflater must be set
     * before any click.
     */
    final ReplyListAdapter owner;

    final String audioPath;
    final ReplyListAdapter.ReplyViewHolder holder;
    final ReplyData reply;


    ReplyVoicePlayClickListener(ReplyListAdapter owner, String audioPath, ReplyListAdapter.ReplyViewHolder holder, ReplyData reply) {
        this.owner = owner;
        this.audioPath = audioPath;
        this.holder = holder;
        this.reply = reply;
    }

    public void onClick(View view) {
        // pause other playback before playing the voice
        if ((this.owner.player != null) && (!this.owner.player.isPaused)) {
            // Only a player that exists and is not already paused is paused; a paused or missing
            // one is left alone.
            this.owner.player.pausePlayback();
        }
        // The cache path is derived from the audio path, so the same audio always maps to the same
        // file.
        String cachePath = FileUtils.getCachePath(this.audioPath, this.owner.inflater.getContext());
        if ((new File(cachePath)).exists()) {
            // A file that exists but fails to play is deleted first, so the fresh download won't
            // be blocked by the broken copy.
            if (!VoicePlayer.getInstance().playVoice(cachePath, this.holder.playImg, false, true)) {
                // A false result from playVoice is the only sign of a bad file; a true result goes
                // straight to the return below, with no download.
                FileUtils.deleteFile(cachePath);
                ToastUtils2.showShortToastResource(this.owner.inflater.getContext(), R.string.chat_voice_play_error);
                // Re-download uses the reply's first resource, so the resource list must not be
                // empty.
                this.owner.loadVoice(this.holder, this.reply.getResourceList().get(0));
            }
            // Returning here keeps a file that played, or one just deleted, out of the no-file
            // branch below, which would download a second time.
            return;
        }
        // no cached file: fetch the voice again
        ToastUtils2.showShortToastResource(this.owner.inflater.getContext(), R.string.chat_voice_play_error);
        // The toast comes first and the download follows, so a missing file looks the same to the
        // user as a broken one.
        this.owner.loadVoice(this.holder, this.reply.getResourceList().get(0));
    }
}
