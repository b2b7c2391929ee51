/*
 * Lists the recorded sentences of a task as WordPreviewItem rows and submits them all when the
 * commit button is pressed. mCoreHandler loads the sentences in onInitView, then reports back
 * through the SubmitView callbacks, which refresh rows, open the score menu, route to the text
 * task or role-play continue screen, or report errors. Two loading indicators are used: the
 * DialogUtils loading dialog around a commit, and the loadingDialog field driven by
 * showSubmitStart and showSubmitEnd. After resetSubmit, the download dialog is linked to the
 * handler's downloader, which is released when the dialog is dismissed.
 */
package com.galnerex.interactive.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.ui.adapterv1.ItemDelegate;
import com.example.ui.adapterv1.MultiItemAdapter;
import com.example.ui.adapterv1.layout.SpaceItemDecoration;
import com.example.ui.adapterv1.layout.WrapperLinerLayoutManager;
import com.example.ui.widget.dialog.CommonDialog2;
import com.example.ui.widget.dialog.DialogFactory;
import com.example.ui.widget.dialog.LoadingDialog;
import com.example.ui.widget.dialog.LoadingDialog2;
import com.example.ui.widget.toolbar.SToolBar;
import com.ixnevel.corelib.core.base.XSBaseActivity;
import com.ixnevel.corelib.core.base.uioption.IUIOption;
import com.ixnevel.corelib.core.network.service.practice.entity.PracticeSubmitEntity;
import com.ixnevel.corelib.utils.DialogUtils;
import com.ixnevel.corelib.utils.IntentUtils;
import com.ixnevel.corelib.utils.ToastUtils;
import com.ixnevel.corelib.utils.UIThreadUtil;
import com.ixnevel.corelib.utils.XSResourceUtil;
import com.galnerex.interactive.R;
import com.galnerex.interactive.ui.adapter.SentenceItemHandler;
import com.galnerex.interactive.ui.adapter.WordPreviewItem;
import com.galnerex.interactive.ui.answer.PracticePresenter;
import com.galnerex.interactive.ui.interactive.ScoreMenuActivity;
import com.galnerex.interactive.ui.view.SubmitView;
import com.galnerex.mrouter.CoreRouter;
import com.galnerex.mrouter.account.AppConfig;
import com.galnerex.mrouter.entity.JobCacheEntity;

import java.util.HashMap;
import java.util.List;

@Route(path = "/interactive/activity_job_task_text_preview")
public class XSTextPreviewActivity extends XSBaseActivity<PracticePresenter> implements SubmitView {

    private SToolBar toolBar;
    /**
     * Commit button, which setSubmitLoading toggles between pressable and not.
     */
    private Button commitButton;
    /**
     * Kept so setSubmitEnabled can lock or unlock scrolling.
     */
    private WrapperLinerLayoutManager layoutManager;
    private MultiItemAdapter adapter;
    private SentenceItemHandler itemDelegate;

    @Override
    public PracticePresenter getPresenter() {
        // Returns a fresh PracticePresenter on every call.
        return new PracticePresenter();
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_xstext_preview;
    }

    @Override
    public IUIOption getUIOperational() {
        return this;
    }

    @Override
    public void getData() {

    }

    @Override
    public void onInitView() {
        toolBar = findViewById(R.id.sToolBar);
        commitButton = findViewById(R.id.commitBt);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        adapter = new MultiItemAdapter();
        HashMap<Class, ItemDelegate> maps = new HashMap<>();
        itemDelegate = new SentenceItemHandler();
        // WordPreviewItem is the only mapped row class, and each such row is handled by this one
        // SentenceItemHandler.
        maps.put(WordPreviewItem.class, itemDelegate);
        adapter.addItemDelegate(maps);
        layoutManager = new WrapperLinerLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.addItemDecoration(new SpaceItemDecoration(this, 0, 1, XSResourceUtil.getColor(R.color.color_e8e8e8)));
        recyclerView.setLayoutManager(layoutManager);
        // With no item animator, the single-row refreshes from setSubmitIndex redraw in place
        // without change animations.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);
        // The download dialog is created before loadSentences runs, because loading may show or
        // dismiss it at once. The loading dialog only serves submits, which come later.
        downloadDialog = DialogFactory.audioDownloadDialog(this);
        mCoreHandler.loadSentences();
        loadingDialog = DialogFactory.nonCancelableDialog((Context) this);
    }

    /**
     * Audio download dialog: resetSubmit shows it and links the downloader release to its
     * dismissal, and dismissDownloadDialog closes it.
     */
    LoadingDialog2 downloadDialog;

