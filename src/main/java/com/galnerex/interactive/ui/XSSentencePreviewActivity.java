/*
 * Shows the lesson's evaluated sentences as a list and handles their submission. A
 * PracticePresenter reached through mCoreHandler loads the lesson and drives the SubmitView
 * callbacks here. WordPreviewItem rows are drawn by SentencePreviewDelegate in a vertical
 * RecyclerView. Commit clicks go through PreviewFastClick and row events through
 * PreviewSentenceCallback. A successful submit opens the record detail screen, and
 * showSubmitDialog opens the role-play continue screen; both finish this activity.
 */
package com.galnerex.interactive.ui;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.galnerex.interactive.R;
import com.galnerex.interactive.ui.adapter.SentencePreviewDelegate;
import com.galnerex.interactive.ui.adapter.WordPreviewItem;
import com.galnerex.interactive.ui.answer.PracticePresenter;
import com.galnerex.interactive.ui.interactive.ScoreMenuActivity;
import com.galnerex.interactive.ui.view.SubmitView;
import com.galnerex.mrouter.CoreRouter;
import com.galnerex.mrouter.account.AppConfig;
import com.galnerex.mrouter.entity.JobCacheEntity;

import java.util.HashMap;
import java.util.List;

/**
 * Description : 句子预览列表
 *
 */
@Route(path = "/interactive/activity_job_task_sentence_preview")
public class XSSentencePreviewActivity extends XSBaseActivity<PracticePresenter> implements SubmitView {
    //导航
    private SToolBar toolbar;
    /**
     * 提交按钮
     */
    private Button commitButton;
    //提交的句子
    private MultiItemAdapter adapter;
    /**
     * Kept as a field because onInitListener attaches the row callback to it after onInitView
     * creates it.
     */
    private SentencePreviewDelegate sentenceAdapter;
    private LoadingDialog loadingDialog;
    private LoadingDialog2 downloadDialog;
    /**
     * Kept so setSubmitEnabled can turn list scrolling on and off.
     */
    private WrapperLinerLayoutManager layoutManager;

    final void showExitDialog() {
        // The message and the analytics events depend on practice mode. Only the negative button
        // finishes the activity.
        DialogFactory.failedDialog((Context) this)
                .setContentText(mCoreHandler.isPracticeMode() ? R.string.txt_no_save_answer : R.string.txt_is_login_out)
                .setPositiveListener((dialog, which) -> {
                    if (mCoreHandler.isPracticeMode()) {
                        AnalyticsEventAgent.getInstance().EventPracticeContinue();
                    }
                    dialog.dismiss();
                })
                .setNegativeListener((dialog, which) -> {
                    if (mCoreHandler.isPracticeMode()) {
                        AnalyticsEventAgent.getInstance().EventPracticeExit();
                    }
                    dialog.dismiss();
                    finish();
                }).setCancelable(true).setPositiveText(R.string.txt_answer)
                .setNegativeText(R.string.txt_login_out).build()
                .show();
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_xssentence_preview;
    }

    @Override
    public void onInitListener() {
        // Relies on toolbar, sentenceAdapter and commitButton having been set in onInitView.
        toolbar.setLeftClickListener(view -> showExitDialog());
        sentenceAdapter.setListener(new PreviewSentenceCallback(this));
        commitButton.setOnClickListener(new PreviewFastClick(this));
    }

    @Override
    public void onInitView() {
        // Without an intent nothing is bound and no lesson is loaded.
        if (getIntent() == null) {
            return;
        }
        toolbar = (SToolBar) findViewById(R.id.sToolBar);
        commitButton = (Button) findViewById(R.id.commitBt);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        adapter = new MultiItemAdapter();
        // Maps the item class to its delegate so MultiItemAdapter renders each WordPreviewItem
        // with SentencePreviewDelegate.
        HashMap<Class, ItemDelegate> classToItemDelegateMap = new HashMap<>();
        sentenceAdapter = new SentencePreviewDelegate();
        classToItemDelegateMap.put(WordPreviewItem.class, sentenceAdapter);
        adapter.addItemDelegate(classToItemDelegateMap);
        layoutManager = new WrapperLinerLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(new SpaceItemDecoration(this, 0, 1, XSResourceUtil.getColor(R.color.color_e8e8e8)));
        recyclerView.setLayoutManager(layoutManager);
        // With no item animator, the single-row refresh in setSubmitIndex redraws without a change
        // animation.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);
        downloadDialog = DialogFactory.audioDownloadDialog(this);
        // Starts loading the lesson; the results come back through showSubmitItems and the other
        // SubmitView callbacks.
        mCoreHandler.loadLesson(1);
        loadingDialog = DialogFactory.nonCancelableDialog((Context) this);
    }


