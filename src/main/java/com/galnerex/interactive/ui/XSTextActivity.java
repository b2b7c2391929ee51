/*
 * Runs a read-aloud task screen: a vertical list of TaskTextItem rows, a progress counter, a main
 * action button, and stop, play and submit-again controls. mCoreHandler calls the view callbacks
 * (updateReEvalText, setReEvalItemState, showReEvalItems and the others), and this class drives it
 * in turn through initFromJob, playSentence, resetRecords and submitRecordings. onInitView has to
 * run before onInitListener and before any callback, because they read the views, adapter and
 * dialogs it creates. Callbacks that open dialogs are wrapped in small static action classes and
 * posted through UIThreadUtil, and showReEvalPreview hands a PreviewCacheEntity to the preview
 * screen and closes this one.
 */
package com.galnerex.interactive.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.ui.adapterv1.ItemDelegate;
import com.example.ui.adapterv1.layout.SpaceItemDecoration;
import com.example.ui.adapterv1.layout.WrapperLinerLayoutManager;
import com.example.ui.widget.dialog.CommonDialog2;
import com.example.ui.widget.dialog.DialogFactory;
import com.example.ui.widget.dialog.TipsDialog;
import com.example.ui.widget.ProgressByNumberView;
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
import com.galnerex.interactive.ui.adapter.TaskTextItem;
import com.galnerex.interactive.ui.adapter.TextTaskItemHandler;
import com.galnerex.interactive.ui.adapter.XSTextAdapter;
import com.galnerex.interactive.ui.answer.RecordPresenter;
import com.galnerex.interactive.ui.view.ReEvalView;
import com.galnerex.mrouter.CoreRouter;
import com.galnerex.mrouter.entity.PreviewCacheEntity;

import java.util.HashMap;
import java.util.List;

/**
 * <p>
 * xs 点读
 */

@Route(path = "/interactive/activity_job_task_text")
public class XSTextActivity extends XSBaseActivity<RecordPresenter> implements ReEvalView, View.OnClickListener {

    private SToolBar toolBar;
    private TextView actionButton;
    private TextView titleTv;
    private ImageView stopImage;
    private ImageView playImage;
    private ProgressByNumberView progressView;
    /**
     * Kept as a field so setReEvalIndex can scroll the list to a given row.
     */
    private WrapperLinerLayoutManager layoutManager;
    private XSTextAdapter adapter;
    /**
     * Kept so onInitListener can attach the TextResultCallback to the same handler the adapter was
     * given in onInitView.
     */
    private TextTaskItemHandler itemDelegate;

    /**
     * Shows the "index/count" text built by setReEvalItemScore, with the index part coloured.
     */
    private TextView numIndexTv;
    private TextView submitAgainButton;