    @Override
    public void onInitListener() {
        toolBar.setLeftClickListener(TextPreviewToolbarClick.create(this));
        commitButton.setOnClickListener(TextPreviewClickListener.create(this));
        // Row callbacks go to an XSTextPreviewCallback built around this activity.
        itemDelegate.setListener(new XSTextPreviewCallback(this));
    }

    private static class TextPreviewClickListener implements View.OnClickListener {
        private XSTextPreviewActivity object;

        private static TextPreviewClickListener create(XSTextPreviewActivity object) {
            TextPreviewClickListener action = new TextPreviewClickListener();
            action.object = object;
            return action;
        }

        @Override
        public void onClick(View view) {
            // 提交
            DialogUtils.showLoadingDialog(object, XSResourceUtil.getString(R.string.txt_save_answer));
            // The loading dialog opened just before this call is closed by showSubmitError,
            // showSubmitJob or showSubmitItems.
            object.mCoreHandler.submitAllItems(true);
        }
    }

    private static class TextPreviewToolbarClick implements SToolBar.OnLeftClickListener {
        private XSTextPreviewActivity object;

        private static TextPreviewToolbarClick create(XSTextPreviewActivity object) {
            TextPreviewToolbarClick action = new TextPreviewToolbarClick();
            action.object = object;
            return action;
        }

        @Override
        public void onClick(View view) {
            // The toolbar back button asks for confirmation instead of closing the screen.
            object.showExitDialog();
        }
    }

    @Override
    public void setSubmitLoading(boolean refreshLoading) {
        // true makes the button enabled and clickable; false turns off both, which blocks further
        // presses until it is called with true again.
        commitButton.setEnabled(refreshLoading);
        commitButton.setClickable(refreshLoading);
    }

    @Override
    public void updateSubmitHeader(String scoreString, String levelString, int starCount, boolean isPass, boolean clickRestart) {
        // The arguments are reordered for launchScoreMenu, which takes starCount before the score
        // and level strings.
        ScoreMenuActivity.launchScoreMenu(this, starCount, scoreString, levelString, isPass, clickRestart);
    }

    @Override
    public void showSubmitResult(PracticeSubmitEntity entity) {
    }

    final void showExitDialog() {
        // A new dialog is built on every call; it is cancelable, the negative button only
        // dismisses, and the positive one dismisses and finishes the activity.
        CommonDialog2 commonDialog2 = DialogFactory.failedDialog((Context) this)
                .setMessageRes(R.string.txt_is_login_out)
                .setNegativeListener(TextPreviewDialogClickListener.getInstance())
                .setPositiveListener(TextPreviewDialogActionListener.create(this))
                .setCancelable(true)
                .setNegativeText(R.string.txt_answer)
                .setPositiveText(R.string.txt_login_out)
                .build();
        commonDialog2.show();
    }

    private static class TextPreviewDialogActionListener implements DialogInterface.OnClickListener {
        private XSTextPreviewActivity object;

        private static TextPreviewDialogActionListener create(XSTextPreviewActivity object) {
            TextPreviewDialogActionListener action = new TextPreviewDialogActionListener();
            action.object = object;
            return action;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            object.finish();
        }
    }

    private static class TextPreviewDialogClickListener implements DialogInterface.OnClickListener {
        private static TextPreviewDialogClickListener getInstance() {
            TextPreviewDialogClickListener action = new TextPreviewDialogClickListener();
            return action;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }

    @Override
    public void showClearCacheDialog() {
        // Built and shown fresh on each call and not cancelable: the positive button only
        // dismisses, the negative one clears the cache, and the title and content are fixed
        // literals.
        DialogFactory.clearCacheDialog(this)
                .setCancelable(false)
                .setPositiveText(R.string.txt_add_to_class_cancel)
                .setPositiveListener(TextPreviewCacheCancelClick.getInstance())
                .setNegativeText(R.string.txt_clear_cache)
                .setNegativeListener(TextPreviewClearCacheClick.create(this))
                .setTitle("\u5185\u5b58\u7a7a\u95f4\u4e0d\u8db3100M\uff01")
                .setContent("\u9700\u6e05\u9664\u7f13\u5b58\u624d\u80fd\u4f5c\u7b54")
                .build()
                .show();
    }

    private static class TextPreviewCacheCancelClick implements DialogInterface.OnClickListener {
        private static TextPreviewCacheCancelClick getInstance() {
            TextPreviewCacheCancelClick action = new TextPreviewCacheCancelClick();
            return action;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }

    private static class TextPreviewClearCacheClick implements DialogInterface.OnClickListener {
        private XSTextPreviewActivity object;

