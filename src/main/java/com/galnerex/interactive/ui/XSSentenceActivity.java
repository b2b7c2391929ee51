/*
 * Runs a sentence-reading exercise screen: it plays a reference sentence, records the learner,
 * shows the evaluated score and coloured sentence, then moves to the next item. The activity is
 * the TextEvalView for an OralTaskPresenter reached through mCoreHandler. Clicks go to
 * mCoreHandler (handlePlayResult, toggleRecord, next), and mCoreHandler calls back through the
 * TextEval* methods to update the progress rings, texts and dialogs. setControlState keeps the
 * three RecordProgress2 buttons in step with the phase. startTime is set when a sentence is shown
 * and later sizes the ring for the learner's recording.
 */
package com.galnerex.interactive.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.ui.widget.ProgressByNumberView;
import com.example.ui.widget.RecordProgress2;
import com.example.ui.widget.dialog.CommonDialog2;
import com.example.ui.widget.dialog.DialogFactory;
import com.example.ui.widget.dialog.LoadingDialog2;
import com.example.ui.widget.dialog.TipsDialog;
import com.example.ui.widget.toolbar.SToolBar;
import com.ixnevel.corelib.core.analytics.AnalyticsEventAgent;
import com.ixnevel.corelib.core.base.XSBaseActivity;
import com.ixnevel.corelib.core.base.uioption.IUIOption;
import com.ixnevel.corelib.utils.DialogUtils;
import com.ixnevel.corelib.utils.IntentUtils;
import com.ixnevel.corelib.utils.ToastUtils;
import com.ixnevel.corelib.utils.UIThreadUtil;
import com.ixnevel.corelib.utils.XSNetUtils;
import com.ixnevel.corelib.utils.XSResourceUtil;
import com.galnerex.interactive.R;
import com.galnerex.interactive.ui.answer.OralTaskPresenter;
import com.galnerex.interactive.ui.interactive.CountDownActivity;
import com.galnerex.interactive.ui.view.TextEvalView;
import com.galnerex.mrouter.CoreRouter;
import com.galnerex.mrouter.account.AppConfig;
import com.galnerex.mrouter.entity.PreviewCacheEntity;

/**
 * Description : 句子交互
 *
 */
