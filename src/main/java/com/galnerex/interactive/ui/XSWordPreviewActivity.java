/*
 * Review screen listing the practised words, with re-evaluation of single items and a final
 * commit. onInitView builds a single-type RecyclerView adapter and asks the PracticePresenter in
 * mCoreHandler to load the lesson. The presenter replies through the SubmitView callbacks: they
 * fill or refresh rows, toggle scrolling and the commit button, show the save, download and error
 * dialogs, and open the result or score screens. Static helpers serve as the targets of the
 * listener classes in this package, with the activity passed in.
 */
package com.galnerex.interactive.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.ui.adapterv1.ItemDelegate;
import com.example.ui.adapterv1.MultiItemAdapter;
import com.example.ui.adapterv1.layout.SpaceItemDecoration;
import com.example.ui.adapterv1.layout.WrapperLinerLayoutManager;
import com.example.ui.widget.dialog.DialogFactory;
import com.example.ui.widget.dialog.LoadingDialog;
import com.example.ui.widget.dialog.LoadingDialog2;
import com.example.ui.widget.toolbar.SToolBar;
import com.ixnevel.corelib.core.analytics.AnalyticsEventAgent;
import com.ixnevel.corelib.core.base.XSBaseActivity;
import com.ixnevel.corelib.core.base.uioption.IUIOption;
import com.ixnevel.corelib.core.network.service.practice.entity.PracticeSubmitEntity;
import com.ixnevel.corelib.utils.ToastUtils;
import com.ixnevel.corelib.utils.UIThreadUtil;
import com.ixnevel.corelib.utils.XSNumberFormatUtils;
import com.ixnevel.corelib.utils.XSResourceUtil;
import com.ixnevel.corelib.utils.XSScreenUtils;
import com.galnerex.interactive.R;
import com.galnerex.interactive.ui.adapter.WordPreviewDelegate;
import com.galnerex.interactive.ui.adapter.WordPreviewItem;
import com.galnerex.interactive.ui.answer.PracticePresenter;
import com.galnerex.interactive.ui.interactive.ScoreMenuActivity;
import com.galnerex.interactive.ui.view.SubmitView;
import com.galnerex.mrouter.CoreRouter;
import com.galnerex.mrouter.account.AppConfig;
import com.galnerex.mrouter.entity.JobCacheEntity;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 预览
 */
@Route(path = "/interactive/activity_job_task_words_preview")
public class XSWordPreviewActivity extends XSBaseActivity<PracticePresenter> implements SubmitView {
    /**
     * 头部
     */
    private SToolBar toolBar;
    /**
     * 提交
     */
    private Button commitButton;
    /**
     * 列表适配器
     */
    private MultiItemAdapter adapter;
    /**
     * 预览适配器
     */
    private WordPreviewDelegate itemDelegate;
    /**
     * Holds the audio download dialog.
     */
    private LoadingDialog2 downloadDialog;
    /**
     * Non-cancelable dialog shown for the length of a submit, between showSubmitStart and
     * showSubmitEnd.
     */
    private LoadingDialog saveDialog;
    /**
     * Kept as a field so that setSubmitEnabled can switch list scrolling on and off.
     */
    private WrapperLinerLayoutManager layoutManager;

    @Override
    public PracticePresenter getPresenter() {
        return new PracticePresenter();
    }

    @Override
    public void onInitListener() {
        //退出
        toolBar.setLeftClickListener(WordPreviewToolbarListener.create(this));
        // Evaluation results from a row reach onItemEvalResult through WordPreviewResultListener.
        itemDelegate.setListener(WordPreviewResultListener.create(this));
        commitButton.setOnClickListener(WordPreviewClickListener.create(this));
    }

