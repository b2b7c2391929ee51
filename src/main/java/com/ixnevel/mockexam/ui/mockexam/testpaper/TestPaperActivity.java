/*
 * Runs one mock exam paper, one question at a time. onCreate parses the paper held in sPaperJson
 * into mQuestions and shows index 0. showQuestion downloads that question's audio, and
 * downloadCompleted then calls controller, which chains the category's step Consumers on one new
 * thread and ends in submitQuestion on the main thread. SubmitQuestionCallback calls startSwitch
 * on success, which calls showQuestion again, so mCurrent advances once per accepted submit. The
 * evaluation engine callbacks write the ids that the next submit sends and release mEvalLatch, on
 * which answer waits. All subscriptions share mCompositeDisposable; onDestroy disposes it and
 * clears mAlive, so worker loops stop.
 */
package com.ixnevel.mockexam.ui.mockexam.testpaper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.ui.widget.toolbar.SToolBar;
import com.ixnevel.corelib.core.AudioStateCallback;
import com.ixnevel.corelib.core.DownLoadManagerNew;
import com.ixnevel.corelib.core.EventBusManager;
import com.ixnevel.corelib.core.base.BaseActivity;
import com.ixnevel.corelib.core.network.RetrofitRequestManager;
import com.ixnevel.corelib.entity.FileDownloadEntity;
import com.ixnevel.corelib.utils.DialogUtils;
import com.ixnevel.mockexam.R;
import com.ixnevel.mockexam.core.IJKAudioRecorder;
import com.ixnevel.mockexam.core.TPEngineManager;
import com.ixnevel.mockexam.core.network.MoldTestRSManager;
import com.ixnevel.mockexam.entity.v0.choice.ChoiceItemEntity;
import com.ixnevel.mockexam.entity.v0.testpager.PublishEntity;
import com.ixnevel.mockexam.entity.v0.testpager.TestPaperEntity;
import com.ixnevel.mockexam.impl.IEngineEndCallback;
import com.ixnevel.mockexam.impl.IEngineResultCallback;
import com.ixnevel.mockexam.utils.JsonUtils;
import com.ixnevel.mockexam.utils.SSoundUtils;
import com.ixnevel.mockexam.utils.TPUrlsUtils;
import com.ixnevel.mockexam.widget.ListeningChoiceView;
import com.galnerex.mrouter.RouterPaths;
import com.galnerex.mrouter.account.AppConfig;
import com.galnerex.mrouter.account.PathManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

/**
 * 第一版试卷的答题页：逐题显示（TPViewController），每题按题型串起若干步骤：放音、准备倒计时、
 * 作答（口语题录音评测）、提交本题，提交成功后切到下一题；最后一题提交后交卷。步骤在工作线程上
 * 依次执行，放音与倒计时都在该线程上阻塞。
 */
