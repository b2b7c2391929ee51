/*
 * Plays the recorded voice on the normal-task screen. It shows an error toast if there is no
 * recording, no file path, or no file on disk, or if the player does not start.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.audio.VoicePlayer;
import com.fenvolio.im.frame.util.ToastUtils2;

import java.io.File;

/**
 * 推送普通任务，播放录音
 */
class VoicePlayClickListener implements View.OnClickListener{
    @Override
    public void onClick(View v) {

        activity.hideKeyboard();

        if(activity.recordedVoice == null || activity.recordedVoice.getFilePath() == null
                || !new File(activity.recordedVoice.getFilePath()).exists()){
            //没有录音
            ToastUtils2.showShortToastResource(activity.getActivity(), R.string.error_voice_play);
            return;
        }

        // A false return from playVoice is reported with the same message as a missing recording.
        if(!VoicePlayer.getInstance().playVoice(activity.recordedVoice.getFilePath(), activity.voicePlayImage, false, true)){
            ToastUtils2.showShortToastResource(activity.getActivity(), R.string.error_voice_play);
        }

    }

    private final CreateTaskNormalActivity activity;

    VoicePlayClickListener(CreateTaskNormalActivity activity){

        this.activity = activity;
    }
}
