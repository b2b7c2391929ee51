/*
 * Runs one mock-exam sitting. onCreate quits at once when AnswerHomeActivity.sPaperPageList is
 * null; otherwise it builds the list adapter, the exit and submit dialogs and a TPCorePresenter
 * from the intent extras, then calls startExam(0). From then on the presenter drives the screen
 * through the ITPUIOptionView methods. Most of them only wrap their arguments in a Task or Action
 * and post it to the main thread, where the package-private static methods at the end touch the
 * views and the listener classes call back into them. drawUIWaitTime and drawUIAnswerTime block
 * their caller through countDown, so running them on the main thread would freeze the screen.
 */
package com.ixnevel.mockexam.ui.mockexam.testpaperv1;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.ui.adapterv1.ItemDelegate;
import com.example.ui.adapterv1.MultiItemAdapter;
import com.example.ui.widget.toolbar.SToolBar;
import com.ixnevel.corelib.core.EventBusManager;
import com.ixnevel.corelib.core.base.BaseActivity;
import com.ixnevel.corelib.core.net.NetChangeInterface;
import com.ixnevel.corelib.core.net.NetWorkReceiverManager;
import com.ixnevel.corelib.utils.DialogUtils;
import com.ixnevel.corelib.utils.ToastUtils;
import com.ixnevel.corelib.utils.UIThreadUtil;
import com.ixnevel.corelib.utils.XSNetUtils;
import com.ixnevel.mockexam.R;
import com.ixnevel.mockexam.entity.v0.choice.ChoiceItemEntity;
import com.ixnevel.mockexam.entity.v0.testpager.PublishEntity;
import com.ixnevel.mockexam.ui.mockexam.AnswerHomeActivity;
import com.ixnevel.mockexam.ui.mockexam.testpaperv1.delegates.SSTypeDryTips;
import com.ixnevel.mockexam.ui.mockexam.testpaperv1.delegates.SSTypeDryTipsEntity;
import com.ixnevel.mockexam.ui.mockexam.testpaperv1.delegates.SSTypeEmpty;
import com.ixnevel.mockexam.ui.mockexam.testpaperv1.delegates.SSTypeEmptyEntity;
import com.ixnevel.mockexam.ui.mockexam.testpaperv1.delegates.SSTypeEntity;
import com.ixnevel.mockexam.ui.mockexam.testpaperv1.delegates.SSTypeModuleDesc;
import com.ixnevel.mockexam.ui.mockexam.testpaperv1.delegates.SSTypeModuleDescEntity;
import com.ixnevel.mockexam.ui.mockexam.testpaperv1.delegates.SSTypeOriginal;
import com.ixnevel.mockexam.ui.mockexam.testpaperv1.delegates.SSTypeOriginalEntity;
import com.ixnevel.mockexam.ui.mockexam.testpaperv1.delegates.SSTypeQuestionEdit;
import com.ixnevel.mockexam.ui.mockexam.testpaperv1.delegates.SSTypeQuestionEditEntity;
import com.ixnevel.mockexam.ui.mockexam.testpaperv1.delegates.SSTypeQuestionParagraph;
import com.ixnevel.mockexam.ui.mockexam.testpaperv1.delegates.SSTypeQuestionParagraphEntity;
import com.ixnevel.mockexam.ui.mockexam.testpaperv1.delegates.SSTypeQuestionSelect;
import com.ixnevel.mockexam.ui.mockexam.testpaperv1.delegates.SSTypeQuestionSelectEntity;
import com.ixnevel.mockexam.ui.mockexam.testpaperv1.delegates.SSTypeTitle;
import com.ixnevel.mockexam.ui.mockexam.testpaperv1.delegates.SSTypeTitleEntity;
import com.ixnevel.mockexam.ui.mockexam.testpaperv1.presenter.TPCorePresenter;
import com.ixnevel.mockexam.utils.CountDownLatchWithTag;
import com.galnerex.mrouter.account.AppConfig;
import com.galnerex.mrouter.account.PathManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新版试卷答题页：按页显示题目，自动模式下由 TPCorePresenter 依次放音、计时、录音评测并提交，
 * 手动模式下由考生翻页和提交。presenter 在工作线程调用本页的 ITPUIOptionView 方法，界面改动经
 * 各个 Task 转到主线程；等待与作答时间的方法在调用线程上按秒阻塞。
 */
