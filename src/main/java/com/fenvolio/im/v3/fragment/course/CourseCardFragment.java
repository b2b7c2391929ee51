/*
 * Shows one course's topics in a two-column staggered grid, fetched page by page from the server.
 * initData sends the current page through RequestUtils.requestCountData with a CallbackWrapper
 * around this fragment; replies reach onDataLoaded, are parsed by Gson into SubjectCourseBean, and
 * handleResult fills or extends the adapter, toggles the load-more footer and shows the empty
 * view. Loads start on first visibility, on swipe refresh, on startRefresh from the pager adapter,
 * and at the scroll bottom through CourseCardNestedScrollListener. A parent fragment implementing
 * Callback is told when a reload starts and whether unfinished items exist. setCourse must run
 * before any load, since each request reads courseBean's subject id.
 */
package com.fenvolio.im.v3.fragment.course;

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
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.v2.campus.bean.CourseBean;
import com.fenvolio.im.v3.activity.TopicTaskActivity;
import com.fenvolio.im.v3.adapter.CourseAdapter;
import com.fenvolio.im.v3.bean.SubjectCourseBean;
import com.fenvolio.im.v3.bean.TaskListBean;
import com.fenvolio.im.v3.fragment.BaseFragment;
import com.fenvolio.im.v3.utils.CommonUtils;
import com.fenvolio.im.v3.utils.RequestUtils;
import com.fenvolio.im.v3.utils.SpaceItemDecorationStagger;
import com.google.gson.Gson;

import okhttp3.Call;

import java.util.List;

/**
 * 课程卡片
 */
public class CourseCardFragment extends BaseFragment implements View.OnClickListener, CourseAdapter.TopicClickListener {
    private static final String TAG = "CourseCardFragment";
    private RecyclerView taskList;
    private RecyclerView finishedList;
    private CourseAdapter adapter;
    private Button showFinishedButton;//展开按钮
    private int belongType;
    private RelativeLayout noDataLayout;
    private TextView noDataReason;
    /**
     * Besides the counts check on the first page's reply, its two unfinished counts decide what
     * updateFinishedButton reports to the parent.
     */
    private CourseBean previousCourse;//保存上次的course数据
    private ImageView noDataImage;
    private CourseBean courseBean; //课程实体
    /**
     * Number of the next page to request. initData sends it and then increments it, so while a
     * reply is handled it is one past the page that reply answers.
     */
    private int page = 1;
    private List<SubjectCourseBean.TopicData> topicList;
    private LinearLayout loadMoreLayout;
    SwipeRefreshLayout swipeRefresh;
    private NestedScrollView scrollView;

    /**
     * The nested scroll listener skips bottom-of-scroll loads while this is true;
     * setPreviousCourse clears it.
     */
    boolean loading = false;

    /**
     * Set once a response carries result 2, meaning the server has no more pages; reset by reload
     * and by opening the finished section.
     */
    boolean loadedAll;

    private TextView noFinishedTip;

    /**
     * Request currently in flight; initData and setCourse cancel it before replacing it, so only
     * the latest request is left running.
     */
    private Call pendingCall;
    /**
     * True until the first reply arrives; while true, becoming visible to the user loads page 1.
     */
    private boolean initPending = true;

    /**
     * Footer visibility doubles as the "more pages may follow" signal the nested scroll listener
     * checks before loading.
     */
    final boolean isLoadMoreVisible() {
        return loadMoreLayout.getVisibility() == View.VISIBLE;

    }

