/*
 * Receives the sound engine's callbacks for one sentence row and acts only on onEnd and onResult.
 * Each of those is wrapped in a main-thread action (BodyResultAction, JsonResultAction) that
 * receives this callback, which lets it reach the delegate, the three progress views, the row
 * state and the position. The recording, volume, buffer, ready and error callbacks have empty
 * bodies.
 */
package com.galnerex.interactive.ui.adapter;

import com.constraint.ResultBody;
import com.example.ui.widget.RecordProgress2;
import com.ixnevel.corelib.core.evaluation.XSSoundEngineHelper;
import com.ixnevel.corelib.utils.UIThreadUtil;

import org.json.JSONObject;

/**
 * Engine callback for one row; it keeps the row's views, state and position so results go back to
 * the right row.
 */
class SentencePreviewSoundCallback implements XSSoundEngineHelper.XSSoundCallBack {
    /**
     * These fields are package-private and final so the main-thread actions can still read them
     * after the engine callback has returned. position is the row index captured when this
     * callback was created.
     */
    final SentencePreviewDelegate adapter;
    final RecordProgress2 progress;
    final RecordProgress2 secondProgress;
    final RecordProgress2 thirdProgress;
    final WordPreviewItem state;
    final int position;

    SentencePreviewSoundCallback(SentencePreviewDelegate adapter, RecordProgress2 progress, RecordProgress2 secondProgress, RecordProgress2 thirdProgress, WordPreviewItem state, int position) {
        this.adapter = adapter;
        this.progress = progress;
        this.secondProgress = secondProgress;
        this.thirdProgress = thirdProgress;
        this.state = state;
        this.position = position;
    }

    @Override
    public void onStartRecord() {
    }

    @Override
    public void onUpdateVolume(int volume) {
    }

    /**
     * The audio buffer passed here is neither stored nor read.
     */
    @Override
    public void onRecordingBuffer(byte[] data, int length) {
    }

    @Override
    public void onRecordStop() {
    }

    /**
     * The engine may call back from another thread, so view work is moved to the main thread.
     */
    @Override
    public void onEnd(ResultBody body) {
        UIThreadUtil.ensureRunOnMainThread(new BodyResultAction(this, body));
    }

    /**
     * Errors are ignored here; the progress views are reset only through onEnd or onResult.
     */
    @Override
    public void onError(int error, String msg) {
    }

    @Override
    public void onReady() {
    }

    @Override
    public void onResult(JSONObject result) {
        // Like onEnd, the result is handled on the main thread before any view changes.
        UIThreadUtil.ensureRunOnMainThread(new JsonResultAction(this, result));
    }
}
