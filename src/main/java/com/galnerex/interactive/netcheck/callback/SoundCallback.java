/*
 * Receives the sound engine helper's callbacks for the presenter, but only onError acts. It turns
 * the error code into the outcome of the evaluation server connectivity check: it marks the
 * presenter's current item succeeded or failed, stores evalResult, and then counts down evalLatch.
 */
package com.galnerex.interactive.netcheck.callback;

import com.constraint.ResultBody;
import com.ixnevel.corelib.core.evaluation.XSSoundEngineHelper;

import org.json.JSONObject;

class SoundCallback implements XSSoundEngineHelper.XSSoundCallBack {
    final NetCheckPresenter presenter;

    SoundCallback(NetCheckPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onReady() {

    }

    @Override
    public void onStartRecord() {

    }

    @Override
    public void onRecordingBuffer(byte[] bytes, int size) {

    }

    @Override
    public void onUpdateVolume(int volume) {

    }

    @Override
    public void onRecordStop() {

    }

    @Override
    public void onResult(JSONObject jsonObject) {

    }

    @Override
    public void onError(int code, String message) {
        // A code of exactly 0 counts as success; every other code, negative ones included, goes to
        // the failure branch.
        if (code == 0) {
            // 评测服务器联通性:正常
            this.presenter.succeedItem(presenter.itemIndex, "评测服务器联通性: " + "正常");
            this.presenter.evalResult = "success";
        } else {
            // Reads itemIndex at call time, as the success branch does, so the result lands on
            // whichever item the presenter currently points at.
            this.presenter.failItemWithMessage(presenter.itemIndex, "评测服务器联通性: " + "异常");
            this.presenter.evalResult = "failed";
        }
        // This runs on both branches, after the result string is stored, so whoever waits on
        // evalLatch is released and sees the result set.
        this.presenter.evalLatch.countDown();
    }

    @Override
    public void onEnd(ResultBody resultBody) {

    }
}
