/*
 * Shows one subject's tasks in a scroll view, paged in two stages: unfinished tasks first, then
 * finished ones. initData requests page pageIndex for the current subject and class, cancelling
 * any call still in flight. onDataLoaded parses each reply and routes it to handleFirstPage while
 * finishedLoaded is false, and to appendPage after that. A result of 2 marks the last page of the
 * unfinished stage and flips finishedLoaded. resetPaging returns to page 1 of the unfinished
 * stage, and a parent implementing TaskPageListener is asked to refresh and told whether the
 * subject still has unfinished work.
 */
package com.fenvolio.im.v3.fragment;

import android.content.Intent;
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
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.v2.campus.bean.CourseBean;
import com.fenvolio.im.v3.adapter.TaskFinishedAdapter;
import com.fenvolio.im.v3.adapter.TaskNewUnFinishedAdapter;
import com.fenvolio.im.v3.answer.AssignmentCardActivity;
import com.fenvolio.im.v3.bean.GetStuTaskListBean;
import com.fenvolio.im.v3.bean.TaskListBean;
import com.fenvolio.im.v3.utils.CommonUtils;
import com.fenvolio.im.v3.utils.RequestUtils;
import com.fenvolio.im.v3.utils.SpaceItemDecorationStagger;

import com.google.gson.Gson;

import okhttp3.Call;

import java.util.List;

public class TaskNoStartFragment extends BaseFragment implements View.OnClickListener, TaskNewUnFinishedAdapter.OnTaskClickListener, TaskFinishedAdapter.OnTaskClickListener {
    private static final String TAG = "TaskCardFragment";
    private RecyclerView taskList;
    private RecyclerView finishedList;
    /**
     * 未完成作业是否已全部加载，之后加载的是已完成作业
     */
    boolean finishedLoaded;
    private TaskNewUnFinishedAdapter unfinishedAdapter;
    TaskFinishedAdapter finishedAdapter;
    /**
     * Replaced by each unfinished-stage reply, so it holds only that page's tasks.
     */
    private List<TaskListBean> taskListData;
    /**
     * Course whose subject id is sent with each request. handleFirstPage swaps in newCourse on
     * page 1 when any of the three assignment counts differ.
     */
    private CourseBean subjectCourse;
    /**
     * Latest course pushed by setNewCourse. While it is null, no count is reported to the parent.
     */
    private CourseBean newCourse;
    private int classId;
    private RelativeLayout emptyLayout;
    private TextView emptyText;
    private ImageView emptyImage;
    private Button showFinishedButton;
    private TextView noFinishedText;
    /**
     * The call in flight, kept so that a new load or a subject change can cancel it before a stale
     * reply reaches the lists.
     */
    private Call request;

    /**
     * Next page to request, starting at 1. A reply whose result is not 2 moves it on by one; a
     * last page leaves it where it is.
     */
    private int pageIndex = 1;

    private LinearLayout loadMoreLayout;
    private NestedScrollView scrollView;
    SwipeRefreshLayout refreshLayout;

