/*
 * Wraps a cloud speech-evaluation engine: it records or submits audio, waits for a scored result
 * and retries failed evaluations. The constructor starts engine creation on a background thread
 * and builds the result-timeout timer; the engine's onReady callback sets isInitOk, and the start
 * methods refuse to run until then. Each request's token id goes into mEvalSets. onResult and
 * onEnd act only on tokens still in that set, so results from canceled or superseded requests are
 * dropped. A failure, or the timeout firing, goes to handleReEvalResultV1. That method uses
 * network state and the retry limit to decide whether performReevaluate resubmits the saved wav
 * file, which registers a new token and restarts the timeout.
 */
package com.ixnevel.corelib.core.evaluation;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.constraint.ResultBody;
import com.constraint.ServerType;
import com.example.ui.widget.dialog.DialogFactory;
import com.ixnevel.corelib.R;
import com.ixnevel.corelib.utils.FileUtil;
import com.ixnevel.corelib.utils.LogUtils;
import com.ixnevel.corelib.utils.ToastUtils;
import com.ixnevel.corelib.utils.UIThreadUtil;
import com.ixnevel.corelib.utils.XSActivityManager;
import com.ixnevel.corelib.utils.XSNetUtils;
import com.ixnevel.corelib.utils.XSSoundErrorUtils;
import com.ixnevel.corelib.utils.net.XSNetWorkStateReceiver;
import com.galnerex.mrouter.account.AppConfig;
import com.galnerex.mrouter.account.UserInfo2;
import com.xs.BaseSingEngine;
import com.xs.SingEngine;
import com.xs.impl.OnEndCallback;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 测评引擎封装
 */
public class XSSoundEngineHelper implements BaseSingEngine.ResultListener, OnEndCallback, BaseSingEngine.OnRestartListener, BaseSingEngine.EvalReturnTokenIdCallback {

    /**
     * Default retry budget of one. It also multiplies every timer duration below, giving the 3000
     * ms network poll and the 7000 ms or 10000 ms result timeout.
     */
    private final int RE_EVAL_LIMIT_NUM = 1;//重新测评次数
    /**
     * Number of re-evaluations allowed in limited mode. EVAL_LIMIT_INFINITE switches to infinite
     * mode, which retries with lastEvalPath, backs off, and polls when the network or host is
     * down.
     */
    private int evalLimitNum = RE_EVAL_LIMIT_NUM;
    public Context mContext;
    /**
     * Assigned on the thread started by initEngine, so it may still be null just after
     * construction; most methods check for null first.
     */
    private SingEngine mSingEngine;
    private XSSoundCallBack mSoundCallBack;
    /**
     * Result-timeout timer. stopRecord and a successful performReevaluate start it; a matched
     * onResult or the start of handleReEvalResultV1 cancels it.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * One-shot delayed retry, created only in infinite mode when the device has no network or the
     * engine host is unreachable.
     */
    private Timer mNetTimeTask;
    /**
     * Set by onReady. Until then startRecord and startEvalWithLocalAudio return false.
     */
    private boolean isInitOk;//确保 初始化完成
    /**
     * Reset to 0 by every new start. performReevaluate increments it in limited mode, and
     * handleReEvalResultV1 increments it in infinite mode.
     */
    private int reEvalNum;//重测发生的次数
    /**
     * Wav file that infinite mode resubmits. Limited mode falls back to it when the engine reports
     * no wav path.
     */
    private String lastEvalPath;
    private ReEvalNumListener reEvalNumListener;

    private OnReadyListener onReadyListener; //用来监听是否就绪
    private EvalTaskListener evalTaskListener;
    /**
     * Most recent token reported by onGetEvalTokenId, exposed through getTokenId.
     */
    private String tokenId;
    /**
     * Token ids of evaluations still awaiting an outcome. The set is synchronized because engine
     * callbacks, timer threads and the network-observer thread all touch it. An empty set means
     * nothing is pending.
     */
    Set<String> mEvalSets;

    public static final int EVAL_LIMIT_INFINITE = -1; //无限制

    /**
     * Private, so instances come from newInstance. Engine setup is asynchronous, so nothing here
     * waits for it.
     */
    private XSSoundEngineHelper() {
        mContext = AppConfig.getInstance().getApplication();
        initEngine();
        this.mCountDownTimer = createTimeTask();
        mEvalSets = Collections.synchronizedSet(new HashSet<>());
    }