    @Override
    public void onInitView() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        toolBar = (SToolBar) findViewById(R.id.sToolBar);
        commitButton = (Button) findViewById(R.id.commitBt);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        adapter = new MultiItemAdapter();
        // Only WordPreviewItem is mapped, so every row uses itemDelegate.
        HashMap<Class, ItemDelegate> itemDelegates = new HashMap<>();
        itemDelegate = new WordPreviewDelegate();
        itemDelegates.put(WordPreviewItem.class, itemDelegate);
        adapter.addItemDelegate(itemDelegates);
        layoutManager = new WrapperLinerLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.addItemDecoration(new SpaceItemDecoration(this, 0, 1, XSResourceUtil.getColor(R.color.color_e8e8e8)));
        recyclerView.setLayoutManager(layoutManager);
        // Without an item animator, the single-row refresh in setSubmitIndex redraws in place with
        // no change animation.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);
        downloadDialog = DialogFactory.audioDownloadDialog(this);
        mCoreHandler.loadLesson(0);
        saveDialog = DialogFactory.nonCancelableDialog((Context) this);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_xsword_preview;
    }

    @Override
    public IUIOption getUIOperational() {
        return this;
    }

    @Override
    public void getData() {

    }

    /**
     * 退出对话框
     */
    final void showExitDialog() {
        // Practice mode warns that the answers are not saved. Otherwise the generic leave prompt
        // is used.
        int click = mCoreHandler.isPracticeMode() ?
                R.string.txt_no_save_answer : R.string.txt_is_login_out;
        DialogFactory.failedDialog((Context) this).setContentRes(click).
                setPositiveListener(WordPreviewNegativeClick.create(this)).setNegativeListener(WordPreviewDialogClick.create(this))
                .setCancelable(true).setPositiveText(R.string.txt_answer).setNegativeText(R.string.txt_login_out).build().show();
    }

    static void onBackClick(XSWordPreviewActivity activity, View view) {
        activity.showExitDialog();
    }

    static void onCommitClick(XSWordPreviewActivity activity, View view) {
        // Rapid repeat taps are dropped, so one tap issues a single submitAll.
        if (XSScreenUtils.isFastClick()) {
            return;
        }
        activity.mCoreHandler.submitAll();
    }

    static void onItemEvalResult(XSWordPreviewActivity activity, JSONObject object, WordPreviewItem item) {
        // Results that arrive after the activity starts finishing are ignored, not posted to the
        // presenter.
        if (!activity.isFinishing()) {
            activity.mCoreHandler.postResult(object, item);
        }
    }

    static void onContinueClick(XSWordPreviewActivity activity, DialogInterface dialog, int which) {
        if (activity.mCoreHandler.isPracticeMode()) {
            AnalyticsEventAgent.getInstance().EventPracticeContinue();
        }
        dialog.dismiss();
    }

    static void onExitClick(XSWordPreviewActivity activity, DialogInterface dialog, int which) {
        if (activity.mCoreHandler.isPracticeMode()) {
            AnalyticsEventAgent.getInstance().EventPracticeExit();
        }
        dialog.dismiss();
        activity.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the save dialog so it is not left attached to a destroyed window.
        saveDialog.dismiss();
    }

    @Override
    public void showSubmitStart() {
        saveDialog.show();
    }

    @Override
    public void showSubmitEnd() {
        saveDialog.dismiss();
    }

    @Override
    public void showSubmitResult(PracticeSubmitEntity item) {
        // The category and score strings are turned into ints before the record detail screen
        // opens; this screen then closes.
        CoreRouter.getInstance().openTaskRecordDetail(item.recordId,
                XSNumberFormatUtils.stringFormatInt(item.category),
                XSNumberFormatUtils.stringFormatInt(item.score),
                item.memo);
        finish();
    }

    @Override
    public void showSubmitDialog() {
        // Opens the role-play continue route with the lesson id and a fixed command value, then
        // leaves this screen.
        CoreRouter.getInstance().openRolePlayContinue(mCoreHandler.getLessonId(),
                "xs_parcelable_role_play_cmd_continue_value");
        finish();
    }

    @Override
    public void showSubmitJob(JobCacheEntity jobCacheEntity, boolean enableRandom) {
    }

    @Override
    public void dismissDownloadDialog() {
        downloadDialog.dismiss();
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        // Locks or unlocks list scrolling through the wrapper layout manager.
        layoutManager.setScrollEnabled(enabled);
    }

    @Override
    public void setSubmitIndex(int index) {
        // Redraws only the row at index.
        adapter.notifyItemRangeChanged(index, 1);
    }

    @Override
    public void showSubmitItems(List<WordPreviewItem> items) {
        // Replaces the whole list instead of appending to it.
        adapter.clear();
        adapter.addAll(items);
    }

    @Override
    public void updateSubmitHeader(String score, String level, int packageId, boolean randomSwitch, boolean canResubmit) {
        ScoreMenuActivity.launchScoreMenu(this, packageId, score, level, randomSwitch, canResubmit);
    }

    @Override
    public void showSubmitMessage(String msg) {
        ToastUtils.showCenterToast(msg);
    }

    @Override
    public void showSubmitEmpty() {
        // The error dialog is shown on the main thread through UIThreadUtil.
        UIThreadUtil.ensureRunOnMainThread(WordPreviewErrorDialogAction.create(this));
    }

    static void showErrorDialog(XSWordPreviewActivity activity) {
        DialogFactory.showErrorDialog(activity);
    }

    @Override
    public void showSubmitError() {
    }

    @Override
    public void setSubmitLoading(boolean loading) {
        // True both enables the commit button and makes it clickable; false does the opposite.
        commitButton.setEnabled(loading);
        commitButton.setClickable(loading);
    }

    @Override
    public void resetSubmit() {
        downloadDialog.show();
        // Dismissing the download dialog releases the presenter's downloader through
        // onDownloadDialogDismiss.
        downloadDialog.setOnDismissListener(WordPreviewDismissListener.create(this));
    }

    static void onDownloadDialogDismiss(XSWordPreviewActivity activity, DialogInterface dialog) {
        activity.mCoreHandler.releaseDownloader();
    }

    @Override
    public void showClearCacheDialog() {
        // Low-storage dialog that cannot be cancelled. The negative button only closes it, and the
        // positive one clears the cache through onClearCacheClick.
        DialogFactory.successDialog(this)
                .setCancelable(false)
                .setNegativeText(R.string.txt_add_to_class_cancel)
                .setNegativeListener(WordPreviewClearCacheCancelClick.instance())
                .setPositiveText(R.string.txt_clear_cache)
                .setPositiveListener(WordPreviewItemClickListener.create(this))
                .setTitle("内存空间不足100M！")
                .setContent("需清除缓存才能作答")
                .build().show();
    }

    static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * The dialog closes on the main thread before the cache clear is queued on a worker thread.
     */
    static void onClearCacheClick(XSWordPreviewActivity activity, DialogInterface dialog, int which) {
        dialog.dismiss();
        UIThreadUtil.runOnWorkThread(WordPreviewClearCacheAction.create(activity));
    }

    static void clearCache(XSWordPreviewActivity activity) {
        AppConfig.getInstance().clearCache(activity);
    }
}
