/*
 * Wraps a SingEngine speech-scoring engine for one context. start2 runs InitThread to create and
 * configure the engine in the background, and that thread registers this object as the engine's
 * listener. startEvaluation then builds a start configuration from the reference text, core type
 * and current user id, and starts recording. Engine callbacks for ready, record stop, result, end
 * and error fan out to every registered Callback in order. Route-switch events go to the single
 * SwitchListener. Every engine call checks engine for null, so calls made before initialization
 * has assigned it do nothing, or return null.
 */
package com.ixnevel.h5.service;

import android.content.Context;
import android.text.TextUtils;

import com.constraint.ResultBody;
import com.ixnevel.corelib.utils.FileUtil;
import com.ixnevel.corelib.utils.ToastUtils;
import com.ixnevel.h5.R;
import com.galnerex.mrouter.account.UserInfo2;
import com.xs.BaseSingEngine;
import com.xs.SingEngine;
import com.xs.impl.OnEndCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 说明:
 * 封装语音评测，使用回调机制通知结果处理
 */

public class SpeechEvaluator implements
        BaseSingEngine.ResultListener,
        BaseSingEngine.OnRestartListener,
        OnEndCallback {


    /**
     * Passed to SingEngine.newInstance and used to find the default WAV path.
     */
    public Context context = null;
    /**
     * Package-private so InitThread can assign it. Null until that thread has created it.
     */
    SingEngine engine;
    /**
     * Plain list with no duplicate check: a callback added twice is called twice per event, in the
     * order it was added.
     */
    private List<Callback> callbacks = new ArrayList<>();
    /**
     * Set only after engine.start returns in startEvaluationWithPath. Cleared by stop,
     * deleteRecord and cancel, not by result or error callbacks.
     */
    private boolean evaluating;
    private boolean changingUrl;
    /**
     * Single slot; when it is null, route-switch events are ignored.
     */
    private SwitchListener switchListener;

    public SpeechEvaluator(Context context) {
        this.context = context;
    }

    public void removeCallback(Callback callback) {
        callbacks.remove(callback);
    }

    /**
     * Path the engine records to, or null before the engine exists.
     */
    public String getWavPath() {
        if (engine != null) {
            return engine.getWavPath();
        }
        return null;
    }

    /**
     * Returns before the engine exists. A startEvaluation call before InitThread assigns engine
     * does nothing.
     */
    public void start2() {
        InitThread initThread = new InitThread(this);
        initThread.start();
    }


    public boolean isEvaluating() {
        return evaluating;
    }

    /**
     * 重试
     */
    public void retry() {
        // Re-scores the last recording by feeding the existing file at the engine's WAV path back
        // with startWithPCM, rather than recording again. Nothing is re-sent if the file is
        // missing.
        if (engine != null) {
            ToastUtils.showCenterToast(R.string.txt_h5_re_do);
            String path = engine.getWavPath();
            if (FileUtil.isExisted(path)) {
                engine.startWithPCM(path);
            }
        }
    }


    /**
     * 切换路线结束
     */
    @Override
    public void onEndChangeUrl() {
        if (switchListener != null) {
            switchListener.onSwitchEndChangeUrl();
        }
    }

    /**
     * 切换路线开始
     */
    @Override
    public void onStartChangeUrl() {
        // Records that a switch began before notifying the listener.
        changingUrl = true;
        if (switchListener != null) {
            switchListener.onSwitchStartChangeUrl();
        }
    }


    public void playback() {
        if (engine != null) {
            engine.playback();
        }
    }

    public void stopPlayback() {
        if (engine != null) {
            engine.stopPlayBack();
        }
    }

    /**
     * 停止评测
     */
    public void stop() {
        // evaluating is cleared only when an engine exists; with no engine the flag is left as it
        // was.
        if (engine != null) {
            engine.stop();
            evaluating = false;
        }
    }

    /**
     * 删除录音
     */
    public void deleteRecord() {
        if (engine != null) {
            engine.deleteSafe();
            evaluating = false;
        }
    }

    /**
     * 取消评测
     */
    public void cancel() {
        if (engine != null) {
            engine.cancelQuietV1();
            evaluating = false;
        }
    }


    public void setSwitchListener(SwitchListener switchListener) {
        this.switchListener = switchListener;
    }


    public void addCallback(Callback callback) {
        callbacks.add(callback);
    }


    public interface SwitchListener {
        /**
         * 切换路线开始
         */
        void onSwitchStartChangeUrl();

        /**
         * 切换路线结束
         */
        void onSwitchEndChangeUrl();

        /**
         * 无网切换路线结束
         */
        void onSwitchEndNoNet();
    }

    /**
     * Receivers of engine events. Each method is called once per event on every registered
     * callback.
     */
    public interface Callback {
        /**
         * 准备就绪
         */
        void OnReadyComplete();

        /**
         * 录音停止
         */
        void onRecordStop();

        /**
         * 评测结果回调
         *
         * @param resultJson 结果
         */
        void OnResult(JSONObject resultJson);


        /**
         * 评测错误
         *
         * @param errNo   错误码
         * @param errMess 错误描述
         */
        void OnError(String errNo, String errMess);


        /**
         * 结果回调
         */
        void onEnd(ResultBody result);
    }

    /**
     * 评测结果回调
     *
     * @param resultJson 结果
     */
    @Override
    public void onResult(JSONObject resultJson) {
        // Fans out in registration order. The same pattern is used for onRecordStop, onEnd and
        // onReady.
        for (Callback callback : callbacks) {
            callback.OnResult(resultJson);
        }
    }

    /**
     * The engine's VAD, volume, buffer and playback notices below are accepted and ignored, and
     * are not forwarded to callbacks.
     */
    @Override
    public void onFrontVadTimeOut() {

    }

    @Override
    public void onBackVadTimeOut() {

    }

    @Override
    public void onRecordStop() {
        for (Callback callback : callbacks) {
            callback.onRecordStop();
        }
    }

    @Override
    public void onRecordLengthOut() {

    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onPlayCompeleted() {

    }

    @Override
    public void onUpdateVolume(int volume) {

    }

    @Override
    public void onRecordingBuffer(byte[] data, int len) {

    }

    /**
     * 封装的打分回调。
     */
    @Override
    public void onEnd(ResultBody result) {
        for (Callback callback : callbacks) {
            callback.onEnd(result);
        }
    }

    /**
     * 评测错误时调用。
     *
     * @param errNo 错误码
     */
    @Override
    @Deprecated
    public void onEnd(int errNo, String errorMessage) {
        // Error variant: the numeric code is passed on as text, so errNo 42 reaches OnError as
        // "42".
        for (Callback callback : callbacks) {
            callback.OnError(String.valueOf(errNo), errorMessage);
        }
    }


    /**
     * 准备就绪。可以开始录音
     */
    @Override
    public void onReady() {
        for (Callback callback : callbacks) {
            callback.OnReadyComplete();
        }
    }


    /**
     * 开始录音
     */
    public void startEvaluation(String text, String category) {

        // A null path makes startEvaluationWithPath use the engine's default WAV path.
        startEvaluationWithPath(text, category, null);
    }

    /**
     * 指定路径开始录音。
     *
     * @param text     参考文本
     * @param category 评测类型
     * @param path     路径
     */
    private void startEvaluationWithPath(String text, String category, String path) {
        // With no engine yet, nothing starts and evaluating stays false.
        if (engine != null) {
            try {
                JSONObject doc = new JSONObject();
                // category and text are trimmed. A null for either throws inside the try, is
                // printed, and leaves the session unstarted.
                doc.put("coreType", category.trim());
                doc.put("refText", text.trim());
                doc.put("rank", 100);
                doc.put("attachAudioUrl", 1);
                doc.put("symbol", 1);
                // The same user id goes into the request document and into buildStartJson.
                String user_id = UserInfo2.getInstance().getUserId();
                doc.put("userid", user_id);
                JSONObject cfg = engine.buildStartJson(user_id, doc);
                engine.setStartCfg(cfg);

                // 用户指定某次录音路径
                if (TextUtils.isEmpty(path)) {
                    // An empty or null path falls back to BaseSingEngine's default path for this
                    // context.
                    engine.setWavPath(BaseSingEngine.getWavDefaultPath(context));
                } else {
                    engine.setWavPath(path);
                }
                engine.start();
                // Reached only if start did not throw, so the flag reflects a session that
                // actually began.
                evaluating = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
