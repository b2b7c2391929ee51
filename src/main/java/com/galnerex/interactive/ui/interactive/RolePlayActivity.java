/*
 * Runs a role-play dialogue drill: a RecyclerView of dialogue lines, a toolbar with exit and tips
 * dialogs, a start button that shows the current role, and either a bottom auto area or a single
 * control button. The RolePlayPresenter, reached through mCoreHandler, drives the flow. The
 * activity asks it to load records, resume, start manual playback, move to the next role or
 * section, and re-score. The presenter calls back through the RolePlayResultView methods to fill
 * the list, refresh, highlight and score rows, report network failures or open a preview. State
 * shared across these calls is the autoText label, whose current string isResultReady reads back,
 * and the reused errorDialog.
 */
package com.galnerex.interactive.ui.interactive;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.ui.adapterv1.BaseRecyclerAdapter;
import com.example.ui.adapterv1.ItemDelegate;
import com.example.ui.adapterv1.empty.StatusFactory;
import com.example.ui.adapterv1.empty.StatusParams;
import com.example.ui.adapterv1.layout.WrapperLinerLayoutManager;
import com.example.ui.widget.RecordProgress2;
import com.example.ui.widget.dialog.CommonDialog2;
import com.example.ui.widget.dialog.DialogFactory;
import com.example.ui.widget.dialog.TipsDialog;
import com.example.ui.widget.progress.interactive.XSInteractiveJobProcessView;
import com.example.ui.widget.toolbar.SToolBar;
import com.ixnevel.corelib.core.EventBusManager;
import com.ixnevel.corelib.core.analytics.AnalyticsEventAgent;
import com.ixnevel.corelib.core.base.XSBaseActivity;
import com.ixnevel.corelib.core.base.uioption.IUIOption;
import com.ixnevel.corelib.utils.IntentUtils;
import com.ixnevel.corelib.utils.UIThreadUtil;
import com.ixnevel.corelib.utils.XSNetUtils;
import com.ixnevel.corelib.utils.XSResourceUtil;
import com.galnerex.interactive.R;
import com.galnerex.interactive.ui.adapter.roleplay.RolePlayItem;
import com.galnerex.interactive.ui.adapter.roleplay.RolePlayItemBinder;
import com.galnerex.interactive.ui.adapter.roleplay.XSRolePlayAdapter;
import com.galnerex.interactive.ui.answer.RolePlayPresenter;
import com.galnerex.interactive.ui.parser.ResultJsonUtils;
import com.galnerex.interactive.ui.view.RolePlayResultView;
import com.galnerex.mrouter.CoreRouter;
import com.galnerex.mrouter.account.AppConfig;
import com.galnerex.mrouter.entity.PreviewCacheEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Description:对话演练
 */
