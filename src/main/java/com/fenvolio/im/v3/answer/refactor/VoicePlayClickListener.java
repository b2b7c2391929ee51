/*
 * Plays the fragment's recorded clip when tapped, creating the fragment's shared VoicePlayer on
 * first use.
 */
package com.fenvolio.im.v3.answer.refactor;

import android.view.View;
import android.widget.ImageView;

import com.fenvolio.im.R;
import com.ilike.voicerecorder.widget.VoicePlayer;

class VoicePlayClickListener implements View.OnClickListener {
    final ImageView icon;
    final String audioPath;
    final AudioRecordFragment fragment;

    VoicePlayClickListener(AudioRecordFragment fragment, ImageView icon, String audioPath) {
        this.fragment = fragment;
        this.icon = icon;
        this.audioPath = audioPath;
    }

    @Override
    public void onClick(View v) {
        // The player is built once with the icon of the first clip tapped; later listeners reuse
        // it as is.
        if (fragment.voicePlayer == null) {
            fragment.voicePlayer = new VoicePlayer(icon, fragment.getActivity());
        }

        // Taps during playback are ignored; playback is stopped through the fragment's
        // getInputReason.
        if (!fragment.voicePlayer.isPlaying()) {
            fragment.voicePlayer.setPlayingAnimation(R.drawable.v3_anim_list_voice_play);
            fragment.voicePlayer.setStoppedImage(R.drawable.v3_anim_list_voice_play);
            fragment.voicePlayer.playVoice(audioPath);
        }
    }
}
