/*
 * Shows one topic's tasks in a two-column staggered grid loaded page by page. onViewCreated binds
 * the views and requests the first page; each reply comes back through TopicTaskCallback into
 * handleResult, which builds or updates the list and hides the load-more footer on the last page.
 * Refreshes come from EventBus string tags, from EventBusManager events that wait until onResume,
 * and from the swipe and scroll listeners attached in showTaskList. topicId and belongType come
 * from newInstance and survive recreation through the saved-state bundle.
 */
package com.fenvolio.im.v3.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenvolio.im.R;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.livecast.TaskLauncher;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.TopicTaskBean;
import com.fenvolio.im.v3.adapter.TopicTaskNewAdapter;
import com.fenvolio.im.v3.bean.TaskListBean;
import com.fenvolio.im.v3.utils.CommonUtils;
import com.fenvolio.im.v3.utils.RequestUtils;
import com.fenvolio.im.v3.utils.SpaceItemDecorationStagger;
import com.ixnevel.corelib.core.EventBusManager;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TopicTaskFragment extends Fragment implements TopicTaskNewAdapter.TaskClickListener, EventBusManager.SubscriberListener {

    private static final String TAG = "TopicTaskFragment";

    private RecyclerView recyclerView;
    private TopicTaskNewAdapter adapter;

    LinearLayout loadMoreLayout;

    SwipeRefreshLayout refreshLayout;

    private NestedScrollView scrollView;
    private RelativeLayout noDataLayout;
    private TextView emptyText;

    /**
     * The page request in flight; requestTasks cancels it before starting another.
     */
    private Call request;
    private String topicId;
    private int belongType;

    /**
     * Next page to request. requestTasks post-increments it, so it reads 2 while page 1's reply is
     * handled, which handleResult uses to spot a first page.
     */
    int pageIndex = 1;
    /**
     * When true, or while there is no adapter, handleResult rebuilds the whole list through
     * showTaskList instead of updating the adapter.
     */
    boolean replaceList = true;
    /**
     * Lets handleResult put a reply into the existing adapter, replacing items for the first page
     * and appending for later pages.
     */
    boolean appending = false;
    boolean loading = false;
    /**
     * Set by EventBusManager events; onResume clears it and refreshes once, even if several events
     * arrived meanwhile.
     */
    private boolean needRefreshOnResume = false;

    public void setBelongType(int type) {
        this.belongType = type;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }
    private void showEmptyState(String message) {
        recyclerView.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
        emptyText.setText(message);
    }

    private void showListState() {
        recyclerView.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.GONE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_topic_task, container, false);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with onStart, which checks isRegistered and isSubscriber first, so repeated
        // onStart calls do not register twice.
        EventBus.getDefault().unregister(this);
        EventBusManager.getInstance().unRegister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onEventHandler(EventBusManager.MessageEvent messageEvent) {
        // Only these two event types mark the list stale; all others are ignored.
        if (messageEvent.eventType == 23 || messageEvent.eventType == 60000100) {
            Logger.warn("onEventHandler本课相关任务先声任务刷新首页列表22222222222222222");
            needRefreshOnResume = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(String tag) {
        // Both tags lead to the same refresh; other tags are ignored.
        switch (tag) {
            case "task_activity_refresh":
                refresh();
                break;
            case "topic_refresh":
                refresh();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needRefreshOnResume) {
            Logger.warn("onResume本课相关任务先声任务刷新首页列表22222222222222222");
            needRefreshOnResume = false;
            refresh();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // These keys are read back in onViewCreated; arguments are not used, so this bundle is
            // how the values survive recreation.
            outState.putString("topicId", topicId);
            outState.putInt("belongType", belongType);
        }
        Logger.verbose("TopicTaskFragmentonSaveInstanceState:" + topicId);
    }

    @Override
    public void onStart() {
        super.onStart();

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (!EventBusManager.getInstance().isSubscriber(this)) {
            Logger.warn("先声任务刷新注册TopicTaskFragment=========================");
            EventBusManager.getInstance().register(this);
        }

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Restored values replace those set by newInstance; belongType falls back to 0 if missing.
        if (savedInstanceState != null) {
            topicId = savedInstanceState.getString("topicId");
            belongType = savedInstanceState.getInt("belongType", 0);
        }
        // Must run after the restore above, since initViews requests the first page with topicId
        // and belongType.
        initViews(view);
    }


    public void requestTasks() {
        loading = true;
        if (request != null) {
            request.cancel();
        }
        // pageIndex++ sends the current page and then advances, so the first call sends 1 and
        // leaves 2.
        request = RequestUtils.requestTopicPage(getContext(), topicId, pageIndex++, belongType, new CallbackWrapper(new TopicTaskCallback(this)));

    }

    public void refresh() {
        // Starts again from page 1 with the footer shown; with an adapter already present, the
        // reply replaces its items through setItems because pageIndex then reads 2.
        pageIndex = 1;
        loadMoreLayout.setVisibility(View.VISIBLE);
        appending = true;
        replaceList = false;
        requestTasks();
    }

    private void showTaskList(List<TaskListBean> list) {


        if (null != list || list.size() != 0) {
            showListState();
            // Each call builds a new two-column vertical grid manager and a new adapter, dropping
            // any items the old adapter held.
            RecyclerView.LayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);

            recyclerView.addItemDecoration(new SpaceItemDecorationStagger(16,2));
            layoutManager.setAutoMeasureEnabled(true);


            adapter = new TopicTaskNewAdapter(getContext());
            adapter.setItems(list);
            recyclerView.setAdapter(adapter);
            adapter.setClickListener(this);

        } else {
            if (isAdded()) {
                showEmptyState(getString(R.string.no_task));
            }
        }

        // The refresh and scroll listeners are attached only here, so pull-to-refresh and scroll
        // paging start after the first non-empty page has been shown.
        refreshLayout.setOnRefreshListener(new TopicRefreshListener(TopicTaskFragment.this));
        if (scrollView != null) {
            scrollView.setOnScrollChangeListener(new TopicScrollListener(TopicTaskFragment.this));
        }
    }

    private void initViews(View view) {
        refreshLayout = view.findViewById(R.id.swipe_refresh);
        scrollView = view.findViewById(R.id.scroll_view);
        loadMoreLayout = view.findViewById(R.id.load_more);
        recyclerView = view.findViewById(R.id.rv);
        emptyText = view.findViewById(R.id.tv_why);
        noDataLayout = view.findViewById(R.id.layout_no_data);

        Logger.verbose("TopicTaskFragmentinitView:" + topicId);

        requestTasks();

    }

    void handleResult(TopicTaskBean topicTaskBean) {
        if (topicTaskBean != null) {
            int result = topicTaskBean.getResult();
            if (result >= 1 && topicTaskBean.getData() != null) {
                // An empty page shows the empty state only when it is the first page (pageIndex
                // 2); an empty later page leaves the list as it is.
                if (!CommonUtils.isListEmpty(topicTaskBean.getData().getTaskList())) {
                    List<TaskListBean> list = topicTaskBean.getData().getTaskList();
                    if (replaceList || adapter == null) {
                        showTaskList(list);
                    } else if (appending) {
                        // pageIndex 2 means page 1 has just come back, as after refresh, so the
                        // items are replaced; later pages are appended.
                        if (pageIndex == 2) {
                            adapter.setItems(list);
                        } else {
                            adapter.appendItems(list);
                        }
                    }
                    showListState();
                } else {
                    if (isAdded() && pageIndex == 2) {
                        showEmptyState(getString(R.string.str_current_course_no_task));
                    }

                }
                //如果已经是最后一页，底部loading动画消失
                if (result == 2) {
                    loadMoreLayout.setVisibility(View.GONE);
                }
            } else {
                // Result below 1 or null data shows the server message; a null bean does nothing,
                // so the footer stays visible.
                ToastUtils2.showLongToast(getContext(), topicTaskBean.getMsg());
            }
        }
    }


    /**
     * Sets the fields directly rather than through arguments, so after recreation they come only
     * from onSaveInstanceState's bundle.
     */
    public static TopicTaskFragment newInstance( String topicId, int belongType) {
        Logger.verbose("TopicTaskFragmentnewInstance:" + topicId);
        TopicTaskFragment fragment = new TopicTaskFragment();
        fragment.setTopicId(topicId);
        fragment.setBelongType(belongType);
        return fragment;
    }

    @Override
    public void onTaskClick(TaskListBean bean) {

        // Ignores clicks once the fragment is no longer added, when getActivity could be null.
        if (isAdded()) {
            TaskLauncher.launchTask(getActivity(), bean);
        }
    }
}
