/*
 * Word-pronunciation practice screen that steps through words one at a time. For each word it
 * shows a counter, the word and a scene line, and offers three round buttons: play (type 0),
 * record, and replay of the user's own take (type 1). UI events go to the OralTaskPresenter held
 * in mCoreHandler. The presenter answers through the TextEvalView callbacks, which set button
 * clickability, circle animations, labels, the score area and dialogs. Small listener classes in
 * this package call the static helpers here with the activity passed in explicitly. onInitListener
 * uses the views found in onInitView, so it only works after that method has run.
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
 * des:词语
 *
 */
@Route(path = "/interactive/activity_job_task_words")
public class XSWordActivity extends XSBaseActivity<OralTaskPresenter> implements TextEvalView, View.OnClickListener {
    private SToolBar toolBar;
    private RelativeLayout scoreLayout;
    private ProgressByNumberView progressView;
    private TextView numIndexText;
    private TextView contentText;
    private TextView symbolText;
    private TextView sceneText;
    private RecordProgress2 playProgress;
    /**
     * Package-visible so the static resetRecordState can stop its animation.
     */
    RecordProgress2 recordProgress;
    private RecordProgress2 myProgress;
    private TextView nextText;
    private TextView originalText;
    private TextView recordText;
    private TextView playbackText;
    private TextView scoreText;
    private LoadingDialog2 loadingDialog;
    /**
     * Created lazily by showNetErrorDialog and then reused, so it stays null until the first
     * network failure.
     */
    CommonDialog2 errorDialog;
    /**
     * Time the current word was shown. updateTextEvalSpan turns it into the replay duration: shown
     * at 10,000 ms and scored at 13,500 ms gives 3,500 ms.
     */
    private long startTime;

    @Override
    public void onInitListener() {
        toolBar.setLeftClickListener(WordToolbarNavListener.create(this));
        // The play, record and own-replay buttons and the next label all share onClick(View),
        // which tells them apart by view id.
        playProgress.setOnClickListener(this);
        recordProgress.setOnClickListener(this);
        myProgress.setOnClickListener(this);
        nextText.setOnClickListener(this);
        recordProgress.setProgressCallbackListener(new WordRecordProgressListener(this));
    }