    /**
     * Shows the grid, hides the empty view and tells the parent whether previousCourse has
     * unfinished items: counts of 0 and 3 sum to 3 > 0, so true. With no previousCourse the parent
     * is not told anything.
     */
    private void updateFinishedButton() {
        taskList.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.GONE);
        if (previousCourse != null) {
            if (previousCourse.getAsUnfinishedCount() + previousCourse.getUnfinishedNum() > 0) {
                notifyParentFinishedVisible(true);
            } else {
                notifyParentFinishedVisible(false);
            }
        }
    }

    final void reload() {
        // Must run before initData so the request goes out for page 1 and the finished section
        // starts closed.
        resetFinishedState();
        Fragment parent = getParentFragment();
        if (parent != null && parent instanceof Callback) {
            Callback callback = (Callback) parent;
            callback.onRefresh();
        }
        // The parent's onRefresh is called first, so its own data starts reloading before this
        // page's request.
        initData();
    }

    private void resetFinishedState() {
        page = 1;
        loadedAll = false;
        finishedList.setVisibility(View.GONE);
        noFinishedTip.setVisibility(View.GONE);
        showFinishedButton.setText(R.string.show_finished_homework);
        showFinishedButton.setVisibility(View.GONE);
    }

    public void startRefresh() {
        // The spinner is shown before reloading; onDataLoaded and onError turn it off again.
        swipeRefresh.setRefreshing(true);
        reload();
    }

    public void scrollToTop() {
        scrollView.smoothScrollTo(0, 36);
    }

    @Override
    protected void onDataLoaded(String data) {
        // Clearing initPending first keeps later visibility changes from reloading page 1. A null
        // parse result is handled by handleResult's empty-view branch.
        initPending = false;
        swipeRefresh.setRefreshing(false);
        handleResult(new Gson().fromJson(data, SubjectCourseBean.class));
    }

    @Override
    protected void initData() {
        // Cancelling the previous call keeps two pages from being in flight at once.
        if (pendingCall != null) {
            pendingCall.cancel();
        }
        // The footer is shown only for pages after the first; the first load relies on the swipe
        // spinner instead.
        if (page > 1) {
            if (loadMoreLayout != null) {
                loadMoreLayout.setVisibility(View.VISIBLE);
            }
        }
        // Post-increment: with page 1 the request asks for page 1 and page becomes 2 before any
        // reply arrives.
        pendingCall = RequestUtils.requestCountData(getContext(), courseBean.getSubjectId(), belongType, page++, new CallbackWrapper(this));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_show_finished) {

            // Opening the finished section restarts paging from page 1, so the pages after it can
            // load again.
            if (finishedList.getVisibility() == View.GONE) {
                finishedList.setVisibility(View.VISIBLE);
                showFinishedButton.setText(R.string.hide_finished_homework);
                loadMoreLayout.setVisibility(View.VISIBLE);
                page = 1;
                loadedAll = false;
                initData();
            } else {
                // Closing only hides views; page and loadedAll keep their values.
                showFinishedButton.setText(R.string.show_finished_homework);
                finishedList.setVisibility(View.GONE);
                noFinishedTip.setVisibility(View.GONE);
                loadMoreLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_task_card, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Each listener set in initViews holds this fragment; unhooking them stops views and the
        // adapter from calling into it after detach.
        adapter.setListener(null);
        showFinishedButton.setOnClickListener(null);
        swipeRefresh.setOnRefreshListener(null);
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) null);
        taskList.clearOnScrollListeners();
        finishedList.clearOnScrollListeners();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Lazy first load: the request is sent only when the page is first shown, and never again
        // here once a reply has cleared initPending.
        if (isVisibleToUser && initPending) {
            page = 1;
            initData();
        }
    }

    public int getSubjectId() {
        // Returns -1 when no course has been set.
        if (courseBean != null) {
            return courseBean.getSubjectId();
        }
        return -1;
    }


    public static Fragment newInstance(CourseBean courseBean, int belongType) {
        // The course and belong type are set through setters rather than arguments;
        // CourseFragmentAdapter.instantiateItem sets them again whenever it hands this page out.
        Fragment fragment = new CourseCardFragment();
        ((CourseCardFragment) fragment).setCourse(courseBean);
        ((CourseCardFragment) fragment).setBelongType(belongType);
        return fragment;
    }

    private TaskListBean toTaskListBean(CourseBean courseBean) {
        TaskListBean taskListBean = new TaskListBean();
        taskListBean.setAsAllCount(courseBean.getAsAllCount());
        taskListBean.setAsUnfinishedCount(courseBean.getAsUnfinishedCount());
        taskListBean.setAsUncorrectionCount(courseBean.getAsUncorrectionCount());
        return taskListBean;
    }

    private void notifyParentFinishedVisible(boolean has) {
        // The subject id goes with the flag so the parent can tell which course page reported.
        Fragment parent = getParentFragment();

        if (parent != null && parent instanceof Callback) {
            Callback callback = (Callback) parent;
            callback.onCountChanged(getSubjectId(), has);
        }
    }

    public void setPreviousCourse(CourseBean previousCourse) {
        // Receiving a course snapshot also clears the loading flag, re-enabling bottom-of-scroll
        // loads.
        this.loading = false;
        this.previousCourse = previousCourse;
    }

    private void initViews(View view) {
        findViews(view);
        //设置RecyclerView管理器
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        taskList.setLayoutManager(staggeredGridLayoutManager);
        // Both grids use two columns with the same spacing decoration.
        taskList.addItemDecoration(new SpaceItemDecorationStagger(16, 2));

        finishedList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        finishedList.addItemDecoration(new SpaceItemDecorationStagger(16, 2));
        staggeredGridLayoutManager.setAutoMeasureEnabled(true);

        taskList.setHasFixedSize(true);
        // Nested scrolling is turned off so the outer NestedScrollView does the scrolling, and its
        // bottom edge drives paging.
        taskList.setNestedScrollingEnabled(false);

        adapter = new CourseAdapter(getContext());
        taskList.setAdapter(adapter);
        // Both scroll listeners enable swipe refresh only while their list's first child is at the
        // top.
        taskList.addOnScrollListener(new CourseCardScrollListener(this));
        finishedList.addOnScrollListener(new FinishedListScrollListener(this));
        swipeRefresh.setOnRefreshListener(new CourseCardRefreshListener(this));
        adapter.setListener(this);
        showFinishedButton.setOnClickListener(this);
        noFinishedTip = (TextView) view.findViewById(R.id.tv_no_finished_task);
        // The nested scroll listener is attached only when the layout contains a scroll view.
        if (scrollView != null) {
            scrollView.setOnScrollChangeListener(new CourseCardNestedScrollListener(this));
        }
    }

    public void setCourse(CourseBean course) {
        this.courseBean = course;
        // Any request for the previous course is cancelled; the caller starts the new one, for
        // example through startRefresh.
        if (pendingCall != null) {
            pendingCall.cancel();
        }
    }

    public void setBelongType(int type) {
        this.belongType = type;
    }


    @Override
    public void onError(String message) {
        super.onError(message);
        // Hiding the footer also stops the nested scroll listener from loading again until a later
        // reply shows it.
        loadMoreLayout.setVisibility(View.GONE);
        swipeRefresh.setRefreshing(false);
    }

    /**
     * A reply counts as success when result is at least 1 and data is present; result 2 marks the
     * last page. Because page was incremented on send, page == 2 means the reply answers page 1:
     * those topics replace the adapter's items, while later pages are appended. An empty first
     * page shows the empty view, an empty later page changes nothing, a failed result shows the
     * server's message in a toast, and a null reply shows the empty view.
     */
    private void handleResult(SubjectCourseBean data) {
        if (data != null) {
            int result = data.getResult();
            if (result >= 1 && data.getData() != null) {
                topicList = data.getData().getTopicList();
                //请求第二页
                if (page == 2 && previousCourse != null) {
                    if (previousCourse.getAsAllCount() != courseBean.getAsAllCount() ||
                            previousCourse.getAsUnfinishedCount() != courseBean.getAsUnfinishedCount()
                            || previousCourse.getAsUncorrectionCount() != courseBean.getAsUncorrectionCount()) {
                        //data course 和 传递进来的不一样，说明 数据有变化，则将这次数据覆盖掉
                        courseBean = previousCourse;//请求期间有数据变化
                    }
                }
                if (!CommonUtils.isListEmpty(topicList)) {
                    if (page == 2) {
                        adapter.setItems(topicList);
                    } else {
                        adapter.appendItems(topicList);
                    }
                    updateFinishedButton();
                } else if (page == 2) {
                    // An empty topic list on the first page shows the empty view.
                    showStatusView(R.drawable.v3_common_ddl01, R.string.no_task);
                }
                // The footer visibility set here is what the nested scroll listener reads to
                // decide whether to request the next page.
                if (result == 2) {
                    loadedAll = true;
                    loadMoreLayout.setVisibility(View.GONE);
                } else {
                    loadMoreLayout.setVisibility(View.VISIBLE);
                }
            } else {
                ToastUtils2.showLongToast(getContext(), data.getMsg());
            }
        } else {
            showStatusView(R.drawable.v3_common_ddl01, R.string.no_task);
        }
    }


    @Override
    public void showStatusView(int iconRes, int tipId) {
        // Hides the grid and the finished tip, shows the icon and text, and reports to the parent
        // that nothing unfinished is to be shown.
        taskList.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
        noDataReason.setText(tipId);
        noDataImage.setImageResource(iconRes);
        //当显示异常信息时，已完成作业的提示语应该隐藏。隐藏底部标识
        noFinishedTip.setVisibility(View.GONE);
        notifyParentFinishedVisible(false);
    }


    private void findViews(View view) {
        taskList = (RecyclerView) view.findViewById(R.id.rv);
        finishedList = (RecyclerView) view.findViewById(R.id.rv_finished);
        showFinishedButton = (Button) view.findViewById(R.id.bt_show_finished);
        noDataLayout = (RelativeLayout) view.findViewById(R.id.layout_no_data);
        noDataReason = (TextView) view.findViewById(R.id.tv_why);
        noDataImage = (ImageView) view.findViewById(R.id.iv_no_data);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
        loadMoreLayout = (LinearLayout) view.findViewById(R.id.load_more);
        scrollView = (NestedScrollView) view.findViewById(R.id.scroll_view);
    }

    @Override
    public void onTopicClick(SubjectCourseBean.TopicData topicData) {
        Intent intent = new Intent(getActivity(), TopicTaskActivity.class);//专题内部显示作业卡片
        // The topic id is sent as a String, and belongType is passed on so the opened screen knows
        // the topic type.
        intent.putExtra("topicId", String.valueOf(topicData.getTopicId()));
        intent.putExtra("courseName", topicData.getTopicName());
        intent.putExtra("belongType", belongType);//专题类型，个人或班级
        startActivity(intent);
    }

    /**
     * Implemented by the parent fragment; each method is called only when the parent is an
     * instance of this interface.
     */
    public interface Callback {
        /**
         * 已完成作业变化
         *
         * @param subjectId
         * @param has       是否有已完成作业
         */
        void onCountChanged(int subjectId, boolean has);

        /**
         * Called from reload before the page-1 request is sent.
         */
        void onRefresh();
    }


}
