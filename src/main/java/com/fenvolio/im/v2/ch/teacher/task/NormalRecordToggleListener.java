/*
 * Puts the normal-task screen into recording mode: it hides the keyboard, shows the recording
 * panel and hides the voice button. VoiceRecordCallback reverses these visibilities when a
 * recording finishes.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import android.view.View;

/**
 * 推送普通任务，切换录音
 */
class NormalRecordToggleListener implements View.OnClickListener{

    @Override
    public void onClick(View v) {
        activity.hideKeyboard();
        activity.editVoiceView.setVisibility(View.VISIBLE);
        activity.voiceButton.setVisibility(View.GONE);

    }

    private final CreateTaskNormalActivity activity;

    NormalRecordToggleListener(CreateTaskNormalActivity activity){

        this.activity = activity;
    }
}