public class TestPaperV1Activity extends BaseActivity implements ITPUIOptionView, NetChangeInterface {

    /**
     * Intent keys written by startActivity and read in onCreate; showPaperItems reads
     * EXTRA_EXAM_NAME from the intent again for every page title.
     */
    private static final String EXTRA_PUBLISH = "test_paper_v1.publish";
    private static final String EXTRA_TIME = "test_paper_v1.time";
    private static final String EXTRA_RESULT_ID = "test_paper_v1.result_id";
    private static final String EXTRA_EXAM_NAME = "test_paper_v1.exam_name";
    private static final String EXTRA_CREATED = "test_paper_v1.created";

    /**
     * Package-private so the listener and action classes here can reach it; stays null when
     * onCreate finishes early, which onDestroy checks.
     */
    TPCorePresenter mTpCorePresenter;
    /**
     * Written directly by ShowUICanJumpAudioAction and hidden by hideUICanJumpAudio.
     */
    TextView mTvJumpAudio;
    private TextView mTvTitle;
    /**
     * One status line shared by every state, countdown and retry method below; each write replaces
     * the previous text.
     */
    private TextView mTvState;
    private RecyclerView mRecyclerView;
    private MultiItemAdapter mAdapter;
    private View mBtnPre;
    private View mBtnNext;
    private View mBtnSubmit;
    /**
     * Both are built once in onCreate and shown again on every back press or submit tap.
     */
    private AlertDialog mExitDialog;
    private AlertDialog mSubmitDialog;
    /**
     * Written by makeUnScrollable and makeCanScrollable, which the presenter may call off the main
     * thread, and read inside the posted reading update, hence volatile; true at start.
     */
    private volatile boolean mCanScroll = true;

    /**
     * PublishEntity goes in as a Parcelable; currentTime, resultId, examName and created are
     * handed unchanged to TPCorePresenter in onCreate, where a missing time becomes 0.
     */
    public static void startActivity(Context context, PublishEntity publishEntity, long currentTime, String resultId,
                                     String examName, String created) {
        Intent intent = new Intent(context, TestPaperV1Activity.class);
        intent.putExtra(EXTRA_PUBLISH, publishEntity);
        intent.putExtra(EXTRA_TIME, currentTime);
        intent.putExtra(EXTRA_RESULT_ID, resultId);
        intent.putExtra(EXTRA_EXAM_NAME, examName);
        intent.putExtra(EXTRA_CREATED, created);
        context.startActivity(intent);
    }

