/*
 * Receives sound-engine events for the recording of one role-play item. It notes the start time
 * when recording begins and stops the recording once the item's time limit passes. It writes each
 * evaluation result into the item through the presenter. In preview mode it also appends a score
 * object to the presenter's answers array.
 */
package com.galnerex.interactive.ui.answer;

import com.constraint.ResultBody;
import com.ixnevel.corelib.core.evaluation.XSSoundEngineHelper;
import com.ixnevel.corelib.utils.LogUtils;
import com.galnerex.interactive.ui.adapter.roleplay.RolePlayItem;
import com.galnerex.interactive.ui.parser.ResultJsonUtils;

import org.json.JSONObject;

class SoundEvalCallback implements XSSoundEngineHelper.XSSoundCallBack {

    final RolePlayPresenter presenter;
    final String sentenceText;
    final RolePlayItem item;
    final long timeoutMs;
    /**
     * Set in onStartRecord. The elapsed-time check in onRecordingBuffer measures from this value.
     */
    long recordStartMillis;
    /** 评测结束 */
    @Override
    public void onEnd(ResultBody result) {
        // The engine's error id is passed on as the score, and showScore ignores 0.
        int score = result.getErrId();
        item.recording = false;
        item.autoPlay = true;
        presenter.showScore(item, score, sentenceText);
    }

    /** 评测失败 */
    @Override
    public void onError(int code, String message) {
    }

    /** 引擎初始化完成 */
    @Override
    public void onReady() {
    }

    @Override
    public void onRecordStop() {
    }

    /** 录音开始 */
    @Override
    public void onStartRecord() {
        recordStartMillis = System.currentTimeMillis();
    }

    /** 录音中............... */
    @Override
    public void onRecordingBuffer(byte[] buffer, int size) {
        // Example: with timeoutMs 3000 and recording started at 10000, a buffer arriving at 13001
        // calls stopRecording. Every later buffer calls it again.
        if (System.currentTimeMillis() - recordStartMillis > timeoutMs) {
            presenter.stopRecording();
        }
    }

    /** 评测结果回调 */
    @Override
    public void onResult(JSONObject result) {
        LogUtils.error(sentenceText + "   " + result.toString());
        item.recording = false;
        // 刷新评测结果
        RolePlayPresenter.applyEvalResultFor(presenter, item, result);
        if (presenter.preview) {
            String integerScore = String.valueOf(ResultJsonUtils.getOverallScore(result));
            JSONObject json = ResultJsonUtils.buildScoreObject(item.sentenceId, integerScore, result.toString());
            // put appends instead of replacing by id, so evaluating the same sentence again adds
            // another entry.
            presenter.answers.put(json);
        }
    }

    @Override
    public void onUpdateVolume(int volume) {

    }

    SoundEvalCallback(RolePlayPresenter presenter, String sentenceText, RolePlayItem item, long timeoutMs) {
        this.presenter = presenter;
        this.sentenceText = sentenceText;
        this.item = item;
        this.timeoutMs = timeoutMs;
    }
}
