/*
 * Lists one course's homework tasks for correction in a paged two-column grid inside a
 * pull-to-refresh scroll view, and tells a parent HomeworkStateListener whether unfinished work
 * remains. Loads go through initData, which is triggered by the first visible hint, by
 * setNewCourse or by the show-finished button. initData cancels any earlier call and requests page
 * pageIndex. onDataLoaded hands the parsed reply to handleTaskList, which replaces or appends
 * adapter items, advances the page and stops paging on result 2. Tapping a correction entry opens
 * marking and remembers the task; a later EventBus2 event 1006 launches it.
 */
package com.fenvolio.im.v3.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenvolio.im.R;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.livecast.TaskLauncher;
import com.fenvolio.im.event.Event;
import com.fenvolio.im.event.EventBus2;
import com.fenvolio.im.event.EventListener;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.marktask.MarkTaskUtils;
import com.fenvolio.im.v2.campus.bean.CourseBean;
import com.fenvolio.im.v3.adapter.TaskCorrectAdapter;
import com.fenvolio.im.v3.bean.CorrectInfo;
import com.fenvolio.im.v3.bean.GetStuTaskListBean;
import com.fenvolio.im.v3.bean.TaskListBean;
import com.fenvolio.im.v3.utils.CommonUtils;
import com.fenvolio.im.v3.utils.RequestUtils;
import com.fenvolio.im.v3.utils.SpaceItemDecorationStagger;
import com.google.gson.Gson;

import okhttp3.Call;

import java.util.List;

public class TaskCorrectFragment extends BaseFragment implements View.OnClickListener, TaskCorrectAdapter.CorrectClickListener, EventListener {
    private static final String TAG = "TaskCardFragment";
    private List<TaskListBean> taskList;
    private RecyclerView recyclerView;
    private RecyclerView finishedRecyclerView;
    /**
     * Next page to request, starting at 1. handleTaskList advances it after each non-empty page
     * whose result is not 2. resetFinishedSection and the show-finished button set it back to 1.
     */
    private int pageIndex = 1;
    private LinearLayout loadMoreView;
    /**
     * Set by expandFinished and cleared by setNewCourse.
     */
    boolean finishedFlag = false;
    private int position;
    private RelativeLayout noDataLayout;
    private ImageView noDataImage;
    private TextView noDataReason;
    private TaskCorrectAdapter adapter;
    /**
     * Supplies the subject id for every request and for getSubjectId.
     */
    private CourseBean course;
    /**
     * Holds the latest counts from setNewCourse. It replaces course on a first page whose counts
     * differ, and it drives the unfinished report to the parent.
     */
    private CourseBean newCourse;
    SwipeRefreshLayout refreshLayout;
    /**
     * Kept so that initData and setCourse can cancel it before another request starts.
     */
    private Call request;
    private Button showFinishedButton;
    /**
     * The task whose correction entry was last tapped. Event 1006 launches it. onPause clears it,
     * so a late event cannot open a task from a page the user has left.
     */
    private TaskListBean selectedTask;
    /**
     * True until the first reply arrives, so visible hints trigger initData only before that.
     */
    private boolean needsLoad = true;
    private TextView noFinishedTip;
    private NestedScrollView scrollView;

    /**
     * Set by a reply with result 2. After that, onDataLoaded only hides the load-more footer until
     * resetFinishedSection clears the flag.
     */
    boolean reachedEnd;

    final boolean isLoadMoreVisible() {
        return loadMoreView.getVisibility() == View.VISIBLE;
    }

