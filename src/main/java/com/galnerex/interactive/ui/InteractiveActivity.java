/*
 * Shows an interactive task's details as a list, with loading, no-network and content states, a
 * submit button, pull-to-refresh and several dialogs. mCoreHandler does the loading and task
 * actions and calls back into the ControlView methods here. setControlAdapter fills the list,
 * showControlEnd stops the refresh spinner, and the dialog methods show or dismiss dialogs built
 * in onInitView. A refresh can start from a swipe, the refresh text, an event bus message or a new
 * intent, and each one ends in mCoreHandler.loadData. The static methods take the activity
 * explicitly and act on its mCoreHandler or views.
 */
package com.galnerex.interactive.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.ui.adapterv1.layout.WrapperGridLayoutManager;
import com.example.ui.adapterv1.layout.WrapperLinerLayoutManager;
import com.example.ui.util.CollectionUtil;
import com.example.ui.widget.dialog.DialogFactory;
import com.example.ui.widget.dialog.LoadingDialog;
import com.example.ui.widget.dialog.LoadingDialog2;
import com.example.ui.widget.toolbar.SToolBar;
import com.ixnevel.corelib.core.EventBusManager;
import com.ixnevel.corelib.core.base.XSBaseActivity;
import com.ixnevel.corelib.utils.PermissionUtils;
import com.ixnevel.corelib.utils.ToastUtils;
import com.ixnevel.corelib.utils.UIThreadUtil;
import com.ixnevel.corelib.utils.XSActivityManager;
import com.ixnevel.corelib.utils.XSNetUtils;
import com.ixnevel.corelib.utils.XSResourceUtil;
import com.galnerex.interactive.R;
import com.galnerex.interactive.ui.adapter.InteractiveItem;
import com.galnerex.interactive.ui.adapter.InteractiveTypeItemHandler;
import com.galnerex.interactive.ui.adapter.PracticeInteractiveItemHandler;
import com.galnerex.interactive.ui.adapter.TaskDetail;
import com.galnerex.interactive.ui.adapter.XSInteractiveAdapter;
import com.galnerex.interactive.ui.answer.TaskDetailPresenter;
import com.galnerex.interactive.ui.view.ControlView;
import com.galnerex.mrouter.CoreRouter;
import com.galnerex.mrouter.account.AppConfig;

import java.util.HashMap;
import java.util.List;

/**
 * Registered as an ARouter route under this path, so it can be opened by path.
 */
