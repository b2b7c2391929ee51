/*
 * Runs one session of a paged exam, with page data taken from static fields of AnswerHomeActivity.
 * The constructor counts seconds down on mCurrentTime, sets up the evaluation engine, and
 * registers this object for engine results and EvalHelper queue events. startExam draws the
 * current page. In auto mode doStartExamRx then walks the page's items on a worker thread, playing
 * audio, waiting and opening answer windows in order. notifyAnswerTime records speech, waits for
 * the engine, and submits either directly or through the EvalHelper queue. Page changes must go
 * through nextPaper, prePaper or reStartExam, which dispose the old page's pipeline, replace
 * mCompositeDisposable and clear the request, record and connect ids before starting again.
 */
package com.ixnevel.mockexam.ui.mockexam.testpaperv1.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.ixnevel.corelib.core.AudioStateCallback;
import com.ixnevel.corelib.core.EventBusManager;
import com.ixnevel.corelib.core.analytics.AnalyticsEventAgent;
import com.ixnevel.corelib.entity.BaseEntity;
import com.ixnevel.corelib.entity.UserInfoSettingEntity;
import com.ixnevel.corelib.utils.FileUtil;
import com.ixnevel.corelib.utils.LogUtils;
import com.ixnevel.corelib.utils.ToastUtils;
import com.ixnevel.corelib.utils.net.EvalHelper;
import com.ixnevel.corelib.utils.net.MockReUploadHelper;
import com.ixnevel.mockexam.core.IJKAudioRecorder;
import com.ixnevel.mockexam.core.TPEngineManager;
import com.ixnevel.mockexam.core.network.MoldTestRSManager;
import com.ixnevel.mockexam.core.pager.PagerVersionHelper;
import com.ixnevel.mockexam.entity.v0.choice.ChoiceItemEntity;
import com.ixnevel.mockexam.entity.v0.testpager.PublishEntity;
import com.ixnevel.mockexam.entity.v1.TestPaperV1Entity;
import com.ixnevel.mockexam.impl.IEngineEndCallback;
import com.ixnevel.mockexam.impl.IEngineResultCallback;
import com.ixnevel.mockexam.ui.mockexam.AnswerHomeActivity;
import com.ixnevel.mockexam.ui.mockexam.testpaperv1.ITPUIOptionView;
import com.ixnevel.mockexam.ui.mockexam.testpaperv1.TestPaperV1Activity;
import com.ixnevel.mockexam.ui.mockexam.testpaperv1.delegates.SSTypeQuestionSelectEntity;
import com.ixnevel.mockexam.utils.CountDownLatchWithTag;
import com.ixnevel.mockexam.utils.SSoundUtils;
import com.galnerex.mrouter.account.AppConfig;
import com.galnerex.mrouter.account.PathManager;
import com.galnerex.mrouter.account.UserInfo2;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * description: 试卷presenter
 */
public class TPCorePresenter implements IEngineEndCallback, IEngineResultCallback, EvalHelper.OnQueueComplete {
    public static final String TAG = "TPCorePresenter";
    /**
     * Retry cap for uploads. notifyEvalQueueSubmitting passes it to EvalHelper, and
     * onUploadNumChange compares attempt counts against it.
     */
    private static final int RE_UPLOAD_NUM = 3;//错误重传
    /**
     * View callback. deAttach sets it to null, and every isAttached() check tests this field, so
     * async callbacks and playback loops stop touching the view once it is cleared.
     */
    private ITPUIOptionView mUiOption;
    /**
     * True only when the paper's process_control equals "0". Only then does doStartExamRx play a
     * page automatically.
     */
    private final boolean isAuto;
    private final String mResultId;
    private final String mExamName;
    private final String mCreate;
    /**
     * Page count, fixed at construction. It decides which page is the last one for isLastPaper,
     * notifyUIDrawPaper and deAttach.
     */
    private final int mPaperSize;   // 页数
    /**
     * The last player instance obtained. pausePlayer, isPlaying and stopCurrentAudio reach
     * playback through it, and it stays null until the first playback.
     */
    private IJKAudioRecorder ijkAudioRecorder;
    /**
     * Released by onEnd with a non-zero code or by onResult with code 0. notifyAnswerTime replaces
     * it before each recording and checks whether its code is still -1 to decide whether to wait.
     */
    private CountDownLatchWithTag mCountDownLatch;
    /* 当前页码 */
    private int mCurrentPaper = 0;
    /**
     * One list of items per page, with the outer index being the page number. The reference is the
     * static list from AnswerHomeActivity, assigned directly.
     */
    private List<List<TestPaperV1Entity.DataBean.PaperPageListBean>> mPaperPageList;
    private final TestPaperV1Entity.DataBean.PaperDetailDataBean mPaperDetailData;
    /**
     * These three ids come from the last successful engine result in onResult and are cleared by
     * resetRequestId. If any of them is empty after recording, the answer goes to the eval queue
     * instead of a direct submit.
     */
    private String mCurrentRequestId = "";
    private String mCurrentConnectId = "";
    private String mCurrentRecordId = "";
    private final TPEngineManager mTpEngineManager;
    /**
     * Display entities for the current page, rebuilt by drawViewOnPaper. isChooseAnswer scans them
     * for a selected choice.
     */
    private ArrayList<Object> lists;
    /**
     * Count of items with stitle_type "3" across all pages. Together with the queue size it gives
     * the progress number in getSubmitCurrentPaper.
     */
    private final int mSmallQuestionSize;

    /**
     * Holds the current page's auto-play pipeline. nextPaper, prePaper and reStartExam dispose it
     * and create a new instance, and deAttach disposes it.
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     * Single worker thread, so manual submissions run off the caller's thread and one at a time.
     */
    private ExecutorService mExecutorService;
    private final String mTaskId;
    /**
     * Remaining time, decremented once per tick and clamped at 0. Its value at submit time is sent
     * as evalFinishTime.
     */
    private long mCurrentTime;
    private final EvalHelper mEvalHelper;

    public TPCorePresenter(PublishEntity publishEntity, long currentTime, String resultId, String examName, String create, ITPUIOptionView uiOption, TestPaperV1Activity instance) {
        mUiOption = uiOption;
        // Reads static data that AnswerHomeActivity must fill before this constructor runs; the
        // next lines dereference both values.
        mPaperPageList = AnswerHomeActivity.sPaperPageList;
        mPaperDetailData = AnswerHomeActivity.sPaperDetailData;
        isAuto = TextUtils.equals(mPaperDetailData.getProcess_control(), "0");
        mPaperSize = mPaperPageList.size();
        // Must come after mPaperPageList is assigned, because it iterates that list.
        mSmallQuestionSize = getSmallQuestionSize();
        mCompositeDisposable = new CompositeDisposable();
        mExecutorService = Executors.newSingleThreadExecutor();
        this.mCurrentTime = currentTime;
        mResultId = resultId;
        mExamName = examName;
        mCreate = create;
        mTaskId = publishEntity.taskId;
        // The engine is created, initialised and given both callbacks before any page starts, so
        // recordings started from notifyAnswerTime report back to onEnd and onResult.
        mTpEngineManager = new TPEngineManager(instance);
        mTpEngineManager.initSingEnge();
        mTpEngineManager.setIEngineEndCallback(this);
        mTpEngineManager.setIEngineResultCallback(this);
        // Initial delay 0, so the first tick runs at subscription. For example, 600 becomes 599 at
        // once and reaches 0 after 600 ticks, then stays at 0.
        Disposable disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe(aLong -> {
                    mCurrentTime = mCurrentTime - 1;
                    Log.e("TAG_TP", "interval :"+mCurrentTime +"  " + aLong + " at n");
                    if(mCurrentTime <= 0){
                        mCurrentTime = 0;
                    }
                });
        // The timer is held in the first composite, alongside the first page's pipeline.
        mCompositeDisposable.add(disposable);
        // Creates the first latch so onEnd or onResult never finds mCountDownLatch null.
        initCountDownLatch();
        mEvalHelper = EvalHelper.instance();
        // Registers for queue completion, queue size and upload retry callbacks, handled by
        // onComplete, onQueueSizeChange and onUploadNumChange.
        mEvalHelper.setOnQueueComplete(this);
    }