        private static TextPreviewClearCacheClick create(XSTextPreviewActivity object) {
            TextPreviewClearCacheClick action = new TextPreviewClearCacheClick();
            action.object = object;
            return action;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Dismisses first, so the dialog is gone before the clearing work is queued.
            dialog.dismiss();
            // 在工作线程清除缓存
            UIThreadUtil.runOnWorkThread(TextPreviewClearCacheAction.create(object));
        }
    }

    /**
     * Although typed as a main-thread action, it is passed to runOnWorkThread, so clearCache runs
     * off the main thread.
     */
    private static class TextPreviewClearCacheAction implements UIThreadUtil.OnMainAction {
        private XSTextPreviewActivity object;

        private static TextPreviewClearCacheAction create(XSTextPreviewActivity object) {
            TextPreviewClearCacheAction action = new TextPreviewClearCacheAction();
            action.object = object;
            return action;
        }

        @Override
        public void action() {
            AppConfig.getInstance().clearCache(object);
        }
    }

    @Override
    public void showSubmitEmpty() {
        // The tip dialog is shown through ensureRunOnMainThread rather than directly.
        UIThreadUtil.ensureRunOnMainThread(TextPreviewMainAction.create(this));
    }

    private static class TextPreviewMainAction implements UIThreadUtil.OnMainAction {
        private XSTextPreviewActivity object;

        private static TextPreviewMainAction create(XSTextPreviewActivity object) {
            TextPreviewMainAction action = new TextPreviewMainAction();
            action.object = object;
            return action;
        }

        @Override
        public void action() {
            DialogFactory.showTipDialog(object);
        }
    }

    @Override
    public void showSubmitStart() {
        // Uses this activity's own non-cancelable loadingDialog, which is separate from the
        // DialogUtils loading dialog opened by the commit button.
        loadingDialog.show();
    }

    @Override
    public void showSubmitEnd() {
        loadingDialog.dismiss();
    }

    @Override
    public void showSubmitMessage(String message) {
        ToastUtils.showCenterToast(message);
    }

    @Override
    public void setSubmitIndex(int index) {
        // Refreshes exactly one row; for example, index 4 rebinds only position 4.
        adapter.notifyItemRangeChanged(index, 1);
    }

    @Override
    public void showSubmitError() {
        // On error only the commit loading dialog closes, and the list and button state stay as
        // they are.
        DialogUtils.closeLoadingDialog();
    }

    @Override
    public void showSubmitDialog() {
        // Opens the role-play continue screen for the current lesson id with a fixed command
        // value, then closes this screen.
        CoreRouter.getInstance().openRolePlayContinue(mCoreHandler.getLessonId(), "xs_parcelable_role_play_cmd_continue_value");
        finish();
    }

    @Override
    public void showSubmitJob(JobCacheEntity attributeJobList, boolean isComplete) {
        DialogUtils.closeLoadingDialog();
        // When isComplete is true, only the loading dialog closes and the user stays here;
        // otherwise the job entity is stored through IntentUtils, the text task screen opens, and
        // this one finishes.
        if (!isComplete) {
            IntentUtils.getInstance(this).putString(attributeJobList);
            CoreRouter.getInstance().openJobTaskText();
            finish();
        }
    }

    @Override
    public void showSubmitItems(List<WordPreviewItem> items) {
        DialogUtils.closeLoadingDialog();
        // The whole list is replaced after the loading dialog closes.
        adapter.clear();
        adapter.addAll(items);
    }

    /**
     * Non-cancelable dialog used only by showSubmitStart and showSubmitEnd; it is null until the
     * last step of onInitView.
     */
    private LoadingDialog loadingDialog;

    @Override
    public void setSubmitEnabled(boolean enabled) {
        // Despite its name, this only locks or unlocks list scrolling; setSubmitLoading controls
        // the commit button.
        layoutManager.setScrollEnabled(enabled);
    }

    @Override
    public void dismissDownloadDialog() {
        // Calls dismiss directly, without first checking whether the dialog is showing.
        downloadDialog.dismiss();
    }

    @Override
    public void resetSubmit() {
        // The dismiss listener is attached on every reset. Any dismissal, including
        // dismissDownloadDialog, notifies the presenter.
        downloadDialog.show();
        downloadDialog.setOnDismissListener(TextPreviewDismissListener.create(this));
    }

    /**
     * Each dismissal of the download dialog asks the handler to release its downloader.
     */
    private static class TextPreviewDismissListener implements DialogInterface.OnDismissListener {
        private XSTextPreviewActivity object;

        private static TextPreviewDismissListener create(XSTextPreviewActivity object) {
            TextPreviewDismissListener action = new TextPreviewDismissListener();
            action.object = object;
            return action;
        }

        @Override
        public void onDismiss(DialogInterface dialogInterface) {
            object.mCoreHandler.releaseDownloader();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is intercepted and turned into the exit confirmation; every other key
        // reaches the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
