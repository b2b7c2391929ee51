/*
 * Engine callback for one word recording, created in onRecordClick with the row's item and its
 * three button views. Only onResult and onEnd act, and each posts its work through
 * ensureRunOnMainThread so the views are touched on the main thread. The other callbacks are left
 * empty.
 */
package com.galnerex.interactive.ui.adapter;

import com.constraint.ResultBody;
import com.example.ui.widget.RecordProgress2;
import com.ixnevel.corelib.core.evaluation.XSSoundEngineHelper;
import com.ixnevel.corelib.utils.UIThreadUtil;

import org.json.JSONObject;

class ScoreCallback implements XSSoundEngineHelper.XSSoundCallBack {
    final WordPreviewDelegate adapter;
    final RecordProgress2 playProgress;
    final RecordProgress2 recordProgress;
    final RecordProgress2 myProgress;
    final WordPreviewItem item;

    ScoreCallback(WordPreviewDelegate adapter, RecordProgress2 playProgress, RecordProgress2 recordProgress, RecordProgress2 myProgress, WordPreviewItem item) {
        this.adapter = adapter;
        this.playProgress = playProgress;
        this.recordProgress = recordProgress;
        this.myProgress = myProgress;
        this.item = item;
    }

    @Override
    public void onReady() {

    }

    @Override
    public void onStartRecord() {

    }

    @Override
    public void onUpdateVolume(int volume) {

    }

    @Override
    public void onRecordingBuffer(byte[] data, int length) {

    }

    @Override
    public void onResult(JSONObject result) {
        // The result JSON goes to WordResultMainAction together with this callback and its stored
        // row fields.
        UIThreadUtil.ensureRunOnMainThread(new WordResultMainAction(this, result));
    }

    @Override
    public void onError(int errorId, String errorMsg) {

    }

    @Override
    public void onEnd(ResultBody body) {
        // EndMainAction restores state 0, which re-enables the buttons that resetRecorders left
        // unclickable after a stop.
        UIThreadUtil.ensureRunOnMainThread(new EndMainAction(this, body));
    }

    @Override
    public void onRecordStop() {

    }
}