    @Override
    public void getData() {

    }

    @Override
    public IUIOption getUIOperational() {
        return this;
    }

    @Override
    public PracticePresenter getPresenter() {
        return new PracticePresenter();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming back routes the user through the exit confirmation instead of closing straight
        // away.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showSubmitStart() {
        // A non-cancelable dialog covers the submit, and showSubmitEnd closes it.
        loadingDialog.show();
    }

    @Override
    public void showSubmitEnd() {
        loadingDialog.dismiss();
    }

    @Override
    public void resetSubmit() {
        downloadDialog.show();
        // Dismissing the download dialog by any route also calls cancelDownload, including the
        // dismiss in dismissDownloadDialog.
        downloadDialog.setOnDismissListener(dialog -> mCoreHandler.releaseDownloader());
    }

    @Override
    public void setSubmitLoading(boolean enabled) {
        // Setting both enabled and clickable makes a disabled commit button ignore taps.
        commitButton.setEnabled(enabled);
        commitButton.setClickable(enabled);
    }

    @Override
    public void showSubmitItems(List<WordPreviewItem> items) {
        // Replaces the whole list rather than appending to it.
        adapter.clear();
        adapter.addAll(items);
    }

    @Override
    public void showSubmitResult(final PracticeSubmitEntity totalCountEntity) {
        // The category and score strings are converted to ints before routing, and this screen
        // finishes so back skips it.
        CoreRouter.getInstance().openTaskRecordDetail(totalCountEntity.recordId,
                XSNumberFormatUtils.stringFormatInt(totalCountEntity.category),
                XSNumberFormatUtils.stringFormatInt(totalCountEntity.score),
                totalCountEntity.memo);
        XSSentencePreviewActivity.this.finish();
    }

    @Override
    public void setSubmitEnabled(boolean em) {
        layoutManager.setScrollEnabled(em);
    }

    @Override
    public void showSubmitJob(final JobCacheEntity entity, final boolean copy) {
    }

    @Override
    public void showSubmitDialog() {
        // Opens the continue screen with this lesson's id and a fixed command string, then closes
        // this list.
        CoreRouter.getInstance().openRolePlayContinue(mCoreHandler.getLessonId(), "xs_parcelable_role_play_cmd_continue_value");
        XSSentencePreviewActivity.this.finish();
    }

    @Override
    public void showSubmitMessage(String msg) {
        ToastUtils.showCenterToast(msg);
    }

    @Override
    public void showSubmitError() {

    }

    @Override
    public void showSubmitEmpty() {
        // Moved to the main thread because the callback may arrive from elsewhere.
        UIThreadUtil.ensureRunOnMainThread(() -> DialogFactory.showErrorDialog(this));
    }

    @Override
    public void dismissDownloadDialog() {
        downloadDialog.dismiss();
    }

    @Override
    public void showClearCacheDialog() {
        // Cannot be cancelled; only the positive button clears the cache through AppConfig.
        DialogFactory.successDialog(XSSentencePreviewActivity.this)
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
    public void updateSubmitHeader(String key, String content, int lightColor,
                                   boolean goodSentence, final boolean perfectImage) {
        // The score details go to ScoreMenuActivity rather than being shown in this list.
        ScoreMenuActivity.launchScoreMenu(this, lightColor, key, content, goodSentence, perfectImage);
    }

    @Override
    public void setSubmitIndex(final int index) {
        // Refreshes just the one row at index instead of the whole list.
        adapter.notifyItemRangeChanged(index, 1);
    }
}