    @Override
    public void onInitView() {
        Intent intent = getIntent();
        // Without a launching intent, the method returns before any view lookup or presenter
        // setup.
        if (intent == null) {
            return;
        }
        toolBar = (SToolBar) findViewById(R.id.sToolBar);
        scoreLayout = (RelativeLayout) findViewById(R.id.scoreRl);

        // The menu dialog is built once here and handed to the right-button listener.
        // showMenuDialog only shows it when it is not already on screen.
        TipsDialog customDialog = DialogFactory.customDialog(this);
        toolBar.setRightClickListener(WordToolbarMenuListener.create(customDialog));

        progressView = (ProgressByNumberView) findViewById(R.id.progressByNumView);
        numIndexText = (TextView) findViewById(R.id.numIndexTv);
        contentText = (TextView) findViewById(R.id.contentTv);
        symbolText = (TextView) findViewById(R.id.symbolTv);
        sceneText = (TextView) findViewById(R.id.senceTv);
        playProgress = (RecordProgress2) findViewById(R.id.playRp);
        recordProgress = (RecordProgress2) findViewById(R.id.recordRp);
        myProgress = (RecordProgress2) findViewById(R.id.myRp);
        nextText = (TextView) findViewById(R.id.nextTv);

        originalText = (TextView) findViewById(R.id.originalTv);
        recordText = (TextView) findViewById(R.id.recordTv);
        playbackText = (TextView) findViewById(R.id.playbackTv);
        scoreText = (TextView) findViewById(R.id.scoreTv);

        // Audio download dialog. resetTextEval shows it and showTextEvalDialog dismisses it.
        loadingDialog = DialogFactory.audioDownloadDialog(this);

        mCoreHandler.initWithIntent(intent, 0);
        mCoreHandler.showCurrentWord();
        mCoreHandler.updateDuration();
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_xsword;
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
    public void onClick(View v) {
        // The play buttons pass their type (0 for play, 1 for own replay) together with whether
        // their circle is animating right now. That lets the presenter treat a tap on a running
        // button differently from a tap on an idle one.
        int id = v.getId();
        if (id == R.id.playRp) {
            mCoreHandler.handlePlayResult(0, playProgress.isCircleAnimating());
        } else if (id == R.id.recordRp) {
            mCoreHandler.toggleRecord(recordProgress.isCircleAnimating());
        } else if (id == R.id.myRp) {
            mCoreHandler.handlePlayResult(1, myProgress.isCircleAnimating());
        } else if (id == R.id.nextTv) {
            // The saving dialog is shown before next() and is closed later through
            // hideTextEvalDialog.
            DialogUtils.showLoadingDialog(this, XSResourceUtil.getString(R.string.txt_save_answer));
            mCoreHandler.next();
        }
    }

    @Override
    public void showTextEvalTitle(String title) {
        // Both playback circles are reset, and then only the record button stays clickable (state
        // 1) while its circle runs. The labels turn grey and the score area, next label and symbol
        // text are hidden until a result arrives.
        playProgress.resetCircle();
        myProgress.resetCircle();
        startTime = System.currentTimeMillis();
        setButtonsState(1);
        recordProgress.startCircle();
        updateTextColors(true);
        updateViewVisibility(false);
    }

    @Override
    public void updateTextEvalText(int index, int max, String title, String message) {
        // Builds the counter text and colours only the current index. For index 3 and max 10 the
        // text is "3/10" and only the first character is coloured; for index 12 the first two are.
        SpannableStringBuilder ssb = new SpannableStringBuilder(index + "/" + max);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary));
        int lastEnd = String.valueOf(index).length();
        ssb.setSpan(colorSpan, 0, lastEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        numIndexText.setText(ssb);
        progressView.setCurrentNum(index);
        progressView.setTotalNum(max);
        contentText.setText(title);
        sceneText.setText(message);
        // On the last word the next label switches to its finish text.
        if (index == max) {
            nextText.setText("完成");
        }
    }

    @Override
    public void updateTextEvalScore(int count, int time) {
        // The count and time are passed through WordMainActionWithArgs and handled on the main
        // thread by UIThreadUtil.
        UIThreadUtil.ensureRunOnMainThread(WordMainActionWithArgs.create(this, count, time));
    }

    /**
     * Builds or refreshes the network-failure dialog. The title carries the count and time. The
     * advice line depends on the connection: on Wi-Fi it suggests switching to 4G, otherwise it
     * suggests retrying once 4G improves.
     */
    static void showNetErrorDialog(XSWordActivity activity, int count, int time) {
        boolean wifiState = XSNetUtils.isWifiState();
        String string1 = XSResourceUtil.getString(R.string.txt_net_connect_fail, count, time);
        String string2 = XSResourceUtil.getString(R.string.txt_suggest_change_net,
                wifiState ? "请从WI-FI切换到4G" : "请在4G改善后重试");
        CommonDialog2 dialog = activity.errorDialog;
        // The first call builds the dialog. Later calls only replace its title and content, so
        // repeated failures update a single dialog.
        if (dialog == null) {
            activity.errorDialog = DialogFactory.netErrorDialog(activity, wifiState, count, time)
                    .setContent(string2)
                    .setTitle(string1)
                    .setNegativeListener((DialogInterface.OnClickListener) null)
                    .setCloseVisible(true)
                    .setCancelable(false)
                    .setPositiveButton(XSResourceUtil.getString(R.string.txt_examine_net_check), null)
                    .build();
        } else {
            dialog.setTitleText(string1);
            activity.errorDialog.setContentText(string2);
        }
        // The show is skipped when the dialog is already up, so dialogs never stack.
        if (!activity.errorDialog.isShowing()) {
            activity.errorDialog.show();
        }
    }

