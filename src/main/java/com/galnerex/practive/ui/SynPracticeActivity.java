/*
 * Shows the practice list of one textbook, identified by the version name, content name, book id
 * and type that start puts into intent extras. onInitView reads the extras, picks the toolbar
 * title from the type, sets up a PracticeAdapter with unit and detail delegates, and shows the
 * loading panel. getData and pull-to-refresh both request the list with the same four values.
 * Results arrive through showList, showEmptyAndHideRefresh and showNoNetPage, each of which stops
 * the refresh spinner and switches panels. Further methods show a cache-clearing prompt, a
 * mobile-data download prompt and two progress dialogs, and bus event 50112 opens payment.
 */
package com.galnerex.practive.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.ui.adapterv1.ItemDelegate;
import com.example.ui.adapterv1.layout.WrapperLinerLayoutManager;
import com.example.ui.widget.dialog.DialogFactory;
import com.example.ui.widget.dialog.LoadingDialog;
import com.example.ui.widget.dialog.LoadingDialog2;
import com.example.ui.widget.toolbar.SToolBar;
import com.galnerex.mrouter.account.AppConfig;
import com.ixnevel.corelib.core.EventBusManager;
import com.ixnevel.corelib.core.base.XSBaseActivity;
import com.ixnevel.corelib.core.base.uioption.IUIOption;
import com.ixnevel.corelib.utils.PayUtils;
import com.ixnevel.corelib.utils.PermissionUtils;
import com.ixnevel.corelib.utils.ToastUtils;
import com.ixnevel.corelib.utils.UIThreadUtil;
import com.ixnevel.corelib.utils.XSResourceUtil;
import com.galnerex.practive.R;
import com.galnerex.practive.adapter.PracticeAdapter;
import com.galnerex.practive.adapter.delegate.PracticeDetailDelegate;
import com.galnerex.practive.adapter.delegate.PracticeDetailItem;
import com.galnerex.practive.adapter.delegate.PracticeUnitDelegate;
import com.galnerex.practive.adapter.delegate.PracticeUnitItem;
import com.galnerex.practive.presenter.PracticePresenter;
import com.galnerex.practive.ui.select.PracticeView;

import java.util.HashMap;
import java.util.List;

public class SynPracticeActivity extends XSBaseActivity<PracticePresenter> implements PracticeView {

    /**
     * These extra keys are shared by start and onInitView; renaming a key on one side only would
     * lose that value.
     */
    private static final String KEY_VERSION_NAME = "versionName";

    private static final String KEY_CONTENT_NAME = "contentName";

    private static final String KEY_BOOK_ID = "bookId";

    private static final String KEY_TYPE = "type";

    private View loadingView;
    private View noNetView;
    private View emptyView;
    private ImageView logoView;
    private TextView titleView;
    private TextView actionView;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private SToolBar toolBar;
    private PracticeAdapter adapter;
    String versionName;
    String contentName;
    String bookId;
    String type;
    private String title;
    private LoadingDialog2 loadingDialog;
    private LoadingDialog tipDialog;
    /**
     * These are color resource ids, not color values, which is what setColorSchemeResources
     * expects.
     */
    public int[] refreshColors = {R.color.colorPrimary};

    /**
     * The series argument is stored under the book-id key. type is stored as a String, so 2
     * becomes "2", because onInitView reads it with getStringExtra and parses it with
     * Integer.valueOf.
     */
    public static void start(Context context, String version, String content, String series, int type) {
        Intent intent = new Intent(context, SynPracticeActivity.class);
        intent.putExtra(KEY_VERSION_NAME, version);
        intent.putExtra(KEY_CONTENT_NAME, content);
        intent.putExtra(KEY_BOOK_ID, series);
        intent.putExtra(KEY_TYPE, String.valueOf(type));
        context.startActivity(intent);
    }

