/*
 * Wraps a SingEngine for speech evaluation and forwards engine callbacks to registered
 * EvaluationListeners. initEngine must run first; the engine stays null until EngineInitThread
 * assigns it, and until then start, cancel and stop do nothing and getWavPath returns null. Engine
 * events map onto listener calls: onReady to OnReadyCompelete, onResult to OnResult, the
 * ResultBody onEnd to onEnd, the code-and-message onEnd to OnError, and onRecordStop to
 * onRecordStop. The remaining callbacks are ignored.
 */
package app.dubbing.download;

import android.content.Context;
import android.text.TextUtils;

import com.constraint.ResultBody;
import com.galnerex.mrouter.account.UserInfo2;
import com.xs.BaseSingEngine;
import com.xs.SingEngine;
import com.xs.impl.OnEndCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 引擎封装
 *
 */
public class SingEngineWrapper implements BaseSingEngine.ResultListener, OnEndCallback {

    /**
     * Package-private so EngineInitThread can assign it from its own thread.
     */
    SingEngine engine;
    public Context context;
    /**
     * No duplicate check: a listener added twice gets every event twice, and removeListener drops
     * one occurrence per call.
     */
    private List<EvaluationListener> listeners = new ArrayList<>();

    public SingEngineWrapper(Context context) {
        this.context = context;
    }


    public void addListener(EvaluationListener listener) {
        listeners.add(listener);
    }

    public void removeListener(EvaluationListener listener) {
        listeners.remove(listener);
    }

    public void initEngine() {
        // Returns at once; the engine is ready only after the background thread finishes.
        new EngineInitThread(this).start();
    }

    /**
     * 开始评测
     *
     * @param refText  参考文本
     * @param coreType 评测类型
     */
    public void startEvaluation(String refText, String coreType) {
        // A null path makes the evaluation record to the engine's default wav path.
        startEvaluationWithPath(refText, coreType, null);
    }

    public void startEvaluationWithPath(String refText, String coreType, String path) {
        if (null != engine) {
            try {

                // coreType and refText are trimmed here, so a null for either throws, is caught
                // below, and no evaluation starts.
                JSONObject lm = new JSONObject();
                lm.put("coreType", coreType.trim());
                lm.put("refText", refText.trim());
                lm.put("rank", 100);
                lm.put("attachAudioUrl", 1);
                lm.put("symbol", 1);
                lm.put("precision", 0.1);

                String uid = UserInfo2.getInstance().getUserId();
                // The current user id from UserInfo2 goes into the start config together with the
                // parameters above.
                JSONObject start = engine.buildStartJson(uid, lm);
                engine.setStartCfg(start);
                // Both null and an empty string fall back to the default wav path.
                if (TextUtils.isEmpty(path)) {
                    engine.setWavPath(BaseSingEngine.getWavDefaultPath(context));
                } else {
                    engine.setWavPath(path);
                }
                // Starts only after the start config and wav path are set, since both are applied
                // before recording begins.
                engine.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 取消评测
     */
    public void cancelEvaluation() {
        if (engine != null) {
            engine.cancel();
        }
    }

    public void stopEngine() {
        if (engine != null) {
            engine.stop();
        }
    }

    @Override
    public void onBegin() {
    }

    @Override
    @Deprecated
    public void onEnd(int i, String s) {
        for (EvaluationListener listener : listeners) {
            // The numeric code becomes the error id as text, e.g. 1002 becomes "1002".
            listener.OnError(i + "", s);
        }
    }


    @Override
    public void onEnd(ResultBody data) {
        for (EvaluationListener listener : listeners) {
            listener.onEnd(data);
        }
    }

    @Override
    public void onReady() {
        for (EvaluationListener listener : listeners) {
            listener.OnReadyCompelete();
        }
    }

    @Override
    public void onResult(JSONObject object) {
        for (EvaluationListener listener : listeners) {
            listener.OnResult(object);
        }
    }

    @Override
    public void onPlayCompeleted() {

    }

    @Override
    public void onRecordStop() {
        for (EvaluationListener listener : listeners) {
            listener.onRecordStop();
        }
    }

    @Override
    public void onRecordingBuffer(byte[] buffer, int volume) {
    }

    @Override
    public void onRecordLengthOut() {
    }

    @Override
    public void onFrontVadTimeOut() {
    }

    @Override
    public void onBackVadTimeOut() {
    }

    @Override
    public void onUpdateVolume(int volume) {
    }

    public String getWavPath() {
        return engine != null ? engine.getWavPath() : null;
    }


    public interface EvaluationListener {

        void OnReadyCompelete();

        void OnResult(JSONObject object);

        void OnError(String errId, String error);

        void onRecordStop();

        void onEnd(ResultBody data);

    }
}
