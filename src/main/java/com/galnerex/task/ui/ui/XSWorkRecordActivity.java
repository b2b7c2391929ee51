/*
 * Shows a paged list of finished work items with swipe-to-refresh and load-more. A first-page
 * reload, whether from a swipe, a title tap, bus event 60000100 or the delayed handler message,
 * sets reloading so that showWorkList clears old rows; load-more leaves the flag alone and
 * appends. complete resets the flag and the footer, and scheduleRefresh(true) queues a reload two
 * seconds later. Row taps go to WorkRecordItemClickListener.
 */
package com.galnerex.task.ui.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.ui.adapterv1.ItemDelegate;
import com.example.ui.adapterv1.layout.WrapperLinerLayoutManager;
import com.example.ui.adapterv1.layout.XSLoadingMoreView;
import com.example.ui.util.DisplayUtil;
import com.example.ui.widget.DividerItemDecoration;
import com.example.ui.widget.toolbar.SToolBar;
import com.ixnevel.corelib.core.EventBusManager;
import com.ixnevel.corelib.core.analytics.AnalyticsEventAgent;
import com.ixnevel.corelib.core.base.XSBaseActivity;
import com.ixnevel.corelib.core.base.uioption.IUIOption;
import com.ixnevel.corelib.core.network.service.task.entity.XSFinishWorkList;
import com.ixnevel.corelib.utils.XSNetUtils;
import com.ixnevel.corelib.utils.XSResourceUtil;
import com.galnerex.task.R;
import com.galnerex.task.ui.adapter.FinishWorkItemHandler;
import com.galnerex.task.ui.adapter.tasks.TaskRecordAdapter;
import com.galnerex.task.ui.presenter.FinishedListPresenter;
import com.galnerex.task.ui.view.FinishWorkView;

import java.util.HashMap;
import java.util.List;

@Route(path = "/task/activity_task_record")
public class XSWorkRecordActivity extends XSBaseActivity<FinishedListPresenter> implements FinishWorkView, XSLoadingMoreView.LoadingMoreCallback {

    private SToolBar toolBar;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TaskRecordAdapter adapter;

    public int[] colorSchemes = {R.color.colorPrimary};

    private XSLoadingMoreView loadMoreView;
    /**
     * True from the start of a first-page reload until complete runs, and showWorkList clears the
     * adapter only while it is set; it is package-private so that WorkRecordHandlerCallback can
     * set it.
     */
    boolean reloading;

    /**
     * The callback ignores message contents, and onDestroy removes every pending message.
     */
    private Handler handler = new Handler(new WorkRecordHandlerCallback(this));

    /**
     * This does not set reloading itself, so callers set it first if the new page should replace
     * the list.
     */
    final void reloadFirstPage() {
        loadMoreView.showLoading();
        loadMoreView.showFooter();
        mCoreHandler.loadFinishedList(true);
    }

    final void startRefresh() {
        reloading = true;
        reloadFirstPage();
    }

    @Override
    public void onLoadMore() {
        loadMoreView.showLoading();
        mCoreHandler.loadFinishedList(false);
    }

    @Override
    public void complete() {
        // showWorkList tests this flag, so for a reload to clear the old rows it must run before
        // this reset.
        if (reloading) {
            reloading = false;
        }
        refreshLayout.setRefreshing(false);
        loadMoreView.showLoadSuccess();
        loadMoreView.showFooter();
    }

    @Override
    public void refreshEmptyState() {
        // The empty or no-net view appears only when the adapter holds no rows, so a call made
        // while rows are shown changes nothing.
        if (adapter.getDataSize() <= 0) {
            if (XSNetUtils.isNetAvailableFast()) {
                adapter.showEmptyState();
            } else {
                adapter.showNoNet();
            }
        }
    }

    @Override
    public void scheduleRefresh(boolean is) {
        if (is) {
            // The first page reloads about 2000 ms later through WorkRecordHandlerCallback, which
            // never checks the what value 100; false schedules nothing.
            handler.sendEmptyMessageDelayed(100, 2000);
        }
    }


    @Override
    public void getData() {
        // The initial load leaves reloading false, so its rows are appended.
        mCoreHandler.loadFinishedList(true);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_xswork_record;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsEventAgent.getInstance().ScreenLabelTaskRecord();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any reload queued by scheduleRefresh so that it cannot run on the destroyed
        // activity.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onEventHandler(EventBusManager.MessageEvent event) {
        super.onEventHandler(event);
        switch (event.eventType) {
            case 60000100:
                 // setRefreshing(true) shows the spinner without calling the refresh listener, so
                 // startRefresh is called directly.
                 refreshLayout.setRefreshing(true);
                 startRefresh();
                break;
        }
    }

    @Override
    public void onInitListener() {
        toolBar.setLeftClickListener(WorkRecordFinishListener.create(this));
        refreshLayout.setOnRefreshListener(WorkRecordRefreshListener.create(this));
        adapter.setItemClickListener(new WorkRecordItemClickListener(this));
    }

    @Override
    public void onInitView() {
        toolBar = (SToolBar) findViewById(R.id.sToolBar);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.workRecordListRv);

        adapter = new TaskRecordAdapter();
        HashMap<Class, ItemDelegate> delegateMap = new HashMap<>();
        // DataBean is the only type with a delegate, which is why WorkRecordItemClickListener can
        // cast every row to it.
        delegateMap.put(XSFinishWorkList.DataBean.class, new FinishWorkItemHandler());
        adapter.addItemDelegate(delegateMap);


        WrapperLinerLayoutManager layoutManager = new WrapperLinerLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL,XSResourceUtil.getColor(R.color.color_transparent), DisplayUtil.dpToPx(this,6.0F)));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);


        // This activity serves as the LoadingMoreCallback, so the footer's load-more request
        // arrives in onLoadMore.
        loadMoreView = XSLoadingMoreView.create(this, recyclerView);
        loadMoreView.attachTo(recyclerView, adapter);

        toolBar.setLeftClickListener(new WorkRecordBackListener(this));
        toolBar.setCenterClickListener(new WorkRecordCenterListener(this));

        refreshLayout.setColorSchemeResources(colorSchemes);
    }

    @Override
    public FinishedListPresenter getPresenter() {
        return new FinishedListPresenter();
    }

    public static  void launch(Context context){
        context.startActivity(new Intent(context,XSWorkRecordActivity.class));
    }

    @Override
    public void showWorkList(XSFinishWorkList workList) {
        // The list is cleared only during a reload. For example, two appended pages of 10 give 20
        // rows, and a reload afterwards leaves just the new 10.
        if (reloading) {
            adapter.clear();
        }
        adapter.showData();
        List<XSFinishWorkList.DataBean> dataBeans = workList.data;
        adapter.addAll(dataBeans);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void addWorkItem(XSFinishWorkList.DataBean data) {
        adapter.refreshItem(data);
    }

    @Override
    public IUIOption getUIOperational() {
        return this;
    }
}