    /**
     * 取消 评测
     */
    private void cancelRecordEngineManager() {
        if (mTpEngineManager != null) mTpEngineManager.cancelRecord();
    }

    /**
     * 销毁 评测引擎
     */
    private void deleteRecordEngineManager() {
        if (mTpEngineManager != null) mTpEngineManager.deleteEngine();
    }

    /**
     * 播放音频
     *
     * @param audioUrl 音频路径
     */
    private void doPlayAudioWithUrl(String audioUrl) {
        // Blocks the calling thread until the player reports completion or error, so callers run
        // it on worker threads.
        LogUtils.error("doPlayAudioWithUrl: " + audioUrl);
        if (TextUtils.isEmpty(audioUrl)) return;
        try {
            //使用本地文件
            String[] split = audioUrl.split("/");
            String last = split[split.length - 1];
            String localPath = PathManager.getMockExamDir(AppConfig.getInstance().getApplication()) + last;
            if (FileUtil.isExisted(localPath)) {
                audioUrl = localPath;
            }
        } catch (Exception e) {
        }
        LogUtils.error("doPlayAudioWithUrl play: " + audioUrl);
        // A fresh one-shot latch per call. Either player callback releases it, and await has no
        // timeout.
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        ijkAudioRecorder = IJKAudioRecorder.getInstance();
        ijkAudioRecorder.onPlay(true, audioUrl);
        ijkAudioRecorder.regist(new AudioStateCallback() {
            @Override
            public void audioUrlDuration(long second) {

            }

            @Override
            public void audioPlayComplete() {
                countDownLatch.countDown();
                Log.w("TAG", "audioPlayComplete: " + Thread.currentThread().getName());
            }

            @Override
            public void audioPlayError() {
                countDownLatch.countDown();
            }
        });
        try {
            countDownLatch.await();
            // The callback is removed only after a normal wake-up, so the next call can register
            // its own callback.
            ijkAudioRecorder.unregist();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Log.w("TAG", "audioPlayComplete: sleep    ");
    }

    /**
     * 自动播放 组合
     *
     * @param currentPaper 当前第几页
     */
    private void doStartExamRx(int currentPaper) {
        // Manual mode draws the page but plays nothing automatically.
        if (!isAuto()) return;
        // Captures the composite that is current when the page starts. nextPaper disposes this
        // instance before replacing the field, so the isDisposed checks below see the old page as
        // disposed and break out of their loops.
        final CompositeDisposable pageDisposable = mCompositeDisposable;
        Disposable disposable = Observable.just(currentPaper)
                .observeOn(Schedulers.newThread())
                .flatMap(aInteger -> Observable.fromIterable(mPaperPageList.get(currentPaper)))
                .groupBy(paperPageListBean -> {
                    Log.e(TAG, "accept:apply ");
                    return isListNotEmpty(paperPageListBean.getOrder_time());
                }).flatMap(paperPageListBeanBooleanGroupedObservable -> {
                    if (paperPageListBeanBooleanGroupedObservable.getKey()) {
                        //连播
                        return paperPageListBeanBooleanGroupedObservable.doOnNext(paperPageListBean -> {
                            // Stops handling this item once the view has been detached.
                            if (!isAttached()) return;
                            notifyUICurrentIndex(paperPageListBean);
                            List<String> order_time = paperPageListBean.getOrder_time();
                            String stitle_type = paperPageListBean.getStitle_type();
                            // Steps run in the order listed in order_time, and unknown step names
                            // are skipped. For example, ["play_time","answer_time"] plays the
                            // audio and then opens the answer window.
                            for (String item : order_time) {
                                Log.e(TAG, "accept: " + order_time);
                                //如果 dispose了 直接跳出 不做后续处理
                                if (pageDisposable.isDisposed())
                                    break;
                                switch (item) {
                                    case "wait_time": {
                                        double wait_time = formatDoubleSafe(paperPageListBean.getWait_time());
                                        notifyUIWaitTime(wait_time);
                                    }
                                    break;
                                    case "play_time": {
                                        int playNumber = formatIntSafe(paperPageListBean.getPlaynumber());
                                        String audio_url = paperPageListBean.getAudio_url();
                                        if (isQuestion(paperPageListBean)) {
                                            notifyUIListenQuestion();
                                        } else {
                                            notifyUIListenTips();
                                        }
                                        // The play counter is shown on every pass when playnumber
                                        // is above 1. For example, playnumber 2 gives
                                        // drawMoreThanZeroPlay(0) and then (1), while playnumber 1
                                        // shows no counter.
                                        boolean playedMoreThanOnce = playNumber > 1;
                                        for (int playIndex = 0; playIndex < playNumber; playIndex++) {
                                            //如果dispose直接跳出播放 处理后续回调
                                            if (pageDisposable.isDisposed())
                                                break;
                                            if (isMoreThanZero(playIndex) || playedMoreThanOnce) {
                                                notifyUINumPlayAudio(playIndex);
                                            }
                                            //可以跳转处理
                                            boolean canJump = PagerVersionHelper.canJump(stitle_type);
                                            if (canJump) notifyUICanJumpAudio();
                                            doPlayAudioWithUrl(audio_url);
                                            if (canJump) notifyUIHideJumpAudio();
                                        }
                                    }
                                    break;
                                    case "answer_time": {
                                        double answer_time = formatDoubleSafe(paperPageListBean.getAnswer_time());
                                        // Only is_audio == 1 turns this into a recorded answer;
                                        // other values show a plain answer window.
                                        notifyAnswerTime(isAudio(paperPageListBean.getIs_audio()), answer_time, paperPageListBean);
                                    }
                                    break;
                                }
                            }
                        });
                    } else {
                        //无播放顺序
                        return paperPageListBeanBooleanGroupedObservable.doOnNext(paperPageListBean -> {
                            if (!isAttached()) return;
                            notifyUICurrentIndex(paperPageListBean);
                            Double playtime = formatDoubleSafe(paperPageListBean.getPlaytime());
                            String stitle_type = paperPageListBean.getStitle_type();
                            if (isMoreThanZero(playtime)) {
                                int playNumber = formatIntSafe(paperPageListBean.getPlaynumber());
                                String audio_url = paperPageListBean.getAudio_url();
                                boolean playedMoreThanOnce = playNumber > 1;
                                for (int playIndex = 0; playIndex < playNumber; playIndex++) {
                                    //如果dispose直接跳出播放 处理后续回调
                                    if (pageDisposable.isDisposed())
                                        break;
                                    if (isQuestion(paperPageListBean)) {
                                        notifyUIListenQuestion();
                                    } else {
                                        notifyUIListenTips();
                                    }
                                    if (isMoreThanZero(playIndex) || playedMoreThanOnce) {
                                        notifyUINumPlayAudio(playIndex);
                                    }
                                    //可以跳转处理
                                    boolean canJump = PagerVersionHelper.canJump(stitle_type);
                                    if (canJump) notifyUICanJumpAudio();
                                    doPlayAudioWithUrl(audio_url);
                                    if (canJump) notifyUIHideJumpAudio();
                                }
                            } else {
                                double wait_time = formatDoubleSafe(paperPageListBean.getWait_time());
                                if (isMoreThanZero(wait_time)) {
                                    notifyUIWaitTime(wait_time);
                                } else {
                                    double answer_time = formatDoubleSafe(paperPageListBean.getAnswer_time());
                                    if (isMoreThanZero(answer_time)) {
                                        notifyAnswerTime(isAudio(paperPageListBean.getIs_audio()),
                                                answer_time, paperPageListBean);
                                    } else {
                                        int playNumber = formatIntSafe(paperPageListBean.getPlaynumber());
                                        String audio_url = paperPageListBean.getAudio_url();
                                        if (isMoreThanZero(playNumber)) {
                                            for (int playIndex = 0; playIndex < playNumber; playIndex++) {
                                                //如果dispose直接跳出播放 处理后续回调
                                                if (pageDisposable.isDisposed())
                                                    break;
                                                if (isQuestion(paperPageListBean)) {
                                                    notifyUIListenQuestion();
                                                } else {
                                                    notifyUIListenTips();
                                                }
                                                // Unlike the branches above, this fallback shows the
                                                // counter only from the second pass on. For example,
                                                // playnumber 2 gives only drawMoreThanZeroPlay(1).
                                                if (isMoreThanZero(playIndex)) {
                                                    notifyUINumPlayAudio(playIndex);
                                                }
                                                //可以跳转处理
                                                boolean canJump = PagerVersionHelper.canJump(stitle_type);
                                                if (canJump) notifyUICanJumpAudio();
                                                doPlayAudioWithUrl(audio_url);
                                                if (canJump) notifyUIHideJumpAudio();
                                            }
                                        }
                                    }
                                }
                            }
                        });
                    }
                })
                .subscribe(paperPageListBean -> {
                }, e -> {
                    Log.e(TAG, "accept: Throwable");
                }, () -> {
                });
        pageDisposable.add(disposable);
    }

    /**
     * 开始录音评测
     */
    private boolean doStartRecordAudio(TestPaperV1Entity.DataBean.PaperPageListBean mPageListBean) {
        // Searches forward from the given item, itself included, for the first item with
        // stitle_type "3"; that item's data builds the engine parameters.
        List<TestPaperV1Entity.DataBean.PaperPageListBean> filterDisplayList = getFilterDisplayList();
        int indexOf = filterDisplayList.indexOf(mPageListBean);
        int size = filterDisplayList.size();
        //找到新的mPageListBean
        TestPaperV1Entity.DataBean.PaperPageListBean paperPageListBean = null;
        for (int i = indexOf; i < size; i++) {
            TestPaperV1Entity.DataBean.PaperPageListBean item = filterDisplayList.get(i);
            if (TextUtils.equals(item.getStitle_type(), "3")) {
                paperPageListBean = item;
                break;
            }
        }
        // Returns false when no type "3" item exists from this position to the end of the page.
        if (paperPageListBean == null) {
            return false;
        }
        Log.e(TAG, "doSubmitQuestionsWithPaper: doStartRecordAudio:problemId: ===" + paperPageListBean.getId());

        JSONObject recordParams = SSoundUtils.galneRexRequestParams1(mTaskId, mPaperDetailData.getId(), paperPageListBean);
        String studentId = UserInfo2.getInstance().getStudentId();
        // Without a student id, returns false without starting the engine. notifyAnswerTime then
        // fetches user info and tries once more.
        if (TextUtils.isEmpty(studentId)) {
            return false;
        }
        mTpEngineManager.startRecordForConfig(recordParams);
        return true;
    }

    /**
     * 停止录音
     */
    private void doStopRecordAudio() {
        mTpEngineManager.stopRecord();
    }

    /**
     * 提交答案到服务器
     *
     * @param isRemoved            是否从当前题目开始提交答案，否则从本页第一题开始
     * @param mCurrentPageListBean 当前操作的题目
     */
    private void doSubmitQuestionsWithPaper(boolean isRemoved, TestPaperV1Entity.DataBean.PaperPageListBean mCurrentPageListBean) {
        // Sends answers synchronously: the calling thread is held on a latch until the network
        // call succeeds or fails.
        if (!isAttached()) return;
        //这里处理 本页 和 同页的答案提交的分歧
        List<TestPaperV1Entity.DataBean.PaperPageListBean> filterDisplayList = getFilterDisplayList();
        int startOfQuestions = filterDisplayList.indexOf(mCurrentPageListBean);
        // An item not on the current page (-1) submits nothing.
        if (startOfQuestions == -1) return;
        // The end index is the next item that opens an answer window, or the page's last index
        // when there is none.
        int endOfQuestions = getNextQuestionIndex(mCurrentPageListBean);
        //同页提交 则 更新 endOfQuestions值 和 startOfQuestions值
        if (isCurrentQuestion(mCurrentPageListBean)) {
            if (startOfQuestions >= filterDisplayList.size()) {
                endOfQuestions = startOfQuestions;
                startOfQuestions = startOfQuestions - 1;
            } else {
                endOfQuestions = startOfQuestions;
            }
        }
        int startPosition = isRemoved ? startOfQuestions : 0;
        int endPosition = endOfQuestions;
        // The answers for the range come from the view, and the submitting state is drawn before
        // the request is sent.
        Map<String, String> answerParams = mUiOption.getAnswerOfQuestion(startPosition, endPosition);
        mUiOption.drawUIPaperSubmitting();
        boolean lastPaper = isLastPaper(mCurrentPageListBean);
        // "1" only on the final page when no answerable item follows this one; otherwise "-1".
        String lastFlag = lastPaper ? "1" : "-1";
        String evalFinishTime = String.valueOf(mCurrentTime);
        // Copies the engine ids before the call, so the success path uses the values current at
        // submit time.
        String requestId = mCurrentRequestId;
        String recordId = mCurrentRecordId;
        String connectId = mCurrentConnectId;
        Log.e(TAG, "doSubmitQuestionsWithPaper: requestId " + requestId + "  recordId " + recordId + "  connectionId  " + connectId + " TaskId" + mTaskId + " " + answerParams.toString());
        Observable<BaseEntity<String>> moldTestTask = MoldTestRSManager.getInstance()
                .startTestTask(AppConfig.getInstance().getAccessToken(),
                        mTaskId, evalFinishTime, lastFlag, requestId, recordId, connectId, mResultId, answerParams);
        // Counted down on both paths, including the detached case, so the await below always ends
        // once the request finishes.
        CountDownLatchWithTag tag = new CountDownLatchWithTag(1);
        int finalStartPosition = startPosition;
        int finalEndPosition = endPosition;
        moldTestTask.subscribe(baseEntity -> {
            if (!isAttached()) {
                tag.countDown();
                return;
            }
            // hasMoreQuestion returns only 1 or 0, so isLast means no later item on this page
            // opens an answer window.
            int hasMoreQuestion = hasMoreQuestion(mCurrentPageListBean);
            boolean isLast = hasMoreQuestion == -1 || hasMoreQuestion == 0;
            mUiOption.disableEdit(finalStartPosition, finalEndPosition);
            // Before the final item, the page advances only after its last answerable item. On the
            // final item the completion screen is shown only when no queued task remains.
            if (!isLastPaper(mCurrentPageListBean)) {
                //小分。提交成功
                if (isLast) {
                    nextPaper();
                }
                mUiOption.drawUIPaperSubmitCompleted();
            } else {//小分，评测结束提交
                //判断评测队列里面是否有任务，如果有的话，不是提交，显示评测完成中界面
                if (mEvalHelper.isEmptyQueue()) {
                    notifySubmitComplete();
                } else {
                    notifyEvalQueueSubmitting();
                    LogUtils.error("评测队列,当前状态：评测队列不为空，等待评测完毕后 提交");
                }
            }
            // Clears the ids so the next recording starts without stale values.
            resetRequestId();
            tag.countDown();
        }, throwable -> {
            Log.e(TAG, "doSubmitQuestionsWithPaper: " + throwable.getMessage());
            if (isAttached()) {
                int hasMoreQuestion = hasMoreQuestion(mCurrentPageListBean);
                boolean isLast = hasMoreQuestion == -1 || hasMoreQuestion == 0;
                mUiOption.disableEdit(finalStartPosition, finalEndPosition);
                boolean lastPaperOnError = isLastPaper(mCurrentPageListBean);
                //提交失败，将任务放入评测队列里面
                EvalHelper.EvalParamsEntity evalParamsEntity = EvalHelper.EvalParamsEntity.createSubmitTask(answerParams, evalFinishTime, lastFlag, mTaskId, mResultId, mCurrentRequestId, mCurrentConnectId, mCurrentRecordId);
                evalParamsEntity.setLastQuestion(lastPaperOnError);
                mEvalHelper.addEvalRunnable(evalParamsEntity);
                //还是最后一页的提交操作
                if (lastPaperOnError) {
                    //判断评测队列里面是否有任务，如果有的话，不是提交，显示评测完成中界面
                    if (mEvalHelper.isEmptyQueue()) {
                        notifySubmitComplete();
                    } else {
                        notifyEvalQueueSubmitting();
                        LogUtils.error("评测队列,当前状态：评测队列不为空，等待评测完毕后 提交");
                    }
                } else {//小分。提交失败
                    if (isLast) {
                        nextPaper();
                    }
                    mUiOption.drawUIPaperSubmitCompleted();
                }
                resetRequestId();
            }
            tag.countDown();
        });
        try {
            tag.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Log.e(TAG, "doSubmitQuestionsWithPaper: over");
    }

    /**
     * 渲染当前页面
     */
    private void drawViewOnPaper(int currentPaper) {
        // Maps each item of the page through PagerVersionHelper.ssTypeFormat and hands the whole
        // list to the view on completion. No scheduler is set, so this runs on the caller's thread
        // and lists is filled before doStartExamRx starts.
        List<TestPaperV1Entity.DataBean.PaperPageListBean> data = mPaperPageList.get(currentPaper);
        lists = new ArrayList<>();
        Observable.fromIterable(data).flatMap(paperPageListBean -> {
            return Observable.just(paperPageListBean);
        }).filter(paperPageListBean -> {
            // 过滤化
            return true;
        }).map(paperPageListBean -> {
            //数据 映射
            return PagerVersionHelper.ssTypeFormat(this, isAuto(), paperPageListBean.getStitle_type(), paperPageListBean);
        }).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                // lists is replaced on every draw, so isChooseAnswer always scans the page drawn
                // last.
                lists.add(o);
            }

            // A failing mapping ends the stream without onComplete, so the page is not drawn.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                notifyUIDrawPaper(lists);
            }
        });
    }

    /**
     * Null or empty becomes 0. For example, "3.5" gives 3.5 and "" gives 0.0, while any other
     * non-numeric text throws NumberFormatException.
     */
    private double formatDoubleSafe(String str) {
        if (TextUtils.isEmpty(str)) {
            str = "0";
        }
        return Double.parseDouble(str);
    }

    /**
     * 获取评测参数 eval_params
     *
     * @param itemBean 当前题目
     */
    private JSONObject getEvalParams(TestPaperV1Entity.DataBean.PaperPageListBean itemBean) {
        // Same forward search for a type "3" item as in doStartRecordAudio. It requires such an
        // item at or after itemBean, because the result is used without a null check.
        List<TestPaperV1Entity.DataBean.PaperPageListBean> filterDisplayList = getFilterDisplayList();
        int indexOf = filterDisplayList.indexOf(itemBean);
        int size = filterDisplayList.size();
        //找到新的mPageListBean
        TestPaperV1Entity.DataBean.PaperPageListBean paperPageListBean = null;
        for (int i = indexOf; i < size; i++) {
            TestPaperV1Entity.DataBean.PaperPageListBean item = filterDisplayList.get(i);
            if (TextUtils.equals(item.getStitle_type(), "3")) {
                paperPageListBean = item;
                break;
            }
        }
        Log.e(TAG, "doSubmitQuestionsWithPaper: doStartRecordAudio:problemId: ===" + paperPageListBean.getId());
        return SSoundUtils.galneRexRequestParams1(mTaskId, mPaperDetailData.getId(), paperPageListBean);
    }

    /**
     * Returns the current page's list as stored, with no filtering. Every index computed in this
     * class is an index into this list.
     */
    private List<TestPaperV1Entity.DataBean.PaperPageListBean> getFilterDisplayList() {
        return mPaperPageList.get(mCurrentPaper);
    }

    /**
     * Like formatDoubleSafe, but it parses an integer, so a value such as "2.0" throws.
     */
    private int formatIntSafe(String str) {
        if (TextUtils.isEmpty(str)) {
            str = "0";
        }
        return Integer.parseInt(str);
    }

    private boolean isMoreThanZero(double value) {
        return value > 0;
    }

    private String getNativeCachePath() {
        if (isAttached()) return mUiOption.getNativeCachePath();
        return "";
    }

    /**
     * Only the value 1 counts as a recorded (audio) answer.
     */
    private boolean isAudio(int audio) {
        return isEqualsOneZero(audio);
    }

    private boolean isEqualsOneZero(int audio) {
        return audio == 1;
    }

    /**
     * 获取下一题的编号
     */
    private int getNextQuestionIndex(TestPaperV1Entity.DataBean.PaperPageListBean mCurrentPageListBean) {
        // Finds the first item after the given one that opens an answer window: with order_time,
        // one containing "answer_time"; without it, an answer_time above 0.
        List<TestPaperV1Entity.DataBean.PaperPageListBean> filterDisplayList = getFilterDisplayList();
        int indexOf = filterDisplayList.indexOf(mCurrentPageListBean);
        int newIndex = indexOf + 1;
        int size = filterDisplayList.size();
        if (newIndex >= size) {
            newIndex = -1;
        } else {
            int found = -1;
            for (int index = newIndex; index < size; index++) {
                TestPaperV1Entity.DataBean.PaperPageListBean item = filterDisplayList.get(index);
                List<String> order_time = item.getOrder_time();
                if (isListNotEmpty(order_time)) {
                    boolean match = false;
                    for (String start_time : order_time) {
                        if (TextUtils.equals(start_time, "answer_time")) {
                            match = true;
                            break;
                        }
                    }
                    if (match) {
                        found = index;
                        break;
                    }
                } else {
                    double answer_time = formatDoubleSafe(item.getAnswer_time());
                    if (isMoreThanZero(answer_time)) {
                        found = index;
                        break;
                    }
                }
            }
            newIndex = found;
        }
        // Falls back to the last index. For example, with 5 items and the current one at index 1,
        // an item at 3 with answer_time "30" gives 3, and no match gives 4.
        if (newIndex == -1) {
            newIndex = size - 1;
        }
        return newIndex;
    }

    /**
     * Counts items with stitle_type "3" on all pages. Called once from the constructor, after
     * mPaperPageList is assigned.
     */
    private int getSmallQuestionSize() {
        List<List<TestPaperV1Entity.DataBean.PaperPageListBean>> lists = mPaperPageList;
        int smallQuestionSize = 0;
        for (List<TestPaperV1Entity.DataBean.PaperPageListBean> listsItem : lists) {
            for (TestPaperV1Entity.DataBean.PaperPageListBean bean : listsItem) {
                if (TextUtils.equals(bean.getStitle_type(), "3")) {
                    smallQuestionSize++;
                }
            }
        }
        return smallQuestionSize;
    }

    private int getSubmitCurrentPaper() {
        int evalQueueSize = mEvalHelper.getEvalQueueSize();
        //从队列类取出来，提交了几份任务了
        int currentPaper = mSmallQuestionSize - evalQueueSize + 1;//当前要提交的是第几份 初始值为1
        Log.e(TAG, "SubmitCurrentPaper: " + currentPaper);
        return currentPaper;
    }

    /**
     * 当前题目之后是否还有需要答题的题目
     *
     * @return 1 还有, 0 没有
     */
    private int hasMoreQuestion(TestPaperV1Entity.DataBean.PaperPageListBean mCurrentPageListBean) {
        // Uses the same answer-window test as getNextQuestionIndex, but only returns 1 or 0.
        List<TestPaperV1Entity.DataBean.PaperPageListBean> filterDisplayList = getFilterDisplayList();
        int indexOf = filterDisplayList.indexOf(mCurrentPageListBean);
        int size = filterDisplayList.size();
        for (int index = indexOf + 1; index < size; index++) {
            TestPaperV1Entity.DataBean.PaperPageListBean item = filterDisplayList.get(index);
            List<String> order_time = item.getOrder_time();
            if (isListNotEmpty(order_time)) {
                for (String start_time : order_time) {
                    if (TextUtils.equals(start_time, "answer_time")) {
                        return 1;
                    }
                }
            } else if (isMoreThanZero(formatDoubleSafe(item.getAnswer_time()))) {
                return 1;
            }
        }
        return 0;
    }

    private boolean isListNotEmpty(List<String> order_time) {
        return order_time != null && !order_time.isEmpty();
    }

    private boolean isPageLastQuestion(TestPaperV1Entity.DataBean.PaperPageListBean mCurrentPageListBean) {
        return hasMoreQuestion(mCurrentPageListBean) == 0;
    }

    /**
     * Types "7" and "3" get the listen-to-question prompt; every other type gets the tips prompt.
     */
    private boolean isQuestion(TestPaperV1Entity.DataBean.PaperPageListBean paperPageListBean) {
        return TextUtils.equals(paperPageListBean.getStitle_type(), "7") ||
                TextUtils.equals(paperPageListBean.getStitle_type(), "3");
    }

    /**
     * Type "3" marks the item whose own index ends the answer range and which carries the engine
     * parameters.
     */
    private boolean isCurrentQuestion(TestPaperV1Entity.DataBean.PaperPageListBean paperPageListBean) {
        return TextUtils.equals(paperPageListBean.getStitle_type(), "3");
    }

    /**
     * 是否已绑定View
     */
    private boolean isAttached() {
        // False after deAttach, which is the only place in this class that clears mUiOption.
        return mUiOption != null;
    }

    private void notifyAnswerTime(boolean isAudio, double answerTime,
                                  TestPaperV1Entity.DataBean.PaperPageListBean mPageListBean) {
        if (!isAttached()) return;
        // The cue sound plays first, then the ids are cleared and a new latch is created before
        // recording starts, so the result of this recording lands in fresh state.
        if (isAudio) {
            //规定：只要进入if块执行，则至少需要重置初始化请求状态
            playStartAudio();
            resetRequestId();
            initCountDownLatch();
            //评测
            boolean eng = doStartRecordAudio(mPageListBean);
            // If the student id is missing, ensureUserInfoExist(null) blocks until it is fetched
            // and the recording is retried once, with the retry's result ignored. Any other
            // failure shows an error and ends this answer.
            if (!eng) {
                String studentId = UserInfo2.getInstance().getStudentId();
                if (TextUtils.isEmpty(studentId)) {
                    //学生信息缺失
                    ensureUserInfoExist(null);
                    doStartRecordAudio(mPageListBean);
                } else {
                    //评测引擎错误
                    AnalyticsEventAgent.getInstance().EventLabelUnKnow();
                    mUiOption.drawUIPaperSubmitFailed(null, "未获取评测到结果", false);
                    return;
                }
            }
        }
        if (!isAttached()) return;
        // Shows the answer window, rounded up (for example 12.3 becomes 13). Recording is stopped
        // right after this call returns.
        mUiOption.drawUIAnswerTime(isAudio, Math.ceil(answerTime));
        if (!isAttached()) return;
        if (isAudio) {
            doStopRecordAudio();
            playStopAudio();
            //等待引擎结果回调
            if (mCountDownLatch.code == -1) {
                if (!isAttached()) return;
                notifyAudioEvaluating();
                try {
                    mCountDownLatch.await(6L, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (!isAttached()) return;
                notifyAudioEvaluateComplete();
            }
            // Any missing id is treated as having no evaluation result.
            boolean param_warn = TextUtils.isEmpty(mCurrentRequestId) ||
                    TextUtils.isEmpty(mCurrentRecordId) ||
                    TextUtils.isEmpty(mCurrentConnectId);
            if (param_warn) {
                if (isAttached()) {
                    // Builds a queue task with the engine parameters and the last recorded audio
                    // path, so EvalHelper can evaluate and submit later. The answer range starts
                    // at this item's own index.
                    JSONObject evalParams = getEvalParams(mPageListBean);
                    List<TestPaperV1Entity.DataBean.PaperPageListBean> filterDisplayList = getFilterDisplayList();
                    int indexOf = filterDisplayList.indexOf(mPageListBean);
                    if (indexOf == -1) return;
                    int endOfQuestions = getNextQuestionIndex(mPageListBean);
                    //同页提交 则 更新 endOfQuestions值 和 startOfQuestions值
                    if (isCurrentQuestion(mPageListBean)) {
                        if (indexOf >= filterDisplayList.size()) {
                            endOfQuestions = indexOf;
                            indexOf = indexOf - 1;
                        } else {
                            endOfQuestions = indexOf;
                        }
                    }
                    int startPosition = indexOf;
                    int endPosition = endOfQuestions;
                    Map<String, String> answerParams = mUiOption.getAnswerOfQuestion(startPosition, endPosition);
                    String lastFlag = "-1";
                    boolean lastPaper = isLastPaper(mPageListBean);
                    if (lastPaper) {
                        lastFlag = "1";
                    }
                    String evalFinishTime = String.valueOf(mCurrentTime);
                    //未拿到评测结果 放入任务队列处理
                    EvalHelper.EvalParamsEntity evalParamsEntity = EvalHelper.EvalParamsEntity.create(evalParams, mTpEngineManager.getLastAudioPath(), answerParams, evalFinishTime, lastFlag, mTaskId, mResultId);
                    //只要是最后一页的解答都需要处理提交
                    evalParamsEntity.setLastQuestion(lastPaper);
                    mEvalHelper.addEvalRunnable(evalParamsEntity);
                    //是否滚到头
                    if (!lastPaper) {
                        int hasMoreQuestion = hasMoreQuestion(mPageListBean);
                        boolean isLast = hasMoreQuestion == -1 || hasMoreQuestion == 0;
                        if (isLast) {
                            nextPaper();
                        }
                    } else {
                        //判断评测队列里面是否有任务，如果有的话，不是提交，显示评测完成中界面
                        if (mEvalHelper.isEmptyQueue()) {
                            notifySubmitComplete();
                        } else {
                            notifyEvalQueueSubmitting();
                        }
                    }
                }
            } else {//正常提交答案
                // With all ids present, this item's answers are submitted from its own index.
                submitWithQueueCompat(true, mPageListBean);
            }
        } else {
            // Non-recorded answers are submitted only at the page's last answerable item, and then
            // for the whole page from index 0.
            if (isPageLastQuestion(mPageListBean)) {//本页最后一题，提交本页答案
                playDingAudio();
                submitWithQueueCompat(false, mPageListBean);
            }
        }
    }

    private void notifyEvalQueueSize(int queueSize) {
        if (isAttached()) {
            // Passes the queue size, the number of the submission in progress and the page count
            // to the view.
            int submitCurrentPaper = getSubmitCurrentPaper();
            mUiOption.updateEvalQueueSize(queueSize, submitCurrentPaper, getPaperSize());
        }
    }

    /**
     * 显示网络异常
     */
    private void notifyShowNetException() {
        if (isAttached()) {
            mUiOption.drawUINetException();
        }
    }

    private void notifySubmitMultipleFailed(int currentUploadNum) {
        if (isAttached()) {
            // Shows the attempt number next to the cap.
            mUiOption.showSubmitMultipleFailed(currentUploadNum, RE_UPLOAD_NUM);
        }
    }

    private void notifyUICanJumpAudio() {
        if (isAttached()) {
            mUiOption.showUICanJumpAudio();
        }
    }

    private void notifyUICurrentIndex(TestPaperV1Entity.DataBean.PaperPageListBean paperPageListBean) {
        int indexOf = getFilterDisplayList().indexOf(paperPageListBean);
        if (indexOf == -1) return;
        if (isAttached()) {
            // Marks the previous and current positions, with the previous one clamped at 0. For
            // example, index 3 gives (2,3) and index 0 gives (0,0).
            int readPosition = indexOf == 0 ? 0 : indexOf - 1;
            mUiOption.drawUICurrentReading(readPosition, indexOf);
        }
    }

    private void notifyUIDrawPaper(ArrayList<Object> lists) {
        if (isAttached()) {
            // Tells the view whether this is the final page, based on mPaperSize.
            boolean isLastPaper = mCurrentPaper == (mPaperSize - 1);
            mUiOption.drawOnePaperOnView(lists, isLastPaper);
        }
    }

    private void notifyUIHideJumpAudio() {
        if (isAttached()) {
            mUiOption.hideUICanJumpAudio();
        }
    }

    private void notifyUIListenQuestion() {
        if (isAttached()) {
            mUiOption.drawUIListenQuestion();
        }
    }

    private void notifyUIListenTips() {
        if (isAttached()) {
            mUiOption.drawUIListenTips();
        }
    }

    private void notifyUINoMorePaperData() {
    }

    private void notifyUINoPaperData() {
    }

    private void notifyUINumPlayAudio(int playedNum) {
        if (isAttached()) {
            mUiOption.drawMoreThanZeroPlay(playedNum);
        }
    }

    private void notifyUIWaitTime(double waitTime) {
        if (isAttached()) {
            // Rounded up to whole units, as in the answer window.
            mUiOption.drawUIWaitTime(Math.ceil(waitTime));
        }
    }

    private void pausePlayer() {
        if (ijkAudioRecorder != null) {
            ijkAudioRecorder.pausePlaying();
        }
    }

    /**
     * 从资源文件中播放音频
     *
     * @param name name
     */
    private void playAudio(String name) {
        // When detached, the cache path is "", so the bare file name is passed on.
        String nativeCachePath = getNativeCachePath();
        String localPath = nativeCachePath + name;
        if (!TextUtils.isEmpty(localPath)) {
            doPlayAudioWithUrl(localPath);
        }
    }

    private void playDingAudio() {
                // Plays a cue sound and, through doPlayAudioWithUrl, blocks until it ends.
                playAudio("ding.mp3");
    }

    private void playStartAudio() {
                playAudio("startrecord.mp3");
    }

    private void playStopAudio() {
                playAudio("stoprecord.mp3");
    }

    /**
     * Empty ids are what notifyAnswerTime checks for to choose the queued path.
     */
    private void resetRequestId() {
        mCurrentRequestId = "";
        mCurrentRecordId = "";
        mCurrentConnectId = "";
    }

    /**
     * 提交答案 考虑到了 记录提交失败的答案队列提交
     */
    private void submitWithQueueCompat(boolean isRemoved, TestPaperV1Entity.DataBean.PaperPageListBean paperPageListBean) {
        if (!isAttached()) return;
        //评测队列为空时直接提交
        if (mEvalHelper.isEmptyQueue()) {
            doSubmitQuestionsWithPaper(isRemoved, paperPageListBean);
        } else {
            boolean lastPaper = isLastPaper(paperPageListBean);

            //这里处理 本页 和 同页的答案提交的分歧
            List<TestPaperV1Entity.DataBean.PaperPageListBean> filterDisplayList = getFilterDisplayList();
            // The same range rules as doSubmitQuestionsWithPaper: start at the item itself when
            // isRemoved is true, otherwise at 0, and end at the next answerable item or at the
            // item itself for type "3".
            int indexOf = filterDisplayList.indexOf(paperPageListBean);
            if (indexOf == -1) return;
            int endOfQuestions = getNextQuestionIndex(paperPageListBean);
            //同页提交 则 更新 endOfQuestions值 和 startOfQuestions值
            if (isCurrentQuestion(paperPageListBean)) {
                if (indexOf >= filterDisplayList.size()) {
                    endOfQuestions = indexOf;
                    indexOf = indexOf - 1;
                } else {
                    endOfQuestions = indexOf;
                }
            }
            int startPosition = isRemoved ? indexOf : 0;
            int endPosition = endOfQuestions;
            if (!isAttached()) return;
            Map<String, String> answerParams = mUiOption.getAnswerOfQuestion(startPosition, endPosition);
            String lastFlag = "-1";
            boolean lastPaperForFlag = isLastPaper(paperPageListBean);
            if (lastPaperForFlag) {
                lastFlag = "1";
            }
            String evalFinishTime = String.valueOf(mCurrentTime);
            //评测队列未完成 放入任务队列处理
            EvalHelper.EvalParamsEntity evalParamsEntity = EvalHelper.EvalParamsEntity.createSubmitTask(answerParams, evalFinishTime, lastFlag, mTaskId, mResultId, mCurrentRequestId, mCurrentConnectId, mCurrentRecordId);
            evalParamsEntity.setLastQuestion(lastPaper);
            mEvalHelper.addEvalRunnable(evalParamsEntity);
            // The UI moves on exactly as after a direct submit: advance after the page's last
            // answerable item, or show completion on the final item only when the queue is empty.
            if (!lastPaper) {
                //是否滚到头
                int hasMoreQuestion = hasMoreQuestion(paperPageListBean);
                boolean isLast = hasMoreQuestion == -1 || hasMoreQuestion == 0;
                if (isLast) {
                    nextPaper();
                }
            } else {
                //判断评测队列里面是否有任务，如果有的话，不是提交，显示评测完成中界面
                if (mEvalHelper.isEmptyQueue()) {
                    notifySubmitComplete();
                } else {
                    notifyEvalQueueSubmitting();
                }
            }
        }
    }

    /**
     * presenter解绑View
     */
    public void deAttach() {
        // Cleared first, so in-flight callbacks and playback loops stop touching the view before
        // anything else is torn down.
        mUiOption = null;
        //暂停播放
        pausePlayer();
        // Disposes the current page's pipeline, so its loops break at their next isDisposed check.
        mCompositeDisposable.dispose();
        //评测引擎销毁
        deleteRecordEngineManager();
        EventBusManager.getInstance().post(new EventBusManager.MessageEvent(50106));
        //最后一页时不在此销毁EvalHelper
        if (mCurrentPaper + 1 != mPaperSize) {
            mEvalHelper.destroy();
        }
    }

    /**
     * 公用
     */
    public void doPlayAudioByUrlWithNoScroll(String path, AudioStateCallback audioStateCallback) {
        // Non-blocking version of doPlayAudioWithUrl with the same local-file lookup. The caller's
        // callback is registered and is not unregistered here.
        LogUtils.error("doPlayAudioByUrlWithNoScroll: " + path);
        if (TextUtils.isEmpty(path)) return;
        try {
            //使用本地文件
            String[] split = path.split("/");
            String last = split[split.length - 1];
            String localPath = PathManager.getMockExamDir(AppConfig.getInstance().getApplication()) + last;
            if (FileUtil.isExisted(localPath)) {
                path = localPath;
            }
        } catch (Exception e) {
        }
        LogUtils.error("doPlayAudioByUrlWithNoScroll play: " + path);
        ijkAudioRecorder = IJKAudioRecorder.getInstance();
        ijkAudioRecorder.onPlay(true, path);
        ijkAudioRecorder.regist(audioStateCallback);
    }

    /**
     * 保证用户信息存在
     */
    public void ensureUserInfoExist(CountDownLatchWithTag countDownLatchWithTag) {
        // With null, the method creates its own latch and blocks until it is released. With a
        // latch passed in, it returns at once and the caller decides whether to wait.
        Map<String, String> headers = new HashMap<>();
        headers.put("access-token", AppConfig.getInstance().getAccessToken());
        boolean isSysCall = countDownLatchWithTag == null;
        if (isSysCall) {
            countDownLatchWithTag = CountDownLatchWithTag.instance(1);
        }
        CountDownLatchWithTag finalCountDownLatchWithTag = countDownLatchWithTag;
        // Uses mUiOption without an isAttached check, so it must be called while attached.
        mUiOption.drawUIGettingPrepareInfo();
        MoldTestRSManager.getInstance().requestUserInfo(headers).subscribe(new Observer<BaseEntity<UserInfoSettingEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BaseEntity<UserInfoSettingEntity> entity) {
                if (!isAttached()) return;
                mUiOption.drawUIGettingPrepareOver();
                UserInfoSettingEntity data = entity.data;
                if (data != null) {
                    String studentId = data.studentId;
                    // On success the id is stored in UserInfo2 and on the latch tag before the
                    // latch is released.
                    if (!TextUtils.isEmpty(studentId)) {
                        UserInfo2.getInstance().setStudentId(studentId);//准备好 studentId
                        finalCountDownLatchWithTag.tag = studentId;
                        finalCountDownLatchWithTag.countDown();
                    } else {
                        // On failure the latch is not released here; it is passed to
                        // drawUINoUserInfo along with the message.
                        mUiOption.drawUINoUserInfo(finalCountDownLatchWithTag, "获取准备信息失败");
                    }
                } else {
                    mUiOption.drawUINoUserInfo(finalCountDownLatchWithTag, "获取准备信息失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                if (!isAttached()) return;
                mUiOption.drawUIGettingPrepareOver();
                mUiOption.drawUINoUserInfo(finalCountDownLatchWithTag, "获取准备信息失败");
            }

            @Override
            public void onComplete() {

            }
        });
        if (isSysCall) {
            try {
                finalCountDownLatchWithTag.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public int getPaperSize() {
        // Counted from the list each time, unlike the mPaperSize field.
        return mPaperPageList.size();
    }

    public String getTaskId() {
        return mTaskId;
    }

    /**
     * 是否有评测任务
     */
    public boolean hasEvalTask() {
        // True while any evaluation or submit task is queued.
        return !mEvalHelper.isEmptyQueue();
    }

    public boolean isAuto() {
        return isAuto;
    }

    public boolean isOnAttached() {
        return isAttached();
    }

    /**
     * 是否正在播放音频
     */
    public boolean isPlaying() {
        return ijkAudioRecorder != null && ijkAudioRecorder.isPlaying();
    }

    /**
     * 下一页
     */
    public void nextPaper() {
        // Order matters: move the index, pause audio, dispose the old pipeline so its loops stop,
        // create a new composite, clear ids, then start. Past the last page, startExam only calls
        // notifyUINoMorePaperData.
        mCurrentPaper = mCurrentPaper + 1;
        pausePlayer();
        mCompositeDisposable.dispose();
        mCompositeDisposable = new CompositeDisposable();
        resetRequestId();
        startExam();
    }

    public void notifyAudioEvaluateComplete() {
        if (isAttached()) {
            //更新ui缓冲完毕
            mUiOption.drawUIAudioEvaluateComplete();
        }
    }

    public void notifyAudioEvaluating() {
        if (isAttached()) {
            //更新ui， 正在评测中
            mUiOption.drawUIAudioEvaluating();
        }
    }

    public void notifyCanScrollable() {
        if (isAttached()) {
            mUiOption.makeCanScrollable();
        }
    }

    public void notifyEvalQueueSubmitting() {
        if (isAttached()) {
            //限制重传次数
            if (!AppConfig.getInstance().isUploadUnlimited()) {
                mEvalHelper.setUploadLimitNum(RE_UPLOAD_NUM);
            }
            mUiOption.drawUIEvalQueueSubmitting(getSubmitCurrentPaper(), mSmallQuestionSize);
        }
    }

    public void notifySubmitComplete() {
        if (isAttached()) {
            // Marks the submit as done and shows the paper-complete screen.
            mUiOption.drawUIPaperSubmitCompleted();
            mUiOption.drawUICompletePaper();
        }
    }

    public void notifyUnScrollable() {
        if (isAttached()) {
            mUiOption.makeUnScrollable();
        }
    }

    /**
     * 创建倒计时 线程锁
     */
    private void initCountDownLatch() {
        // Replaced before each recording in notifyAnswerTime, so a result from an earlier
        // recording cannot release a newer wait.
        mCountDownLatch = CountDownLatchWithTag.instance(1);
    }

    /**
     * 是否选择了答案
     */
    private boolean isChooseAnswer() {
        // Returns true if any choice in any select entity on the drawn page is selected. Pages
        // without select entities give false, which blocks manual submit.
        if (lists != null) {
            for (Object object : lists) {
                if (object instanceof SSTypeQuestionSelectEntity) {
                    SSTypeQuestionSelectEntity questionSelectEntity = (SSTypeQuestionSelectEntity) object;
                    List<ChoiceItemEntity> choiceItems = questionSelectEntity.mChoiceEntities.choiceItems;
                    for (ChoiceItemEntity choiceItemEntity : choiceItems) {
                        if (choiceItemEntity.isSelect) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * 判断是否为最后一题
     */
    private boolean isLastPaper(TestPaperV1Entity.DataBean.PaperPageListBean itemBean) {
        // True only on the final page, and only when no answerable item follows itemBean.
        int lastPaperIndex = mPaperSize - 1;
        boolean isLastPaper = mCurrentPaper == lastPaperIndex;
        if (isLastPaper) {
            //是否还有后续
            int hasMoreQuestion = hasMoreQuestion(itemBean);
            return hasMoreQuestion == -1 || hasMoreQuestion == 0;
        }
        return false;
    }

    /*评测队列提交完毕*/
    @Override
    public void onComplete() {
        // Called when the EvalHelper queue has drained; shows the completion screens if still
        // attached.
        notifySubmitComplete();
    }

    /**
     * 监听评测结果回调
     */
    @Override
    public void onEnd(int code, String tag) {
        // Only non-zero codes are handled here. The code is stored and the latch released, so
        // notifyAnswerTime stops waiting with empty ids and takes the queued path.
        if (code != 0) {
            Log.e(TAG, "onEnd() called with: code = [" + code + "], msg = [" + tag + "]");
            if (isAttached()) {
                mCountDownLatch.code = code;
                mCountDownLatch.tag = tag;
                mCountDownLatch.countDown();
            }
        }
    }

    /*评测队列大小变化*/
    @Override
    public void onQueueSizeChange(int size) {
        notifyEvalQueueSize(size);
    }

    @Override
    public void onResult(JSONObject result) {
        Log.w(TAG, "onResult 评测成功：" + result);
        if (!isAttached()) return;
        //先重置 初始化为 ""，提交答案时，判断 mCurrentRequestId，mCurrentRecordId，mCurrentConnectId是否为空
        resetRequestId();
        // Reads params.request.request_id, params.app.connect_id and the top-level recordId;
        // optString gives "" for a missing key.
        JSONObject params = result.optJSONObject("params");
        if (params != null) {
            JSONObject request = params.optJSONObject("request");
            if (request != null) {
                mCurrentRequestId = request.optString("request_id");
            }
            JSONObject app = params.optJSONObject("app");
            if (app != null) {
                mCurrentConnectId = app.optString("connect_id");
            }
        }
        mCurrentRecordId = result.optString("recordId");
        // Code 0 tells notifyAnswerTime that a result arrived; the ids decide whether it submits
        // directly.
        mCountDownLatch.code = 0;//成功
        mCountDownLatch.countDown();
    }

    /**
     * 上传失败，重新上传回调
     */
    @Override
    public void onUploadNumChange(int num) {
        // With a cap of 3, attempts 1 and 2 show the retry notice. At 3 or more, pending tasks are
        // saved locally and the network error is shown, or completion is shown when nothing is
        // pending. 0 does nothing.
        if (num >= 1 && num < RE_UPLOAD_NUM) {
            notifySubmitMultipleFailed(num);
        } else if (num >= RE_UPLOAD_NUM) {
            List<EvalHelper.EvalParamsEntity> evalCollection = mEvalHelper.getEvalCollection();
            if (evalCollection != null && !evalCollection.isEmpty()) {
                //保存到本地
                MockReUploadHelper.getInstance(AppConfig.getInstance().getApplication()).saveMockData(mTaskId, mResultId, mExamName, mCreate, evalCollection);
                //显示ui弹框
                notifyShowNetException();
            } else {
                notifySubmitComplete();
            }
        }
    }

    /**
     * 上一页
     */
    public void prePaper() {
        // Mirror of nextPaper. From page 0 the index becomes -1 and startExam only calls
        // notifyUINoMorePaperData.
        mCurrentPaper = mCurrentPaper - 1;
        pausePlayer();
        mCompositeDisposable.dispose();
        mCompositeDisposable = new CompositeDisposable();
        resetRequestId();
        startExam();
    }

    /**
     * Restarts the current page with a new pipeline and cleared ids.
     */
    public void reStartExam() {
        mCompositeDisposable.dispose();
        mCompositeDisposable = new CompositeDisposable();
        resetRequestId();
        startExam();
    }

    /**
     * 开始考试
     *
     * @param i current
     */
    public void startExam(int i) {
        // Sets the page directly without disposing the current pipeline; nextPaper, prePaper and
        // reStartExam dispose it first.
        this.mCurrentPaper = i;
        startExam();
    }

    /**
     * 停止当前音频播放
     */
    public void stopCurrentAudio() {
        // Acts only while audio is playing.
        if (ijkAudioRecorder != null && ijkAudioRecorder.isPlaying()) {
            ijkAudioRecorder.stopWithEndCallBack();
        }
    }

    /**
     * 手动提交
     */
    public void submitWithManual() {
        //检查是否选择了答案
        if (!isChooseAnswer()) {
            // Refuses to submit until at least one choice is selected on the drawn page.
            ToastUtils.showCenterToast("请先选择答案");
            return;
        }
        // Stops the current audio before the submission is queued.
        stopCurrentAudio();
        //获取当前页面最后一个题型
        mExecutorService.execute(() -> {
            // Uses the page's last item with isRemoved false, so every answer on the page from
            // index 0 is submitted.
            List<TestPaperV1Entity.DataBean.PaperPageListBean> filterDisplayList = getFilterDisplayList();
            TestPaperV1Entity.DataBean.PaperPageListBean paperPageListBean = filterDisplayList.get(filterDisplayList.size() - 1);
            submitWithQueueCompat(false, paperPageListBean);
        });
    }

    /**
     * 开始当前页考试
     */
    private void startExam() {
        // No pages or an out-of-range index ends here without drawing anything.
        if (mPaperSize == 0) {
            notifyUINoPaperData();
            return;
        }
        if (mCurrentPaper < 0 || mCurrentPaper >= mPaperSize) {
            notifyUINoMorePaperData();
            return;
        }
        // Draws first, synchronously, then starts auto play, which returns at once in manual mode.
        drawViewOnPaper(mCurrentPaper);
        doStartExamRx(mCurrentPaper);
    }
}
