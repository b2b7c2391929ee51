/*
 * Plays a student's recorded answer when its voice icon is tapped. It uses the recorder library's
 * VoicePlayer, with the icon as its animation target and the same drawable for both the playing
 * and the stopped state.
 */
package com.fenvolio.im.v3.answer.refactor;

import android.app.Activity;
import android.view.View;

import com.fenvolio.im.R;
import com.ilike.voicerecorder.widget.VoicePlayer;

/**
 * Each click creates a fresh VoicePlayer bound to this holder's voice icon. It replaces the adapter's
 * previous voicePlayer.
 */
class StuAnsVoiceClickListener implements View.OnClickListener {
    final StuAnsAdapter.ViewHolder holder;
    final String path;

    StuAnsVoiceClickListener(StuAnsAdapter.ViewHolder holder, String path) {
        this.holder = holder;
        this.path = path;
    }

    @Override
    public void onClick(View v) {
        // The adapter's context must be an Activity, or this cast throws.
        holder.adapter.voicePlayer = new VoicePlayer(holder.answerVoiceIcon, (Activity) holder.adapter.context);
        holder.adapter.voicePlayer.setPlayingAnimation(R.drawable.v3_anim_list_voice_play);
        holder.adapter.voicePlayer.setStoppedImage(R.drawable.v3_anim_list_voice_play);
        // path was captured when the listener was made, so a rebound row needs a new listener to
        // play its own recording.
        holder.adapter.voicePlayer.playVoice(path);
    }
}