    @Override
    public RecordPresenter getPresenter() {
        // Returns a fresh RecordPresenter on every call rather than a shared one.
        return new RecordPresenter();
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_xstext;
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
        // The keep-screen-on flag is added only when a window exists, and it keeps the display
        // awake while this window is shown.
        Window window = getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//让屏幕不会自动休眠
        }
        toolBar = findViewById(R.id.sToolBar);
        // The menu dialog is built once here, and TextToolbarMenuClick shows it only when it is
        // not already showing.
        toolBar.setRightClickListener(TextToolbarMenuClick.create(DialogFactory.customDialog(this)));
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        actionButton = findViewById(R.id.buttonTv);
        submitAgainButton = findViewById(R.id.submitAgainTv);
        titleTv = findViewById(R.id.titleTv);
        stopImage = findViewById(R.id.stopIv);
        playImage = findViewById(R.id.playIv);
        progressView = findViewById(R.id.progressByNumView);
        numIndexTv = findViewById(R.id.numIndexTv);
        adapter = new XSTextAdapter();
        // Maps the TaskTextItem row class to its handler so the adapter can pick the delegate by
        // item class.
        HashMap<Class, ItemDelegate> maps = new HashMap<>();
        itemDelegate = new TextTaskItemHandler();
        maps.put(TaskTextItem.class, itemDelegate);
        adapter.addItemDelegate(maps);
        layoutManager = new WrapperLinerLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(this, 0, 15));
        recyclerView.setAdapter(adapter);
        // Loading starts after the adapter is attached, so items delivered through showReEvalItems
        // already have an adapter to fill.
        mCoreHandler.initFromJob();
        // Built once and not cancelable, so only its buttons close it: the positive button
        // dismisses and finishes the activity, and the negative one only dismisses so the task
        // continues.
        backDialog = DialogFactory.failedDialog((Context) this)
                .setCancelable(false)
                .setPositiveText(R.string.txt_role_play_back_sure)
                .setPositiveListener(TextDialogClick.create(this))
                .setNegativeText(R.string.txt_role_play_back_continue)
                .setNegativeListener(TextDismissClick.getInstance())
                .setMessageRes(R.string.txt_role_play_not_save_dialog)
                .build();
    }

    /**
     * Leave-confirmation dialog shared by the toolbar back button and onKeyDown; it is null until
     * onInitView builds it.
     */
    CommonDialog2 backDialog;
    /**
     * Network-error dialog created lazily by TextMainAction on its first run and reused
     * afterwards; dismissNetDialog copes with it still being null.
     */
    CommonDialog2 netErrorDialog;

    @Override
    public void onInitListener() {
        toolBar.setLeftClickListener(TextToolbarBackClick.create(this));
        actionButton.setOnClickListener(this);
        stopImage.setOnClickListener(this);
        playImage.setOnClickListener(this);
        submitAgainButton.setOnClickListener(this);
        // Attaches the row callback only when the handler exists, and onInitView is what creates
        // it.
        if (itemDelegate != null) {
            itemDelegate.setListener(new TextResultCallback(this));
        }
    }

    private static class TextDismissClick implements DialogInterface.OnClickListener {
        /**
         * Returns a new instance on each call despite the name; the listener holds no state, so
         * every instance behaves the same.
         */
        private static TextDismissClick getInstance() {
            TextDismissClick action = new TextDismissClick();
            return action;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // 关闭dialog
            dialog.dismiss();
        }
    }

    /**
     * Positive action of backDialog: it dismisses the dialog first, then finishes the stored
     * activity.
     */
    private static class TextDialogClick implements DialogInterface.OnClickListener {
        private XSTextActivity object;

        private static TextDialogClick create(XSTextActivity object) {
            TextDialogClick action = new TextDialogClick();
            action.object = object;
            return action;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // 关闭界面
            dialog.dismiss();
            object.finish();
        }
    }

    /**
     * Right-button handler holding the single menu dialog built in onInitView, and it never shows
     * that dialog twice.
     */
    private static class TextToolbarMenuClick implements SToolBar.OnRightClickListener {
        private TipsDialog object;

        private static TextToolbarMenuClick create(TipsDialog object) {
            TextToolbarMenuClick action = new TextToolbarMenuClick();
            action.object = object;
            return action;
        }

        @Override
        public void onClick(View view) {
            if (!object.isShowing()) {
                object.show();
            }
        }
    }

    private static class TextToolbarBackClick implements SToolBar.OnLeftClickListener {
        private XSTextActivity object;

        private static TextToolbarBackClick create(XSTextActivity object) {
            TextToolbarBackClick action = new TextToolbarBackClick();
            action.object = object;
            return action;
        }

        @Override
        public void onClick(View view) {
            // Reads backDialog when clicked, not when created, so it relies on onInitView having
            // built the dialog.
            if (!object.backDialog.isShowing()) {
                object.backDialog.show();
            }
        }
    }

    @Override
    public void updateReEvalText(String centerText, String numIndexString) {
        toolBar.setCenterTxt(centerText);
        // isEmpty is true for both null and "", so either one hides the title and clears its text;
        // any other value is shown as given.
        if (TextUtils.isEmpty(numIndexString)) {
            titleTv.setVisibility(View.GONE);
            titleTv.setText("");
        } else {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(numIndexString);
        }
    }

    @Override
    public void updateReEvalScore(int index, int meanLevel) {
        // Score updates are forwarded through ensureRunOnMainThread because handling them opens a
        // dialog.
        UIThreadUtil.ensureRunOnMainThread(TextMainAction.create(this, index, meanLevel));
    }

    /**
     * Snapshot of one score update: the activity plus the index and meanLevel values that feed the
     * dialog texts.
     */
    private static class TextMainAction implements UIThreadUtil.OnMainAction {
        private XSTextActivity object;
        private int index;
        private int meanLevel;

        private static TextMainAction create(XSTextActivity object, int index, int meanLevel) {
            TextMainAction action = new TextMainAction();
            action.object = object;
            action.index = index;
            action.meanLevel = meanLevel;
            return action;
        }

        @Override
        public void action() {
            // 网络异常提示
            boolean wifiState = XSNetUtils.isWifiState();
            // The title is formatted from the resource with index as the first argument and
            // meanLevel as the second, so index 3 and meanLevel 2 fill its first and second
            // placeholders.
            String failText = XSResourceUtil.getString(R.string.txt_net_connect_fail, index, meanLevel);
            // The suggestion text picks one of two fixed strings depending on whether the device
            // is on Wi-Fi.
            String suggestText = XSResourceUtil.getString(R.string.txt_suggest_change_net,
                    wifiState ? "\u8bf7\u4eceWI-FI\u5207\u6362\u52304G" : "\u8bf7\u57284G\u6539\u5584\u540e\u91cd\u8bd5");
            CommonDialog2 dialog = object.netErrorDialog;
            // The first call builds the dialog with these texts, a close button, no positive
            // listener, and a check-network negative button with no listener; later calls only
            // refresh the title and content of the existing dialog.
            if (dialog == null) {
                object.netErrorDialog = DialogFactory.netErrorDialog(object, wifiState, index, meanLevel)
                        .setContent(suggestText)
                        .setTitle(failText)
                        .setPositiveListener((DialogInterface.OnClickListener) null)
                        .setShowClose(true)
                        .setCancelable(false)
                        .setNegativeButton(XSResourceUtil.getString(R.string.txt_examine_net_check), null)
                        .build();
            } else {
                dialog.updateTitle(failText);
                object.netErrorDialog.updateContent(suggestText);
            }
            // Shown only when not already visible, so repeated updates rewrite the open dialog
            // instead of stacking copies.
            if (!object.netErrorDialog.isShowing()) {
                object.netErrorDialog.show();
            }
        }
    }

    /**
     * Does nothing when the network dialog was never created or is already hidden.
     */
    final void dismissNetDialog() {
        Dialog dialog = netErrorDialog;
        if (dialog != null && dialog.isShowing()) {
            netErrorDialog.dismiss();
        }
    }

    @Override
    public void reEvalComplete() {
        // On the main thread, any open network-error dialog is closed first and the tip dialog is
        // shown after it.
        UIThreadUtil.ensureRunOnMainThread(TextRefreshAction.create(this));
    }

    private static class TextRefreshAction implements UIThreadUtil.OnMainAction {
        private XSTextActivity object;

        private static TextRefreshAction create(XSTextActivity object) {
            TextRefreshAction action = new TextRefreshAction();
            action.object = object;
            return action;
        }

        @Override
        public void action() {
            object.dismissNetDialog();
            DialogFactory.showTipDialog(object);
        }
    }

    @Override
    public void setReEvalIndex(int index) {
        // Offset 0 puts row index at the very top of the visible list instead of just scrolling it
        // into view.
        layoutManager.scrollToPositionWithOffset(index, 0);
    }

    @Override
    public void setReEvalItemScore(int index, int count) {
        // Builds "index/count" and colours only the characters of index: index 3 with count 10
        // gives "3/10" with the span over [0,1), and index 12 with count 20 gives a span over
        // [0,2).
        StringBuilder builder = new StringBuilder();
        builder.append(index).append("/").append(count);
        SpannableStringBuilder style = new SpannableStringBuilder(builder.toString());
        style.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.colorPrimary))
                , 0, String.valueOf(index).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        numIndexTv.setText(style);
        // The progress bar receives the same current and total numbers as the text.
        progressView.setCurrentNum(index);
        progressView.setTotalNum(count);
    }

    @Override
    public void setReEvalItemState(int index, boolean transcribe) {
        // index is a control-state code, not a row position. 0 shows the start button, or hides it
        // and starts saving when transcribe is true; 1 shows a clickable stop icon; 2 shows only
        // play; 3 hides every control and marks stop unfinished and unclickable; 4 shows only
        // submit-again. Any other code leaves the controls unchanged.
        switch (index) {
            case 0:
                submitAgainButton.setVisibility(View.GONE);
                stopImage.setVisibility(View.GONE);
                playImage.setVisibility(View.GONE);
                if (transcribe) {
                    actionButton.setVisibility(View.GONE);
                    actionButton.setText(XSResourceUtil.getString(R.string.txt_save_answer));
                    // Saving starts at once in this state, because showSaveLoading both opens the
                    // loading dialog and submits the recordings.
                    showSaveLoading();
                } else {
                    actionButton.setVisibility(View.VISIBLE);
                    actionButton.setText(XSResourceUtil.getString(R.string.txt_start_read_text));
                }
                break;
            case 1:
                actionButton.setVisibility(View.GONE);
                submitAgainButton.setVisibility(View.GONE);
                stopImage.setVisibility(View.VISIBLE);
                // The finished background and the clickable flag undo what states 3 and 4 set on
                // the stop icon.
                stopImage.setBackgroundResource(R.drawable.bg_item_flow_item_finish);
                stopImage.setClickable(true);
                playImage.setVisibility(View.GONE);
                break;
            case 2:
                actionButton.setVisibility(View.GONE);
                submitAgainButton.setVisibility(View.GONE);
                stopImage.setVisibility(View.GONE);
                playImage.setVisibility(View.VISIBLE);
                break;
            case 3:
                actionButton.setVisibility(View.GONE);
                submitAgainButton.setVisibility(View.GONE);
                stopImage.setVisibility(View.GONE);
                stopImage.setBackgroundResource(R.drawable.bg_item_flow_item_un_finish);
                stopImage.setClickable(false);
                playImage.setVisibility(View.GONE);
                break;
            case 4:
                actionButton.setVisibility(View.GONE);
                submitAgainButton.setVisibility(View.VISIBLE);
                stopImage.setVisibility(View.GONE);
                stopImage.setBackgroundResource(R.drawable.bg_item_flow_item_un_finish);
                stopImage.setClickable(false);
                playImage.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Called from state 0 with transcribe and from the submit-again button; showReEvalDialog
     * closes the loading dialog it opens.
     */
    private void showSaveLoading() {
        DialogUtils.showLoadingDialog(XSTextActivity.this, XSResourceUtil.getString(R.string.txt_save_answer));
        // 批量提交
        mCoreHandler.submitRecordings();
    }

    @Override
    public void showReEvalMessage(String message) {
        ToastUtils.showCenterToast(message);
    }

    @Override
    public void showReEvalDialog() {
        // Despite its name, this only closes the loading dialog opened by showSaveLoading and
        // shows nothing.
        DialogUtils.closeLoadingDialog();
    }

    @Override
    public void showReEvalPreview(PreviewCacheEntity entity) {
        // The entity is stored through IntentUtils before the preview route opens, and then this
        // screen finishes.
        IntentUtils.getInstance(this).putString(entity);
        CoreRouter.getInstance().openJobTaskTextPreview();
        finish();
    }

    @Override
    public void showReEvalItems(List<TaskTextItem> items) {
        // The list is replaced rather than appended to, so an empty list leaves it empty.
        adapter.clear();
        adapter.addAll(items);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // buttonTv and playIv share one branch that plays the sentence; stopIv resets the
        // recordings, submitAgainTv saves again, and any other id does nothing.
        if (id != R.id.buttonTv && id != R.id.playIv) {
            if (id == R.id.stopIv) {
                // 取消点读
                mCoreHandler.resetRecords();
            } else if (id == R.id.submitAgainTv) {
                // 提交
                showSaveLoading();
            }
        } else {
            // 开始点读
            mCoreHandler.playSentence();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back, Home and Notification are consumed by returning true and open the leave dialog
        // instead; every other key goes to the superclass.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_HOME:
            case KeyEvent.KEYCODE_NOTIFICATION:
                backDialog.show();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The exit event is logged after the base class has run its own teardown.
        super.onDestroy();
        AnalyticsEventAgent.getInstance().EventTaskExit();
    }

}