@Route(path = "/interactive/activity_job_task_sentence")
public class XSSentenceActivity extends XSBaseActivity<OralTaskPresenter> implements TextEvalView,
        View.OnClickListener {
    /**
     * 原文
     */
    private TextView originalText;
    /**
     * 回放
     */
    private TextView playbackText;
    /**
     * 提交
     */
    private TextView nextText;
    /**
     * 播放当前条的句子
     */
    private RecordProgress2 playProgress;
    /**
     * 播放自己的录音
     */
    private RecordProgress2 myProgress;
    /**
     * 录音按钮
     */
    RecordProgress2 recordProgress;
    /**
     * 顶部导航条
     */
    private SToolBar toolbar;
    /**
     * 自定义进度条
     */
    private ProgressByNumberView progressView;
    /**
     * 索引
     */
    private TextView numIndexText;
    /**
     * 分数选显示控件layout
     */
    private RelativeLayout scoreLayout;
    //下载弹窗
    private LoadingDialog2 loadingDialog;
    //写死的文本内容
    private TextView recordText;
    //句子内容
    private TextView contentText;
    /**
     * Holds the extra evaluation text (content1) and is shown and hidden together with scoreLayout
     * and nextText.
     */
    private TextView senceText;
    //分数显示
    private TextView scoreText;
    /**
     * 网络连接失败弹窗
     */
    CommonDialog2 errorDialog;

    //录音开始时间
    private long startTime;

    /**
     * 返回时的退出确认弹窗
     */
    final void showExitDialog() {
        // The message depends on state. Preview mode has its own text. Otherwise a visible score
        // layout, meaning a sentence has already been evaluated, picks a different warning than an
        // unanswered one.
        int contentId;
        if (mCoreHandler.isPreviewMode()) {
            contentId = R.string.txt_no_save_answer;
        } else if (scoreLayout.getVisibility() == View.VISIBLE) {
            contentId = R.string.txt_is_login_out;
        } else {
            contentId = R.string.txt_no_save;
        }
        DialogFactory.failedDialog((Context) this)
                .setContentText(contentId)
                .setPositiveListener((dialog, which) -> {
                    // Practice analytics fire only in preview mode; outside it, exiting is
                    // reported from onDestroy instead.
                    if (mCoreHandler.isPreviewMode()) {
                        AnalyticsEventAgent.getInstance().EventPracticeContinue();
                    }
                    dialog.dismiss();
                })
                .setNegativeListener((dialog, which) -> {
                    if (mCoreHandler.isPreviewMode()) {
                        AnalyticsEventAgent.getInstance().EventPracticeExit();
                    }
                    dialog.dismiss();
                    // Only the negative button closes the screen. The positive button just
                    // dismisses the dialog and keeps the user on the exercise.
                    finish();
                })
                .setCancelable(true).setPositiveText(R.string.txt_answer)
                .setNegativeText(R.string.txt_login_out)
                .build().show();
    }

    final void dismissErrorDialog() {
        // The guard makes this a no-op when the dialog has not been built yet (it stays null until
        // the first updateTextEvalScore) or is already hidden.
        if (errorDialog != null && errorDialog.isShowing()) {
            errorDialog.dismiss();
        }
    }

    private void resetPractice() {
        // Hides the score and next controls, reloads durations, resets reference playback with
        // handlePlayResult(0, false) and redraws the current sentence. It runs when
        // setTextEvalEnabled(true) is called.
        updateButtonVisibility(false);
        mCoreHandler.updateDuration();
        mCoreHandler.handlePlayResult(0, false);
        mCoreHandler.showCurrentWord();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each ring passes its current animating state to mCoreHandler. For playback, the first
        // argument picks the source: 0 for the reference audio, 1 for the learner's recording.
        if (id == R.id.playRp) { //播放原音
            mCoreHandler.handlePlayResult(0, playProgress.isCircleAnimating());
        } else if (id == R.id.recordRp) {//录音评测
            mCoreHandler.toggleRecord(recordProgress.isCircleAnimating());
        } else if (id == R.id.myRp) {//播放评测后录音
            mCoreHandler.handlePlayResult(1, myProgress.isCircleAnimating());
        } else if (id == R.id.nextTv) {
            // The loading dialog opened here is closed later through hideTextEvalDialog, which
            // calls DialogUtils.closeLoadingDialog.
            DialogUtils.showLoadingDialog(this, XSResourceUtil.getString(R.string.txt_save_answer));
            mCoreHandler.next();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            // Returning true consumes the back key, so the screen can only be left through the
            // exit dialog's negative button.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!mCoreHandler.isPreviewMode()) {
            AnalyticsEventAgent.getInstance().EventTaskExit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this exact request/result pair restarts reference playback; any other result is
        // ignored.
        if (requestCode == 100 && resultCode == 200) {
            mCoreHandler.handlePlayResult(0, false);
        }
    }

    private void updateButtonVisibility(boolean display) {
        // INVISIBLE rather than GONE keeps the views' space, so the rest of the layout does not
        // shift when a score appears.
        scoreLayout.setVisibility(display ? View.VISIBLE : View.INVISIBLE);
        senceText.setVisibility(display ? View.VISIBLE : View.INVISIBLE);
        nextText.setVisibility(display ? View.VISIBLE : View.INVISIBLE);
    }

    private void updateTextColors(boolean isEval) {
        // isEval true greys both labels; false restores their separate play colours.
        originalText.setTextColor(XSResourceUtil.getColor(isEval ? R.color.color_666666 : R.color.color_play_sound));
        playbackText.setTextColor(XSResourceUtil.getColor(isEval ? R.color.color_666666 : R.color.color_play_record));
    }


    @Override
    public void showTextEvalMessage(String msg) {
        // TextUtils.isEmpty also covers null, so a null or empty message shows no toast.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showCenterToast(msg);
        }
    }

    @Override
    public void setTextEvalEnabled(boolean isClear) {
        // false is ignored; only true resets the practice UI.
        if (isClear) {
            resetPractice();
        }
    }

    @Override
    public OralTaskPresenter getPresenter() {
        return new OralTaskPresenter();
    }

    @Override
    public IUIOption getUIOperational() {
        return this;
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_xssentence;
    }

    @Override
    public void onInitListener() {
        toolbar.setLeftClickListener(view -> showExitDialog());
        playProgress.setOnClickListener(this);
        recordProgress.setOnClickListener(this);
        myProgress.setOnClickListener(this);
        nextText.setOnClickListener(this);
        recordProgress.setProgressCallbackListener(new SentenceRecordProgressListener(this));
    }

    @Override
    public void onInitView() {
        Intent intent = getIntent();
        // Without an intent it returns before any view is bound or mCoreHandler is initialised, so
        // every view field stays null.
        if (intent == null) {
            return;
        }
        toolbar = (SToolBar) findViewById(R.id.sToolBar);
        // One TipsDialog is built once and reused; the isShowing check stops a second show while
        // it is open.
        TipsDialog iconicsDialog = DialogFactory.customDialog(this);
        toolbar.setRightClickListener(view -> {
            if (!iconicsDialog.isShowing()) {
                iconicsDialog.show();
            }
        });
        progressView = (ProgressByNumberView) findViewById(R.id.progressByNumView);
        scoreLayout = (RelativeLayout) findViewById(R.id.scoreRl);
        numIndexText = (TextView) findViewById(R.id.numIndexTv);
        contentText = (TextView) findViewById(R.id.contentTv);
        senceText = (TextView) findViewById(R.id.senceTv);
        playProgress = (RecordProgress2) findViewById(R.id.playRp);
        recordProgress = (RecordProgress2) findViewById(R.id.recordRp);
        myProgress = (RecordProgress2) findViewById(R.id.myRp);
        nextText = (TextView) findViewById(R.id.nextTv);
        originalText = (TextView) findViewById(R.id.originalTv);
        recordText = (TextView) findViewById(R.id.recordTv);
        playbackText = (TextView) findViewById(R.id.playbackTv);
        scoreText = (TextView) findViewById(R.id.scoreTv);
        // Built once here and shared: resetTextEval shows it and showTextEvalDialog dismisses it.
        loadingDialog = DialogFactory.audioDownloadDialog(this);
        // Initialises from the launch intent, then shows the first sentence and loads durations,
        // in that order.
        mCoreHandler.initWithIntent(intent, 1);
        mCoreHandler.showCurrentWord();
        mCoreHandler.updateDuration();
    }


    @Override
    public void getData() {

    }

    @Override
    public void showTextEvalDialog() {
        // Closes the audio download dialog opened by resetTextEval; its dismiss listener then
        // fires cancelDownloads.
        loadingDialog.dismiss();
    }

    @Override
    public void resetTextEval() {
        loadingDialog.show();
        // Any later dismissal, whether by the user or by showTextEvalDialog, calls
        // cancelDownloads.
        loadingDialog.setOnDismissListener(dialog -> mCoreHandler.cancelDownloads());
    }

    @Override
    public void hideTextEvalDialog() {
        DialogUtils.closeLoadingDialog();
    }

    @Override
    public void updateTextEvalScore(final int totalScore, final int score) {
        // The body may be reached from a non-UI thread, so dialog work is moved to the main
        // thread.
        UIThreadUtil.ensureRunOnMainThread(() -> {
            boolean wifiState = XSNetUtils.isWifiState();
            // The title is formatted with both numbers. The message picks one of two hints
            // depending on whether the device is on Wi-Fi.
            String title = XSResourceUtil.getString(R.string.txt_net_connect_fail, totalScore, score);
            String message = XSResourceUtil.getString(R.string.txt_suggest_change_net,
                    wifiState ? "\u8bf7\u4eceWI-FI\u5207\u6362\u52304G" : "\u8bf7\u57284G\u6539\u5584\u540e\u91cd\u8bd5");
            // The dialog is built only once; repeat failures just refresh its title and message.
            if (errorDialog == null) {
                errorDialog = DialogFactory.netRetryDialog(this, wifiState, totalScore, score)
                        .setMessage(message)
                        .setTitle(title)
                        .setNegativeListener((DialogInterface.OnClickListener) null)
                        .setSingleButton(true)
                        .setCancelable(false)
                        .setPositiveButton(XSResourceUtil.getString(R.string.txt_examine_net_check), null)
                        .build();
            } else {
                errorDialog.updateTitle(title);
                errorDialog.updateMessage(message);
            }
            // The isShowing check avoids a second show when failures repeat while the dialog is
            // already up.
            if (!errorDialog.isShowing()) {
                errorDialog.show();
            }
        });
    }

    /**
     * 更新题目序号和句子内容
     *
     * @param index    当前序号
     * @param maxCount 总数
     * @param content  句子内容
     */

    @Override
    public void updateTextEvalText(int index, int maxCount, final String content, String topic) {
        // For index 3 and maxCount 10 the text is "3/10", and the span covers
        // String.valueOf(3).length() = 1 character. For index 12 of 20 it covers the first two
        // characters.
        SpannableStringBuilder builder = new SpannableStringBuilder(index + "/" + maxCount);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary));
        builder.setSpan(foregroundColorSpan, 0, String.valueOf(index).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        numIndexText.setText(builder);
        progressView.setCurrentNum(index);
        progressView.setTotalNum(maxCount);
        // The comparison uses the plain string, so a matching sentence keeps any coloured span
        // already set on contentText. content must not be null because trim() is called on it.
        if (!TextUtils.equals(content.trim(), contentText.getText().toString().trim())) {
            contentText.setText(content);
        }
        // On the last item the next button gets the completion label instead.
        if (index == maxCount) {
            nextText.setText(XSResourceUtil.getString(R.string.txt_interactive_complete));
        }
    }

    @Override
    public void updateTextEvalSpan(String key, int color, Spanned span, Spanned span2, String content1) {
        // The learner ring's length is the time since showTextEvalTitle set startTime. For
        // example, a sentence shown at 1000 ms and a result at 6500 ms gives 5500 ms.
        setControlState(0);
        myProgress.setProgressTime(System.currentTimeMillis() - startTime);
        scoreText.setText(key);
        scoreText.setTextColor(color);
        // span2 replaces the plain sentence with the evaluated, coloured version, and content1
        // fills senceText.
        contentText.setText(span2);
        senceText.setText(content1);
        updateButtonVisibility(true);
        recordProgress.stopAnimator();
        updateTextColors(false);
        mCoreHandler.setLastWord(false);
        // After the score is shown, it clears the last-word flag, submits the work, and closes any
        // network-failure dialog because a result has arrived.
        mCoreHandler.submitWork();
        dismissErrorDialog();
    }

    @Override
    public void showTextEvalPreview(PreviewCacheEntity previewData) {
        // The preview data is stored through IntentUtils before routing, and this screen then
        // finishes so back does not return to it.
        IntentUtils.getInstance(AppConfig.getInstance().getApplication()).putString(previewData);
        CoreRouter.getInstance().openJobTaskSentencePreview();
        finish();
    }

    @Override
    public void showTextEvalStart() {
        // The recording ring restarts from empty, and state 2 locks all three buttons while
        // recording runs.
        recordProgress.resetCircle();
        recordProgress.startAnimator();
        setControlState(2);
    }

    @Override
    public void showTextEvalEnd() {
        // May be called off the main thread; the ring stop and re-enable run on the UI thread.
        UIThreadUtil.ensureRunOnMainThread(() -> {
            recordProgress.stopAnimator();
            setControlState(0);
        });
    }

    @Override
    public void showTextEvalLoading() {
        // Asks the user to clear the cache and cannot be cancelled. Only the positive button
        // clears it, through AppConfig.
        DialogFactory.successDialog(XSSentenceActivity.this)
                .setCancelable(false)
                .setNegativeText(R.string.txt_add_to_class_cancel)
                .setNegativeListener((dialog, which) -> dialog.dismiss())
                .setPositiveText(R.string.txt_clear_cache)
                .setPositiveListener((dialog, which) -> {
                    dialog.dismiss();
                    AppConfig.getInstance().clearCache(this);
                })
                .setTitle("内存空间不足100M！")
                .setMessage("需清除缓存才能作答")
                .build()
                .show();
    }

    @Override
    public void reEvalComplete() {
        // Any network-failure dialog is closed first so the generic error dialog does not stack on
        // it.
        UIThreadUtil.ensureRunOnMainThread(() -> {
            dismissErrorDialog();
            DialogFactory.showErrorDialog(this);
        });
    }

    final void setControlState(int from) {
        // 0 enables all three buttons with normal icons. 1, when a sentence waits for recording,
        // leaves only record clickable. 2, while recording, makes none clickable but keeps the
        // record icon normal. Other values change nothing.
        switch (from) {
            case 0:
                playProgress.setClickable(true);
                recordProgress.setClickable(true);
                myProgress.setClickable(true);
                playProgress.setImageResouce(RecordProgress2.ImageState.NORMAL);
                recordProgress.setImageResouce(RecordProgress2.ImageState.NORMAL);
                myProgress.setImageResouce(RecordProgress2.ImageState.NORMAL);
                break;
            case 1:
                playProgress.setClickable(false);
                recordProgress.setClickable(true);
                myProgress.setClickable(false);
                playProgress.setImageResouce(RecordProgress2.ImageState.UNNORMAL);
                recordProgress.setImageResouce(RecordProgress2.ImageState.NORMAL);
                myProgress.setImageResouce(RecordProgress2.ImageState.UNNORMAL);
                break;
            case 2:
                playProgress.setClickable(false);
                recordProgress.setClickable(false);
                myProgress.setClickable(false);
                playProgress.setImageResouce(RecordProgress2.ImageState.UNNORMAL);
                recordProgress.setImageResouce(RecordProgress2.ImageState.NORMAL);
                myProgress.setImageResouce(RecordProgress2.ImageState.UNNORMAL);
                break;
            default:
                break;
        }
    }

    @Override
    public void setTextEvalIndex(int index) {
        // 0 opens the countdown screen, 1 shows only the hint toast, and 2 does both. Any other
        // value does nothing.
        if (0 == index) {
            CountDownActivity.start(this);
        } else if (1 == index) {
            showTextEvalMessage(XSResourceUtil.getString(R.string.txt_start_before));
        } else if (2 == index) {
            CountDownActivity.start(this);
            showTextEvalMessage(XSResourceUtil.getString(R.string.txt_start_before));
        }
    }

    @Override
    public void setTextEvalTime(long time, int from) {
        // Re-enables all controls first. from 0 starts the reference ring and clears the learner
        // ring; from 1 sizes the learner ring to time and starts it, clearing the reference ring.
        setControlState(0);
        if (from == 0) {
            myProgress.resetCircle();
            playProgress.startCircle();
        } else if (from == 1) {
            playProgress.resetCircle();
            myProgress.setProgressTime(time);
            myProgress.startCircle();
        }
    }

    @Override
    public void setTextEvalRange(long playTime, long recordTime) {
        // Each ring's duration is set here so its sweep matches the audio or recording length.
        playProgress.setProgressTime(playTime);
        recordProgress.setProgressTime(recordTime);
    }


    @Override
    public void setTextEvalCount(int from) {
        // 0 clears the reference ring and 1 clears the learner ring; the controls are re-enabled
        // either way.
        if (from == 0) {
            playProgress.resetCircle();
        } else if (from == 1) {
            myProgress.resetCircle();
        }
        setControlState(0);
    }

    @Override
    public void showTextEvalTitle(String title) {
        // Prepares a new sentence. Both playback rings are cleared and startTime is recorded for
        // later sizing. State 1 leaves only recording enabled, the recording ring starts, the
        // labels turn grey and the score area is hidden.
        playProgress.resetCircle();
        myProgress.resetCircle();
        contentText.setText(title);
        startTime = System.currentTimeMillis();
        setControlState(1);
        recordProgress.startCircle();
        updateTextColors(true);
        updateButtonVisibility(false);
    }

    @Override
    public void setTextEvalProgress(int progress) {
        // Passes progress straight to setTextEvalCount as its source code (0 or 1).
        setTextEvalCount(progress);
    }

}