    @Override
    public void setTextEvalTime(long time, int type) {
        // All buttons are re-enabled, and then the circle for the chosen type runs. Type 1 also
        // gets the duration passed in; any other type only re-enables the buttons.
        setButtonsState(0);
        if (type == 0) {
            myProgress.resetCircle();
            playProgress.startCircle();
        } else if (type == 1) {
            playProgress.resetCircle();
            myProgress.setProgressTime(time);
            myProgress.startCircle();
        }
    }

    @Override
    public void setTextEvalRange(long playTime, long recordTime) {
        playProgress.setProgressTime(playTime);
        recordProgress.setProgressTime(recordTime);
    }

    @Override
    public void setTextEvalEnabled(boolean isWordEnableRecord) {
        // Nothing happens when false; true restarts the current word through resetPractice.
        if (isWordEnableRecord) {
            resetPractice();
        }
    }

    @Override
    public void setTextEvalCount(int count) {
        // A count of 0 stops the play circle and 1 stops the own-replay circle. Either way all
        // buttons become usable again.
        if (count == 0) {
            playProgress.resetCircle();
        } else if (count == 1) {
            myProgress.resetCircle();
        }
        setButtonsState(0);
    }

    @Override
    public void setTextEvalProgress(int progress) {
        setTextEvalCount(progress);
    }

    @Override
    public void setTextEvalIndex(int barIndex) {
        // 0 opens the countdown screen, 1 shows the start-before toast, and 2 does both. Any other
        // value does nothing.
        if (barIndex == 0) {
            CountDownActivity.start(this);
        } else if (barIndex == 1) {
            showTextEvalMessage(XSResourceUtil.getString(R.string.txt_start_before));
        } else if (barIndex == 2) {
            CountDownActivity.start(this);
            showTextEvalMessage(XSResourceUtil.getString(R.string.txt_start_before));
        }
    }

    @Override
    public void updateTextEvalSpan(String score, int stepColor, Spanned symbol, Spanned original, String record) {
        setButtonsState(0);
        // Sets the own-replay duration to the time since the word was shown (see startTime).
        myProgress.setProgressTime(System.currentTimeMillis() - startTime);
        scoreText.setText(score);
        scoreText.setTextColor(stepColor);
        contentText.setText(original);
        // The symbol text is cleared first so that a null symbol does not leave the previous
        // word's symbol on screen.
        symbolText.setText("");
        if (symbol != null) {
            symbolText.setText(symbol);
        }
        updateViewVisibility(true);
        recordProgress.stopAnimator();
        updateTextColors(false);
        // Once the UI shows the result, the presenter is told this is not the last word and the
        // work is submitted. A successful result then closes any network error dialog still open.
        mCoreHandler.setLastWord(false);
        mCoreHandler.submitWork();
        dismissErrorDialog();
    }

    @Override
    public void showTextEvalStart() {
        // State 2 blocks taps on all three buttons while recording. The record button keeps its
        // normal image.
        recordProgress.resetCircle();
        recordProgress.startAnimator();
        setButtonsState(2);
    }

    @Override
    public void showTextEvalEnd() {
        UIThreadUtil.ensureRunOnMainThread(WordRefreshAction.create(this));
    }

    /**
     * The network dialog is closed first so that two error dialogs never overlap.
     */
    static void showErrorDialog(XSWordActivity activity) {
        activity.dismissErrorDialog();
        DialogFactory.showErrorDialog(activity);
    }

    @Override
    public void showTextEvalLoading() {
        // Despite its name, this shows the low-storage dialog. It cannot be cancelled, so the user
        // must either cancel or clear the cache.
        DialogFactory.successDialog(this)
                .setCancelable(false)
                .setNegativeText(R.string.txt_add_to_class_cancel)
                .setNegativeListener(WordDialogNoopClickListener.getInstance())
                .setPositiveText(R.string.txt_clear_cache)
                .setPositiveListener(WordDialogActionListener.create(this))
                .setTitle("内存空间不足100M！")
                .setContent("需清除缓存才能作答")
                .build().show();
    }