    private void cancelNative() {
        if (mSingEngine != null) {
            mSingEngine.cancelNative();
            // Clearing the tokens makes any late callback for the canceled request miss the set
            // and be ignored.
            mEvalSets.clear();
        }
    }

    /**
     * Fires once, 3000 ms after creation; the period never matters because the task cancels its
     * own timer on the first run. The reachability result is only logged, and the retry is
     * attempted either way. A null callback (after deleteEngine) stops it without retrying.
     */
    private Timer createNetTimeTask() {
        final Timer timerNet = new Timer();
        timerNet.schedule(new TimerTask() {
            @Override
            public void run() {
                if (mSoundCallBack == null) {
                    timerNet.cancel();
                    return;
                }
                boolean reachEngineHost = XSNetUtils.reachEngineHost();
                LogUtils.error("评测队列,当前状态 评测失败 原因：手机未链接上网络 ，评测任务停止了， 评测次数:" + reEvalNum + "  reachEngineHost: " + reachEngineHost);
                timerNet.cancel();
                performReevaluate();
            }
        }, RE_EVAL_LIMIT_NUM * 3000, RE_EVAL_LIMIT_NUM * 3000);
        return timerNet;
    }

    private CountDownTimer createTimeTask() {
        // Duration is fixed when the timer is built: 1 × 10000 = 10000 ms in infinite mode,
        // otherwise 7000 ms. The constructor runs while evalLimitNum is still 1, so it gets 7000
        // ms; a caller switching to infinite mode needs createTimer afterwards.
        CountDownTimer countDownTimer = new CountDownTimer(isInfinite() ? (RE_EVAL_LIMIT_NUM * 10000) : (RE_EVAL_LIMIT_NUM * 7000), 1000) {
            @Override
            public void onTick(long leftTime) {
                LogUtils.error("onTick: " + leftTime);
            }

            @Override
            public void onFinish() {
                // A synthetic code -1 failure lets a timeout go through the same retry decision as
                // an engine-reported failure.
                ResultBody body = new ResultBody();
                body.setCode(-1);
                body.setMessage("wait data time out");
                handleReEvalResultV1(body);
            }
        };
        return countDownTimer;
    }

