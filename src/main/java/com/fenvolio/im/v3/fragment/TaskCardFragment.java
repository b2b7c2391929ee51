/*
 * Shows one course's task cards: unfinished tasks in a two-column staggered list and, when asked,
 * finished tasks in a second list, both fetched page by page through
 * RequestUtils.requestRangeData. initData cancels any pending request and sends a new one.
 * onDataLoaded hands the JSON to showTaskPage while isLastPage is false and to appendTaskPage once
 * it is true, so one page counter serves the unfinished pages first and then the finished ones. A
 * result of 2 marks the last page. A parent fragment that implements OnCardCallback hears about
 * refreshes and whether unfinished tasks remain.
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
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.livecast.TaskLauncher;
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

import java.util.List;

public class TaskCardFragment extends BaseFragment implements View.OnClickListener,
        TaskNewUnFinishedAdapter.OnTaskClickListener,
        TaskFinishedAdapter.OnTaskClickListener
{
    TaskFinishedAdapter finishedAdapter;
    /**
     * Set by showFinishedTasks and cleared by setNewCourse.
     */
    boolean pendingScrollToFinished = false;
    SwipeRefreshLayout swipeRefresh;
    private static final String TAG = "TaskCardFragment";
    /**
     * course supplies the subject id for every request; newCourse holds the latest data from
     * setNewCourse and replaces course on page 1 when its counts differ.
     */
    private CourseBean course;
    private CourseBean newCourse;
    /**
     * Becomes true when the unfinished pages reach result 2. From then on responses go to the
     * finished list, and the flag is sent as 1 in the request.
     */
    boolean isLastPage;

    private int type;

    private RecyclerView unfinishedList;
    private RecyclerView finishedList;
    private TaskNewUnFinishedAdapter unfinishedAdapter;

    private Button new_showFinished;
    private ImageView iv_nodata;
    private RelativeLayout layout_no_data;
    private TextView tv_why;

    private TextView tv_no_finished_task;
    private NestedScrollView scrollView;
    private LinearLayout load_more;
    private List<TaskListBean> taskList;
    private okhttp3.Call request;
    /**
     * Next page to request, shared by both lists; resetState, setNewCourse (on a subject change)
     * and the show-finished click put it back to 1.
     */
    private int page = 1;

    /**
     * Cleared by the first response, so later visibility changes don't reload.
     */
    private boolean needsInitialLoad = true;




    /**
     * 底部加载更多是否显示
     */
    final boolean isLoadMoreVisible()
    {
        return load_more.getVisibility() == View.VISIBLE;
    }

    /**
     * Parent is told true when the unfinished counts of newCourse add up to more than zero (e.g. 0
     * + 3 gives true). With no newCourse the parent is not notified.
     */
    private void updateListState()
    {
        unfinishedList.setVisibility(View.VISIBLE);
        layout_no_data.setVisibility(View.GONE);
        if (newCourse != null)
        {
            if (newCourse.getAsUnfinishedCount() + newCourse.getUnfinishedNum() > 0)
            {
                notifyParent(true);
            }
            else
            {
                notifyParent(false);
            }
        }
    }

    /**
     * Order matters: resetState returns paging to unfinished page 1 before initData, otherwise the
     * request would carry the old page and flag. course must be non-null because the log reads its
     * name.
     */
    final void reloadTasks()
    {
        resetState();

        Fragment parentFragment = getParentFragment();
        Logger.verbose("待完成作业：" + (parentFragment instanceof OnCardCallback) + course.getSubjectName() + (newCourse != null ? newCourse.getSubjectName() : "无"));
        if (parentFragment != null && parentFragment instanceof OnCardCallback)
        {
            ((OnCardCallback)parentFragment).onRefresh();
        }
        initData();
    }



    /**
     * Also hides the finished list and its toggle, so a reload starts from the unfinished view
     * only.
     */
    private void resetState()
    {
        page = 1;
        isLastPage = false;
        finishedList.setVisibility(View.GONE);
        tv_no_finished_task.setVisibility(View.GONE);
        new_showFinished.setText(R.string.show_finished_homework);
        new_showFinished.setVisibility(View.GONE);
    }

    public void refresh()
    {
        // The spinner is stopped by onDataLoaded or onError.
        swipeRefresh.setRefreshing(true);
        reloadTasks();
    }

    public void showFinishedTasks()
    {
        // Hiding the finished list first makes performClick take the show branch of onClick, which
        // requests finished page 1. Scrolling by the unfinished list's height brings the finished
        // section into view.
        pendingScrollToFinished = true;
        scrollView.smoothScrollTo(0, unfinishedList.getHeight());
        finishedList.setVisibility(View.GONE);
        new_showFinished.performClick();
    }

    public void scrollToTop()
    {
        scrollView.smoothScrollTo(0, 36);
    }


    @Override
    protected void initData()
    {
        Logger.verbose("initData: " + (course != null ? course.getSubjectId() : "==") + "/" + (newCourse != null ? newCourse.getSubjectId() : "--"));

        // A stale response for an earlier page or course would otherwise land in the adapters.
        if (request != null)
        {
            request.cancel();
        }

        // The bottom loader only appears for follow-up pages; page 1 uses the swipe spinner.
        if (page > 1 && load_more != null)
        {
            load_more.setVisibility(View.VISIBLE);
        }
        request = RequestUtils.requestRangeData(getContext(), course.getSubjectId(),
                type, isLastPage ? 1 : 0, page, new CallbackWrapper(this));
    }


    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.bt_show_finished)
        {
            if (finishedList.getVisibility() == View.GONE)
            {
                finishedList.setVisibility(View.VISIBLE);
                new_showFinished.setText(R.string.hide_finished_homework);
                load_more.setVisibility(View.VISIBLE);
                // Restarts the finished list paging; appendTaskPage replaces its data when page is
                // 1.
                page = 1;
                initData();
            }
            else
            {
                // Hiding leaves page and loaded items as they are.
                new_showFinished.setText(R.string.show_finished_homework);
                finishedList.setVisibility(View.GONE);
                tv_no_finished_task.setVisibility(View.GONE);
                load_more.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_task_card, container, false);
    }

    /**
     * Removes the listeners that initViews installed, so views and adapters stop calling back into
     * a detached fragment.
     */
    @Override
    public void onDetach()
    {
        super.onDetach();
        finishedAdapter.setOnTaskClickListener(null);
        unfinishedAdapter.setListener(null);
        new_showFinished.setOnClickListener(null);
        swipeRefresh.setOnRefreshListener(null);
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener)null);
        unfinishedList.clearOnScrollListeners();
        finishedList.clearOnScrollListeners();

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        Logger.verbose("TaskCardFragmentonViewCreated");
        initViews(view);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads when the page becomes visible, but only until some response has arrived.
        if (isVisibleToUser && needsInitialLoad)
        {
            initData();
        }
    }


    public int getSubjectId()
    {
        // Returns -1 when no course is set; onTaskSelected passes that on as the subjectId extra.
        return course != null ? course.getSubjectId() : -1;
    }

    /**
     * course must not be null, since its name is logged.
     */
    public static Fragment newInstance(final CourseBean course,
                                       final int type)
    {
        Logger.verbose("newInstance: " + course.getSubjectName());
        final TaskCardFragment fragment = new TaskCardFragment();
        fragment.setCourse(course);
        fragment.setType(type);
        return fragment;
    }

    private TaskListBean toTaskListBean(CourseBean course)
    {
        TaskListBean bean = new TaskListBean();
        bean.setAsAllCount(course.getAsAllCount());
        bean.setAsUnfinishedCount(course.getAsUnfinishedCount());
        bean.setAsUncorrectionCount(course.getAsUncorrectionCount());
        return bean;
    }

    private void notifyParent(boolean hasUnfinishedTask)
    {
        Fragment fragment = getParentFragment();
        if (fragment != null && fragment instanceof OnCardCallback)
        {
            ((OnCardCallback)fragment).onCountChanged(getSubjectId(), hasUnfinishedTask);
        }
    }

    /**
     * The first call only stores the course. A later call with a different subject id resets
     * paging and reloads. Example: stored subject 3, new 5 gives page 1 and a request; new 3 again
     * only replaces the stored data and keeps the current page.
     */
    public void setNewCourse(CourseBean newCourse)
    {
        pendingScrollToFinished = false;
        Logger.verbose("setNewCourse: " + (this.newCourse != null ? this.newCourse.getSubjectId() : "首次") + "---" + newCourse.getSubjectId());
        if (this.newCourse == null || this.newCourse.getSubjectId() != newCourse.getSubjectId())
        {
            page = 1;
            isLastPage = false;
        }
        if (this.newCourse != null && (this.newCourse.getSubjectId() != newCourse.getSubjectId()))
        {
            this.newCourse = newCourse;
            initData();
        }
        this.newCourse = newCourse;
    }

    @Override
    protected void onDataLoaded(String result)
    {
        // Any response, even one that fails the result check, ends the initial-load state.
        needsInitialLoad = false;
        swipeRefresh.setRefreshing(false);
        GetStuTaskListBean dataList = new Gson().fromJson(result, GetStuTaskListBean.class);
        try
        {
            // Only exceptions thrown while updating the lists are caught and printed; the Gson
            // parse above is outside the try.
            if (!isLastPage)//显示任务列表
            {
                showTaskPage(dataList);
            }
            else//显示已完成列表
            {
                appendTaskPage(dataList);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void setType(final int type)
    {
        this.type = type;
    }

    /**
     * Called again by the pager adapters when they rebind a page, so a request still pending for
     * the previous course is dropped.
     */
    public void setCourse(final CourseBean course)
    {

        this.course = course;

        //取消未完成的请求
        if (request != null)
        {
            request.cancel();
        }
    }


    @Override
    public void onError(String msg)
    {
        // Hides the bottom loader and stops the spinner, so a failed page can be pulled or
        // scrolled again.
        super.onError(msg);
        load_more.setVisibility(View.GONE);
        swipeRefresh.setRefreshing(false);

    }


    private void showTaskPage(GetStuTaskListBean dataList)
    {
        if (dataList != null)
        {
            final int reuslt = dataList.getResult();
            // A result below 1 or missing data shows the server message and changes nothing.
            if (reuslt < 1 || dataList.getData() == null)
            {
                ToastUtils2.showLongToast(getContext(), dataList.getMsg());
                return;
            }
            taskList = dataList.getData().getTaskList();

            // Only page 1 adopts newCourse, and only when one of its three counts differs from
            // course; course then supplies the subject id for later requests.
            if (page == 1 && newCourse != null && (newCourse.getAsAllCount() != course.getAsAllCount() || newCourse.getAsUnfinishedCount() != course.getAsUnfinishedCount() || newCourse.getAsUncorrectionCount() != course.getAsUncorrectionCount()))
            {
                course = newCourse;
            }

            if (!CommonUtils.isListEmpty(taskList))
            {
                Logger.verbose("当前页面：" + page + "  当前学科: " + course.getSubjectName() + taskList.size());

                // reuslt 为 2 表示已是最后一页
                if (reuslt != 2)
                {
                    page++;
                }
                // 首页数据替换列表，其余页追加
                if (page == 2 && reuslt != 2 || page == 1)
                {
                    unfinishedAdapter.setItems(taskList);
                }
                else
                {
                    unfinishedAdapter.appendItems(taskList);
                }
                updateListState();
            }
            else if (page == 1)
            {
                // Chooses the status text from getIsHasFinishedTask: 0 gives all_task_finished,
                // any other value no_task.
                showStatusView(R.drawable.v3_common_ddl01, dataList.getData().getIsHasFinishedTask() == 0 ? R.string.all_task_finished : R.string.no_task);
            }

            if (reuslt != 2)
            {
                //显示加载中
                load_more.setVisibility(View.VISIBLE);
            }
            else
            {
                //底部隐藏加载中
                isLastPage = true;
                load_more.setVisibility(View.GONE);
                // When getIsHasFinishedTask is nonzero the toggle stays hidden and the end-of-list
                // text shows under a visible unfinished list. Otherwise the toggle appears so
                // finished tasks can be loaded.
                if (dataList.getData().getIsHasFinishedTask() != 0)
                {
                    new_showFinished.setVisibility(View.GONE);
                    if (unfinishedList.getVisibility() == View.VISIBLE)
                    {
                        tv_no_finished_task.setVisibility(View.VISIBLE);
                    }
                }
                else
                {
                    new_showFinished.setVisibility(View.VISIBLE);
                }
                // page == 1 means no page loaded before, so an empty result leaves
                // nothing to show.
                if (page == 1 && CommonUtils.isListEmpty(taskList))
                {
                    Logger.verbose("SSSSSSSSSSSSSSSSSSSS");
                    showStatusView(R.drawable.v3_common_ddl01, R.string.all_task_finished);
                }
            }
        }
        else
        {
            // A null parse result is treated like an empty list.
            showStatusView(R.drawable.v3_common_ddl01, R.string.no_task);
        }
    }

    private void appendTaskPage(GetStuTaskListBean dataList)
    {
        if (dataList != null)
        {
            final int reuslt = dataList.getResult();
            if (reuslt < 1 || dataList.getData() == null)
            {
                ToastUtils2.showLongToast(getContext(), dataList.getMsg());
                return;
            }

            // An empty page changes neither the adapter nor page.
            if (!CommonUtils.isListEmpty(dataList.getData().getTaskList()))
            {
                List<TaskListBean> reviews = dataList.getData().getTaskList();
                // The first finished page replaces the list and later pages append; page advances
                // until the last page.
                if (page == 1)
                {
                    finishedAdapter.setItems(reviews);
                }
                else
                {
                    finishedAdapter.appendItems(reviews);
                }
                if (reuslt != 2)
                {
                    page++;
                }
            }

            // At the last finished page the loader is swapped for the end-of-list text.
            if (reuslt == 2)
            {
                load_more.setVisibility(View.GONE);
                tv_no_finished_task.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Tells the parent there are no unfinished tasks, whatever the message is.
     */
    @Override
    public void showStatusView(int imgId, int id)
    {
        unfinishedList.setVisibility(View.GONE);
        layout_no_data.setVisibility(View.VISIBLE);
        tv_why.setText(id);
        iv_nodata.setImageResource(imgId);
        tv_no_finished_task.setVisibility(View.GONE);
        notifyParent(false);
    }


    /**
     * tv_no_finished_task is bound separately in initViews.
     */
    private void bindViews(View parent)
    {
        unfinishedList = parent.findViewById(R.id.rv);
        finishedList = parent.findViewById(R.id.rv_finished);
        new_showFinished = parent.findViewById(R.id.bt_show_finished);
        layout_no_data = parent.findViewById(R.id.layout_no_data);
        tv_why = parent.findViewById(R.id.tv_why);
        iv_nodata = parent.findViewById(R.id.iv_no_data);
        swipeRefresh = parent.findViewById(R.id.swipe_refresh);
        load_more = parent.findViewById(R.id.load_more);
        scrollView = parent.findViewById(R.id.scroll_view);
    }

    @Override
    public void onTaskSelected(TaskListBean task)
    {
        // A null task opens the assignment card screen for this subject instead of one task.
        if (task == null)
        {
            Intent intent = new Intent(getContext(), AssignmentCardActivity.class);
            intent.putExtra("subjectId", getSubjectId());
            startActivity(intent);
            return;
        }
        // Launching needs an attached activity; a click arriving after detach is ignored.
        if (isAdded())
        {
            TaskLauncher.launchTask(getActivity(), task);
        }
    }

    private void initViews(View parent)
    {
        bindViews(parent);
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL); //orientation:Vertical StaggeredGridLayoutManger
        unfinishedList.setLayoutManager(layoutManager);
        unfinishedList.addItemDecoration(new SpaceItemDecorationStagger(16, 2));
        finishedList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        finishedList.addItemDecoration(new SpaceItemDecorationStagger(16, 2));
        layoutManager.setAutoMeasureEnabled(true);
        unfinishedList.setHasFixedSize(true);
        // Turning off nested scrolling on the unfinished list leaves scrolling to the enclosing
        // NestedScrollView, where TaskCardLoadMoreListener watches for the bottom.
        unfinishedList.setNestedScrollingEnabled(false);
        unfinishedAdapter = new TaskNewUnFinishedAdapter(getContext());
        unfinishedList.setAdapter(unfinishedAdapter);
        finishedAdapter = new TaskFinishedAdapter(getContext());
        finishedList.setAdapter(finishedAdapter);
        unfinishedList.addOnScrollListener(new TaskCardScrollListener(this));
        finishedList.addOnScrollListener(new TaskCardScrollWatcher(this));
        swipeRefresh.setOnRefreshListener(new TaskCardRefreshListener(this));
        unfinishedAdapter.setListener(this);
        finishedAdapter.setOnTaskClickListener(this);
        new_showFinished.setOnClickListener(this);
        tv_no_finished_task = parent.findViewById(R.id.tv_no_finished_task);
        if (scrollView != null)
        {
            scrollView.setOnScrollChangeListener(new TaskCardLoadMoreListener(this));
        }
    }

    /**
     * Implemented by the parent fragment. onRefresh comes from reloadTasks; onCountChanged comes
     * from updateListState and showStatusView.
     */
    public interface OnCardCallback
    {
        void onRefresh();

        void onCountChanged(int subjectId, boolean hasUnfinishedTasks);
    }
}