    /**
     * 0 is loading, 1 no network, 2 the list with its refresh layout, and 3 empty. Any other value
     * hides every panel.
     */
    private void setViewState(int state) {
        loadingView.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
        noNetView.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
        refreshLayout.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(state == 3 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showNoNetPage() {
        // Stops the swipe spinner first, so a pull-to-refresh that fails does not keep spinning.
        hideRefresh();
        showNoNetView();
    }

    @Override
    public void showNoNetTips() {
        ToastUtils.showCenterToast(XSResourceUtil.getString(R.string.txt_no_net_tips));
    }

    @Override
    public void showEmptyAndHideRefresh() {
        hideRefresh();
        showEmptyView();
    }

    @Override
    public void dismissLoadingDialog() {
        loadingDialog.dismiss();
    }

    @Override
    public void getData() {
        // Uses the same call and arguments as the refresh listener, all read from the intent in
        // onInitView.
        mCoreHandler.loadBookList(versionName, contentName, bookId, type);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_syn_practice;
    }

    @Override
    public void showCacheDialog() {
        // The dialog cannot be cancelled, so the user must pick a button. Clearing the cache is
        // handed to UIThreadUtil.runOnWorkThread, so it runs off the UI thread, with this activity
        // as the context.
        DialogFactory.successDialog(this)
                .setCancelable(false)
                .setNegativeText(com.galnerex.interactive.R.string.txt_add_to_class_cancel)
                .setNegativeListener((dialog, which) -> dialog.dismiss())
                .setPositiveText(com.galnerex.interactive.R.string.txt_clear_cache)
                .setPositiveListener((dialog, which) -> {
                    dialog.dismiss();
                    UIThreadUtil.runOnWorkThread(() -> AppConfig.getInstance().clearCache(this));
                })
                .setTitle("内存空间不足100M！")
                .setMessage("需清除缓存才能作答").build().show();
    }

    @Override
    public void onEventHandler(EventBusManager.MessageEvent event) {
        super.onEventHandler(event);
        // This screen opens payment on event 50112 without checking whether it is visible or
        // resumed.
        if (event.eventType == 50112) {
            PayUtils.goPay(this);
        }
    }

    private void hideRefresh() {
        refreshLayout.setRefreshing(false);
    }

    private void showContentView() {
        setViewState(2);
    }

    private void showLoadingView() {
        setViewState(0);
    }

    private void showNoNetView() {
        setViewState(1);
    }

    @Override
    public PracticePresenter getPresenter() {
        return new PracticePresenter();
    }

    private void showEmptyView() {
        setViewState(3);
    }

    @Override
    public void onInitListener() {
        toolBar.setLeftClickListener(view -> finish());
        actionView.setOnClickListener(view -> finish());
    }

    @Override
    public void showLoadingDialog() {
        // loadingDialog is the audio-download dialog built in onInitView, while tipDialog is a
        // separate dialog that cannot be cancelled. Each dialog has its own show and dismiss pair.
        loadingDialog.show();
    }

    @Override
    public void showTipDialog() {
        tipDialog.show();
    }

    @Override
    public void dismissTipDialog() {
        tipDialog.dismiss();
    }

    @Override
    public void onInitView() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        versionName = intent.getStringExtra(KEY_VERSION_NAME);
        contentName = intent.getStringExtra(KEY_CONTENT_NAME);
        bookId = intent.getStringExtra(KEY_BOOK_ID);
        type = intent.getStringExtra(KEY_TYPE);
        emptyView = findViewById(R.id.id_practice_empty_content);
        logoView = findViewById(R.id.id_practice_empty_logo);
        // The shared empty layout gets its own logo, title and action text here; onInitListener
        // makes the action button finish the activity.
        logoView.setBackgroundDrawable(XSResourceUtil.getDrawableCompat(R.drawable.ic_practice_no_record));
        titleView = findViewById(R.id.id_practice_empty_title);
        titleView.setText("教材不存在");
        actionView = findViewById(R.id.id_practice_empty_input_ok);
        actionView.setText("去别处看看");
        loadingView = findViewById(R.id.loading_view);
        noNetView = findViewById(R.id.no_net_layout);
        recyclerView = findViewById(R.id.id_interactive_job_detail_rv);
        refreshLayout = findViewById(R.id.id_interactive_swf_refresh);
        toolBar = findViewById(R.id.id_interactive_job_detail_tool_bar);
        // Types 1, 2 and 4 choose a title string. Type 3 or any other value leaves title
        // unchanged, and the toolbar gets whatever value it holds. For example, start(..., 2)
        // stores "2", which parses to 2 and selects txt_sentence_read.
        switch (Integer.valueOf(type)) {
            case 1:
                title = XSResourceUtil.getString(R.string.txt_word_read);
                break;
            case 2:
                title = XSResourceUtil.getString(R.string.txt_sentence_read);
                break;
            case 3:
                break;

            case 4:
                title = XSResourceUtil.getString(R.string.txt_interactive_role_play_title);
                break;
        }

        toolBar.setCenterTxt(title);
        adapter = new PracticeAdapter();
        HashMap<Class, ItemDelegate> delegateMap = new HashMap<>();
        // Only unit and detail item classes are mapped, so lists given to showList are rendered
        // through these two delegates. The unit delegate receives the adapter, and the detail
        // delegate receives this activity.
        delegateMap.put(PracticeUnitItem.class, new PracticeUnitDelegate(adapter));
        delegateMap.put(PracticeDetailItem.class, new PracticeDetailDelegate(this));
        adapter.addItemDelegate(delegateMap);
        LinearLayoutManager layout = new WrapperLinerLayoutManager(this);
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layout);
        recyclerView.setAdapter(adapter);
        loadingDialog = DialogFactory.audioDownloadDialog(this);
        tipDialog = DialogFactory.nonCancelableDialog((Context) this);

        refreshLayout.setColorSchemeResources(refreshColors);
        refreshLayout.setOnRefreshListener(() -> mCoreHandler.loadBookList(versionName, contentName, bookId, type));
        // The screen starts in the loading state; the first request comes from getData, not from
        // here.
        showLoadingView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are also passed to the PermissionUtils singleton, so permission requests made
        // through it get their outcome.
        PermissionUtils.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    public void showWifiDialog(final PracticeDetailItem item) {
        // The dialog cannot be cancelled. Only the continue button calls loadTextBookDetails for
        // the item; cancel just dismisses, and nothing is loaded.
        DialogFactory.downloadDialog((Context) this).setCancelable(false)
                .setNegativeText(com.galnerex.interactive.R.string.txt_add_to_class_cancel)
                .setNegativeListener((dialog, which) -> dialog.dismiss())
                .setPositiveText(com.galnerex.interactive.R.string.txt_download_continue)
                .setPositiveListener((dialog, which) -> {
                    dialog.dismiss();
                    mCoreHandler.loadTextBookDetails(item);
                })
                .setTitle("当前是非WiFi网络！").setMessage("是否使用流量继续下载？").build().show();
    }


    @Override
    public void showList(List<Object> list) {
        // Stops the spinner and shows the list before swapping its contents. Clearing before
        // addAll keeps earlier results from staying in the list.
        hideRefresh();
        showContentView();
        adapter.clear();
        adapter.addAll(list);

    }

    @Override
    public PracticeView getUIOperational() {
        return this;
    }
}
