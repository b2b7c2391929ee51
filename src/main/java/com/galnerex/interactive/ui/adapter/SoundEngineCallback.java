/*
 * Receives the sound engine's events for one recording and acts on only two of them, onEnd and
 * onResult. Both hand their work to the main thread through UIThreadUtil, because that work
 * updates views.
 */
package com.galnerex.interactive.ui.adapter;

import com.constraint.ResultBody;
import com.example.ui.widget.RecordProgress2;
import com.ixnevel.corelib.core.evaluation.XSSoundEngineHelper;
import com.ixnevel.corelib.utils.UIThreadUtil;

import org.json.JSONObject;

class SoundEngineCallback implements XSSoundEngineHelper.XSSoundCallBack {
    final SentenceItemHandler adapter;
    final RecordProgress2 progress;
    final RecordProgress2 progress1;
    final RecordProgress2 progress2;
    final WordPreviewItem item;

    /**
     * The rings arrive from RecordClickListener as playRp, recordRp, myRp and are passed on in
     * that order.
     */
    SoundEngineCallback(SentenceItemHandler adapter, RecordProgress2 progress, RecordProgress2 progress1, RecordProgress2 progress2, WordPreviewItem item) {
        this.adapter = adapter;
        this.progress = progress;
        this.progress1 = progress1;
        this.progress2 = progress2;
        this.item = item;
    }

    @Override
    public void onReady() {
    }

    @Override
    public void onStartRecord() {
    }

    @Override
    public void onRecordingBuffer(byte[] buffer, int size) {
    }

    @Override
    public void onRecordStop() {
    }

    @Override
    public void onUpdateVolume(int volume) {
    }

    @Override
    public void onEnd(ResultBody resultBody) {
        // In ResultMainAction, the end body's code decides whether the record animator is stopped.
        UIThreadUtil.ensureRunOnMainThread(ResultMainAction.create(this, progress, progress1, progress2, resultBody));
    }

    @Override
    public void onResult(JSONObject result) {
        // The JSON result reaches the listener together with this recording's item.
        UIThreadUtil.ensureRunOnMainThread(new ResultAction(this, result));
    }

    @Override
    public void onError(int error, String msg) {
    }
}