@Route(path = "/interactive/activity_job_task_role_play")
public class RolePlayActivity extends XSBaseActivity<RolePlayPresenter>
        implements RolePlayResultView {
    /**
     * List of dialogue rows; also used to find the live view holder of a row so record and score
     * views can be changed in place.
     */
    RecyclerView recyclerView;

    XSRolePlayAdapter adapter;
    /**
     * 弹窗
     */
    CommonDialog2 exitDialog;
    /**
     * Created on the first network failure reported to updateResultScore and reused after that
     * with a new title and content; it stays null until then.
     */
    CommonDialog2 errorDialog;
    private SToolBar toolBar;
    private View startLayout;
    private View autoLayout;
    private View autoBottom;
    ImageView controlImage;
    TextView autoText;
    /**
     * Kept as a field so setResultItemScore can query the completely visible range and event 22
     * can turn off stack-from-end.
     */
    private WrapperLinerLayoutManager layoutManager;
    /**
     * 页面选题进度
     */
    private XSInteractiveJobProcessView processView;

    /**
     * Binds the views and configures the list; the screen is kept on for the whole drill so it
     * does not sleep during playback or recording.
     */
    @Override
    public void onInitView() {
        // 保持屏幕常亮
        Window window = getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        toolBar = (SToolBar) findViewById(R.id.id_interactive_role_play_tool_bar);

        // The tips dialog is built once here and shown from the right toolbar button; both toolbar
        // listeners check isShowing so repeated taps do not show a dialog twice.
        TipsDialog tipsDialog = DialogFactory.customDialog(this);
        toolBar.setLeftClickListener(v -> {
            // exitDialog is read when the button is clicked, not when the listener is set, so the
            // click uses the dialog built later in getData.
            if (!exitDialog.isShowing()) {
                exitDialog.show();
            }
        });
        toolBar.setRightClickListener(v -> {
            if (!tipsDialog.isShowing()) {
                tipsDialog.show();
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.interactive_role_play_content);
        adapter = new XSRolePlayAdapter();
        // The empty layout pairs the empty-title tip string with the record empty factory; the
        // adapter shows it while it has no rows.
        StatusParams params = new StatusParams();
        StatusFactory factory = StatusFactory.createNormalRecordRecordEmpty();
        params.tipsRes = R.string.string_base_empty_title;
        adapter.setEmptyLayout(Pair.create(params, factory));
        // Maps the row class to its binder, so every RolePlayItem added to the adapter is drawn by
        // RolePlayItemBinder.
        HashMap<Class, ItemDelegate> containerClass = new HashMap<>();
        containerClass.put(RolePlayItem.class, new RolePlayItemBinder());
        adapter.addItemDelegate(containerClass);
        layoutManager = new WrapperLinerLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        processView = (XSInteractiveJobProcessView) findViewById(R.id.id_interactive_role_play_process);
        autoText = (TextView) findViewById(R.id.id_interactive_role_play_auto);
        startLayout = findViewById(R.id.id_interactive_role_play_start_ll);
        autoLayout = findViewById(R.id.id_interactive_role_play_auto_ll);
        autoBottom = findViewById(R.id.id_interactive_role_play_auto_bottom);
        controlImage = (ImageView) findViewById(R.id.id_interactive_role_play_iv_control);
    }

    @Override
    public void onInitListener() {
        // Both listeners get this activity; the auto-area listener also gets the same pause,
        // auto-continue and auto strings that the show*Text methods set on autoText.
        controlImage.setOnClickListener(new NextQuestionClickListener(this));
        String txtInteractiveRolePlayPause = XSResourceUtil.getString(R.string.txt_interactive_role_play_pause);
        String txtInteractivePlayAuto = XSResourceUtil.getString(R.string.txt_interactive_play_auto);
        String txtInteractivePlayAutoSuc = XSResourceUtil.getString(R.string.txt_interactive_play_auto_continue);
        autoLayout.setOnClickListener(new AnswerCheckClickListener(this,
                txtInteractiveRolePlayPause,
                txtInteractivePlayAutoSuc,
                txtInteractivePlayAuto));
        //开始
        startLayout.setOnClickListener(v -> {
            // The start button does nothing while the presenter has no current role text;
            // otherwise it opens the role dialog with that text.
            String roleInfo = mCoreHandler.getCurrentRole();
            if (TextUtils.isEmpty(roleInfo)) {
                return;
            }
            showRoleDialog(roleInfo);
        });
    }


    @Override
    public void getData() {
        // Loads records first, then builds the exit dialog. The dialog is not cancelable, so only
        // its two buttons close it. Both buttons log analytics only in preview mode, and the
        // message also differs between preview and normal runs.
        mCoreHandler.loadRecord();
        exitDialog = DialogFactory.failedDialog((Context) this)
                .setCancelable(false)
                .setTitleRes(R.string.txt_role_play_back_sure)
                .setPositiveListener((dialog, which) -> {
                    if (mCoreHandler.isPreview()) {
                        AnalyticsEventAgent.getInstance().EventPracticeExit();
                    }
                    dialog.dismiss();
                    finish();
                })
                .setNegativeText(R.string.txt_role_play_back_continue)
                .setNegativeListener((dialog, which) -> {
                    if (mCoreHandler.isPreview()) {
                        AnalyticsEventAgent.getInstance().EventPracticeContinue();
                    }
                    dialog.dismiss();
                })
                .setMessageRes(mCoreHandler.isPreview() ?
                        R.string.txt_no_save_answer :
                        R.string.txt_role_play_not_save_dialog)
                .build();
    }

    /**
     * 自动播放
     */
    private void showAutoPlayText() {
        // This label is one of three states; isResultReady treats only the pause string as the
        // ready state.
        autoText.setText(R.string.txt_interactive_play_auto);
    }

    final void showAutoContinueText() {
        autoText.setText(R.string.txt_interactive_play_auto_continue);
    }

    final void showPauseText() {
        autoText.setText(R.string.txt_interactive_role_play_pause);
    }

    final void showStopIcon() {
        controlImage.setImageResource(R.drawable.ic_video_stop);
    }

    final void showPlayIcon() {
        controlImage.setImageResource(R.drawable.ic_video_player);
    }

    /**
     * The null check is needed because errorDialog exists only after the first network failure.
     */
    final void dismissErrorDialog() {
        if (errorDialog != null && errorDialog.isShowing()) {
            errorDialog.dismiss();
        }
    }

    /***
     * 显示底部按钮区域
     */
    private void showAutoBottom() {
        // Bottom auto area and control button are mutually exclusive; showControlButton performs
        // the reverse swap.
        controlImage.setVisibility(View.GONE);
        autoBottom.setVisibility(View.VISIBLE);
    }


    /***
     * 结果控制按钮
     */
    final void showControlButton() {
        controlImage.setVisibility(View.VISIBLE);
        autoBottom.setVisibility(View.GONE);
    }

    /**
     * 显示人物信息
     */
    final void showRoleDialog(String info) {
        // The button reads "next" when the presenter reports role progress, otherwise "start".
        // Clicking it dismisses the dialog, resumes the presenter and scrolls to the first row if
        // the list has data. After a 200 ms delay it starts manual playback and swaps in the
        // control button.
        DialogFactory.noLogoBuilder(this)
                .setMessage(info)
                .setTitle(getString(R.string.txt_interactive_current_role_info))
                .setButton(mCoreHandler.hasRoleProgress() ? getString(R.string.txt_interactive_next_role_info) :
                        XSResourceUtil.getString(R.string.txt_interactive_start_role_info), (dialog, which) -> {
                    dialog.dismiss();
                    mCoreHandler.resume();
                    if (!adapter.isEmptyData()) {
                        scrollToItem(0);
                    }
                    if (recyclerView != null) {
                        // 稍作延迟后开始播放
                        UIThreadUtil.ensureRunOnMainThreadDelay(() -> {
                            // The delayed task returns early when the UI can no longer be
                            // operated, such as after the activity has been closed within the
                            // delay.
                            if (!canOptionUI()) {
                                return;
                            }
                            mCoreHandler.startManualPlayback();
                            showControlButton();
                        }, 200L);
                    }
                })
                .setCancelable(false)
                .build()
                .show();
    }

    /**
     * Rebinds just the one row and then asks to scroll to it; the scroll is skipped if the list is
     * already moving.
     */
    private void refreshItem(int index) {
        adapter.notifyItemRangeChanged(index, 1);
        scrollToItem(index);
    }

    /**
     * Despite its name, this callback only resets the auto label to its initial auto-play text.
     */
    @Override
    public void showResultDialog() {
        //更新状态为自动播发
        showAutoPlayText();
    }

    /***
     * 布局id
     */
    @Override
    public int getLayoutID() {
        return R.layout.activity_layout_role_play;
    }

    @Override
    public void showResultItems(List<RolePlayItem> rolePlays) {
        // Replaces the whole list rather than appending, then shows the bottom auto area instead
        // of the control button.
        adapter.clear();
        adapter.addAll(rolePlays);
        showAutoBottom();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Task-exit analytics are logged only outside preview, the opposite of the exit dialog's
        // events, which fire only in preview.
        if (!mCoreHandler.isPreview()) {
            //事件统计
            AnalyticsEventAgent.getInstance().EventTaskExit();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Home, back and notification keys are consumed (returning true) and open the exit dialog
        // instead, so leaving always goes through its confirmation; other keys get the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_BACK
                || keyCode == KeyEvent.KEYCODE_NOTIFICATION) {
            //显示dialog
            exitDialog.show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onEventHandler(EventBusManager.MessageEvent event) {
        super.onEventHandler(event);
        switch (event.eventType) {
            // Events 20 and 21 both simply close the screen.
            case 20:
                finish();
                break;
            case 21:
                finish();
                break;
            // Event 22 (the preview's next question) goes on with the next section. It restores the
            // auto-play label, stops stacking the list from the end, and the presenter shows the
            // next section's lines with the start button.
            case 22:
                showAutoPlayText();
                if (layoutManager != null) layoutManager.setStackFromEnd(false);

                mCoreHandler.advanceSection();
                break;
            //重新评分
            case 23:
                // Event 23 carries the JSON result in data; data2 is converted with
                // String.valueOf, so a null data2 reaches the presenter as the text "null".
                JSONObject json = (JSONObject) event.data;
                mCoreHandler.updateAnswer(json, String.valueOf(event.data2));
                break;
        }
    }

    @Override
    public RolePlayPresenter getPresenter() {
        // Returns a fresh presenter on each call.
        return new RolePlayPresenter();
    }

    @Override
    public void showResultMessage(String message) {
        toolBar.setCenterTxt(message);
    }

    @Override
    public void showResultTitle(String title) {
        // Redraws all rows, then opens the role dialog with the given title as its message and
        // shows the bottom auto area.
        adapter.notifyDataSetChanged();
        showRoleDialog(title);
        showAutoBottom();

    }

    /***
     * 滚动到指定item
     */
    final void scrollToItem(int index) {
        // 可以执行滚动
        if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            // A smooth scroll is requested only when the list is idle; a request that arrives
            // mid-scroll is dropped rather than interrupting the current motion.
            recyclerView.smoothScrollToPosition(index);
        }
    }

    @Override
    public void setResultItemState(int index, RolePlayItem item) {
        refreshItem(index);
    }

    @Override
    public boolean isResultReady() {
        // Reports ready only while autoText shows the pause string. The "" + prefix turns the
        // CharSequence into a String so the text comparison works on spans too.
        String txtInteractiveRolePlayPause = XSResourceUtil.getString(R.string.txt_interactive_role_play_pause);
        String autoTxt = "" + autoText.getText();
        return TextUtils.equals(txtInteractiveRolePlayPause, autoTxt);
    }

    @Override
    public void setResultItemHighlight(int index, RolePlayItem item) {
        refreshItem(index);

    }

    @Override
    public void setResultItemScore(int index, @Nullable RolePlayItem item) {
        // Rows already fully on screen get a smooth scroll, and others jump at once. For example,
        // with rows 2 to 5 fully visible, index 4 smooth-scrolls and index 7 jumps. When no row is
        // fully visible both positions are -1, so any real index jumps.
        int firstCompletelyVisible = layoutManager.findFirstCompletelyVisibleItemPosition();
        int lastCompletelyVisible = layoutManager.findLastCompletelyVisibleItemPosition();
        int itemCount = adapter.getItemCount();
        int childCount = recyclerView.getChildCount();
        if (index >= firstCompletelyVisible && index <= lastCompletelyVisible) {
            scrollToItem(index);
        } else {
            layoutManager.scrollToPosition(index);
        }
        //控制按钮不可点
        controlImage.setEnabled(false);
        adapter.notifyItemRangeChanged(index, 1);
    }

    @Override
    public void updateResultItem(int index, RolePlayItem item) {
        refreshItem(index);
    }


    @Override
    public void reEvalComplete() {
        // Posted to the main thread because the presenter may call this from another thread; any
        // open network error dialog is closed before the completion tip.
        UIThreadUtil.ensureRunOnMainThread(() -> {
            dismissErrorDialog();
            DialogFactory.showReEvalCompleteTip(this);
        });
    }


    @Override
    public void updateResultText(int index, int total, String text) {
        UIThreadUtil.ensureRunOnMainThread(() -> {
            // The holder exists only if the row is currently laid out; off-screen rows keep their
            // views untouched, but the control button is still disabled.
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(index);
            if (holder instanceof BaseRecyclerAdapter.BaseViewHolder) {
                BaseRecyclerAdapter.BaseViewHolder viewHolder = (BaseRecyclerAdapter.BaseViewHolder) holder;
                RecordProgress2 recordProgress = (RecordProgress2) viewHolder.getView(R.id.id_interactive_role_play_record);
                recordProgress.resetCircle();
                ((Space) viewHolder.getView(R.id.id_interactive_role_play_record_space)).setVisibility(View.VISIBLE);
                recordProgress.setVisibility(View.VISIBLE);
                setMeContentBackground(true, viewHolder);
            }
            controlImage.setEnabled(false);
        });
    }

    /**
     * Picks the filled or empty background for the user's bubble; the shown callers always pass
     * true.
     */
    private void setMeContentBackground(boolean filled, BaseRecyclerAdapter.BaseViewHolder holder) {
        XSResourceUtil.setViewBackGround(holder.getView(R.id.id_interactive_role_play_me_content_ll),
                filled ? XSResourceUtil.getDrawableCompat(R.drawable.ic_bg_msg_me_fill)
                        : XSResourceUtil.getDrawableCompat(R.drawable.ic_bg_msg_me_empty));
    }

    @Override
    public void updateResultItemJson(int index, RolePlayItem item, JSONObject jsonObject) {
        UIThreadUtil.ensureRunOnMainThread(() -> {
            // The score, styled score text and word-level content are stored on the item first, so
            // a row rebound later still shows them even if it is off screen now.
            int score = ResultJsonUtils.getOverallScore(jsonObject);
            String scoreText = XSResourceUtil.getString(R.string.txt_interactive_score, score);
            SpannableString scoreSpan = new SpannableString(scoreText);
            // 最后一个字符不加样式
            int end = String.valueOf(scoreText).length() - 1;
            scoreSpan.setSpan(new TypefaceSpan("default-bold"), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            scoreSpan.setSpan(new AbsoluteSizeSpan(20, true), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Thresholds are 85 and above for grade 3, 60 to 84 for grade 2, and below 60 for
            // grade 1; a score of 72 gets grade 2.
            int colorRes = score >= 85 ? R.color.color_answer_grade_3
                    : score >= 60 ? R.color.color_answer_grade_2 : R.color.color_answer_grade_1;
            scoreSpan.setSpan(new ForegroundColorSpan(XSResourceUtil.getColor(colorRes)), 0, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            item.score = score;
            item.scoreText = scoreSpan;
            Spanned answerSpan = ResultJsonUtils.buildWordScoreSpanned(jsonObject);
            item.contentText = answerSpan;
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(index);
            if (holder instanceof BaseRecyclerAdapter.BaseViewHolder) {
                BaseRecyclerAdapter.BaseViewHolder viewHolder = (BaseRecyclerAdapter.BaseViewHolder) holder;
                RecordProgress2 recordProgress = (RecordProgress2) viewHolder.getView(R.id.id_interactive_role_play_record);
                recordProgress.resetCircle();
                recordProgress.setVisibility(View.GONE);
                TextView scoreView = (TextView) viewHolder.getView(R.id.id_interactive_role_play_record_score);
                scoreView.setText(scoreSpan);
                scoreView.setVisibility(View.VISIBLE);
                TextView contentView = (TextView) viewHolder.getView(R.id.id_interactive_role_play_me_content_tv);
                // A null word span leaves the row's current text on screen, although the item's
                // contentText is still set to null.
                if (answerSpan != null) {
                    contentView.setText(answerSpan);
                }
                setMeContentBackground(true, viewHolder);
            }
            // Scoring this row finishes the turn: the control is enabled again, the presenter
            // moves on to the next role, and any network error dialog is closed.
            controlImage.setEnabled(true);
            mCoreHandler.nextRole();
            dismissErrorDialog();
        });
    }

    @Override
    public void updateResultAudio(String filePath, int index, int total) {
        // The progress total is one more than the given total, so index 3 of 5 is drawn as 3 of 6.
        // The toolbar centre shows the file path passed in.
        processView.updateProgress(index, total + 1);
        toolBar.setCenterTxt(filePath);
    }

    @Override
    public void showResultPreview(PreviewCacheEntity entity,
            ArrayList<? extends Parcelable> batchParcelableList,
            boolean isTask,
            String curSentence,
            String totalSentence,
            long scoreId) {
        // The preview entity is handed off through IntentUtils rather than the route call, which
        // passes null in its place. A task has none (null): the one an earlier part left is dropped,
        // so the preview does not take the task for a practice.
        IntentUtils intentUtils = IntentUtils.getInstance(AppConfig.getInstance().getApplication());
        if (entity != null) {
            intentUtils.putString(entity);
        } else {
            intentUtils.remove(PreviewCacheEntity.class);
        }
        CoreRouter.getInstance()
                .openRolePlayPreview(null,
                        batchParcelableList,
                        isTask,
                        curSentence,
                        totalSentence,
                        scoreId);
        // For a task this screen closes once the preview is opened; for practice it stays
        // underneath.
        if (isTask) {
            finish();
        }
    }

    @Override
    public void updateResultScore(int index, int status) {
        UIThreadUtil.ensureRunOnMainThread(() -> {
            // The Wi-Fi state picks the suggestion text and is also passed to the error dialog
            // builder.
            boolean wifiState = XSNetUtils.isWifiState();
            // The failure title is formatted with the line index and the status code.
            String failText = XSResourceUtil.getString(R.string.txt_net_connect_fail, index, status);
            String suggestText = XSResourceUtil.getString(R.string.txt_suggest_change_net,
                    wifiState ? "\u8bf7\u4eceWI-FI\u5207\u6362\u52304G" : "\u8bf7\u57284G\u6539\u5584\u540e\u91cd\u8bd5");
            // The first failure builds the dialog with a close icon, no positive action and a
            // network-check negative button. Later failures reuse it and only replace its title
            // and content, so at most one error dialog exists.
            CommonDialog2 dialog = errorDialog;
            if (dialog == null) {
                errorDialog = DialogFactory.netErrorDialog(this, wifiState, index, status)
                        .setContent(suggestText)
                        .setTitleText(failText)
                        .setPositiveListener((DialogInterface.OnClickListener) null)
                        .setShowClose(true)
                        .setCancelable(false)
                        .setNegativeButton(XSResourceUtil.getString(R.string.txt_examine_net_check), null)
                        .build();
            } else {
                dialog.updateTitle(failText);
                errorDialog.updateContent(suggestText);
            }
            // Shown only if not already visible, so repeated failures update the open dialog
            // instead of stacking new ones.
            if (!errorDialog.isShowing()) {
                errorDialog.show();
            }
        });
    }

    @Override
    public IUIOption getUIOperational() {
        // Returns the activity itself as the UI option object.
        return this;
    }
}
