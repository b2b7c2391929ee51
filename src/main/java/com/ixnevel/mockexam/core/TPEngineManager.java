/*
 * Drives a SingEngine speech evaluation: initSingEnge builds and configures the engine on a worker
 * thread, and onReady marks it usable. startRecord or startRecordForConfig then send a start
 * configuration with the user id, and stopRecord or cancelRecord end the recording. Token ids
 * reported during recording are collected in mEvalSets, and onResult forwards only results whose
 * token is in that set, dropping leftovers from earlier recordings. onEnd(ResultBody) passes the
 * end code and message to the end callback. Callers must run initSingEnge and wait for onReady
 * before recording, and deleteEngine detaches both callbacks.
 */
package com.ixnevel.mockexam.core;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.constraint.ResultBody;
import com.constraint.ServerType;
import com.ixnevel.corelib.utils.DialogUtils;
import com.ixnevel.mockexam.impl.IEngineEndCallback;
import com.ixnevel.mockexam.impl.IEngineResultCallback;
import com.galnerex.mrouter.account.AppConfig;
import com.galnerex.mrouter.account.UserInfo2;
import com.xs.BaseSingEngine;
import com.xs.SingEngine;
import com.xs.impl.OnEndCallback;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class TPEngineManager implements BaseSingEngine.ResultListener, BaseSingEngine.EvalReturnTokenIdCallback,
        OnEndCallback {

    private static final String TAG = "TPEngineManager";

    private Context mContext;
    /**
     * Token ids of current evaluations; each add, contains, remove and clear is synchronized on
     * the set.
     */
    private Set<String> mEvalSets;
    private SingEngine mEngine;

    /**
     * Set only by onReady. startRecord, stopRecord and cancelRecord return silently until it is
     * true.
     */
    private boolean mIsInitFinish;
    private IEngineResultCallback mIEngineResultCallback;
    private IEngineEndCallback mIEngineEndCallback;

    public TPEngineManager(Context context) {
        mContext = context;
        mEvalSets = Collections.synchronizedSet(new HashSet<>());
    }

    /**
     * 引擎初始化时加载的dialog.
     */
    private void showDialog() {
        if (mContext != null) {
            // The context must be an Activity for this cast to succeed.
            DialogUtils.showLoadingDialog((Activity) mContext, "初始化引擎...");
        }
    }

    /**
     * 取消录音
     */
    public void cancelRecord() {
        if (!mIsInitFinish) {
            return;
        }

        if (mEngine != null) {
            // Cancels the current recording through the engine's quiet cancel.
            mEngine.cancelQuiet();
        }
    }

    /**
     * 删除引擎
     */
    public void deleteEngine() {
        if (mEngine != null) {
            // Callbacks are cleared before deletion so no further results or end events reach
            // callers; mEngine and mIsInitFinish are left as they are.
            mIEngineEndCallback = null;
            mIEngineResultCallback = null;
            mEngine.deleteSafe();
        }
    }

    /**
     * 获取最后生成的音频地址
     *
     * @return 音频的存储地址
     */
    public String getLastAudioPath() {
        // Needs the engine created by initSingEnge, and gives the path set by the last start call.
        return mEngine.getWavPath();
    }

    /**
     * 初始化引擎
     */
    public void initSingEnge() {
        showDialog();
        // Engine setup runs off the calling thread; the loading dialog stays until onReady closes
        // it. If creation throws, the dialog is closed and the end callback gets the engine's
        // init failure code.
        new Thread() {
            @Override
            public void run() {
                try {
                    mEngine = SingEngine.newInstance(mContext);

                    mEngine.setServerAPI(AppConfig.getInstance().getEngineServerUrl());

                    mEngine.setListener(TPEngineManager.this);
                    mEngine.setEnableHttpDns(true); //启用HttpDns
                    mEngine.setServerTimeout(10L); //服务器超时
                    mEngine.setServerType(ServerType.CLOUD);

                    mEngine.setOpenVad(false, null);
                    //录音结束回调
                    mEngine.setOnEndCallback(TPEngineManager.this);
                    mEngine.setNeedStop(false);
                    //录音中  返回本次评测的TokenId
                    mEngine.setEvalReturnTokenIdCallback(TPEngineManager.this);

                    //创建引擎
                    JSONObject initJson = mEngine.buildInitJson(AppConfig.getInstance().getEngineAppKey(), AppConfig.getInstance().getEngineAppSecret());
                    mEngine.setNewCfg(initJson);
                    mEngine.createEngine();

                } catch (Exception e) {
                    e.printStackTrace();
                    DialogUtils.closeLoadingDialog();
                    if (mIEngineEndCallback != null) {
                        mIEngineEndCallback.onEnd(60001, e.getMessage());
                    }
                }
            }
        }.start();
    }

    @Override
    public void onBackVadTimeOut() {
        Log.w(TAG, "onBackVadTimeOut");
    }

    @Override
    public void onBegin() {
        Log.w(TAG, "onBegin");
    }

    /**
     * Only logs; callers hear about ends through onEnd(ResultBody) and init failures.
     */
    @Override
    public void onEnd(int code, String message) {
        Log.w(TAG, "onEnd: " + code + "  message: " + message);
    }

    @Override
    public void onFrontVadTimeOut() {
        Log.w(TAG, "onFrontVadTimeOut");
    }

    @Override
    public void onGetEvalTokenId(String s) {
        // Empty ids are skipped, so they can never match a result.
        if (!TextUtils.isEmpty(s)) {
            mEvalSets.add(s);
        }
    }

    @Override
    public void onPlayCompeleted() {
        Log.w(TAG, "onPlayCompeleted");
    }

    @Override
    public void onReady() {
        // From here on the start, stop and cancel methods talk to the engine.
        mIsInitFinish = true;

        Log.w(TAG, "onReady");

        DialogUtils.closeLoadingDialog();
    }

    @Override
    public void onRecordLengthOut() {
        Log.w(TAG, "onRecordLengthOut");
    }

    @Override
    public void onRecordStop() {

    }

    @Override
    public void onRecordingBuffer(byte[] bytes, int i) {

    }

    @Override
    public void onResult(JSONObject jsonObject) {
        Log.w(TAG, "onResult: " + jsonObject);
        //上次录音  遗留的tokenId 所以返回不处理
        String tokenId = jsonObject.optString("tokenId");
        // Example: set {B}; a result carrying an older token A is dropped, and one carrying B is
        // forwarded and empties the set, so a repeat for B is dropped too. onEnd(ResultBody) also
        // removes B, so a result that arrives after its end event is not forwarded.
        if (mEvalSets.contains(tokenId)) {
            mEvalSets.clear();
            if (mIEngineResultCallback != null) {
                mIEngineResultCallback.onResult(jsonObject);
            }
        }
    }

    @Override
    public void onUpdateVolume(int i) {

    }


    public void setIEngineEndCallback(IEngineEndCallback iEngineEndCallback) {
        mIEngineEndCallback = iEngineEndCallback;
    }

    public void setIEngineResultCallback(IEngineResultCallback iEngineResultCallback) {
        mIEngineResultCallback = iEngineResultCallback;
    }

    public void startRecord(String text, String singleType) {
        // A null path makes the three-argument version use the engine's default wav path.
        startRecord(text, singleType, null);
    }

    /**
     * 开始录音
     *
     * @param text       评测文本
     * @param singleType 评测类型  en.sent.score
     * @param outputPath wav存储地址
     */
    public void startRecord(String text, String singleType, String outputPath) {
        // A call made before onReady returns without recording and without any callback.
        if (!mIsInitFinish) {
            return;
        }
        if (mEngine != null) {
            try {
                JSONObject json = new JSONObject();
                // Text and type must be non-null for trim; the exception that follows is caught
                // below and only printed.
                json.put("coreType", singleType.trim());
                json.put("refText", text.trim());
                json.put("rank", 100);
                json.put("attachAudioUrl", 1);
                json.put("symbol", 1);
                final String userId = UserInfo2.getInstance().getUserId();
                json.put("userid", userId);
                JSONObject startJson = mEngine.buildStartJson(userId, json);
                mEngine.setStartCfg(startJson);
                // A null or empty path falls back to the engine's default wav path.
                if (TextUtils.isEmpty(outputPath)) {
                    mEngine.setWavPath(BaseSingEngine.getWavDefaultPath(mContext));
                } else {
                    mEngine.setWavPath(outputPath);
                }
                mEngine.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 自定义开始录音
     *
     * @param configJson 评测配置
     */
    public void startRecordForConfig(JSONObject configJson) {
        // Unlike startRecord, this skips the init check, and writes userid into the caller's
        // JSONObject itself. Before initSingEnge's thread has assigned the engine nothing is
        // recorded.
        if (mEngine == null) {
            return;
        }
        try {
            JSONObject jsonObject = configJson;
            final String userId = UserInfo2.getInstance().getUserId();
            jsonObject.put("userid", userId);
            JSONObject startJson = mEngine.buildStartJson(userId, jsonObject);
            mEngine.setStartCfg(startJson);
            // Always the default wav path; this variant takes no output path.
            mEngine.setWavPath(BaseSingEngine.getWavDefaultPath(mContext));
            mEngine.start();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止录音
     */
    public void stopRecord() {
        // Ends the recording so the engine can finish the evaluation.
        if (!mIsInitFinish) {
            return;
        }
        if (mEngine != null) {
            mEngine.stop();
        }
    }

    @Override
    public void onEnd(ResultBody resultBody) {
        String tokenId = resultBody.getTokenId();
        if (!TextUtils.isEmpty(tokenId) && mEvalSets.contains(tokenId)) {
            mEvalSets.remove(tokenId);
            int totalTime = resultBody.getErrId();
            String wavPath = resultBody.getMessage();
            if (mIEngineEndCallback != null) {
                mIEngineEndCallback.onEnd(totalTime, wavPath);
            }
        }else {
            //上次录音  遗留的tokenId
            int totalTime = resultBody.getErrId();
            String wavPath = resultBody.getMessage();
            if (mIEngineEndCallback != null) {
                mIEngineEndCallback.onEnd(totalTime, wavPath);
            }
        }
    }
}
