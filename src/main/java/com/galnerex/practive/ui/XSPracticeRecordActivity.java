/*
 * Shows a paged list of practice records in a RecyclerView backed by PracticeRecordPresenter.
 * onInitView builds the adapter with one delegate for record item beans and attaches
 * XSLoadingMoreView, whose callback is onLoadMore. Both a fresh load (getData, pull-to-refresh)
 * and paging go through requestRecords, which sets the footer state and asks mCoreHandler for
 * records. The presenter answers through showRecords, complete and showEmptyView, which update the
 * adapter and footer; refresh results replace the list while paged results are appended.
 */
package com.galnerex.practive.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.ui.adapterv1.ItemDelegate;
import com.example.ui.adapterv1.layout.WrapperLinerLayoutManager;
import com.example.ui.adapterv1.layout.XSLoadingMoreView;
import com.example.ui.widget.toolbar.SToolBar;
import com.ixnevel.corelib.core.analytics.AnalyticsEventAgent;
import com.ixnevel.corelib.core.base.XSBaseActivity;
import com.ixnevel.corelib.core.base.uioption.IUIOption;
import com.ixnevel.corelib.core.network.service.practice.entity.PracticeRecordEntity;
import com.ixnevel.corelib.utils.XSNetUtils;
import com.galnerex.practive.R;
import com.galnerex.practive.adapter.PracticeTaskRecordAdapter;
import com.galnerex.practive.adapter.delegate.PracticeRecordDelegate;
import com.galnerex.practive.presenter.PracticeRecordPresenter;
import com.galnerex.practive.ui.select.PracticeRecordView;

import java.util.HashMap;
import java.util.List;

/**
 * <p>
 * 个人练习记录
 */

public class XSPracticeRecordActivity extends XSBaseActivity<PracticeRecordPresenter> implements PracticeRecordView, XSLoadingMoreView.LoadingMoreCallback {
    /**
     * Color resources for the refresh spinner, passed to setColorSchemeResources.
     */
    public int[] colors = new int[]{R.color.colorPrimary};
    private RecyclerView recyclerView;
    private PracticeTaskRecordAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    private SToolBar toolBar;
    private XSLoadingMoreView loadingMoreView;

    public static void start(Context context) {
        Intent intent = new Intent(context, XSPracticeRecordActivity.class);
        context.startActivity(intent);
    }


    /**
     * Shared by fresh loads and paging: true shows the footer, false resets it to success and then
     * shows the loading indicator. The same flag is passed on to loadPracticeRecords.
     */
    final void requestRecords(boolean isResh) {
        if (isResh) {
            loadingMoreView.showFooter();
        } else {
            loadingMoreView.showLoadSuccess();
            loadingMoreView.showLoading();

        }
        mCoreHandler.loadPracticeRecords(isResh);
    }

    @Override
    public void onLoadMore() {
        requestRecords(false);
    }

    @Override
    public void complete() {
        // Stops the pull spinner and puts the footer back to success, then shows it.
        refreshLayout.setRefreshing(false);
        loadingMoreView.showLoadSuccess();
        loadingMoreView.showFooter();
    }

    @Override
    public void showEmptyView() {
        // Acts only when the list holds nothing; existing rows are kept and no placeholder
        // replaces them. A quick network check then picks between an empty-state view and a
        // no-network view.
        if (adapter.getDataSize() <= 0) {
            if (XSNetUtils.isNetAvailableFast()) {
                adapter.showEmptyState();
            } else {
                adapter.showNoNet();
            }
        }
    }

    @Override
    public void getData() {
        // Requests records as a refresh, same as a pull.
        requestRecords(true);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_xspractice_record;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reports the screen to the analytics agent once per creation.
        AnalyticsEventAgent.getInstance().ScreenLabelPracticeRecord();
    }

    @Override
    public void onInitListener() {
        // Relies on toolBar having been assigned in onInitView.
        toolBar.setLeftClickListener(PracticeRecordToolbarListener.create(this));
    }

    @Override
    public void onInitView() {
        recyclerView = (RecyclerView) findViewById(R.id.id_interactive_job_detail_rv);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.id_interactive_swf_refresh);
        toolBar = (SToolBar) findViewById(R.id.id_interactive_job_detail_tool_bar);
        adapter = new PracticeTaskRecordAdapter();
        // Maps the record item bean class to its delegate so items of that class are rendered by
        // PracticeRecordDelegate.
        HashMap<Class, ItemDelegate> delegateMap = new HashMap<>();
        delegateMap.put(PracticeRecordEntity.PracticeRecordItemBean.class, new PracticeRecordDelegate());
        adapter.addItemDelegate(delegateMap);
        LinearLayoutManager layoutManager = new WrapperLinerLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The load-more view is created and attached after the adapter is set on the RecyclerView,
        // since attachTo takes both.
        loadingMoreView = XSLoadingMoreView.create(this, recyclerView);
        loadingMoreView.attachTo(recyclerView, adapter);
        refreshLayout.setColorSchemeResources(colors);
        refreshLayout.setOnRefreshListener(PracticeRecordRefreshListener.create(this));
    }

    @Override
    public PracticeRecordPresenter getPresenter() {
        // Builds a new presenter on each call.
        return new PracticeRecordPresenter();
    }

    // Invoked by the swipe refresh listener
    static void refreshData(XSPracticeRecordActivity activity) {
        activity.requestRecords(true);
    }

    // Invoked by the toolbar left click listener
    static void onToolbarLeftClick(XSPracticeRecordActivity activity, View view) {
        activity.finish();
    }

    @Override
    public void showRecords(boolean refresh, List<PracticeRecordEntity.PracticeRecordItemBean> items) {
        // A refresh drops existing rows first; otherwise new items are appended after current
        // ones. For example 20 rows plus 10 paged items gives 30, while a refresh with 10 gives
        // 10.
        if (refresh) {
            adapter.clear();
        }
        adapter.showData();
        adapter.addAll(items);
    }

    @Override
    public IUIOption getUIOperational() {
        // The activity itself serves as its UI option.
        return this;
    }
}