    @Override
    protected View initSkinView() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_paper_v1);
        // The paper is held in memory by AnswerHomeActivity; a screen recreated after the process
        // was killed has none to show.
        if (AnswerHomeActivity.sPaperPageList == null) {
            finish();
            return;
        }
        Intent intent = getIntent();
        // Read only after the sPaperPageList check, so an early finish never builds the screen.
        PublishEntity publishEntity = intent.getParcelableExtra(EXTRA_PUBLISH);
        String examName = intent.getStringExtra(EXTRA_EXAM_NAME);

        SToolBar toolBar = findViewById(R.id.id_tp_v1_tool_bar);
        toolBar.setCenterTxt(examName);
        toolBar.setLeftClickListener(ToolbarLeftClickListener.create(this));
        mTvTitle = findViewById(R.id.id_tp_v1_title);
        mTvState = findViewById(R.id.id_tp_v1_state);
        mTvJumpAudio = findViewById(R.id.id_tp_v1_jump_audio);
        mBtnPre = findViewById(R.id.id_tp_v1_pre);
        mBtnNext = findViewById(R.id.id_tp_v1_next);
        mBtnSubmit = findViewById(R.id.id_tp_v1_submit);
        mRecyclerView = findViewById(R.id.id_tp_v1_content);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MultiItemAdapter();
        // Keys are the entity classes the adapter will meet; SSTypeEmptyEntity gets its own
        // delegate even though itemAt looks through its tag.
        HashMap<Class, ItemDelegate> delegates = new HashMap<>();
        delegates.put(SSTypeTitleEntity.class, new SSTypeTitle());
        delegates.put(SSTypeDryTipsEntity.class, new SSTypeDryTips());
        delegates.put(SSTypeModuleDescEntity.class, new SSTypeModuleDesc());
        delegates.put(SSTypeOriginalEntity.class, new SSTypeOriginal());
        delegates.put(SSTypeQuestionParagraphEntity.class, new SSTypeQuestionParagraph());
        delegates.put(SSTypeQuestionEditEntity.class, new SSTypeQuestionEdit());
        delegates.put(SSTypeQuestionSelectEntity.class, new SSTypeQuestionSelect());
        delegates.put(SSTypeEmptyEntity.class, new SSTypeEmpty());
        mAdapter.addItemDelegate(delegates);
        mRecyclerView.setAdapter(mAdapter);

        // Built here and only shown later, so their listeners are bound to this activity once; the
        // two cancel buttons share static listener instances.
        mExitDialog = new AlertDialog.Builder(this).setTitle("确定退出考试？")
                .setMessage("退出后本次作答进度不会保留")
                .setPositiveButton("退出", ExitConfirmClickListener.create(this))
                .setNegativeButton("继续考试", ExitCancelClickListener.create()).create();
        mSubmitDialog = new AlertDialog.Builder(this).setTitle("确定提交本页答案？")
                .setPositiveButton("提交", SubmitConfirmClickListener.create(this))
                .setNegativeButton("取消", SubmitCancelClickListener.create()).create();
        mBtnSubmit.setOnClickListener(SubmitBtnClickListener.create(this));

        // Must exist before testPaperBtn, which asks it for isAuto.
        mTpCorePresenter = new TPCorePresenter(publishEntity, intent.getLongExtra(EXTRA_TIME, 0L),
                intent.getStringExtra(EXTRA_RESULT_ID), examName, intent.getStringExtra(EXTRA_CREATED), this, this);
        testPaperBtn();
        // Registered before the exam starts; onDestroy replaces it with null.
        NetWorkReceiverManager.instance().setNetChangeCallback(this);
        mTpCorePresenter.startExam(0);
    }

    @Override
    public void onBackPressed() {
        // super is never called, so a back press only opens the exit dialog and does not close the
        // screen by itself.
        mExitDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Runs even after the early finish in onCreate, where the presenter is still null;
        // closeDialog then removes any loading dialog left open.
        NetWorkReceiverManager.instance().setNetChangeCallback(null);
        if (mTpCorePresenter != null) {
            mTpCorePresenter.deAttach();
        }
        closeDialog();
        super.onDestroy();
    }

    @Override
    public void onNetChangeListener(int netType) {
        UIThreadUtil.ensureRunOnMainThread(OnNetChangeAction.create(this, netType));
    }

    /**
     * 手动模式显示翻页与提交按钮，自动模式由 presenter 翻页
     */
    private void testPaperBtn() {
        boolean manual = !mTpCorePresenter.isAuto();
        mBtnPre.setVisibility(manual ? View.VISIBLE : View.GONE);
        mBtnNext.setVisibility(manual ? View.VISIBLE : View.GONE);
        mBtnSubmit.setVisibility(manual ? View.VISIBLE : View.GONE);
        // Listeners are set in both modes; in automatic mode the buttons are GONE and cannot be
        // tapped.
        mBtnPre.setOnClickListener(PrePaperClickListener.create(this));
        mBtnNext.setOnClickListener(NextPaperClickListener.create(this));
    }

    private void setTapTitleView(String title, int pageCount, String subtitle) {
        // When called from the UI thread, as in showPaperItems, runOnUiThread runs the task at
        // once instead of queueing it.
        runOnUiThread(SetTapTitleViewTask.create(this, title, pageCount, subtitle));
    }

    void closeDialog() {
        // Only closes the loading dialog that DialogUtils manages; AlertDialogs built in this
        // class are dismissed by their own buttons.
        DialogUtils.closeLoadingDialog();
    }

    /**
     * 在调用线程上按秒倒计时，每秒交给 tick 刷新界面；页面关闭后提前结束
     */
    private void countDown(int seconds, Tick tick) {
        // For seconds 3 the ticks show 3, 2 and 1 a second apart, and the call returns after about
        // three seconds; 0 or less returns at once with no tick. isOnAttached is checked before
        // each tick, so a detached presenter ends the loop within a second.
        for (int left = seconds; left > 0 && mTpCorePresenter.isOnAttached(); left--) {
            runOnUiThread(tick.at(left));
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                // Restores the interrupt flag before the early return so the caller can still see
                // it.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /**
     * Maps one remaining-seconds value to the runnable that shows it; the lambdas in
     * drawUIWaitTime and drawUIAnswerTime pick the task.
     */
    private interface Tick {
        Runnable at(int left);
    }

    /**
     * Turns a position into an entity, looking through an SSTypeEmptyEntity whose tag is an
     * SSTypeEntity; out-of-range positions and other item types give null, so callers can loop
     * over ranges that run past the list.
     */
    private SSTypeEntity itemAt(int position) {
        if (position < 0 || position >= mAdapter.mTList.size()) {
            return null;
        }
        Object item = mAdapter.getItem(position);
        if (item instanceof SSTypeEmptyEntity && ((SSTypeEmptyEntity) item).tag instanceof SSTypeEntity) {
            return (SSTypeEntity) ((SSTypeEmptyEntity) item).tag;
        }
        return item instanceof SSTypeEntity ? (SSTypeEntity) item : null;
    }

    // ITPUIOptionView

    @Override
    public void drawUIPaperSubmitCompleted() {
        runOnUiThread(DrawUIPaperSubmitCompletedTask.create(this));
    }

    @Override
    public void drawUIPaperSubmitting() {
        runOnUiThread(DrawUIPaperSubmittingTask.create(this));
    }

    @Override
    public void drawUIPaperSubmitFailed(CountDownLatchWithTag countDownLatchWithTag, String message, boolean seekAnswer) {
        // The toast is raised on the calling thread, before the failure dialog is posted together
        // with the latch.
        ToastUtils.showCenterToast(message);
        runOnUiThread(DrawUIPaperSubmitFailedTask.create(this, countDownLatchWithTag));
    }

    @Override
    public void drawUINoUserInfo(CountDownLatchWithTag countDownLatchWithTag, String message) {
        // The latch travels with the task into showNoUserInfoDialog, whose button listener
        // receives it.
        runOnUiThread(DrawUINoUserInfoTask.create(this, message, countDownLatchWithTag));
    }

    @Override
    public void drawUINetException() {
        UIThreadUtil.ensureRunOnMainThread(DrawUINetExceptionAction.create(this));
    }

    @Override
    public boolean isNetConnected() {
        // Answered on the calling thread; no view is touched.
        return XSNetUtils.isNetAvailableFast();
    }

    @Override
    public void drawUIEvalQueueSubmitting(int count, int questionSize) {
        UIThreadUtil.ensureRunOnMainThread(DrawUIEvalQueueSubmittingAction.create(this, count, questionSize));
    }

    @Override
    public void drawUICompletePaper() {
        runOnUiThread(DrawUICompletePaperTask.create(this));
    }

    @Override
    public void showUICanJumpAudio() {
        UIThreadUtil.ensureRunOnMainThread(new ShowUICanJumpAudioAction(this));
    }

    @Override
    public void hideUICanJumpAudio() {
        // Only hides the view; the click listener set by ShowUICanJumpAudioAction stays attached.
        runOnUiThread(() -> mTvJumpAudio.setVisibility(View.GONE));
    }

    @Override
    public void drawUIWaitTime(double waitTime) {
        // The cast truncates, so 2.9 seconds counts 2 then 1; the calling thread is held for the
        // whole wait.
        countDown((int) waitTime, left -> DrawUIWaitTimeTask.create(this, left));
    }

    @Override
    public void drawUIAudioEvaluateComplete() {
        runOnUiThread(CloseDialogTask.create(this));
    }

    @Override
    public void drawUICurrentReading(int readPosition, int readingPosition) {
        runOnUiThread(() -> {
            // Every resolvable item has isReading reset, true only at readingPosition; an
            // out-of-range readingPosition leaves every flag false before the whole list rebinds.
            for (int i = 0; i < mAdapter.mTList.size(); i++) {
                SSTypeEntity entity = itemAt(i);
                if (entity != null) {
                    entity.isReading = i == readingPosition;
                }
            }
            mAdapter.notifyDataSetChanged();
            // mCanScroll is read when this runnable runs, so a makeUnScrollable call made after
            // posting still stops the scroll.
            if (mCanScroll) {
                mRecyclerView.scrollToPosition(readingPosition);
            }
        });
    }

    @Override
    public void drawUIGettingPrepareInfo() {
        runOnUiThread(DrawUIGettingPrepareInfoTask.create(this));
    }

    @Override
    public void drawUIGettingPrepareOver() {
        // Posted through the RecyclerView with a 300 ms delay instead of runOnUiThread, so the
        // loading dialog stays up a moment after preparation ends.
        mRecyclerView.postDelayed(CloseDialogDelayedTask.create(this), 300);
    }

    @Override
    public void drawUIAnswerTime(boolean isAudio, double answerTime) {
        // Order matters: full time first, then the blocking countdown, then the end label. For
        // answerTime 10.5 the ticks run from 10 down to 1, and the calling thread is held about
        // ten seconds.
        runOnUiThread(DrawUIAnswerTimeTask.create(this, answerTime));
        countDown((int) answerTime, left -> DrawUIAnswerTimeLeftTask.create(this, isAudio, left));
        runOnUiThread(DrawUIAnswerTimeOverTask.create(this, isAudio));
    }

    @Override
    public void drawOnePaperOnView(ArrayList<Object> viewItems, boolean isLastPaper) {
        runOnUiThread(DrawOnePaperOnViewTask.create(this, viewItems, isLastPaper));
    }

    @Override
    public void drawUIAudioEvaluating() {
        runOnUiThread(DrawUIAudioEvaluatingTask.create(this));
    }

    @Override
    public void updateEvalQueueSize(int queueSize, int currentPaper, int paperCount) {
        UIThreadUtil.ensureRunOnMainThread(UpdateEvalQueueSizeAction.create(this, queueSize, currentPaper, paperCount));
    }

    @Override
    public void drawUIListenQuestion() {
        runOnUiThread(DrawUIListenQuestionTask.create(this));
    }

    @Override
    public void drawUIListenTips() {
        runOnUiThread(DrawUIListenTipsTask.create(this));
    }

    @Override
    public void disableEdit(int startPosition, int endPosition) {
        runOnUiThread(() -> {
            // The range is inclusive at both ends; positions that itemAt cannot resolve are
            // skipped.
            for (int i = startPosition; i <= endPosition; i++) {
                SSTypeEntity entity = itemAt(i);
                // Only fill-in entities are disabled; select questions in the range keep their
                // state.
                if (entity instanceof SSTypeQuestionEditEntity) {
                    ((SSTypeQuestionEditEntity) entity).enable = false;
                }
            }
            mAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public String getNativeCachePath() {
        return PathManager.getMockExamDir(AppConfig.getInstance().getApplication());
    }

    @Override
    public void makeUnScrollable() {
        mCanScroll = false;
    }

    @Override
    public void makeCanScrollable() {
        mCanScroll = true;
    }

    /**
     * 本页 startPosition 到 endPosition 之间的作答：填空为输入的文字，选择为所选项的序号（从 1 起，
     * 多选以逗号分隔），键为 answer[题目 id]
     */
    @Override
    public Map<String, String> getAnswerOfQuestion(int startPosition, int endPosition) {
        Map<String, String> answers = new HashMap<>();
        // A negative start is clamped to 0; an end past the list only yields null entities.
        for (int i = Math.max(startPosition, 0); i <= endPosition; i++) {
            SSTypeEntity entity = itemAt(i);
            if (entity instanceof SSTypeQuestionEditEntity) {
                SSTypeQuestionEditEntity edit = (SSTypeQuestionEditEntity) entity;
                // The text goes in as the entity holds it; HashMap also accepts a null answer.
                answers.put("answer[" + edit.id + "]", edit.answer);
            } else if (entity instanceof SSTypeQuestionSelectEntity) {
                SSTypeQuestionSelectEntity select = (SSTypeQuestionSelectEntity) entity;
                List<ChoiceItemEntity> items = select.mChoiceEntities.choiceItems;
                StringBuilder chosen = new StringBuilder();
                for (int j = 0; j < items.size(); j++) {
                    if (items.get(j).isSelect) {
                        // Options are numbered from 1 in list order: with the second and fourth of
                        // five selected the value is 2,4, and with none selected it is an empty
                        // string, still stored under the key.
                        chosen.append(chosen.length() == 0 ? "" : ",").append(j + 1);
                    }
                }
                answers.put("answer[" + select.mChoiceEntities.id + "]", chosen.toString());
            }
        }
        return answers;
    }

    @Override
    public void drawMoreThanZeroPlay(int playedNum) {
        runOnUiThread(DrawMoreThanZeroPlayTask.create(this, playedNum));
    }

    @Override
    public void showSubmitMultipleFailed(int count, int maxCount) {
        UIThreadUtil.ensureRunOnMainThread(ShowSubmitMultipleFailedAction.create(this, count, maxCount));
    }

    // 各个监听与主线程任务的实现

    static void showExitDialog(TestPaperV1Activity activity, View v) {
        activity.mExitDialog.show();
    }

    static void onExitConfirm(TestPaperV1Activity activity, DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }

    static void onExitCancel(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    static void onSubmitConfirm(TestPaperV1Activity activity, DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.mTpCorePresenter.submitWithManual();
    }

    static void onSubmitCancel(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    static void showSubmitDialog(TestPaperV1Activity activity, View v) {
        activity.mSubmitDialog.show();
    }

    static void showEvalQueueSize(TestPaperV1Activity activity, int size, int current, int total) {
        // For size 3 and current 1 the status reads 待提交 3 份，正在提交第 1 份.
        activity.mTvState.setText("待提交 " + size + " 份，正在提交第 " + current + " 份");
    }

    static void showSubmitRetrying(TestPaperV1Activity activity, int count, int maxCount) {
        activity.mTvState.setText("提交失败，正在重试（" + count + "/" + maxCount + "）");
    }

    static void showEvalQueueSubmittingDialog(TestPaperV1Activity activity, int count, int questionSize) {
        DialogUtils.showLoadingDialog(activity, "正在提交第 " + count + "/" + questionSize + " 份答案");
    }

    static void setTitleText(TestPaperV1Activity activity, String title, int pageCount, String subtitle) {
        // For title A, pageCount 4 and subtitle 最后一页 the text is A（共 4 页）最后一页; a null title prints
        // as null through string concatenation.
        activity.mTvTitle.setText(title + "（共 " + pageCount + " 页）" + subtitle);
    }

    static void goPrePaper(TestPaperV1Activity activity, View v) {
        // Runs on the main thread from a click, so both presenter calls happen there, in this
        // order.
        activity.mTpCorePresenter.stopCurrentAudio();
        activity.mTpCorePresenter.prePaper();
    }

    static void goNextPaper(TestPaperV1Activity activity, View v) {
        activity.mTpCorePresenter.stopCurrentAudio();
        activity.mTpCorePresenter.nextPaper();
    }

    static void showPaperItems(TestPaperV1Activity activity, ArrayList list, boolean isLastPaper) {
        // Clears before adding so the list holds only the new page, then jumps to its top.
        activity.mAdapter.clear();
        activity.mAdapter.addAll(list);
        activity.mRecyclerView.scrollToPosition(0);
        // In manual mode the next button hides on the last page while the previous button stays
        // visible; automatic mode leaves the buttons as testPaperBtn set them.
        if (!activity.mTpCorePresenter.isAuto()) {
            activity.mBtnNext.setVisibility(isLastPaper ? View.GONE : View.VISIBLE);
        }
        activity.setTapTitleView(activity.getIntent().getStringExtra(EXTRA_EXAM_NAME),
                activity.mTpCorePresenter.getPaperSize(), isLastPaper ? "最后一页" : "");
    }

    static void showListenTipsState(TestPaperV1Activity activity) {
        activity.mTvState.setText("请听提示");
    }

    static void showListenQuestionState(TestPaperV1Activity activity) {
        activity.mTvState.setText("请听题");
    }

    static void showWaitTimeLeft(TestPaperV1Activity activity, int left) {
        // left comes from countDown, so the text runs down to 1 and never shows 0 秒.
        activity.mTvState.setText("准备时间 " + left + " 秒");
    }

    static void showAnswerTime(TestPaperV1Activity activity, double time) {
        // The cast truncates: 12.8 shows 12 秒.
        activity.mTvState.setText("作答时间 " + (int) time + " 秒");
    }

    static void showAnswerTimeLeft(TestPaperV1Activity activity, boolean isAudio, double left) {
        activity.mTvState.setText((isAudio ? "录音中 " : "作答时间 ") + (int) left + " 秒");
    }

    static void showAnswerTimeOver(TestPaperV1Activity activity, boolean isAudio) {
        activity.mTvState.setText(isAudio ? "录音结束" : "作答结束");
    }

    static void showPlayCount(TestPaperV1Activity activity, int playedNum) {
        // Shown one higher than given: 0 reads 第 1 遍播放, and 1 reads 第 2 遍播放.
        activity.mTvState.setText("第 " + (playedNum + 1) + " 遍播放");
    }

    static void showSubmittingDialog(TestPaperV1Activity activity) {
        DialogUtils.showLoadingDialog(activity, "答案提交中...");
    }

    static void onPaperSubmitCompleted(TestPaperV1Activity activity) {
        activity.closeDialog();
    }

    static void onSubmitFailedExit(TestPaperV1Activity activity, CountDownLatchWithTag latch, DialogInterface dialog, int which) {
        dialog.dismiss();
        // Counting down before finish lets any thread awaiting the latch go on; a null latch is
        // skipped.
        if (latch != null) {
            latch.countDown();
        }
        activity.finish();
    }

    static void onSubmitFailedRetry(TestPaperV1Activity activity, CountDownLatchWithTag latch, DialogInterface dialog, int which) {
        dialog.dismiss();
        // Same release as the exit path, followed by reStartExam instead of finish.
        if (latch != null) {
            latch.countDown();
        }
        activity.mTpCorePresenter.reStartExam();
    }

    static void showSubmitFailedDialog(TestPaperV1Activity activity, CountDownLatchWithTag latch) {
        // Any loading dialog is closed first so it does not stay over the new dialog.
        activity.closeDialog();
        // Not cancelable, so it closes only through one of its two buttons, both given the same
        // latch.
        new AlertDialog.Builder(activity).setTitle("本题评测失败").setCancelable(false)
                .setPositiveButton("重新作答本页", DialogLatchRetryClickListener.create(activity, latch))
                .setNegativeButton("退出", DialogLatchCancelClickListener.create(activity, latch)).show();
    }

    static void showEvaluatingDialog(TestPaperV1Activity activity) {
        DialogUtils.showLoadingDialog(activity, "评测中...");
    }

    static void onCompleteDialogConfirm(TestPaperV1Activity activity, DialogInterface dialog, int which) {
        dialog.dismiss();
        // 通知任务与记录列表刷新
        EventBusManager.getInstance().post(new EventBusManager.MessageEvent(50100));
        // Finishes after posting the event, so the event is sent before the screen closes.
        activity.finish();
    }

    static void showCompleteDialog(TestPaperV1Activity activity) {
        activity.closeDialog();
        // Not cancelable, so leaving the finished exam always goes through the confirm button and
        // its event.
        new AlertDialog.Builder(activity).setTitle("考试完成").setMessage("答案已全部提交，成绩稍后可在模考记录中查看")
                .setCancelable(false)
                .setPositiveButton("确定", TestPaperCompleteDialogClickListener.create(activity)).show();
    }

    static void onNoUserInfoConfirm(TestPaperV1Activity activity, CountDownLatchWithTag latch, DialogInterface dialog, int which) {
        dialog.dismiss();
        latch.countDown();
    }

    static void showNoUserInfoDialog(TestPaperV1Activity activity, String message, CountDownLatchWithTag latch) {
        activity.closeDialog();
        // The title is the message from the presenter; not cancelable, so only its button can
        // close it.
        new AlertDialog.Builder(activity).setTitle(message).setCancelable(false)
                .setPositiveButton("确定", DialogLatchClickListener.create(activity, latch)).show();
    }

    static void showGettingPrepareInfoDialog(TestPaperV1Activity activity) {
        DialogUtils.showLoadingDialog(activity, "获取准备信息...");
    }

    static void onNetExceptionDialogDismiss(TestPaperV1Activity activity, DialogInterface dialog) {
        activity.finish();
    }

    static void onNetExceptionConfirm(TestPaperV1Activity activity, DialogInterface dialog, int which) {
        // Only dismisses; the follow-up belongs to the dismiss listener set in
        // showNetExceptionDialog.
        dialog.dismiss();
    }

    static void showNetExceptionDialog(TestPaperV1Activity activity) {
        activity.closeDialog();
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle("网络异常")
                .setMessage("未提交的答案已保存到待上传，网络恢复后可重新上传")
                .setPositiveButton("确定", DialogConfirmClickListener.create(activity)).create();
        // Every dismissal, including the one the confirm button makes, reaches this dismiss
        // listener; the dialog is cancelable, so a back press counts too.
        dialog.setOnDismissListener(OnDismissDialogListener.create(activity));
        dialog.show();
    }

    static void showNetChangeTip(TestPaperV1Activity activity, int netType) {
        // 2 表示没有网络
        if (netType == 2) {
            ToastUtils.showCenterToast("网络已断开，恢复后答案会继续提交");
        }
    }
}
