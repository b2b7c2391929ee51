/*
 * Wraps one SingEngine speech-evaluation instance. initEngine builds and configures the engine on
 * a background thread. startRecord sends it a scoring request and starts recording, and
 * stopRecord, cancelRecord and performReevaluate end or replay a session. The engine reports back
 * through the ResultListener, OnRestartListener and OnEndCallback methods this class implements,
 * and each of them loops over the registered SingCallBack list. Server-address switches go to the
 * single OnSwitchEvaluationAddressListener. Every engine-facing method does nothing until the
 * background thread has published mSingEngine, so initEngine must be called and finish before
 * recording works.
 */
package com.ixnevel.corelib.core;

import android.content.Context;
import android.text.TextUtils;

import com.constraint.ResultBody;
import com.constraint.ServerType;
import com.ixnevel.corelib.R;
import com.ixnevel.corelib.utils.FileUtil;
import com.ixnevel.corelib.utils.ToastUtils;
import com.galnerex.mrouter.account.AppConfig;
import com.galnerex.mrouter.account.UserInfo2;
import com.xs.BaseSingEngine;
import com.xs.SingEngine;
import com.xs.impl.OnEndCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * title:评测引擎核心类
 */

public class EngineManager implements BaseSingEngine.ResultListener,
        BaseSingEngine.OnRestartListener, OnEndCallback {
    public Context mContext;
    /**
     * Written by the init thread and read by caller threads, hence volatile. It stays null if
     * creation fails, which leaves every guarded method doing nothing.
     */
    private volatile SingEngine mSingEngine;
    /**
     * True only between a startRecord whose start() returned normally and the next stopRecord,
     * cancelRecord or deleteEngine. The engine callbacks never reset it.
     */
    private boolean mIsStarted;
    /**
     * Plain ArrayList, so duplicates are kept and a callback added twice is notified twice.
     * Changing the list from inside a notification loop makes its iterator throw
     * ConcurrentModificationException.
     */
    private List<SingCallBack> mSingCallBackList = new ArrayList<>();
    private OnSwitchEvaluationAddressListener mEvaluationAddressListener;
    private boolean mIsStartSwitchUrl;

    public EngineManager(Context context) {
        mContext = context;
    }

    public void addSingCallBack(SingCallBack singCallBack) {
        mSingCallBackList.add(singCallBack);
    }

    public void removeSingCallBack(SingCallBack singCallBack) {
        mSingCallBackList.remove(singCallBack);
    }

    public void cancelRecord() {
        if (mSingEngine != null) {
            mSingEngine.cancelQuiet();
            mIsStarted = false;
        }
    }

    public void deleteEngine() {
        if (mSingEngine != null) {
            // The reference is not cleared here, so after deletion the null checks in the other
            // methods still pass and calls still reach this engine object.
            mSingEngine.deleteSafe();
            mIsStarted = false;
        }
    }

    /**
     * 获取录音文件
     *
     * @return
     */
    public String getWavPathDir() {
        // Null until the init thread has published the engine.
        return mSingEngine != null ? mSingEngine.getWavPath() : null;
    }

    /**
     * function:初始化引擎
     * 启动线程并注册所有操作
     */
    public void initEngine() {
        // Each call builds a new engine on a new thread; when creation succeeds it replaces
        // whatever mSingEngine held before.
        Thread engineThread = new Thread() {
            @Override
            public void run() {
                try {
                    //新建引擎
                    SingEngine engine = SingEngine.newInstance(mContext);
                    engine.setServerType(ServerType.CLOUD);
                    engine.setOpenVad(false, null);
                    engine.setServerAPI(AppConfig.getInstance().getEngineServerUrl());
                    engine.setRecordMute(true);
                    engine.setEnableHttpDns(true);
                    engine.setListener(EngineManager.this);
                    engine.setOnEndCallback(EngineManager.this);
                    //新建初始化参数
                    JSONObject initCfg = engine.buildInitJson(AppConfig.getInstance().getEngineAppKey(), AppConfig.getInstance().getEngineAppSecret());
                    engine.setNewCfg(initCfg);
                    //创建引擎
                    engine.createEngine();
                    // Published only after createEngine returns, so callers never see a
                    // half-configured engine.
                    mSingEngine = engine;
                } catch (Exception e) {
                    // Any failure is only printed; callers get no signal and no engine is
                    // published.
                    e.printStackTrace();
                }
            }
        };
        engineThread.start();
    }

    /**
     * 当前引擎是否已经开始工作
     *
     * @return
     */
    public boolean isStarted() {
        return mIsStarted;
    }

    /**
     * 评测结束返回
     */
    @Deprecated
    @Override
    public void onEnd(int reason, String details) {
        for (SingCallBack singCallBack : mSingCallBackList) {
            // The numeric end reason is passed to OnError as its decimal string, for example 3
            // becomes "3".
            singCallBack.OnError(String.valueOf(reason), details);
        }
    }

    /**
     * 评测结束返回
     */
    @Override
    public void onEnd(ResultBody body) {
        for (SingCallBack singCallBack : mSingCallBackList) {
            singCallBack.onEnd(body);
        }
    }

    /**
     * 评测地址切换结束
     */
    @Override
    public void onEndChangeUrl() {
        // Switch events are dropped when no address listener has been set.
        if (mEvaluationAddressListener != null) {
            mEvaluationAddressListener.onSwitchEndChangeUrl();
        }
    }

    /**
     * 评测地址开始切换
     */
    @Override
    public void onStartChangeUrl() {
        mIsStartSwitchUrl = true;
        if (mEvaluationAddressListener != null) {
            mEvaluationAddressListener.onSwitchStartChangeUrl();
        }
    }

    /**
     * These hooks do nothing, so VAD timeouts, begin, record-length limits, playback completion,
     * raw recording buffers and volume levels are not forwarded to any SingCallBack.
     */
    @Override
    public void onBackVadTimeOut() {

    }

    @Override
    public void onBegin() {
    }

    @Override
    public void onFrontVadTimeOut() {

    }

    /**
     * 评测开始
     */
    @Override
    public void onReady() {
        for (SingCallBack singCallBack : mSingCallBackList) {
            singCallBack.OnReadyComplete();
        }
    }

    @Override
    public void onRecordLengthOut() {

    }

    @Override
    public void onPlayCompeleted() {

    }

    @Override
    public void onRecordingBuffer(byte[] bytes, int i) {

    }

    @Override
    public void onUpdateVolume(int i) {

    }

    /**
     * 录音结束
     */
    @Override
    public void onRecordStop() {
        for (SingCallBack singCallBack : mSingCallBackList) {
            singCallBack.onRecordStop();
        }
    }

    /**
     * function:评测结束返回
     *
     * @param result 评测结果
     */
    @Override
    public void onResult(JSONObject result) {
        // The raw JSON result goes unchanged to every callback, in registration order.
        for (SingCallBack singCallBack : mSingCallBackList) {
            singCallBack.OnResult(result);
        }
    }

    /**
     * 重新评测
     */
    public void performReevaluate() {
        if (mSingEngine != null) {
            ToastUtils.showCenterToast(R.string.txt_h5_re_do);
            // Rescores the last recording: startWithPCM reads the file at the engine's current wav
            // path, so this only works after a recording has been saved there. If the file is
            // missing, the toast still shows but nothing is rescored, and mIsStarted is left
            // unchanged.
            String pcmFilePath = mSingEngine.getWavPath();
            if (FileUtil.isExisted(pcmFilePath)) {
                mSingEngine.startWithPCM(pcmFilePath);
            }
        }
    }

    /**
     * 播放原始音频文件
     */
    public void playBack() {
        if (mSingEngine != null) {
            mSingEngine.playback();
        }

    }

    public void setEvaluationAddressListener(OnSwitchEvaluationAddressListener evaluationAddressListener) {
        this.mEvaluationAddressListener = evaluationAddressListener;
    }

    /**
     * 引擎开始录音
     *
     * @param text     评测标准内容
     * @param coreType 评测引擎类型
     */
    public void startRecord(String text, String coreType) {
        // A null wavPath selects the engine's default recording path in the three-argument
        // overload.
        startRecord(text, coreType, null);
    }

    /**
     * 停止原音文件播放
     */
    public void stopPlayBack() {
        if (mSingEngine != null) {
            mSingEngine.stopPlayBack();
        }

    }

    /**
     * 引擎停止录音
     */
    public void stopRecord() {
        if (mSingEngine != null) {
            mSingEngine.stop();
            mIsStarted = false;  //标识引擎状态
        }
    }


    public void startRecord(String text, String coreType, String wavPath) {
        if (mSingEngine != null) {
            try {
                JSONObject doc = new JSONObject();
                // trim() on a null coreType or text throws NullPointerException, which the catch
                // below swallows, so no session starts and mIsStarted stays false.
                doc.put("coreType", coreType.trim());
                doc.put("refText", text.trim());
                // These fixed values go into every request; only coreType, refText and userid vary
                // per call.
                doc.put("rank", 100);
                doc.put("attachAudioUrl", 1);
                doc.put("symbol", 1);
                String userId = UserInfo2.getInstance().getUserId();
                doc.put("userid", userId);
                //新建评测参数
                JSONObject startCfg = mSingEngine.buildStartJson(userId, doc);
                mSingEngine.setStartCfg(startCfg);
                // Both a null and an empty wavPath fall back to BaseSingEngine's default path for
                // this Context.
                if (TextUtils.isEmpty(wavPath)) {
                    mSingEngine.setWavPath(BaseSingEngine.getWavDefaultPath(mContext));
                } else {
                    mSingEngine.setWavPath(wavPath);
                }
                //开始评测
                mSingEngine.start();
                // Set only after start() returns; if any earlier step throws, the flag keeps its
                // old value.
                mIsStarted = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 评测回调
     */
    public interface SingCallBack {
        /**
         * 评测出错
         */
        void OnError(String errorCode, String errorMsg);

        /**
         * 录音真正开始后的回调
         */
        void OnReadyComplete();

        /**
         * 评测结果
         *
         * @param result
         */
        void OnResult(JSONObject result);

        /**
         * 评测结束返回
         */
        void onEnd(ResultBody body);

        /**
         * 评测停止
         */
        void onRecordStop();
    }

    /**
     * 类说明 评测引擎服务器地址切换监听
     */
    public interface OnSwitchEvaluationAddressListener {
        /**
         * 结束切换服务器地址
         */
        void onSwitchEndChangeUrl();

        /**
         * 没网络，结束评测
         */
        void onSwitchEndNoNet();

        /**
         * 开始切换服务器地址
         */
        void onSwitchStartChangeUrl();
    }
}
