/*
 * Runs half a second after VoiceRecorder.stopRecording and stops the shared audio recorder. It
 * reports the file path and duration to the listener unless the recording was cancelled or lasted
 * zero seconds. It then clears the countdown task and the recording flag.
 */
package com.fenvolio.im.frame.media;

import com.fenvolio.im.frame.audio.AudioFileUtil;

class VoiceAnimStopTask implements Runnable {

final boolean cancelled;

final int duration;

final VoiceRecorder owner;

VoiceAnimStopTask(VoiceRecorder owner, boolean cancelled, int duration) {
    this.owner = owner;
    this.cancelled = cancelled;
    this.duration = duration;
}

@Override
public void run() {
    com.fenvolio.im.frame.audio.VoiceRecorder.getInstance().stopRecording();
    if (!cancelled) {
        if (duration != 0 && owner.listener != null) {
            owner.listener.onRecordFinished(AudioFileUtil.getRecordFilePath(owner.activity), duration);
        }
    }
    owner.countdownTask = null;
    owner.recording = false;
}
}
