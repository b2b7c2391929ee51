/*
 * Click listener for the voice answer item in SuperTaskAnswerHelp; it uses the shared VoicePlayer
 * instance.
 */
package com.fenvolio.im.v2.task;

import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.audio.VoicePlayer;
import com.fenvolio.im.frame.util.ToastUtils2;

import java.io.File;

/**
 * Plays the recorded voice answer; a missing recording or a failed playback shows the error toast.
 */
class VoiceItemClickListener implements View.OnClickListener {
    final SuperTaskAnswerHelp help;

    VoiceItemClickListener(SuperTaskAnswerHelp help) {
        this.help = help;
    }

    @Override
    public void onClick(View v) {
        // The keyboard is closed first, so it is hidden even when playback fails.
        help.hideSoftInput();
        // A missing item, a null path or a file no longer on disk all stop here before the player
        // is called.
        if (help.voiceItem == null || help.voiceItem.getFilePath() == null
                || !new File(help.voiceItem.getFilePath()).exists()) {
            ToastUtils2.showShortToastResource(help.getActivity(), R.string.error_voice_play);
            return;
        }
        if (!VoicePlayer.getInstance().playVoice(help.voiceItem.getFilePath(), help.voicePlayImg, false, true)) {
            ToastUtils2.showShortToastResource(help.getActivity(), R.string.error_voice_play);
        }
    }
}