@Route(path = RouterPaths.ROUTE_TEST_PAPER)
public class TestPaperActivity extends BaseActivity implements DownLoadManagerNew.OnDownLoadCallback,
        IEngineEndCallback, IEngineResultCallback {

    /**
     * The paper as the server sent it; held here, as a whole paper may be too large for an intent.
     */
    private static String sPaperJson;
    /**
     * Intent extra keys written by startActivity and read back in onCreate.
     */
    private static final String EXTRA_PUBLISH = "test_paper.publish";
    private static final String EXTRA_TIME = "test_paper.time";
    private static final String EXTRA_RESULT_ID = "test_paper.result_id";
    private static final String EXTRA_EXAM_NAME = "test_paper.exam_name";

    /**
     * Package-visible so SubmitQuestionCallback can add its switch chain and dispose the whole set
     * on failure; once disposed, any later add is disposed immediately.
     */
    CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private final List<TestPaperEntity> mQuestions = new ArrayList<>();
    private TPViewController mViewController;
    private TPEngineManager mEngineManager;
    private PublishEntity mPublish;
    private String mResultId;
    private TextView mStateView;
    /**
     * Index of the question on screen; startSwitch derives the next index from it, and
     * submitQuestion compares it with the last index.
     */
    private int mCurrent;
    /**
     * Exam seconds left, taken from EXTRA_TIME (0 when absent). The interval thread writes it and
     * submitQuestion reads it on the main thread, hence volatile.
     */
    private volatile long mRemainingTime;
    /**
     * Set once by notifyTotalTimeThread so that repeated successful submits never start a second
     * interval.
     */
    private volatile boolean mTimerStarted;
    /**
     * Cleared in onDestroy; the loops in play and countDown test it on the worker thread, so they
     * stop between passes or seconds.
     */
    private volatile boolean mAlive = true;
    /**
     * Replaced by answer before each recording; onResult, or onEnd with a non-zero code, releases
     * it.
     */
    private CountDownLatch mEvalLatch = new CountDownLatch(1);
    /**
     * Evaluation ids sent with the next submit; they stay empty when no result arrived for the
     * last recording.
     */
    private String mRequestId = "";
    private String mRecordId = "";
    private String mConnectId = "";

    /**
     * The paper is passed through the static field, not the intent, so it is set before the
     * activity starts; a second call overwrites it.
     */
    public static void startActivity(Context context, String paperJson, PublishEntity publish, long time,
                                     String resultId, String examName) {
        Intent intent = new Intent(context, TestPaperActivity.class);
        sPaperJson = paperJson;
        intent.putExtra(EXTRA_PUBLISH, publish);
        intent.putExtra(EXTRA_TIME, time);
        intent.putExtra(EXTRA_RESULT_ID, resultId);
        intent.putExtra(EXTRA_EXAM_NAME, examName);
        context.startActivity(intent);
    }

    @Override
    protected View initSkinView() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_paper);
        Intent intent = getIntent();
        mPublish = intent.getParcelableExtra(EXTRA_PUBLISH);
        mResultId = intent.getStringExtra(EXTRA_RESULT_ID);
        // With no time extra the count starts at 0, and notifyTotalTimeThread then never lowers
        // it.
        mRemainingTime = intent.getLongExtra(EXTRA_TIME, 0L);
        SToolBar toolBar = findViewById(R.id.id_tp_tool_bar);
        toolBar.setCenterTxt(intent.getStringExtra(EXTRA_EXAM_NAME));
        toolBar.setLeftClickListener(v -> finish());
        mStateView = findViewById(R.id.id_tp_state);
        if (!TextUtils.isEmpty(sPaperJson)) {
            TestPaperEntity paper = JsonUtils.analysisTestPager(sPaperJson);
            // The analysis controller fills mQuestions in place; without a paper, the list stays
            // empty.
            new TPDatasAnalysisController(paper, mQuestions).createBaseViewForChild();
        }
        // The view controller and engine are built before the empty-paper checks, so
        // mEngineManager is non-null when onDestroy runs after the finish below.
        mViewController = new TPViewController(this, (FrameLayout) findViewById(R.id.id_tp_core), mQuestions);
        mEngineManager = new TPEngineManager(this);
        mEngineManager.initSingEnge();
        mEngineManager.setIEngineEndCallback(this);
        mEngineManager.setIEngineResultCallback(this);
        if (TextUtils.isEmpty(sPaperJson)) {
            finish();
            return;
        }
        // A paper with no questions keeps the activity open with a message, and no step ever
        // starts.
        if (mQuestions.isEmpty()) {
            mStateView.setText("试卷没有题目");
            return;
        }
        showQuestion(0);
    }

    @Override
    protected void onDestroy() {
        // Cleared first so that worker loops exit at their next check while the player and engine
        // are released.
        mAlive = false;
        mCompositeDisposable.dispose();
        IJKAudioRecorder.getInstance().pausePlaying();
        mEngineManager.deleteEngine();
        super.onDestroy();
    }

    /**
     * 显示第 index 题，下载它的音频后开始它的步骤
     */
    private void showQuestion(int index) {
        // Set before the download starts so that downloadCompleted picks up this question.
        mCurrent = index;
        mViewController.createBaseViewForType(index);
        // Steps start only when downloadCompleted is called; the per-file callbacks below do
        // nothing.
        TPUrlsUtils.downCurrentRecordFile(this, mQuestions, index, this);
    }

    @Override
    public void downloadFilesSuccess(FileDownloadEntity entity) {
    }

    @Override
    public void downloadFilesFailed(int code, String message, FileDownloadEntity entity) {
    }

    @Override
    public void downloadCompleted(ArrayList<FileDownloadEntity> entities) {
        // The list is ignored; the question at mCurrent is read on the UI thread, and controller
        // is called from there.
        runOnUiThread(() -> controller(mQuestions.get(mCurrent)));
    }

    /**
     * 按题型串起本题的步骤，第一个步骤前切到工作线程，最后一步回到主线程
     */
    private void controller(TestPaperEntity entity) {
        // A download that finishes after onDestroy starts no steps.
        if (!mAlive) {
            return;
        }
        // Every step writes to the shared state line; no per-question view is used.
        View view = mStateView;
        List<Consumer> steps = new ArrayList<>();
        // Steps run in list order. An unknown category leaves the list empty, so the question is
        // submitted at once.
        switch (entity.category) {
            case 106:
                steps.add(ChoicePlayAudioQuestionDesAction.create(this, entity));
                steps.add(ChoicePlayBigQuestionDesBeijinAction.create(this, entity));
                steps.add(ChoicePlayBigQuestionDesAction.create(this, entity));
                steps.add(ChoicePlayAndPrepareDescriptionAction.create(this, entity, entity.description, view));
                steps.add(ChoicePrepareBigQuestionDesAction.create(this, entity, view));
                steps.add(ChoicePrepareSectionStrAction.create(this, entity, view));
                steps.add(ChoiceAnswerAction.create(this, entity, view));
                steps.add(ChoicePrepareDescriptionAction.create(this, entity, view));
                steps.add(ChoicePrepareAction.create(this, entity, view));
                steps.add(ChoiceListenStateAction.create(this, entity, view));
                steps.add(ChoicePlayAction.create(this, entity));
                steps.add(ChoicePrepareBigQuestionDes2Action.create(this, entity, view));
                break;
            case 160:
                steps.add(ReadAloudPlayBigQuestionDesAction.create(this, entity));
                steps.add(ReadAloudPrepareBigQuestionDesAction.create(this, entity, view));
                steps.add(ReadAloudPlayAction.create(this, view, entity));
                steps.add(ReadAloudPrepareAction.create(this, entity, view));
                steps.add(ReadAloudAnswerAction.create(this, view, entity));
                steps.add(ReadAloudAnswerEndAction.create(this, entity));
                break;
            case 161:
                steps.add(ScenePlayBigQuestionDesAction.create(this, entity));
                steps.add(ScenePrepareBigQuestionDesAction.create(this, entity, view));
                steps.add(ScenePlayDescriptionAction.create(this, entity, view));
                steps.add(ScenePrepareDescriptionAction.create(this, entity, view));
                steps.add(SceneListenDialogueStateAction.create(this, entity));
                steps.add(ScenePlayDialogueAction.create(this, entity, view));
                steps.add(ScenePrepareDialogueAction.create(this, entity, view));
                steps.add(ScenePlayPrompt174Action.create(this, entity, view));
                steps.add(ScenePreparePrompt174Action.create(this, entity, view));
                steps.add(ScenePlayPrompt173Action.create(this, entity, view));
                steps.add(ScenePreparePrompt173Action.create(this, entity, view));
                steps.add(ScenePlayQuestion174Action.create(this, entity));
                steps.add(ScenePrepareQuestion174Action.create(this, entity, view));
                steps.add(ScenePlayAction.create(this, entity, view));
                steps.add(ScenePrepareAction.create(this, entity, view));
                steps.add(SceneAnswerAction.create(this, entity, view));
                steps.add(SceneAnswerEndAction.create(this));
                break;
            case 162:
                steps.add(OralPlayBigQuestionDesAction.create(this, entity));
                steps.add(OralPlayAction.create(this, entity));
                steps.add(OralPrepareAction.create(this, entity, view));
                steps.add(OralAnswerAction.create(this, entity, view));
                steps.add(OralAnswerEndAction.create(this, entity));
                break;
            case 171:
                // Flags 171020 and 171755 play the whole question and count down in separate
                // steps. Other 171 flags play only dialogueFor171 before counting down the
                // question's own waitTime.
                if (entity.categoryFlag == 171020 || entity.categoryFlag == 171755) {
                    steps.add(PlayFor171_020Action.create(this, entity, view));
                    steps.add(PrepareFor171_020Action.create(this, entity, view));
                    steps.add(AnswerFor171_020Action.create(this, view, entity));
                    steps.add(NoOpFor171_020Action.create());
                } else {
                    steps.add(PlayDialogueAndPrepareFor171Action.create(this, entity, view));
                    steps.add(AnswerFor171Action.create(this, view, entity));
                    steps.add(NoOpFor171Action.create());
                }
                break;
            case 173:
                steps.add(PlayOriginalFor173Action.create(this, entity, view));
                steps.add(PrepareFor173Action.create(this, entity, view));
                steps.add(AnswerFor173Action.create(this, entity, view));
                break;
            case 174:
                steps.add(PlayQuestionAndPrepareFor174Action.create(this, entity, view));
                steps.add(AnswerFor174Action.create(this, entity, view));
                steps.add(NoOpFor174Action.create());
                break;
            default:
                break;
        }
        // Emits the category once. observeOn moves every following doOnNext onto one new thread,
        // so steps run strictly one after another and may block.
        Observable<Integer> chain = Observable.just(entity.category).observeOn(Schedulers.newThread());
        for (Consumer step : steps) {
            // Each doOnNext wraps the previous chain. If a step throws, the remaining steps are
            // skipped and the error handler still submits with entity.category, so a failing step
            // does not stall the paper.
            chain = chain.doOnNext(step);
        }
        // 每题最后提交作答，提交结果由 SubmitQuestionCallback 处理并切题
        mCompositeDisposable.add(chain.observeOn(AndroidSchedulers.mainThread())
                .subscribe(category -> submitQuestion(entity, category), e -> submitQuestion(entity, entity.category)));
    }

    // 步骤

    /**
     * 播放题目音频 playnumber 遍（至少一遍），本地已下载的优先
     */
    private void play(TestPaperEntity entity) {
        // With no audio path, nothing is played and no state text is set.
        String url = audioUrl(entity);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // A playnumber of 0 or less still plays once; for example, a playnumber of 2 plays twice,
        // labelled (第 1 遍) and (第 2 遍). mAlive is checked before each pass.
        for (int i = 0; i < Math.max(entity.playnumber, 1) && mAlive; i++) {
            setState("播放中" + (entity.playnumber > 1 ? "（第 " + (i + 1) + " 遍）" : ""));
            playBlocking(url);
        }
    }

    private String audioUrl(TestPaperEntity entity) {
        if (entity == null) {
            return null;
        }
        // Takes soundEng first, then soundEngPieces, then engPiecesUrl; the first non-empty one
        // wins.
        String path = !TextUtils.isEmpty(entity.soundEng) ? entity.soundEng
                : !TextUtils.isEmpty(entity.soundEngPieces) ? entity.soundEngPieces : entity.engPiecesUrl;
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        // The local copy is looked up by the last path segment; for example, /a/b/q1.mp3 becomes
        // q1.mp3 in the mock exam folder. If that file is missing, the remote host is used with
        // the full path appended.
        String[] split = path.split("/");
        String local = PathManager.getMockExamDir(this) + split[split.length - 1];
        return new java.io.File(local).exists() ? local : "http://data.examapp.example" + path;
    }

    private void playBlocking(String path) {
        // Blocks the calling worker thread; await has no timeout, so the step lasts until the
        // player reports completion or error.
        CountDownLatch latch = new CountDownLatch(1);
        IJKAudioRecorder player = IJKAudioRecorder.getInstance();
        // Registered before onPlay, so a completion that fires immediately still releases the
        // latch.
        player.regist(new AudioStateCallback() {
            @Override
            public void audioUrlDuration(long duration) {
            }

            @Override
            public void audioPlayComplete() {
                latch.countDown();
            }

            @Override
            public void audioPlayError() {
                latch.countDown();
            }
        });
        player.onPlay(true, path);
        try {
            latch.await();
        } catch (InterruptedException e) {
            // Restores the interrupt flag so that later blocking calls on this thread see it.
            Thread.currentThread().interrupt();
        }
        // Unregisters so that the next playBlocking call installs its own callback on the shared
        // player.
        player.unregist();
    }

    private void playLocal(String name) {
        String path = PathManager.getMockExamDir(this) + name;
        // A missing prompt file is skipped without playing anything.
        if (new java.io.File(path).exists()) {
            playBlocking(path);
        }
    }

    /**
     * 在 view 上按秒倒计时
     */
    private void countDown(View view, double seconds, String label) {
        // Rounds up, so 2.5 seconds shows 3, 2, 1 over about three seconds, and zero or less shows
        // nothing. Each label is posted to the UI thread while this worker thread sleeps.
        for (int left = (int) Math.ceil(seconds); left > 0 && mAlive; left--) {
            int shown = left;
            runOnUiThread(() -> ((TextView) view).setText(label + " " + shown + " 秒"));
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                // An interrupt ends the countdown early, and the chain moves on.
                return;
            }
        }
    }

    private void prepare(TestPaperEntity entity, View view) {
        // A null part is skipped, so step handlers can pass optional parts such as bigQuestionDes
        // directly.
        if (entity != null) {
            countDown(view, entity.waitTime, "准备时间");
        }
    }

    /**
     * 作答时间：口语题录音并评测，选择题只倒计时
     */
    private void answer(TestPaperEntity entity, View view) {
        // Categories without an evaluation config, such as 106, only count down the answer time.
        JSONObject config = evalConfig(entity);
        if (config == null) {
            countDown(view, entity.answerTime, "作答时间");
            return;
        }
        // The order matters: prompt tone, cleared ids, a fresh latch, then recording. Callbacks
        // for this recording then release the new latch and write fresh ids.
        playLocal("startrecord.mp3");
        resetCurrentEvalParams();
        mEvalLatch = new CountDownLatch(1);
        mEngineManager.startRecordForConfig(config);
        countDown(view, entity.answerTime, "录音中");
        // Recording stops when the countdown ends. The wait then lasts at most 6 seconds, after
        // which the question is submitted with whatever ids have arrived, possibly empty.
        dingStopRecord();
        setState("评测中...");
        try {
            mEvalLatch.await(6, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * 各口语题型的评测参数；选择题没有
     */
    private JSONObject evalConfig(TestPaperEntity entity) {
        String id = entity.id;
        // Categories 161 and 174 share ssoundEnPqanScore; 106 and unknown categories return null.
        switch (entity.category) {
            case 160:
                return SSoundUtils.ssoundEnPredScore(id, entity, mPublish);
            case 161:
            case 174:
                return SSoundUtils.ssoundEnPqanScore(id, entity, mPublish);
            case 162:
                return SSoundUtils.ssoundEnPictScore(id, entity, mPublish);
            case 171:
                return SSoundUtils.ssoundEnPcheScore(id, entity, mPublish);
            case 173:
                return SSoundUtils.ssoundEeRetellScore(id, entity, mPublish);
            default:
                return null;
        }
    }

    private void setState(String text) {
        // Posts to the UI thread, so steps may call it from the worker thread.
        runOnUiThread(() -> mStateView.setText(text));
    }

    /**
     * 提交本题：选择题的所选项（序号从 1 起）与填空的文字，口语题带上评测的 id
     */
    private void submitQuestion(TestPaperEntity entity, int categoryId) {
        // A chain that finishes after onDestroy sends nothing.
        if (!mAlive) {
            return;
        }
        Map<String, String> answers = new HashMap<>();
        // Answers are read from the whole question container, not from the state line.
        collectAnswers(findViewById(R.id.id_tp_core), answers);
        // With 3 questions, only mCurrent 2 sends "1"; earlier ones send "-1".
        boolean last = mCurrent == mQuestions.size() - 1;
        DialogUtils.showLoadingDialog(this, "提交中...");
        RetrofitRequestManager<String> manager = new RetrofitRequestManager<>(this);
        // Sends the remaining seconds and the ids from the last evaluation. mPublish must have
        // been passed to startActivity, or this line throws.
        manager.setSourceObservable(MoldTestRSManager.getInstance().startTestTask(AppConfig.getInstance().getAccessToken(),
                mPublish.taskId, String.valueOf(mRemainingTime), last ? "1" : "-1", mRequestId, mRecordId, mConnectId,
                mResultId, answers));
        // true makes the callback run the switch chain once the submit succeeds.
        manager.setObserverCallback(new SubmitQuestionCallback(this, true, categoryId));
        manager.subscribe();
    }

    private void collectAnswers(View view, Map<String, String> answers) {
        // Depth-first over the view tree; the children of a ListeningChoiceView are not visited.
        if (view instanceof ListeningChoiceView && ((ListeningChoiceView) view).getChoiceEntity() != null) {
            ListeningChoiceView choice = (ListeningChoiceView) view;
            List<ChoiceItemEntity> items = choice.getChoiceEntity().choiceItems;
            StringBuilder chosen = new StringBuilder();
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).isSelect) {
                    // Builds 1-based, comma-joined indices; for example, selected items 0 and 2
                    // give "1,3", and no selection gives an empty string.
                    chosen.append(chosen.length() == 0 ? "" : ",").append(i + 1);
                }
            }
            answers.put("answer[" + choice.getChoiceEntity().id + "]", chosen.toString());
        } else if (view instanceof EditText && view.getId() != View.NO_ID) {
            // Text fields are keyed by view id; fields without an id are skipped.
            answers.put("answer[" + view.getId() + "]", ((EditText) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectAnswers(group.getChildAt(i), answers);
            }
        }
    }

    // SubmitQuestionCallback 调用的成员

    /**
     * 清掉上一题评测得到的 id
     */
    void resetCurrentEvalParams() {
        // Also called by answer before each recording, so ids from a previous question are never
        // sent with the next one.
        mRequestId = "";
        mRecordId = "";
        mConnectId = "";
    }

    /**
     * 考试总计时：第一次提交成功后开始，每秒减一，交卷时随答案提交
     */
    void notifyTotalTimeThread() {
        // Every successful submit calls this; only the first one starts the interval.
        if (mTimerStarted) {
            return;
        }
        mTimerStarted = true;
        // Observable.interval runs on RxJava's computation scheduler. The count stops at 0 instead
        // of going negative.
        mCompositeDisposable.add(Observable.interval(1, 1, TimeUnit.SECONDS).subscribe(t -> {
            if (mRemainingTime > 0) {
                mRemainingTime--;
            }
        }));
    }

    void submitTPinfoFailureDialog(String code, boolean isBreak) {
        // Not cancelable, so leaving takes the button, which finishes the activity. isBreak shows
        // the network message instead of the code.
        new AlertDialog.Builder(this).setTitle("提交失败").setMessage(isBreak ? "网络异常，请检查网络后重新进入考试" : "错误码 " + code)
                .setCancelable(false)
                .setPositiveButton("退出", (dialog, which) -> finish()).show();
    }

    /**
     * 停止录音并播放结束提示音
     */
    void dingStopRecord() {
        // Called from answer on the worker thread, and for category 106 from
        // StopRecordForChoiceAction. playLocal blocks until the tone ends.
        mEngineManager.stopRecord();
        playLocal("stoprecord.mp3");
    }

    /**
     * 切到下一题；最后一题之后交卷
     */
    void startSwitch(boolean back, boolean again) {
        DialogUtils.closeLoadingDialog();
        // back takes priority over again; for example, mCurrent 4 with both flags false gives 5.
        int next = back ? mCurrent - 1 : again ? mCurrent : mCurrent + 1;
        // Past the last question, the paper is done: an event is posted, and the dialog's only
        // button closes the activity.
        if (next >= mQuestions.size()) {
            EventBusManager.getInstance().post(new EventBusManager.MessageEvent(50100));
            new AlertDialog.Builder(this).setTitle("考试完成").setMessage("答案已全部提交，成绩稍后可在模考记录中查看")
                    .setCancelable(false)
                    .setPositiveButton("确定", (dialog, which) -> finish()).show();
            return;
        }
        // Clamped, so going back from the first question shows it again.
        showQuestion(Math.max(next, 0));
    }

    // 评测引擎回调

    @Override
    public void onResult(JSONObject result) {
        // Missing params, request or app leave the related id unchanged. optString returns an
        // empty string for a missing key.
        JSONObject params = result.optJSONObject("params");
        if (params != null) {
            JSONObject request = params.optJSONObject("request");
            if (request != null) {
                mRequestId = request.optString("request_id");
            }
            JSONObject app = params.optJSONObject("app");
            if (app != null) {
                mConnectId = app.optString("connect_id");
            }
        }
        mRecordId = result.optString("recordId");
        // Releases the bounded wait in answer, so the submit can go out at once.
        mEvalLatch.countDown();
    }

    @Override
    public void onEnd(int code, String tag) {
        // Code 0 leaves the latch for onResult; any other code ends the wait without ids.
        if (code != 0) {
            mEvalLatch.countDown();
        }
    }

    // 各步骤：放音（无 view）、准备、作答

    static void handleChoicePrepare(TestPaperActivity a, TestPaperEntity e, View v, Integer id) {
        // The question's own waitTime is counted down on the state line.
        a.prepare(e, v);
    }

    static void handleChoicePlayAudioQuestionDes(TestPaperActivity a, TestPaperEntity e, Integer id) {
        // audioQuestionDesFor106 may be null; audioUrl then returns null and nothing plays.
        a.play(e.audioQuestionDesFor106);
    }

    static void handleChoicePrepareBigQuestionDes(TestPaperActivity a, TestPaperEntity e, View v, Integer id) {
        a.prepare(e.bigQuestionDes, v);
    }

    static void handleChoicePlayBigQuestionDes(TestPaperActivity a, TestPaperEntity e, Integer id) {
        a.play(e.bigQuestionDes);
    }

    static void handleChoicePrepareDescription(TestPaperActivity a, TestPaperEntity e, View v, Integer id) {
        a.prepare(e.description, v);
    }

    static void handleChoicePrepareBigQuestionDes2(TestPaperActivity a, TestPaperEntity e, View v, Integer id) {
        a.prepare(e.bigQuestionDes2, v);
    }

    static void handleChoiceAnswer(TestPaperActivity a, TestPaperEntity e, View v, Integer id) {
        a.answer(e, v);
    }

    static void handleChoicePlayBigQuestionDesBeijin(TestPaperActivity a, TestPaperEntity e, Integer id) {
        a.play(e.bigQuestionDesBeijin);
    }

    static void handleChoicePlayAndPrepareDescription(TestPaperActivity a, TestPaperEntity e, TestPaperEntity description, View v, Integer id) {
        // Plays and then counts down the same part within one step, so the countdown starts only
        // after the last pass.
        a.play(description);
        a.prepare(description, v);
    }

    static void handleChoiceListenState(TestPaperActivity a, TestPaperEntity e, View v, Integer id) {
        // Shows the prompt only when the question has an audio path.
        if (!TextUtils.isEmpty(a.audioUrl(e))) {
            a.setState("请听题");
        }
    }

    static void handleChoicePlay(TestPaperActivity a, TestPaperEntity e, Integer id) {
        a.play(e);
    }

    static void handleChoicePrepareSectionStr(TestPaperActivity a, TestPaperEntity e, View v, Integer id) {
        a.prepare(e.sectionStr, v);
    }

    static void handleReadAloudPrepareBigQuestionDes(TestPaperActivity a, TestPaperEntity e, View v, Integer id) {
        a.prepare(e.bigQuestionDes, v);
    }

    static void handleReadAloudPrepare(TestPaperActivity a, TestPaperEntity e, View v, Integer id) {
        a.prepare(e, v);
    }

    static void handleReadAloudPlay(TestPaperActivity a, View v, TestPaperEntity e, Integer id) {
        a.play(e);
    }

    static void handleReadAloudPlayBigQuestionDes(TestPaperActivity a, TestPaperEntity e, Integer id) {
        a.play(e.bigQuestionDes);
    }

    static void handleReadAloudAnswer(TestPaperActivity a, View v, TestPaperEntity e, Integer id) {
        a.answer(e, v);
    }

    static void handleReadAloudAnswerEnd(TestPaperActivity a, TestPaperEntity e, Integer id) {
        // Updates only the state line; submitting is left to the end of the chain.
        a.setState("本题作答结束");
    }

    static void handleScenePrepareBigQuestionDes(TestPaperActivity a, TestPaperEntity e, View v, Integer id) {
        a.prepare(e.bigQuestionDes, v);
    }

    static void handleScenePrepareDescription(TestPaperActivity a, TestPaperEntity e, View v, Integer id) {
        a.prepare(e.description, v);
    }

    static void handleScenePlayDescription(TestPaperActivity a, TestPaperEntity e, View v, Integer id) {
        a.play(e.description);
    }

    static void handleScenePreparePrompt174(TestPaperActivity a, TestPaperEntity e, View v, Integer id) {
        a.prepare(e.promptFor174, v);
    }

    static void handleScenePlayBigQuestionDes(TestPaperActivity a, TestPaperEntity e, Integer id) {
        a.play(e.bigQuestionDes);
    }

    static void handleScenePlayPrompt174(TestPaperActivity a, TestPaperEntity e, View v, Integer id) {
        a.play(e.promptFor174);
    }

    /**
     * Takes no entity and only updates the state line.
     */
    static void handleSceneAnswerEnd(TestPaperActivity a, Integer id) {
        a.setState("本题作答结束");
    }

    static void handleScenePreparePrompt173(TestPaperActivity a, TestPaperEntity e, View v, Integer id) {
        a.prepare(e.promptFor173, v);
    }

    static void handleScenePlayPrompt173(TestPaperActivity a, TestPaperEntity e, View v, Integer id) {
        a.play(e.promptFor173);
    }

    static void handleScenePrepareDialogue(TestPaperActivity a, TestPaperEntity e, View v, Integer id) {
        a.prepare(e.dialogueFor171, v);
    }

    static void handleSceneListenDialogueState(TestPaperActivity a, TestPaperEntity e, Integer id) {
        // Shows the prompt whenever the dialogue part exists, even if it has no audio path.
        if (e.dialogueFor171 != null) {
            a.setState("请听对话");
        }
    }

    static void handleScenePlayDialogue(TestPaperActivity a, TestPaperEntity e, View v, Integer id) {
        a.play(e.dialogueFor171);
    }

    static void handleScenePlay(TestPaperActivity a, TestPaperEntity e, View v, Integer id) {
        a.play(e);
    }

    static void handleScenePrepare(TestPaperActivity a, TestPaperEntity e, View v, Integer id) {
        a.prepare(e, v);
    }

    static void handleSceneAnswer(TestPaperActivity a, TestPaperEntity e, View v, Integer id) {
        a.answer(e, v);
    }

    static void handleScenePrepareQuestion174(TestPaperActivity a, TestPaperEntity e, View v, Integer id) {
        a.prepare(e.questionFor174, v);
    }

    static void handleScenePlayQuestion174(TestPaperActivity a, TestPaperEntity e, Integer id) {
        a.play(e.questionFor174);
    }

    static void handleOralPrepare(TestPaperActivity a, TestPaperEntity e, View v, Integer id) {
        a.prepare(e, v);
    }

    static void handleOralAnswer(TestPaperActivity a, TestPaperEntity e, View v, Integer id) {
        a.answer(e, v);
    }

    static void handleOralPlayBigQuestionDes(TestPaperActivity a, TestPaperEntity e, Integer id) {
        a.play(e.bigQuestionDes);
    }

    static void handleOralPlay(TestPaperActivity a, TestPaperEntity e, Integer id) {
        a.play(e);
    }

    static void handleOralAnswerEnd(TestPaperActivity a, TestPaperEntity e, Integer id) {
        a.setState("本题作答结束");
    }

    static void handlePlayOriginalFor173(TestPaperActivity a, TestPaperEntity e, View v, Integer id) {
        // Category 173 plays the originalFor174 part.
        a.play(e.originalFor174);
    }

    static void handlePrepareFor173(TestPaperActivity a, TestPaperEntity e, View v, Integer id) {
        a.prepare(e, v);
    }

    static void handleAnswerFor173(TestPaperActivity a, TestPaperEntity e, View v, Integer id) {
        a.answer(e, v);
    }

    static void handlePlayDialogueAndPrepareFor171(TestPaperActivity a, TestPaperEntity e, View v, Integer id) {
        // Plays only the dialogue part, then counts down the question's own waitTime.
        a.play(e.dialogueFor171);
        a.prepare(e, v);
    }

    static void handleAnswerFor171(TestPaperActivity a, View v, TestPaperEntity e, Integer id) {
        a.answer(e, v);
    }

    /**
     * Does nothing; the chain passes its value on unchanged.
     */
    static void handleNoOpFor171(Integer id) {
    }

    static void handlePlayFor171_020(TestPaperActivity a, TestPaperEntity e, View v, Integer id) {
        a.play(e);
    }

    static void handlePrepareFor171_020(TestPaperActivity a, TestPaperEntity e, View v, Integer id) {
        a.prepare(e, v);
    }

    static void handleAnswerFor171_020(TestPaperActivity a, View v, TestPaperEntity e, Integer id) {
        a.answer(e, v);
    }

    /**
     * Does nothing; the chain passes its value on unchanged.
     */
    static void handleNoOpFor171_020(Integer id) {
    }

    static void handlePlayQuestionAndPrepareFor174(TestPaperActivity a, TestPaperEntity e, View v, Integer id) {
        // Plays the questionFor174 part, then counts down the question's own waitTime.
        a.play(e.questionFor174);
        a.prepare(e, v);
    }

    static void handleAnswerFor174(TestPaperActivity a, TestPaperEntity e, View v, Integer id) {
        a.answer(e, v);
    }

    /**
     * Does nothing; the chain passes its value on to submitQuestion.
     */
    static void handleNoOpFor174(Integer id) {
    }
}