    /**
     * Shows the task grid and hides the empty layout. When newCourse is known, it reports
     * unfinished work if asUnfinishedCount plus unfinishedNum is above zero: e.g. 0 + 2 reports
     * true, 0 + 0 reports false.
     */
    private void updateVisibility() {
        recyclerView.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.GONE);
        if (newCourse != null) {
            if (newCourse.getAsUnfinishedCount() + newCourse.getUnfinishedNum() > 0) {
                notifyParentUnfinished(true);
            } else {
                notifyParentUnfinished(false);
            }
        }
    }

    /**
     * Resets paging and the finished section, then asks the parent to refresh. Nothing is
     * requested here directly, so if the parent is not a HomeworkStateListener the list stays as
     * it was.
     */
    final void showUnfinishedTasks() {
        resetFinishedSection();
        Fragment parentFragment = getParentFragment();
        boolean isParent = parentFragment instanceof HomeworkStateListener;
        Logger.verbose("未开始作业：" + isParent);
        if (parentFragment != null && isParent) {
            ((HomeworkStateListener) parentFragment).onRefresh();
        }
    }

    private void registerEvents() {
        EventBus2.getInstance().register(1006, this);
        EventBus2.getInstance().register(101, this);
    }

    private void unregisterEvents() {
        EventBus2.getInstance().unregister(1006, this);
        EventBus2.getInstance().unregister(101, this);
    }

    private void resetFinishedSection() {
        pageIndex = 1;
        reachedEnd = false;
        finishedRecyclerView.setVisibility(View.GONE);
        noFinishedTip.setVisibility(View.GONE);
        showFinishedButton.setText(R.string.show_finished_homework);
        showFinishedButton.setVisibility(View.GONE);
    }

    /**
     * The spinner started here is stopped by onDataLoaded or onError.
     */
    public void refreshTasks() {
        refreshLayout.setRefreshing(true);
        showUnfinishedTasks();
    }

    /**
     * Hiding the finished list first makes the following performClick take the show branch of
     * onClick, which resets to page 1 and loads. The scroll target is the main grid's height, just
     * past that grid.
     */
    public void expandFinished() {
        finishedFlag = true;
        scrollView.smoothScrollTo(0, recyclerView.getHeight());
        finishedRecyclerView.setVisibility(View.GONE);
        showFinishedButton.performClick();
    }

    /**
     * Builds a TaskListBean that carries only the course's all, unfinished and uncorrected
     * assignment counts.
     */
    private TaskListBean toTaskListBean(CourseBean course) {
        TaskListBean task = new TaskListBean();
        task.setAsAllCount(course.getAsAllCount());
        task.setAsUnfinishedCount(course.getAsUnfinishedCount());
        task.setAsUncorrectionCount(course.getAsUncorrectionCount());
        return task;
    }

    public void setSelectedTask(TaskListBean selectedTask) {
        this.selectedTask = selectedTask;
    }

    public void scrollToTop() {
        scrollView.smoothScrollTo(0, 36);
    }

    /**
     * Passes getSubjectId(), which is -1 while no course is set.
     */
    private void notifyParentUnfinished(boolean hasUnfinished) {
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null && parentFragment instanceof HomeworkStateListener) {
            ((HomeworkStateListener) parentFragment).onCountChanged(getSubjectId(), hasUnfinished);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (needsLoad) {
                initData();
            }
        }
    }

    @Override
    protected void onDataLoaded(String msg) {
        // The spinner is cleared before parsing. Any exception thrown while handling the parsed
        // reply is printed and swallowed, and the views stay as they were.
        needsLoad = false;
        refreshLayout.setRefreshing(false);
        GetStuTaskListBean stuTaskBean = new Gson().fromJson(msg, GetStuTaskListBean.class);
        try {
            if (!reachedEnd) {
                handleTaskList(stuTaskBean);
            } else {
                loadMoreView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String errorStr) {
        super.onError(errorStr);
        // On failure the footer and spinner are hidden. pageIndex is unchanged, so the next load
        // asks for the same page.
        loadMoreView.setVisibility(View.GONE);
        refreshLayout.setRefreshing(false);
    }

    public int getSubjectId() {
        if (course != null) {
            return course.getSubjectId();
        }
        return -1;
    }

    private void handleTaskList(GetStuTaskListBean stuTaskBean) {
        // A null reply shows the empty view. A result below 1, or missing data, only toasts the
        // server message and keeps the current items.
        if (stuTaskBean == null) {
            showStatusView(R.drawable.v3_common_ddl01, R.string.no_task);
            return;
        }
        int result = stuTaskBean.getResult();
        if (result < 1 || stuTaskBean.getData() == null) {
            ToastUtils2.showLongToast(getContext(), stuTaskBean.getMsg());
            return;
        }
        taskList = stuTaskBean.getData().getTaskList();
        // Only on the first page does newCourse replace course, and only when the all, unfinished
        // or uncorrected count differs. course must be non-null here.
        if (pageIndex == 1 && newCourse != null
                && (newCourse.getAsAllCount() != course.getAsAllCount()
                || newCourse.getAsUnfinishedCount() != course.getAsUnfinishedCount()
                || newCourse.getAsUncorrectionCount() != course.getAsUncorrectionCount())) {
            course = newCourse;
        }

        if (!CommonUtils.isListEmpty(taskList)) {
            Logger.verbose("当前页面：" + pageIndex + "  " + "当前学科: " + course.getSubjectName());
            // Result 2 is treated as the last page, so the index is not advanced. Trace: page 1
            // with result 1 moves to 2 and replaces the items; the next page with result 1 moves
            // to 3 and appends; page 1 with result 2 stays at 1 and replaces; page 2 with result 2
            // stays at 2 and appends.
            if (result != 2) {
                pageIndex++;
            }
            if (pageIndex == 2 && result != 2 || pageIndex == 1) {
                adapter.setItems(taskList);
            } else {
                adapter.appendItems(taskList);
            }
            updateVisibility();
        } else {
            Logger.verbose("当前页面无数据：" + pageIndex + "  " + "当前学科: " + course.getSubjectName());
            // An empty page shows str_no_task when the reply's finished-task flag is 0, and
            // no_task otherwise.
            if (stuTaskBean.getData().getIsHasFinishedTask() == 0) {
                showStatusView(R.drawable.v3_common_ddl01, R.string.str_no_task);
            } else {
                showStatusView(R.drawable.v3_common_ddl01, R.string.no_task);
            }
        }
        // On the last page paging stops. If finished tasks exist, the show-finished button is
        // hidden and the no-finished tip appears while the grid is showing. Any other result keeps
        // the load-more footer visible.
        if (result == 2) {
            reachedEnd = true;
            loadMoreView.setVisibility(View.GONE);
            if (stuTaskBean.getData().getIsHasFinishedTask() != 0) {
                showFinishedButton.setVisibility(View.GONE);
                if (recyclerView.getVisibility() == View.VISIBLE) {
                    noFinishedTip.setVisibility(View.VISIBLE);
                }
            }
        } else {
            loadMoreView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showStatusView(int imageIdRes, int whyIdRes) {
        recyclerView.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
        noDataReason.setText(whyIdRes);
        noDataImage.setImageResource(imageIdRes);
        noFinishedTip.setVisibility(View.GONE);
        if (newCourse != null) {
            if (newCourse.getAsUnfinishedCount() + newCourse.getUnfinishedNum() > 0) {
                notifyParentUnfinished(true);
            } else {
                notifyParentUnfinished(false);
            }
        }
    }

    /**
     * newCourse must be non-null, since its subject id is logged. The load uses the current
     * pageIndex, and the new counts only take effect when the reply is for page 1.
     */
    public void setNewCourse(CourseBean newCourse) {
        finishedFlag = false;
        Logger.verbose("setNewCourse: " + (this.newCourse != null ? this.newCourse.getSubjectId() : "首次") + "---" + newCourse.getSubjectId());
        this.newCourse = newCourse;
        initData();
    }

    /**
     * course and position are set through setters, not arguments, and neither is written to
     * instance state.
     */
    public static Fragment newInstance(CourseBean course, int position) {
        TaskCorrectFragment taskCardFragment = new TaskCorrectFragment();
        taskCardFragment.setCourse(course);
        taskCardFragment.setPosition(position);
        return taskCardFragment;
    }

    @Override
    protected void initData() {

        // Cancelling first keeps only one request from this fragment in flight.
        if (request != null) request.cancel();

        // The footer is shown for follow-up pages only, never for the first page.
        if (pageIndex > 1) {
            if (loadMoreView != null) loadMoreView.setVisibility(View.VISIBLE);
        }

        // Requests page pageIndex for the course's subject and this fragment's position; course
        // must already be set.
        request = RequestUtils.requestRangeData(getContext(), course.getSubjectId(), position, 3, pageIndex, new CallbackWrapper(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_show_finished:
                // GONE means collapsed. Expanding reloads from page 1 with the footer shown.
                // Collapsing hides the finished list, its tip and the footer without making a
                // request.
                if (finishedRecyclerView.getVisibility() == View.GONE) {
                    finishedRecyclerView.setVisibility(View.VISIBLE);
                    showFinishedButton.setText(R.string.hide_finished_homework);
                    loadMoreView.setVisibility(View.VISIBLE);
                    pageIndex = 1;
                    initData();
                } else {
                    showFinishedButton.setText(R.string.show_finished_homework);
                    finishedRecyclerView.setVisibility(View.GONE);
                    noFinishedTip.setVisibility(View.GONE);
                    loadMoreView.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered from onCreate to onDestroy, so events still arrive while the view is
        // destroyed. onEvent acts only on type 1006.
        registerEvents();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_task_card, container, false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        unregisterEvents();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Removes every listener that initViews installed, using the view fields that still hold
        // the last views.
        adapter.setListener(null);
        showFinishedButton.setOnClickListener(null);
        refreshLayout.setOnRefreshListener(null);
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) null);
        recyclerView.clearOnScrollListeners();
        finishedRecyclerView.clearOnScrollListeners();
    }

    @Override
    public void onPause() {
        super.onPause();
        selectedTask = null;
    }

    @Override
    public void onCorrectClicked(TaskListBean bean, int which) {
        if (bean != null) {
            selectedTask = bean;
            CorrectInfo correctInfo = bean.getCorrectInfo();
            if (correctInfo != null) {
                List<CorrectInfo.CorrectData> info = correctInfo.getCorrectInfoList();
                // When which is 1, marking opens with no allot reference if isShowMark is set, and
                // with the first entry's reference otherwise. Any other value uses the second
                // entry. Missing correct info or too few entries opens nothing, but selectedTask
                // is still recorded.
                if (which == 1) {
                    if (correctInfo.isShowMark()) {
                        MarkTaskUtils.checkTask(getActivity(), String.valueOf(bean.getTaskId()), null, bean.getAsPaperName());
                    } else if (info != null && info.size() > 0) {
                        MarkTaskUtils.checkTask(getActivity(), String.valueOf(bean.getTaskId()),
                                info.get(0).getCorrectAllotRef(), bean.getAsPaperName());
                    }
                } else {
                    if (info != null && info.size() > 1) {
                        MarkTaskUtils.checkTask(getActivity(), String.valueOf(bean.getTaskId()),
                                info.get(1).getCorrectAllotRef(), bean.getAsPaperName());
                    }
                }
            }
        }
    }

    @Override
    public void onEvent(Event event) {
        // Event 101 is registered but ignored here. Clearing selectedTask means each tap launches
        // the task at most once.
        if (event.getType() == 1006 && selectedTask != null) {
            TaskLauncher.launchTask(getActivity(), selectedTask);
            selectedTask = null;
        }
    }

    /**
     * Both grids use two vertical columns. The main grid has nested scrolling turned off, so the
     * surrounding NestedScrollView does the scrolling.
     */
    private void initViews(View view) {
        bindViews(view);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecorationStagger(16, 2));

        finishedRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL));
        finishedRecyclerView.addItemDecoration(new SpaceItemDecorationStagger(16, 2));

        staggeredGridLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        adapter = new TaskCorrectAdapter(getContext());
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new TaskCorrectScrollListener(this));
        finishedRecyclerView.addOnScrollListener(new TaskCorrectScrollStateListener(this));

        refreshLayout.setOnRefreshListener(new TaskCorrectRefreshListener(this));

        adapter.setListener(this);
        showFinishedButton.setOnClickListener(this);

        // noFinishedTip is looked up here rather than in bindViews. The scroll listener is
        // attached only when the layout provides scroll_view.
        noFinishedTip = view.findViewById(R.id.tv_no_finished_task);
        if (scrollView != null) {
            scrollView.setOnScrollChangeListener(new TaskCorrectLoadMoreListener(this));
        }
    }

    private void bindViews(View view) {
        recyclerView = view.findViewById(R.id.rv);
        finishedRecyclerView = view.findViewById(R.id.rv_finished);
        showFinishedButton = view.findViewById(R.id.bt_show_finished);
        noDataLayout = view.findViewById(R.id.layout_no_data);
        noDataReason = view.findViewById(R.id.tv_why);
        noDataImage = view.findViewById(R.id.iv_no_data);
        refreshLayout = view.findViewById(R.id.swipe_refresh);
        loadMoreView = view.findViewById(R.id.load_more);
        scrollView = view.findViewById(R.id.scroll_view);
    }

    /**
     * Cancels any pending request made for the previous course.
     */
    public void setCourse(CourseBean course) {
        this.course = course;
        if (request != null) request.cancel();
    }

    public void setPosition(int position) {
        this.position = position;
    }


    /**
     * Implemented by a parent fragment. Calls reach it only when getParentFragment() is an
     * instance of this interface.
     */
    public interface HomeworkStateListener {
        void onCountChanged(int subjectId, boolean hasUnfinished);

        void onRefresh();
    }
}