    /**
     * Static dismiss helper, kept for listener classes that cannot hold the dialog themselves.
     */
    static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * The dialog closes on the main thread, and then the cache clear runs on a worker thread.
     */
    static void onClearCacheClick(XSWordActivity activity, DialogInterface dialog, int which) {
        dialog.dismiss();
        UIThreadUtil.runOnWorkThread(WordMainAction.create(activity));
    }

    static void clearCache(XSWordActivity activity) {
        AppConfig.getInstance().clearCache(activity);
    }

    /**
     * 展示提示信息
     *
     * @param msg 提示信息
     */
    @Override
    public void showTextEvalMessage(String msg) {
        // Null or empty messages are dropped, not shown as an empty toast.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showCenterToast(msg);
        }
    }

    /**
     * Picks the exit prompt from the current state. Preview mode gets the no-save-answer text. A
     * visible score area means the word is already scored. Otherwise a recording may be running,
     * so it is stopped and cancelled before the prompt appears, even if the user then chooses to
     * continue.
     */
    final void showExitDialog() {
        int failed;
        if (mCoreHandler.isPreviewMode()) {
            failed = R.string.txt_no_save_answer;
        } else {
            if (scoreLayout.getVisibility() == View.VISIBLE) {
                failed = R.string.txt_is_login_out;
            } else {
                failed = R.string.txt_no_save;
                recordProgress.stopAnimator();
                recordProgress.resetCircle();
                mCoreHandler.cancelRecording();
            }
        }

        // The positive button continues through WordDialogRetryListener and the negative one exits
        // through WordDialogClickListener. Back or touching outside dismisses the dialog.
        DialogFactory.failedDialog((Context) this).setContentRes(failed)
                .setPositiveListener(WordDialogRetryListener.create(this))
                .setNegativeListener(WordDialogClickListener.create(this))
                .setCancelable(true)
                .setPositiveText(R.string.txt_answer)
                .setNegativeText(R.string.txt_login_out).build().show();
    }

    static void onBackClick(XSWordActivity activity, View view) {
        activity.showExitDialog();
    }

    /**
     * The continue and exit analytics events are only sent in preview mode.
     */
    static void onContinueClick(XSWordActivity activity, DialogInterface dialog, int which) {
        if (activity.mCoreHandler.isPreviewMode()) {
            AnalyticsEventAgent.getInstance().EventPracticeContinue();
        }
        dialog.dismiss();
    }

    static void onExitClick(XSWordActivity activity, DialogInterface dialog, int which) {
        if (activity.mCoreHandler.isPreviewMode()) {
            AnalyticsEventAgent.getInstance().EventPracticeExit();
        }
        dialog.dismiss();
        activity.finish();
    }

    /**
     * Re-showing is skipped while the dialog is already visible.
     */
    static void showMenuDialog(TipsDialog dialog, View view) {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The task-exit event is sent only when the screen is not in preview mode.
        if (!mCoreHandler.isPreviewMode()) {
            AnalyticsEventAgent.getInstance().EventTaskExit();
        }
    }

    @Override
    public void getData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request/result pair starts type-0 playback, as if the play button had been
        // tapped while idle.
        if (requestCode == 100 && resultCode == 200) {
            mCoreHandler.handlePlayResult(0, false);
        }
    }

    final void dismissErrorDialog() {
        // errorDialog is built lazily, so it is checked for null first.
        if (errorDialog != null && errorDialog.isShowing()) {
            errorDialog.dismiss();
        }
    }

    /**
     * True greys both labels. False gives them their play-sound and play-record colours.
     */
    private void updateTextColors(boolean isBusy) {
        int textColor0 = XSResourceUtil.getColor(isBusy ? R.color.color_666666 : R.color.color_play_sound);
        originalText.setTextColor(textColor0);
        int textColor1 = XSResourceUtil.getColor(isBusy ? R.color.color_666666 : R.color.color_play_record);
        playbackText.setTextColor(textColor1);
    }

    private void updateViewVisibility(boolean isEnabled) {
        // INVISIBLE keeps each view's space in the layout, so the buttons do not shift when the
        // score area toggles.
        scoreLayout.setVisibility(isEnabled ? View.VISIBLE : View.INVISIBLE);
        nextText.setVisibility(isEnabled ? View.VISIBLE : View.INVISIBLE);
        symbolText.setVisibility(isEnabled ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * State 0 makes every button clickable. State 1 leaves only record clickable. State 2 blocks
     * all three but keeps record's normal image. Any other value leaves the buttons as they are.
     */
    final void setButtonsState(int index) {
        if (index == 0) {
            playProgress.setClickable(true);
            recordProgress.setClickable(true);
            myProgress.setClickable(true);

            playProgress.setImageResouce(RecordProgress2.ImageState.NORMAL);
            recordProgress.setImageResouce(RecordProgress2.ImageState.NORMAL);
            myProgress.setImageResouce(RecordProgress2.ImageState.NORMAL);
        } else if (index == 1) {
            playProgress.setClickable(false);
            recordProgress.setClickable(true);
            myProgress.setClickable(false);

            playProgress.setImageResouce(RecordProgress2.ImageState.UNNORMAL);
            recordProgress.setImageResouce(RecordProgress2.ImageState.NORMAL);
            myProgress.setImageResouce(RecordProgress2.ImageState.UNNORMAL);
        } else if (index == 2) {
            playProgress.setClickable(false);
            recordProgress.setClickable(false);
            myProgress.setClickable(false);

            playProgress.setImageResouce(RecordProgress2.ImageState.UNNORMAL);
            recordProgress.setImageResouce(RecordProgress2.ImageState.NORMAL);
            myProgress.setImageResouce(RecordProgress2.ImageState.UNNORMAL);
        }
    }

    /**
     * Static entry point for listeners. It stops the record animation and re-enables all buttons.
     */
    static void resetRecordState(XSWordActivity activity) {
        activity.recordProgress.stopAnimator();
        activity.setButtonsState(0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here so that leaving always goes through the exit prompt.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Hides the previous result, refreshes durations, starts type-0 playback, and then redisplays
     * the current word.
     */
    private void resetPractice() {
        updateViewVisibility(false);
        mCoreHandler.updateDuration();
        mCoreHandler.handlePlayResult(0, false);
        mCoreHandler.showCurrentWord();
    }

    @Override
    public void reEvalComplete() {
        UIThreadUtil.ensureRunOnMainThread(WordReloadAction.create(this));
    }

    @Override
    public void showTextEvalDialog() {
        // Closes the audio download dialog; the saving dialog is closed in hideTextEvalDialog.
        loadingDialog.dismiss();
    }

    @Override
    public void hideTextEvalDialog() {
        DialogUtils.closeLoadingDialog();
    }

    @Override
    public void resetTextEval() {
        // Shows the download dialog and attaches its dismiss listener. A dismiss, whoever triggers
        // it, ends up in onDownloadDialogDismiss, which cancels the downloads.
        loadingDialog.show();
        loadingDialog.setOnDismissListener(WordDismissListener.create(this));
    }

    static void onDownloadDialogDismiss(XSWordActivity activity, DialogInterface dialog) {
        activity.mCoreHandler.cancelDownloads();
    }

    @Override
    public void showTextEvalPreview(PreviewCacheEntity entity) {
        // The entity is stored in the IntentUtils instance before the preview route opens. The
        // activity then finishes, so back will not return to this screen.
        IntentUtils.getInstance(AppConfig.getInstance().getApplication()).putString(entity);
        CoreRouter.getInstance().openJobTaskWordsPreview();
        finish();
    }
}