    /**
     * Reports whether the load-more footer is visible; the views must already be bound.
     */
    final boolean isLoadMoreShowing() {
        return loadMoreLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Shows the unfinished list in place of the empty layout and reports to the parent. Example: 0
     * unfinished assignments plus 3 unfinished tasks gives 3 > 0, so visible is true.
     */
    private void updateListState() {
        taskList.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        if (newCourse != null) {
            if (newCourse.getAsUnfinishedCount() + newCourse.getUnfinishedNum() > 0) {
                notifyParentCount(true);
            } else {
                notifyParentCount(false);
            }
        }
    }

    /**
     * 刷新
     */
    final void resetAndReload() {
        // Paging is reset here but no request is sent; the reload comes only through the parent's
        // onRefresh.
        resetPaging();
        Fragment parentFragment = getParentFragment();
        final boolean b = parentFragment instanceof TaskPageListener;
        Logger.verbose("未开始作业：" + b);
        if (parentFragment != null && b) {
            ((TaskPageListener) parentFragment).onRefresh();
        }
    }

    /**
     * Clearing finishedLoaded sends the next reply to handleFirstPage. The finished list, its end
     * text and the toggle button are hidden, and the button label is reset.
     */
    private void resetPaging() {
        pageIndex = 1;
        finishedLoaded = false;
        finishedList.setVisibility(View.GONE);
        noFinishedText.setVisibility(View.GONE);
        showFinishedButton.setText(R.string.show_finished_homework);
        showFinishedButton.setVisibility(View.GONE);
    }

    /**
     * Set by expandFinished and cleared by setNewCourse.
     */
    boolean expandRequested = false;

    /**
     * Shows the pull-to-refresh spinner before resetting; onDataLoaded or onError hides it again.
     */
    public void refresh() {
        refreshLayout.setRefreshing(true);
        resetAndReload();
    }

    /**
     * Scrolls to just below the unfinished list. finishedList is hidden before the simulated click
     * so that onClick takes its show branch and reloads from page 1, instead of toggling the
     * section shut.
     */
    public void expandFinished() {
        expandRequested = true;
        scrollView.smoothScrollTo(0, taskList.getHeight());
        finishedList.setVisibility(View.GONE);
        showFinishedButton.performClick();
    }

    public void scrollToFinishedSection() {
        scrollView.smoothScrollTo(0, 36);
    }

    /**
     * Cancels the previous call before issuing a new one, so only the latest request's reply is
     * expected. The footer is shown only beyond page 1. subjectCourse must already be set, because
     * its subject id goes into the request.
     */
    @Override
    protected void initData() {
        if (request != null) {
            request.cancel();
        }
        if (pageIndex > 1 && loadMoreLayout != null) {
            loadMoreLayout.setVisibility(View.VISIBLE);
        }
        request = RequestUtils.requestRangeData(getContext(), subjectCourse.getSubjectId(), classId, 2, pageIndex, new CallbackWrapper(this));
    }

    /**
     * Opening the finished section shows the footer and requests page 1 again. Closing it only
     * hides the list, the end text and the footer, so the loaded items and paging state are kept.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.bt_show_finished) {
            if (finishedList.getVisibility() == View.GONE) {
                finishedList.setVisibility(View.VISIBLE);
                showFinishedButton.setText(R.string.hide_finished_homework);
                loadMoreLayout.setVisibility(View.VISIBLE);
                // Resets pageIndex to 1 even though finishedLoaded may already be true. appendPage
                // then fills the finished list with setItems, and appends the pages after it.
                pageIndex = 1;
                initData();
            } else {
                showFinishedButton.setText(R.string.show_finished_homework);
                finishedList.setVisibility(View.GONE);
                noFinishedText.setVisibility(View.GONE);
                loadMoreLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        return inflater.inflate(R.layout.fragment_task_card, container, false);
    }

    /**
     * Drops the listeners set in initViews, several of which were built around this fragment, so
     * adapters and views stop holding it after detach.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        finishedAdapter.setOnTaskClickListener(null);
        unfinishedAdapter.setListener(null);
        showFinishedButton.setOnClickListener(null);
        refreshLayout.setOnRefreshListener(null);
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) null);
        taskList.clearOnScrollListeners();
        finishedList.clearOnScrollListeners();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    private boolean firstLoad = true;

    /**
     * Becoming visible triggers a load until the first reply arrives, because only onDataLoaded
     * clears firstLoad. A repeat before that sends another request, and initData cancels the
     * earlier one.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && firstLoad){
            initData();
        }
    }

    /**
     * Returns -1 when no course has been set.
     */
    public int getSubjectId() {
        return subjectCourse != null ? subjectCourse.getSubjectId() : -1;
    }

    public static Fragment newInstance(CourseBean course, int classId) {
        final TaskNoStartFragment taskNoStartFragment = new TaskNoStartFragment();
        taskNoStartFragment.setSubjectCourse(course);
        taskNoStartFragment.setClassId(classId);
        return taskNoStartFragment;
    }

    /**
     * Copies only the three assignment counts; every other field keeps its default.
     */
    private TaskListBean toTaskListBean(CourseBean course) {
        final TaskListBean taskListBean = new TaskListBean();
        taskListBean.setAsAllCount(course.getAsAllCount());
        taskListBean.setAsUnfinishedCount(course.getAsUnfinishedCount());
        taskListBean.setAsUncorrectionCount(course.getAsUncorrectionCount());
        return taskListBean;
    }

    /**
     * Only a parent implementing TaskPageListener is told. The subject id comes from
     * subjectCourse, or -1 if it is unset.
     */
    private void notifyParentCount(boolean visible) {
        final Fragment parent = getParentFragment();
        if (parent != null && parent instanceof TaskPageListener) {
            ((TaskPageListener) parent).onCountChanged(getSubjectId(), visible);
        }
    }

    /**
     * Stores the newer course and reloads the current page; on page 1, handleFirstPage compares
     * its counts with subjectCourse. newCourse must be non-null, because the log line reads its
     * subject id.
     */
    public void setNewCourse(CourseBean newCourse) {
        expandRequested = false;
        Logger.verbose("setNewCourse: " + (this.newCourse != null ? this.newCourse.getSubjectId(): "首次") + "---" + newCourse.getSubjectId());
        this.newCourse = newCourse;
        initData();
    }

    /**
     * Stops the spinner and routes the parsed reply by stage. Exceptions from either handler are
     * printed and go no further.
     */
    @Override
    protected void onDataLoaded(String data) {
        firstLoad = false;
        refreshLayout.setRefreshing(false);
        GetStuTaskListBean bean = new Gson().fromJson(data, GetStuTaskListBean.class);
        try {
            if (!finishedLoaded) {
                handleFirstPage(bean);
            } else {
                appendPage(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels any call in flight, because its reply would belong to the previous subject.
     */
    public void setSubjectCourse(CourseBean subjectCourse) {
        this.subjectCourse = subjectCourse;
        if (request != null) {request.cancel();}
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    /**
     * Trace of the adapter choice: page 1 with result 1 raises pageIndex to 2 and replaces the
     * items. Page 1 with result 2 keeps pageIndex at 1 and replaces them. Page 2 with result 1
     * raises it to 3 and appends, and page 2 with result 2 keeps 2 and appends. A failing result
     * shows the server message; a null bean shows the no-task view.
     */
    private void handleFirstPage(GetStuTaskListBean bean) {
        if (bean != null){
            int result = bean.getResult();
            if (result >= 1 && bean.getData() != null) {
                taskListData = bean.getData().getTaskList();
                // Only the first page adopts the newer course, and only when one of its counts
                // differs.
                if (pageIndex == 1 && newCourse != null) {
                    if (newCourse.getAsAllCount() != subjectCourse.getAsAllCount() ||
                            newCourse.getAsUnfinishedCount() != subjectCourse.getAsUnfinishedCount() || newCourse.getAsUncorrectionCount() != subjectCourse.getAsUncorrectionCount()) {
                        // 以新的为准
                        subjectCourse = newCourse;
                    }
                }
                if (!CommonUtils.isListEmpty(taskListData)) {
                    Logger.verbose("当前页面："+pageIndex+ "  " + "当前学科: " + subjectCourse.getSubjectName());
                    if (result != 2) {
                        pageIndex ++;
                    }
                    if ((pageIndex == 2 && result != 2) || pageIndex == 1) {
                        unfinishedAdapter.setItems(taskListData);
                    } else {
                        unfinishedAdapter.appendItems(taskListData);
                    }
                    updateListState();
                } else if (pageIndex == 1) {
                    // An empty later page keeps the tasks already shown.
                    Logger.verbose("当前页面无数据："+pageIndex+ "  " + "当前学科: " + this.subjectCourse.getSubjectName());
                    // The empty text depends on whether the server reports existing finished
                    // tasks; 0 means none.
                    if (bean.getData().getIsHasFinishedTask() == 0) {
                        // 本身就没有已完成的作业
                        showStatusView(R.drawable.v3_common_ddl01, R.string.no_start_task);
                    } else {
                        showStatusView(R.drawable.v3_common_ddl01, R.string.no_task);
                    }
                }
                // The last unfinished page sets finishedLoaded, so onDataLoaded sends later
                // replies to appendPage. pageIndex was not advanced for this page.
                if (result == 2) {
                    finishedLoaded = true;
                    loadMoreLayout.setVisibility(View.GONE);
                    if (bean.getData().getIsHasFinishedTask() != 0) {
                        // 如果之前有已完成的，隐藏更多按钮
                        showFinishedButton.setVisibility(View.GONE);
                        // The end text appears only over the unfinished list, never over the empty
                        // view.
                        if (taskList.getVisibility() == View.VISIBLE) {
                            noFinishedText.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // More unfinished pages remain, so the footer stays visible.
                    loadMoreLayout.setVisibility(View.VISIBLE);
                }
            } else {
                ToastUtils2.showLongToast(getContext(), bean.getMsg());
            }
        } else {
            showStatusView(R.drawable.v3_common_ddl01, R.string.no_task);
        }
    }

    /**
     * pageIndex is unchanged on failure, so the next load asks for the same page.
     */
    @Override
    public void onError(String reason) {
        super.onError(reason);
        loadMoreLayout.setVisibility(View.GONE);
        refreshLayout.setRefreshing(false);
    }

    /**
     * Adds finished-stage pages to finishedList. A page that is not the last moves pageIndex on;
     * page 1 replaces the items, and later pages are appended. A result of 2 ends paging and
     * shows the end-of-list text. A null bean is ignored.
     */
    private void appendPage(GetStuTaskListBean bean) {
        if (bean != null) {
            int result = bean.getResult();
            if (result >= 1 && bean.getData() != null) {
                if (!CommonUtils.isListEmpty(bean.getData().getTaskList())) {
                    final List<TaskListBean> taskList = bean.getData().getTaskList();
                    // The next load asks for the following page, and page 1 replaces the items,
                    // as in the unfinished stage.
                    if (result != 2) {
                        pageIndex ++;
                    }
                    if ((pageIndex == 2 && result != 2) || pageIndex == 1) {
                        finishedAdapter.setItems(taskList);
                    } else {
                        finishedAdapter.appendItems(taskList);
                    }
                }
                // The end text is shown even when this last page carried no tasks.
                if (result == 2) {
                    loadMoreLayout.setVisibility(View.GONE);
                    noFinishedText.setVisibility(View.VISIBLE);
                }
            } else {
                ToastUtils2.showLongToast(getContext(), bean.getMsg());
            }
        }
    }

    /**
     * The first argument is the image and the second a string resource for the text. The end text
     * is hidden too, and counts are reported to the parent as in updateListState.
     */
    @Override
    public void showStatusView(int icon, int drawable) {
        taskList.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        emptyText.setText(drawable);
        emptyImage.setImageResource(icon);
        noFinishedText.setVisibility(View.GONE);
        if (newCourse != null) {
            if (newCourse.getAsUnfinishedCount() + newCourse.getUnfinishedNum() > 0) {
                notifyParentCount(true);
            } else {
                notifyParentCount(false);
            }
        }
    }

    private void bindViews(View view) {
        taskList = view.findViewById(R.id.rv);
        finishedList = view.findViewById(R.id.rv_finished);
        showFinishedButton = view.findViewById(R.id.bt_show_finished);
        emptyLayout = view.findViewById(R.id.layout_no_data);
        emptyText = view.findViewById(R.id.tv_why);
        emptyImage = view.findViewById(R.id.iv_no_data);
        refreshLayout = view.findViewById(R.id.swipe_refresh);
        loadMoreLayout = view.findViewById(R.id.load_more);
        scrollView = view.findViewById(R.id.scroll_view);
    }

    /**
     * Both lists use two-column vertical staggered grids with the same spacing decoration. Nested
     * scrolling is off on the unfinished list, so the surrounding NestedScrollView does the
     * scrolling.
     */
    private void initViews(View view) {
        bindViews(view);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        taskList.setLayoutManager(layoutManager);
        taskList.addItemDecoration(new SpaceItemDecorationStagger(16, 2));
        finishedList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        finishedList.addItemDecoration(new SpaceItemDecorationStagger(16, 2));
        layoutManager.setAutoMeasureEnabled(true);
        taskList.setHasFixedSize(true);
        taskList.setNestedScrollingEnabled(false);

        unfinishedAdapter = new TaskNewUnFinishedAdapter(getContext());
        taskList.setAdapter(unfinishedAdapter);
        finishedAdapter = new TaskFinishedAdapter(getContext());
        finishedList.setAdapter(finishedAdapter);

        // These listeners are each built around this fragment; onDetach removes them.
        taskList.addOnScrollListener(new TaskNoStartScrollListener(this));
        finishedList.addOnScrollListener(new TaskNoStartRefreshScrollListener(this));
        refreshLayout.setOnRefreshListener(new TaskNoStartRefreshListener(this));
        unfinishedAdapter.setListener(this);
        finishedAdapter.setOnTaskClickListener(this);

        showFinishedButton.setOnClickListener(this);
        // Bound outside bindViews, but it must be set before any reply arrives, because both
        // handlers and resetPaging use it.
        noFinishedText = view.findViewById(R.id.tv_no_finished_task);

        if (scrollView != null) {
            scrollView.setOnScrollChangeListener(new TaskNoStartLoadMoreListener(this));
        }

    }

    /**
     * Implemented by a parent fragment to receive refresh requests and the subject's
     * has-unfinished-work flag.
     */
    public interface TaskPageListener {
        void onRefresh();
        void onCountChanged(int subjectId, boolean visible);
    }

    /**
     * A null task opens the assignment card screen for this subject. Otherwise the task is
     * launched only while the fragment is attached.
     */
    @Override
    public void onTaskSelected(TaskListBean taskListBean) {
        if (taskListBean == null) {
            Intent intent = new Intent(getContext(), AssignmentCardActivity.class);
            intent.putExtra("subjectId", getSubjectId());
            startActivity(intent);
        } else {
            if (isAdded()) {
                TaskLauncher.launchTask(getActivity(), taskListBean);
            }
        }
    }

}
