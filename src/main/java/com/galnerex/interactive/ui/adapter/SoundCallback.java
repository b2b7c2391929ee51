/*
 * Receives sound-engine events for one text task recording. onStartRecord stamps startTime. Each
 * recording buffer then compares the elapsed time with ResultJsonUtils.estimateDuration of the
 * item's text, and once that is exceeded it posts a StopRecordAction, which reads this object's
 * fields to force-stop the evaluation. onEnd posts a RefreshProgressAction to stop the progress
 * animator on the main thread. onResult forwards the JSON to the adapter's listener when one is
 * set. The remaining events are ignored or only logged.
 */
package com.galnerex.interactive.ui.adapter;

import android.util.Log;

import com.constraint.ResultBody;
import com.example.ui.widget.FrameView;
import com.example.ui.widget.RecordProgress2;
import com.ixnevel.corelib.core.evaluation.XSSoundEngineHelper;
import com.ixnevel.corelib.utils.UIThreadUtil;
import com.galnerex.interactive.ui.parser.ResultJsonUtils;

import org.json.JSONObject;

/**
 * Description:声音回调
 */

class SoundCallback implements XSSoundEngineHelper.XSSoundCallBack {
    long startTime;
    final TextTaskItemHandler adapter;
    final RecordProgress2 progress;
    final TaskTextItem soundCallback;
    final FrameView frameView;

    SoundCallback(TextTaskItemHandler adapter,
                  RecordProgress2 progress,
                  TaskTextItem soundCallback,
                  FrameView frameView) {
        this.adapter = adapter;
        this.progress = progress;
        this.soundCallback = soundCallback;
        this.frameView = frameView;
        // startTime starts at 0, so until onStartRecord sets it, the elapsed value in
        // onRecordingBuffer is the whole clock reading and exceeds any estimate.
        startTime = 0;
    }

    @Override
    public void onEnd(ResultBody body) {
        UIThreadUtil.ensureRunOnMainThread(RefreshProgressAction.create(this.progress));
    }

    @Override
    public void onError(int code, String message) {
        Log.e("SoundCallback", "code: " + code);

    }

    @Override
    public void onReady() {
    }

    @Override
    public void onRecordingBuffer(byte[] buffer, int size) {
        long endTime = System.currentTimeMillis();
        // Elapsed milliseconds are compared directly with the estimate. No flag is kept, so each
        // buffer that arrives past the limit posts another stop action.
        if ((endTime - startTime) > ResultJsonUtils.estimateDuration(soundCallback.text)) {
            Log.e("SoundCallback", "停止录音了------------");
            UIThreadUtil.ensureRunOnMainThread(new StopRecordAction(this));
        }
    }

    @Override
    public void onRecordStop() {

    }

    @Override
    public void onResult(JSONObject jsonObj) {
        if (adapter.listener != null) {
            adapter.listener.onResult(jsonObj);
        }
    }

    @Override
    public void onStartRecord() {
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onUpdateVolume(int volume) {
    }
}
