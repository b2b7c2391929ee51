/*
 * Stands in for the voice-recorder library's VoiceRecorderView (com.ilike.voicerecorder, served
 * by no registry): a press-to-talk hint panel. While the talk button is held it records with the
 * platform's MediaRecorder; on release the file and its length in seconds go to the callback,
 * unless the finger was moved up (cancel) or the recording was shorter than a second.
 */
package com.ilike.voicerecorder.widget;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;

public class VoiceRecorderView extends LinearLayout {

    public interface VoiceRecorderCallback {
        void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength);
    }

    private final TextView hintView;
    private String moveUpToCancelHint = "";
    private String releaseToCancelHint = "";
    private MediaRecorder recorder;
    private File file;
    private long startTime;

    public VoiceRecorderView(Context context) {
        this(context, null);
    }

    public VoiceRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        hintView = new TextView(context);
        addView(hintView);
        setVisibility(View.INVISIBLE);
    }

    public void setShowMoveUpToCancelHint(String hint) {
        this.moveUpToCancelHint = hint;
    }

    public void setShowReleaseToCancelHint(String hint) {
        this.releaseToCancelHint = hint;
    }

    /** Handles the touches of the talk button; returns true as it takes the whole gesture. */
    public boolean onPressToSpeakBtnTouch(View v, MotionEvent event, VoiceRecorderCallback callback) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setPressed(true);
                startRecording();
                return true;
            case MotionEvent.ACTION_MOVE:
                hintView.setText(event.getY() < 0 ? releaseToCancelHint : moveUpToCancelHint);
                return true;
            case MotionEvent.ACTION_UP:
                v.setPressed(false);
                if (event.getY() < 0) {
                    discardRecording();
                } else {
                    int seconds = stopRecording();
                    if (seconds > 0 && callback != null) {
                        callback.onVoiceRecordComplete(file.getAbsolutePath(), seconds);
                    }
                }
                return true;
            default:
                v.setPressed(false);
                discardRecording();
                return false;
        }
    }

    private void startRecording() {
        File dir = getContext().getExternalCacheDir() != null ? getContext().getExternalCacheDir()
                : getContext().getCacheDir();
        file = new File(dir, "voice_" + System.currentTimeMillis() + ".amr");
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            recorder.release();
            recorder = null;
            return;
        }
        startTime = SystemClock.elapsedRealtime();
        hintView.setText(moveUpToCancelHint);
        setVisibility(View.VISIBLE);
    }

    /** Stops and returns the length in whole seconds, or 0 when nothing usable was recorded. */
    private int stopRecording() {
        setVisibility(View.INVISIBLE);
        if (recorder == null) {
            return 0;
        }
        boolean ok = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            ok = false;
        }
        recorder.release();
        recorder = null;
        int seconds = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
        if (!ok || seconds < 1) {
            file.delete();
            return 0;
        }
        return seconds;
    }

    private void discardRecording() {
        if (stopRecording() > 0) {
            file.delete();
        }
    }
}
