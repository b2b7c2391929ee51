/*
 * Receives a finished recording from the recorder view, logs its path and length, and passes both
 * to the fragment, which replaces the record bar with a playable clip.
 */
package com.fenvolio.im.v3.answer.refactor;

import com.fenvolio.im.frame.util.Logger;
import com.ilike.voicerecorder.widget.VoiceRecorderView;

class VoiceRecordListener implements VoiceRecorderView.VoiceRecorderCallback {
    final RecordTouchListener touchListener;

    VoiceRecordListener(RecordTouchListener touchListener) {
        this.touchListener = touchListener;
    }


    @Override
    public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
        Logger.warn("voiceFilePath=" + voiceFilePath + "  time = " + voiceTimeLength);
        touchListener.fragment.showVoiceAnswer(voiceFilePath, voiceTimeLength);
    }
}