@Route(path = "/interactive/activity_interactive_task")
public class InteractiveActivity extends
        XSBaseActivity<TaskDetailPresenter> implements ControlView, SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = InteractiveActivity.class.getSimpleName();
    private SwipeRefreshLayout refreshLayout;
    /**
     * Its item handler and layout manager are chosen once in onInitView from isTextBookMode.
     * setControlAdapter replaces its contents.
     */
    private XSInteractiveAdapter adapter;
    private SToolBar toolBar;
    private View submitButton;
    /**
     * Built once in onInitView. resetControl shows it and attaches a dismiss listener that cancels
     * downloads, and dismissDownloadDialog closes it.
     */
    private LoadingDialog2 downloadDialog;
    /**
     * Non-cancelable dialog built in onInitView, shown by showProgressDialog and closed by
     * hideControlDialog.
     */
    private LoadingDialog progressDialog;

    /**
     * Looked up in onInitView, which must run before showState or updateSubmitVisibility use these
     * views.
     */
    private View loadingView;
    private View noNetView;
    private View contentView;

    /**
     * Reloads without setting the pending flag; forceRefresh sets the flag first.
     */
    private void refreshList() {
        onRefresh();
    }

    /**
     * setPending(true) comes before onRefresh, so the flag is already set when
     * mCoreHandler.loadData runs.
     */
    private void forceRefresh() {
        mCoreHandler.setPending(true);//刷新作业详情
        onRefresh();
    }

    /**
     * Textbook mode hides the submit bar and the background image and gives the content a flat
     * color. Other modes show both views. The color is only ever set here, never cleared.
     */
    private void updateSubmitVisibility() {
        findViewById(R.id.id_interactive_fl_submit).setVisibility(mCoreHandler.isTextBookMode() ? View.GONE : View.VISIBLE);
        findViewById(R.id.bgIv).setVisibility(!mCoreHandler.isTextBookMode() ? View.VISIBLE : View.GONE);
        if (mCoreHandler.isTextBookMode()) {
            contentView.setBackgroundColor(XSResourceUtil.getColor(R.color.color_f9f9f9));
        }
    }

    private void showContent() {
        showState(2);
    }

    private void showLoading() {
        showState(0);
    }

    private void showNoNet() {
        showState(1);
    }

    /**
     * Codes are 0 for loading, 1 for no network and 2 for content. For example, showState(1) shows
     * noNetView and hides the other two. A code outside 0 to 2 hides all three.
     */
    private void showState(int code) {
        loadingView.setVisibility(code == 0 ? View.VISIBLE : View.GONE);
        noNetView.setVisibility(code == 1 ? View.VISIBLE : View.GONE);
        contentView.setVisibility(code == 2 ? View.VISIBLE : View.GONE);
    }

    /**
     * With network, only a toast saying there is no content appears and the view state stays as it
     * was. Without network, the no-network view replaces whatever was shown.
     */
    @Override
    public void showControlStart() {
        if (XSNetUtils.isNetAvailableFast()) {
            ToastUtils.showCenterToast("暂无内容");
        } else {
            showNoNet();
        }
    }

    /**
     * Stops the spinner that onRefresh turned on.
     */
    @Override
    public void showControlEnd() {
        refreshLayout.setRefreshing(false);
    }

    /**
     * Lets mCoreHandler enable or disable the submit button.
     */
    @Override
    public void setControlEnabled(boolean enabled) {
        submitButton.setEnabled(enabled);
    }

    /**
     * Dismisses the download confirm dialog.
     */
    @Override
    public void dismissDownloadDialog() {
        downloadDialog.dismiss();
    }

    /**
     * Shows a non-cancelable low-storage dialog whose positive button clears the cache.
     */
    @Override
    public void showLowStorageDialog() {
        //内存空间不足100M！
        //需清除缓存才能作答
        DialogFactory.successDialog(this).setCancelable(false).setNegativeButtonText(R.string.txt_add_to_class_cancel).setNegativeButtonListener(InteractiveDialogClickListener.getInstance()).setPositiveButtonText(R.string.txt_clear_cache).setPositiveButtonListener(InteractiveDialogActionListener.create(this)).setTitle("内存空间不足100M！").setMessage("需清除缓存才能作答").create().show();
    }

    /**
     * 获取数据
     */
    @Override
    public void getData() {
        mCoreHandler.loadData();
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_layout_interactive;
    }

    /**
     * Shows the non-cancelable progress dialog; hideControlDialog dismisses it.
     */
    @Override
    public void showProgressDialog() {
        progressDialog.show();
    }

    /**
     * Only shows a toast with the no_net string; the loading, no-network or content state is left
     * unchanged.
     */
    @Override
    public void showControlEmpty() {
        ToastUtils.showCenterToast(XSResourceUtil.getString(R.string.no_net));
    }


    /**
     * Type 24 reloads without turning on the refresh spinner, 20 forces a refresh with the pending
     * flag, and 21 refreshes normally. Every other type is ignored.
     */
    @Override
    public void onEventHandler(EventBusManager.MessageEvent messageEvent) {
        switch (messageEvent.eventType) {
            case 24:
                mCoreHandler.loadData();
                break;
            case 20:
                forceRefresh();
                break;
            case 21:
                refreshList();
                break;
            default:
        }
    }

    @Override
    public void onInitView() {
        // The three state views are found first because updateSubmitVisibility and showLoading, at
        // the end of this method, use them.
        loadingView = findViewById(R.id.loading_view);
        noNetView = findViewById(R.id.no_net_layout);
        contentView = findViewById(R.id.contentRl);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.id_interactive_job_detail_rv);
        adapter = new XSInteractiveAdapter();
        // Only InteractiveItem is mapped. Its handler is PracticeInteractiveItemHandler in
        // textbook mode and InteractiveTypeItemHandler otherwise.
        HashMap map = new HashMap<>();
        Object itemHandler = null;
        if (mCoreHandler.isTextBookMode()) {
            itemHandler = new PracticeInteractiveItemHandler();
        } else {
            itemHandler = new InteractiveTypeItemHandler();
        }
        map.put(InteractiveItem.class, itemHandler);
        adapter.addItemDelegate(map);
        recyclerView.setAdapter(adapter);
        RecyclerView.LayoutManager layoutManager = null;
        // Textbook mode lays items out in a 2-column grid, and other modes use a single-column
        // list. The mode is read here only, so a later change does not rebuild the layout.
        if (mCoreHandler.isTextBookMode()) {
            layoutManager = new WrapperGridLayoutManager(this, 2);
        } else {
            layoutManager = new WrapperLinerLayoutManager(this);
        }
        recyclerView.setLayoutManager(layoutManager);
        toolBar = (SToolBar) findViewById(R.id.id_interactive_job_detail_tool_bar);
        toolBar.setLeftClickListener(InteractiveToolBarListener.create(this));
        submitButton = findViewById(R.id.id_interactive_btn_submit);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.id_interactive_swf_refresh);
        // A swipe calls onRefresh on this activity.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(XSResourceUtil.getColor(R.color.colorPrimary));
        adapter.setItemClickListener(new InteractiveItemClickListener(this));
        //确认下载内容框
        downloadDialog = DialogFactory.audioDownloadDialog(this);
        progressDialog = DialogFactory.nonCancelableDialog((Context) this);
        submitButton.setOnClickListener(InteractiveClickListener.create(this));
        findViewById(R.id.text_fresh_homework).setOnClickListener(InteractiveRefreshClickListener.create(this));
        // Runs after the views are found. The screen then stays in the loading state until
        // setControlAdapter or showControlStart changes it.
        updateSubmitVisibility();
        showLoading();
    }

    @Override
    public void onInitListener() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The extra's value picks the action: the "_value" string forces a refresh with the
        // pending flag, and "_value_1" refreshes normally. A missing or empty extra, or any other
        // value, does nothing.
        if (intent != null) {
            Log.d(TAG, "onNewIntent() called with: intent = [" + intent + "]");
            String action = intent.getStringExtra("xs_parcelable_role_play_cmd_continue");
            if (!TextUtils.isEmpty(action)) {
                switch (action) {
                    case "xs_parcelable_role_play_cmd_continue_value":
                        forceRefresh();
                        break;
                    case "xs_parcelable_role_play_cmd_continue_value_1":
                        refreshList();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * The spinner is turned on before loading, so a swipe, the refresh text and events all show
     * the same indicator until showControlEnd.
     */
    @Override
    public void onRefresh() {
        refreshLayout.setRefreshing(true);
        mCoreHandler.loadData();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // After the base class has handled the result, every result is also forwarded to the
        // PermissionUtils singleton.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    public void hideControlDialog() {
        progressDialog.dismiss();
    }

    @Override
    public void showControlDialog() {
    }

    /**
     * Refreshes exactly as a swipe would.
     */
    static void onRefreshClick(InteractiveActivity activity, View view) {
        activity.onRefresh();
    }

    static void onBackClick(InteractiveActivity activity, View view) {
        activity.onBackPressed();
    }

    /**
     * Starts submission through mCoreHandler.submitAllTasks2.
     */
    static void onSubmitClick(InteractiveActivity activity, View view) {
        activity.mCoreHandler.submitAllTasks2();
    }

    /**
     * Clears the cache through AppConfig, with the activity as context.
     */
    static void clearCache(InteractiveActivity activity) {
        AppConfig.getInstance().clearCache(activity);
    }

    /**
     * Each call builds a new TaskDetailPresenter from the intent that started this activity.
     */
    @Override
    public TaskDetailPresenter getPresenter() {
        return new TaskDetailPresenter(getIntent());
    }

    /**
     * The message is used as a result id to open the task record. Then event 23 is posted and
     * every activity except the main one is finished, so the record is opened before the stack is
     * cleared.
     */
    @Override
    public void showControlMessage(String message) {
        CoreRouter.getInstance().openTaskRecordByResultId(message);

        EventBusManager.MessageEvent messageEvent = new EventBusManager.MessageEvent(23);
        EventBusManager.getInstance().post(messageEvent);
        XSActivityManager.singleInstance().finishAllExceptMain();
    }

    @Override
    public void setControlAdapter(TaskDetail taskDetail) {
        // The content state is shown even when taskDetail is null.
        showContent();

        if (taskDetail != null) {
            toolBar.setCenterTxt(taskDetail.title);
            List<InteractiveItem> interactiveItems = taskDetail.categories;
            // A non-empty list replaces the old items. An empty list keeps them and shows a
            // no-data toast, while a null taskDetail clears the list with no toast.
            if (CollectionUtil.isNotEmpty(interactiveItems)) {
                adapter.clear();
                adapter.resetItems();
                adapter.addAll(interactiveItems);
            } else {
                ToastUtils.showCenterToast("暂无数据,到别处看看吧");
            }
        } else {
            adapter.clear();
            adapter.resetItems();
        }
    }

    /**
     * Each call shows the download dialog and sets a new dismiss listener, so however the dialog
     * closes, the close ends in cancelDownloads.
     */
    @Override
    public void resetControl() {
        downloadDialog.show();
        downloadDialog.setOnDismissListener(InteractiveDismissListener.create(this));
    }

    static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Once resetControl has set the listener, this runs on every dismiss of the download dialog,
     * including through dismissDownloadDialog.
     */
    static void onDownloadDialogDismissed(InteractiveActivity activity, DialogInterface dialog) {
        activity.mCoreHandler.cancelDownloads();
    }

    /**
     * Dismisses the dialog first, then runs InteractiveMainAction on a worker thread via
     * UIThreadUtil.
     */
    static void onClearCacheClick(InteractiveActivity activity, DialogInterface dialog, int which) {
        dialog.dismiss();
        // 在工作线程中清除缓存
        UIThreadUtil.runOnWorkThread(InteractiveMainAction.create(activity));
    }

    /**
     * The dialog cannot be closed by back or an outside touch, so a button must be picked.
     * Choosing to continue passes this same item to onDownloadContinueClick.
     */
    @Override
    public void setControlListener(InteractiveItem item) {
        //非WiFi网络下确认是否继续下载
        DialogFactory.downloadDialog((Context) this).setCancelable(false).setNegativeButtonText(R.string.txt_add_to_class_cancel).setNegativeButtonListener(InteractiveDialogCancelListener.getInstance()).setPositiveButtonText(R.string.txt_download_continue).setPositiveButtonListener(InteractiveDialogConfirmListener.create(this, item)).setTitle("当前是非WiFi网络！").setMessage("是否使用流量继续下载？").create().show();
    }

    static void onDownloadCancelClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Dismisses first, then hands the item to mCoreHandler.onTaskClick.
     */
    static void onDownloadContinueClick(InteractiveActivity activity, InteractiveItem item,
            DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.mCoreHandler.onTaskClick(item);
    }

    /**
     * Returns this activity as the ControlView.
     */
    @Override
    public ControlView getUIOperational() {
        return this;
    }
}