    /*测评失败或超时后的处理：按网络状态和次数决定是否重测*/
    private synchronized void handleReEvalResultV1(ResultBody msg) {
        // Decision order: a permission error is reported and ends handling. With no network,
        // limited mode ends and infinite mode schedules a poll. With network, infinite mode
        // retries with back-off if the host answers and polls if not, while limited mode retries
        // until isReEvalOverLimit.
        final long startCaseTxt = System.currentTimeMillis();
        LogUtils.error("re eval start cancel  " + Thread.currentThread().getName());
        // Cancels the timeout first so it cannot fire a second failure for the request being
        // handled here.
        mCountDownTimer.cancel();
        // Record-permission errors are dealt with by XSSoundErrorUtils. Only the raw code is
        // forwarded, and no retry or onEnd follows.
        if (XSSoundErrorUtils.dealSSoundError(msg.getCode(), XSSoundErrorUtils.RecordPermissionErrorAction.create())) {
            //权限检测已经处理
            if (evalTaskListener != null) {
                evalTaskListener.onEvalStateChange(msg.getCode());
            }
            return;
        }
        if (XSNetUtils.isNetAvailableFast()) {
            if (isInfinite()) { //无限重测
                // Infinite mode with the host reachable: the attempt is counted here, then the
                // audio is resubmitted. If resubmission cannot start, the caller receives onEnd
                // with the original failure.
                if (XSNetUtils.reachEngineHost()) {
                    if (mSoundCallBack == null) {
                        mCountDownTimer.cancel();
                        return;
                    }
                    LogUtils.error("评测队列,当前状态 评测失败 正在重新开始评测 原因：code: " + msg.getCode() + " msg:" + msg.getMessage() + "评测次数" + reEvalNum);
                    LogUtils.error("re eval start over 2: " + Thread.currentThread().getName() + (System.currentTimeMillis() - startCaseTxt));
                    updateReEvalState();
                    // Back-off applies from the fourth retry on. For example, reEvalNum 5 sleeps 5
                    // + 4 = 9 s, and any count above 10 sleeps 14 s. The lock is held while
                    // sleeping, since the method is synchronized.
                    if (reEvalNum > 3) {
                        try {
                            TimeUnit.SECONDS.sleep(reEvalNum > 10 ? 10 + 4 : reEvalNum + 4);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    if (mSoundCallBack != null) {
                        boolean result = performReevaluate();
                        if (!result) {
                            //终止
                            mSoundCallBack.onEnd(msg);
                        }
                        LogUtils.error("onFinish() called eval re " + result);
                    }
                } else {
                    if (mSoundCallBack != null) {
                        // In infinite mode reEvalNum is incremented only on the reachable-host
                        // path above, which drives the back-off there.
                        mNetTimeTask = createNetTimeTask();
                        LogUtils.error("评测队列,当前状态 评测失败 原因：手机未链接上网络 ，评测任务停止了， 评测次数:" + reEvalNum);
                    }
                }
            } else {
                // With the default limit of 1: the first failure finds reEvalNum 0, so it retries,
                // and performReevaluate raises the count to 1. The next failure is over the limit
                // and ends the task.
                if (!isReEvalOverLimit()) {  //没有超过限制的次数
                    if (mSoundCallBack == null) {
                        mCountDownTimer.cancel();
                        return;
                    }
                    LogUtils.error("re eval start over 2: " + Thread.currentThread().getName() + (System.currentTimeMillis() - startCaseTxt));
                    boolean result = performReevaluate();
                    if (!result) {
                        //终止
                        mSoundCallBack.onEnd(msg);
                    }
                    LogUtils.error("onFinish() called eval re " + result);
                } else {
                    // Clears pending tokens so that any late result for this task is ignored after
                    // onEnd has reported failure.
                    mEvalSets.clear();
                    if (mSoundCallBack != null) {
                        // A registered ReEvalNumListener replaces the built-in failure dialog.
                        if (reEvalNumListener != null) {
                            reEvalNumListener.reEvalComplete();
                        } else {
                            showEvalDialog();
                        }
                        mSoundCallBack.onEnd(msg);
                    }
                }
            }
        } else {
            // With no network, limited mode ends immediately without using up a retry. Infinite
            // mode waits 3000 ms and retries.
            if (evalTaskListener != null) {
                evalTaskListener.onEvalStateChange(EvalTaskListener.EVAL_TAPE_ERROR_NO_NET);
            }
            if (mSoundCallBack != null) {
                if (!isInfinite()) {//不是无限测评次数
                    mSoundCallBack.onEnd(msg);
                    if (reEvalNumListener != null) {
                        reEvalNumListener.reEvalComplete();
                    } else {
                        showNetCheck();
                    }
                } else { //无限测评次数
                    mNetTimeTask = createNetTimeTask();
                    LogUtils.error("评测队列,当前状态 评测失败 原因：手机未链接上网络 ，评测任务停止了， 评测次数:" + reEvalNum);
                }
            }
        }
    }

    /**
     * Configures the engine for cloud evaluation with VAD off, muted recording, HttpDns, a 60 s
     * server timeout, and this object for every callback, then creates it with the app key and
     * secret. Failures are only printed; readiness is signaled later through onReady.
     */
    private void initEngine() {
        new Thread() {
            @Override
            public void run() {
                try {
                    mSingEngine = SingEngine.newInstance(mContext);
                    mSingEngine.setServerType(ServerType.CLOUD);
                    mSingEngine.setOpenVad(false, null);
                    mSingEngine.setServerAPI(AppConfig.getInstance().getEngineServerUrl());
                    mSingEngine.setRecordMute(true);
                    mSingEngine.setListener(XSSoundEngineHelper.this);
                    mSingEngine.setEnableHttpDns(true);
                    mSingEngine.setHttpDnsValue(0);
                    mSingEngine.setOnEndCallback(XSSoundEngineHelper.this);
                    mSingEngine.setServerTimeout(60L);
                    mSingEngine.setEvalReturnTokenIdCallback(XSSoundEngineHelper.this);
                    JSONObject o = mSingEngine.buildInitJson(AppConfig.getInstance().getEngineAppKey(), AppConfig.getInstance().getEngineAppSecret());
                    mSingEngine.setNewCfg(o);
                    mSingEngine.createEngine();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    private boolean isInfinite() {
        return evalLimitNum == EVAL_LIMIT_INFINITE;
    }

    /**
     * Each call builds a separate helper with its own engine thread and timer.
     */
    public static XSSoundEngineHelper newInstance() {
        return new XSSoundEngineHelper();
    }

    /**
     * 执行重测
     */
    final synchronized boolean performReevaluate() {
        // Returns true only when the chosen wav file exists and the engine returns a non-empty
        // token for it. Any false result leaves no new token and no running timeout.
        if (evalTaskListener != null) {
            evalTaskListener.onEvalStateChange(EvalTaskListener.EVAL_TAPE_PRE_START);
        }
        if (null != mSingEngine) {
            // Infinite mode resubmits lastEvalPath. Limited mode uses the engine's current wav
            // path and falls back to lastEvalPath only when that path is empty.
            String reEvalWavPath = isInfinite() ? lastEvalPath : mSingEngine.getWavPath();
            if (TextUtils.isEmpty(reEvalWavPath)) {
                reEvalWavPath = lastEvalPath;
            }
            boolean existed = FileUtil.isExisted(reEvalWavPath);
            LogUtils.error("评测队列,当前状态正在执行重新评测  音频路径: " + reEvalWavPath + "  文件是否存在： " + existed + " 评测次数" + reEvalNum);
            if (existed) {
                // Limited mode counts attempts here, which is what isReEvalOverLimit compares
                // against.
                if (!isInfinite()) {
                    updateReEvalState();//更新重新评测状态
                }
                // The toast and the listener's progress callback are mutually exclusive, and both
                // appear only in limited mode.
                if (!isInfinite() && reEvalNumListener == null) ToastUtils.showCenterToast(R.string.txt_h5_re_do);
                // Cancels the previous request and clears the token set before the new token is
                // added, so only this submission can match later callbacks.
                cancelNative();
                LogUtils.error("performReevaluate: ");
                if (!isInfinite() && reEvalNumListener != null) reEvalNumListener.reEvalNum(reEvalNum, evalLimitNum);
                // The engine's returned string is the new request's token. It is round-tripped
                // through the default charset and trimmed before use.
                byte[] resultByte = mSingEngine.startWithPCMV1(reEvalWavPath).getBytes(Charset.defaultCharset());
                //默认编码utf8
                String token = new String(resultByte).trim();
                LogUtils.error("评测队列,当前状态 执行重新评测成功  音频路径: " + reEvalWavPath + "  文件存在  评测次数" + reEvalNum + "  tokenId :" + token);
                if (evalTaskListener != null) {
                    evalTaskListener.onEvalStateChange(EvalTaskListener.EVAL_TAPE_WAIT_RESULT);
                }
                // An empty token returns false, which handleReEvalResultV1 treats as terminal and
                // answers with onEnd.
                if (!TextUtils.isEmpty(token)) {
                    mEvalSets.add(token);
                    mCountDownTimer.start();
                    return true;
                }
            } else {
                if (evalTaskListener != null) {
                    evalTaskListener.onEvalStateChange(EvalTaskListener.EVAL_TAPE_ERROR_NO_FILE);
                }
            }
        }
        return false;
    }

    /**
     * 更新重新评测状态
     */
    private void updateReEvalState() {
        reEvalNum++;
    }

    private void resetReEval() {
        reEvalNum = 0;
    }

    /**
     * Dialogs are posted to the main thread because retry handling runs on timer and background
     * threads. Nothing is shown when no activity is current.
     */
    private void showEvalDialog() {
        final Activity activity = XSActivityManager.singleInstance().currentActivity();
        if (null != activity) {
            UIThreadUtil.ensureRunOnMainThread(new UIThreadUtil.OnMainAction() {
                @Override
                public void action() {
                    DialogFactory.failedDialog(activity).setMessage("评测失败,请稍后重试").setPositiveText(R.string.txt_common_ok).setPositiveListener((dialog, which) -> dialog.dismiss()).build().show();
                }
            });
        }
    }

    private void showNetCheck() {
        final Activity activity = XSActivityManager.singleInstance().currentActivity();
        if (null != activity && !activity.isFinishing()) {
            UIThreadUtil.ensureRunOnMainThread(new UIThreadUtil.OnMainAction() {
                @Override
                public void action() {
                    DialogFactory.showNetworkError(activity);
                }
            });
        }
    }

    @Override
    public void onReady() {
        // Start methods check this flag, so nothing can be submitted before this callback.
        isInitOk = true;
        if (mSoundCallBack != null) {
            mSoundCallBack.onReady();
        }
        if (onReadyListener != null) onReadyListener.onReady();
    }

    @Override
    public void onBegin() {
        if (mSoundCallBack != null) {
            mSoundCallBack.onStartRecord();
        }
    }

    @Override
    public void onRecordingBuffer(byte[] buffer, int size) {
        if (mSoundCallBack != null) {
            mSoundCallBack.onRecordingBuffer(buffer, size);
        }
    }

    @Override
    public void onUpdateVolume(int volume) {
        if (mSoundCallBack != null) {
            mSoundCallBack.onUpdateVolume(volume);
        }
    }

    private void showNoNetTips() {
        final Activity activity = XSActivityManager.singleInstance().currentActivity();
        if (null != activity && !activity.isFinishing()) {
            UIThreadUtil.ensureRunOnMainThread(new UIThreadUtil.OnMainAction() {
                @Override
                public void action() {
                    DialogFactory.showNetworkUnstable(activity);
                }
            });
        }

    }

    /**
     * 设置测评引擎 回调
     *
     * @param mSoundCallBack 回调
     */
    public void setSoundCallBack(XSSoundCallBack mSoundCallBack) {
        this.mSoundCallBack = mSoundCallBack;
    }

    /**
     * Uses the same path choice as performReevaluate but without the lastEvalPath fallback, so in
     * limited mode it may return an empty or null engine path.
     */
    public String getWavPathDir() {
        if (mSingEngine != null) {
            return isInfinite() ? lastEvalPath : mSingEngine.getWavPath();
        }
        return null;
    }

    /**
     * 播放录音文件
     */
    public void playBack() {
        if (mSingEngine != null) {
            mSingEngine.playback();
        }
    }

    public void stopPlayBack() {
        if (mSingEngine != null) {
            mSingEngine.stopPlayBack();
        }
    }

    /**
     * 开始录音
     *
     * @param refText  评测文本
     * @param coreType 评测类型
     */
    public void startRecord(String refText, String coreType) {
        startRecord(refText, coreType, null);
    }

    /**
     * Cancels without the engine's normal end reporting and clears pending tokens so late results
     * are dropped.
     */
    public void cancelQuiet() {
        if (mSingEngine != null) {
            mSingEngine.cancelQuietV1();
            mEvalSets.clear();
        }
    }

    /**
     * The caller supplies the whole start config; only userid is added. Recording goes to the
     * engine's default wav path, with the retry counter reset.
     */
    public void startRecordForConfig(JSONObject jo) {
        try {
            String userId = UserInfo2.getInstance().getUserId();
            jo.put("userid", userId);
            JSONObject config = mSingEngine.buildStartJson(userId, jo);
            mSingEngine.setStartCfg(config);
            mSingEngine.setWavPath(BaseSingEngine.getWavDefaultPath(mContext));
            resetReEval();
            mSingEngine.start();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始录音
     *
     * @param evalEntity 评测文本、评测类型、录音路径和速率
     */
    public boolean startRecord(@NonNull EvalEntity evalEntity) {
        return startRecord(evalEntity.getText(), evalEntity.getType(), evalEntity.getPath(), evalEntity.getRateScale());
    }

    /**
     * 开始录音
     *
     * @param refText  评测文本
     * @param coreType 评测类型
     * @param wavPath  wav路径 //录音路径
     */
    public boolean startRecord(String refText, String coreType, String wavPath) {
        return startRecord(refText, coreType, wavPath, 1.0f);
    }

    /**
     * 开始录音
     *
     * @param refText   评测文本
     * @param coreType  评测类型
     * @param wavPath   wav路径 //录音路径
     * @param rateScale 播放速率
     */
    public boolean startRecord(String refText, String coreType, String wavPath, float rateScale) {
        // Returns false only before onReady. After that it returns true, even when the engine is
        // null or building the config throws; such exceptions are only printed.
        if (!isInitOk) return false;
        if (mSingEngine != null) {
            try {
                JSONObject jo = new JSONObject();
                // A null text or type throws inside the try, so recording simply does not start.
                jo.put("coreType", coreType.trim());
                jo.put("refText", refText.trim());
                jo.put("rank", 100);
                jo.put("attachAudioUrl", 1);
                jo.put("symbol", 1);
                jo.put("rateScale", rateScale);
                String userId = UserInfo2.getInstance().getUserId();
                jo.put("userid", userId);
                JSONObject config = mSingEngine.buildStartJson(userId, jo);
                mSingEngine.setStartCfg(config);
                // An empty or null path means the engine's default wav location is used.
                if (TextUtils.isEmpty(wavPath)) {
                    mSingEngine.setWavPath(BaseSingEngine.getWavDefaultPath(mContext));
                } else {
                    mSingEngine.setWavPath(wavPath);
                }
                // Resetting here gives every new recording the full retry budget.
                resetReEval();
                mSingEngine.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * 释放测评引擎
     */
    public void deleteEngine() {
        // Nulling the callback first makes the timeout, the network poll and the retry handler
        // stop, since each checks mSoundCallBack.
        mSoundCallBack = null;
        if (mSingEngine != null) {
            mEvalSets.clear();
            mSingEngine.deleteSafe();
        }
    }

    @Override
    public void onBackVadTimeOut() {

    }

    @Override
    public void onFrontVadTimeOut() {

    }

    @Override
    public void onRecordStop() {
        if (mSoundCallBack != null) {
            mSoundCallBack.onRecordStop();
        }
    }

    @Override
    public void onRecordLengthOut() {

    }

    @Override
    @Deprecated
    public void onEnd(int status, String errorMessage) {
        // This legacy end callback only forwards the status to onError and never triggers a retry.
        if (mSoundCallBack != null) {
            mSoundCallBack.onError(status, errorMessage);
        }
    }

    @Override
    public void onResult(JSONObject msg) {
        // The result is accepted only if its tokenId is still pending. On a match, every pending
        // token is cleared, the timeout is canceled and SUCCESS is reported. With no callback set,
        // the tokens are cleared but the timer keeps running.
        String tokenId = msg.optString("tokenId");
        LogUtils.error("onResult " + tokenId);
        LogUtils.error("eval :onResult " + tokenId + "   msg :" + msg.toString());
        if (!TextUtils.isEmpty(tokenId) && mEvalSets.contains(tokenId)) {
            mEvalSets.clear();
            if (mSoundCallBack != null) {
                mCountDownTimer.cancel();
                LogUtils.error("over");
                if (evalTaskListener != null){
                    evalTaskListener.onEvalStateChange(EvalTaskListener.EVAL_TAPE_SUCCESS);
                }
                mSoundCallBack.onResult(msg);
            }
        }
    }

    @Override
    public void onEnd(ResultBody msg) {
        // Removes the finished token. A non-zero code goes to retry handling. Code 0 does nothing
        // here, because a successful score arrives through onResult.
        String tokenId = msg.getTokenId();
        LogUtils.error("eval :tokenId " + tokenId + "   msg :" + msg.toString());
        if (!TextUtils.isEmpty(tokenId) && mEvalSets.contains(tokenId)) {
            mEvalSets.remove(tokenId);
            if (mSoundCallBack != null && msg.getCode() != 0) {
                handleReEvalResultV1(msg);
            }
        }
    }

    @Override
    public void onEndChangeUrl() {

    }

    @Override
    public void onPlayCompeleted() {
    }

    @Override
    public void onStartChangeUrl() {

    }

    /*重新创建等待结果的超时定时器*/
    public void createTimer() {
        // Replaces the timeout with one whose duration matches the current mode. Call it after
        // setEvalLimitNum.
        mCountDownTimer = createTimeTask();
    }

    /*取消录音*/
    public void cancelRecord() {
        cancelQuiet();
    }

    /*停止录音 同时启动定时器*/
    public void stopRecord() {
        if (mSingEngine != null) {
            mSingEngine.stop();
            // From this point, a missing matched result within 7000 ms (or 10000 ms) makes
            // onFinish start retry handling.
            mCountDownTimer.start();
        }
    }

    public void addNetObserver() {
        XSNetWorkStateReceiver.setNetStateObserver(new XSNetWorkStateReceiver.OnNetObserverListener() {
            @Override
            public void onNetStateChanged(boolean isConnected) {
                //如果网络连接回来，并且有评测任务，需要直接重新评测（不论是否超过次数）
                if (isConnected && !mEvalSets.isEmpty()) {
                    // Runs on a new thread because performReevaluate is synchronized and does file
                    // checks and engine work.
                    new Thread(() -> {
                        performReevaluate();
                    }).start();
                }
            }
        });
    }

    /*没有进行中的评测任务时返回 true*/
    public boolean isEvaluation() {
        return mEvalSets.isEmpty();
    }

    /**
     * onEnd receives the terminal failure once retries stop. onError only comes from the engine's
     * legacy end callback.
     */
    public interface XSSoundCallBack {
        void onStartRecord();

        void onRecordStop();

        void onReady();

        void onRecordingBuffer(byte[] data, int size);

        void onUpdateVolume(int volume);

        void onError(int errorCode, String errorMessage);

        void onResult(JSONObject result);

        void onEnd(ResultBody msg);
    }

    /**
     * 设置重新评测次数
     *
     * @param numLimit 默认1次，
     */
    public void setEvalLimitNum(int numLimit) {
        // EVAL_LIMIT_INFINITE (-1) selects infinite mode. A value of 0 allows no retry, because 0
        // >= 0 is already over the limit on the first failure.
        this.evalLimitNum = numLimit;
    }

    public boolean isReEvalOverLimit() {
        // For example, with limit 2, reEvalNum 1 allows another retry and reEvalNum 2 does not.
        // Infinite mode is never over the limit.
        return !isInfinite() && reEvalNum >= evalLimitNum;
    }

    public interface ReEvalNumListener {
        void reEvalNum(int curNum, int totalNum);

        void reEvalComplete();
    }

    /**
     * Progress codes passed to onEvalStateChange. A local-audio run goes START, DO_START,
     * PRE_START, WAIT_RESULT, then SUCCESS or an error. A permission failure instead passes the
     * engine's raw error code.
     */
    public interface EvalTaskListener {
        int EVAL_TAPE_START = 1;
        int EVAL_TAPE_DO_START = 2;
        int EVAL_TAPE_PRE_START = 3;
        int EVAL_TAPE_ACTION_START = 4;
        int EVAL_TAPE_WAIT_RESULT = 5;
        int EVAL_TAPE_ERROR_NO_NET = 6;
        int EVAL_TAPE_ERROR_NO_REAL_CONNECT = 7;
        int EVAL_TAPE_ERROR_NO_FILE = 8;
        int EVAL_TAPE_ERROR_OTHER = 9;
        int EVAL_TAPE_SUCCESS = 10;

        void onEvalStateChange(int msg);
    }

    public void setReEvalNumListener(ReEvalNumListener listener) {
        this.reEvalNumListener = listener;
    }

    public interface OnReadyListener {
        void onReady();
    }

    public void setOnReadyListener(OnReadyListener onReadyListener) {
        this.onReadyListener = onReadyListener;
    }

    public void setEvalTaskListener(EvalTaskListener evalTaskListener) {
        this.evalTaskListener = evalTaskListener;
    }

    public String getTokenId() {
        return tokenId;
    }

    @Override
    public void onGetEvalTokenId(String evalTokenId) {
        LogUtils.error(evalTokenId);
        if (!TextUtils.isEmpty(evalTokenId)) {
            tokenId = evalTokenId;
            mEvalSets.add(evalTokenId);
        }
    }

    public void setLastEvalPath(String lastEvalPath) {
        this.lastEvalPath = lastEvalPath;
    }

    /*使用本地音频文件进行评测*/
    public boolean startEvalWithLocalAudio(@NonNull JSONObject submitJson, String wavPath) {
        // START is reported even when the engine is not ready yet. After readiness this returns
        // true whether or not performReevaluate managed to submit. In limited mode the engine's
        // own wav path takes precedence over wavPath when it is non-empty.
        if (evalTaskListener != null) evalTaskListener.onEvalStateChange(EvalTaskListener.EVAL_TAPE_START);
        if (!isInitOk) return false;
        if (mSingEngine != null) {
            try {
                String userId = UserInfo2.getInstance().getUserId();
                submitJson.put("userid", userId);
                JSONObject config = mSingEngine.buildStartJson(userId, submitJson);
                mSingEngine.setStartCfg(config);
                resetReEval();
                // Must come before performReevaluate, which reads lastEvalPath to choose the file
                // to submit.
                setLastEvalPath(wavPath);
                LogUtils.error("startEvalWithLocalAudio: ");
                if (evalTaskListener != null)
                    evalTaskListener.onEvalStateChange(EvalTaskListener.EVAL_TAPE_DO_START);
                performReevaluate();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return true;
    }
}
