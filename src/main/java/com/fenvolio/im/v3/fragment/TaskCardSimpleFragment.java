/*
 * Shows one subject's tasks in a two-column staggered grid, using either the SubjectTaskListBean
 * given to newInstance or a RequestUtils.requestBelongTasks call built from the task type, subject
 * id and keyword. onViewCreated picks the source in this order: saved state, then a non-empty task
 * list already set, then an immediate request if the parent has this subject selected or the page
 * is visible. Otherwise the request waits until setUserVisibleHint reports visibility.
 * onDataLoaded parses the JSON, keeps the first subject entry, and showTasksOrEmpty fills the
 * adapter or shows the empty state.
 */
package com.fenvolio.im.v3.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.fenvolio.im.R;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.livecast.TaskLauncher;
import com.fenvolio.im.v3.adapter.TaskNewUnFinishedAdapter;
import com.fenvolio.im.v3.bean.SearchStuTaskBean;
import com.fenvolio.im.v3.bean.TaskListBean;
import com.fenvolio.im.v3.utils.CommonUtils;
import com.fenvolio.im.v3.utils.RequestUtils;
import com.fenvolio.im.v3.utils.SpaceItemDecorationStagger;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskCardSimpleFragment extends BaseFragment implements TaskNewUnFinishedAdapter.OnTaskClickListener {
    private static final String TAG = "TaskCardFragment";

    private SearchStuTaskBean.DataBean.SubjectTaskListBean subjectTask;
    private TaskNewUnFinishedAdapter adapter;
    private RecyclerView recyclerView;
    private TextView noticeView;
    private int taskType;
    /**
     * Set when onViewCreated finds no tasks and the page is hidden, so the next visible hint loads
     * data once. It is cleared before that load so that repeated hints do not request again.
     */
    private boolean awaitingVisible = false;
    private String keyword;


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (awaitingVisible) {
                awaitingVisible = false;
                initData();
            }
        }
    }

    /**
     * Requests the same data as initData but leaves any status view in place. subjectTask must be
     * set, because its subject id is read.
     */
    public void reloadTasks() {
        RequestUtils.requestBelongTasks(getContext(), taskType, subjectTask.getSubjectId(), keyword, new CallbackWrapper(this));
    }

    /**
     * True only when the parent is a HomeFragment whose selected search subject equals this
     * fragment's subject, e.g. parent id 5 and subject id 5. A parent value of -1 counts as no
     * selection. A missing parent or a parent of another type throws inside the try, and the
     * method returns false.
     */
    private boolean isParentSubjectSelected() {
        try {
            HomeFragment parentFragment = (HomeFragment) getParentFragment();
            int v = parentFragment.getSearchSubjectId();
            if (v != -1 && subjectTask != null && subjectTask.getSubjectId() == v)
                return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The values are passed through setters rather than arguments. onSaveInstanceState, onCreate
     * and onViewCreated carry them across recreation.
     */
    public static Fragment newInstance(SearchStuTaskBean.DataBean.SubjectTaskListBean task, String keyword, int taskType) {
        TaskCardSimpleFragment fragment = new TaskCardSimpleFragment();
        fragment.setSubjectTask(task);
        fragment.setTaskType(taskType);
        fragment.setKeyword(keyword);
        return fragment;
    }

    public void setSubjectTask(SearchStuTaskBean.DataBean.SubjectTaskListBean subjectTask) {
        this.subjectTask = subjectTask;
        // The display is refreshed only once the fragment is added. Before that the value is just
        // stored, and onViewCreated shows it later.
        if (isAdded()) {
            showTasksOrEmpty();
        }
    }

    private void showTasksOrEmpty() {
        // Precondition: subjectTask is non-null. A non-empty task list goes to the grid; a null or
        // empty list shows the no-task status view.
        if (!CommonUtils.isListEmpty(subjectTask.getTaskList())) {
            showTaskList();
        } else {
            showStatusView(R.drawable.v3_common_ddl02, R.string.no_task);
        }
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only taskType and keyword are restored here; subjectTask is read from the same bundle
        // later, in onViewCreated. The values set before recreation serve as defaults.
        if (savedInstanceState != null) {
            taskType = savedInstanceState.getInt("taskType", taskType);
            keyword = savedInstanceState.getString("keyword", keyword);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_task_card_simple, container, false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The guard is needed because onStart runs on every return to the foreground, while
        // unregistering happens only in onDestroyView. Registering the same subscriber twice makes
        // greenrobot EventBus throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(String notice) {
        switch (notice) {
            case "task_activity_refresh":
                RequestUtils.requestBelongTasks(getContext(), taskType, subjectTask.getSubjectId(), keyword, new CallbackWrapper(this));
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        // Saved state takes priority: the serialized subject task is shown as it is, without a
        // network request.
        if (savedInstanceState != null) {
            subjectTask = (SearchStuTaskBean.DataBean.SubjectTaskListBean) savedInstanceState.getSerializable("taskList");
            showTasksOrEmpty();
        } else if (subjectTask != null && !CommonUtils.isListEmpty(subjectTask.getTaskList())) {
            showTaskList();
        } else {
            // A request made here first clears the status view. Otherwise the empty state stays
            // until the page becomes visible.
            if (isParentSubjectSelected() || getUserVisibleHint()) {
                initData();
            } else {
                showTasksOrEmpty();
                awaitingVisible = true;
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // These keys must match the ones read in onCreate and onViewCreated.
        outState.putSerializable("taskList", subjectTask);
        outState.putInt("taskType", taskType);
        outState.putString("keyword", keyword);
        super.onSaveInstanceState(outState);
    }

    private void showTaskList() {
        removeStatusView();
        // An over-limit flag of 1 shows the server's message above the grid; any other value hides
        // the notice.
        if (subjectTask.getIsResultOverLimit() == 1) {
            noticeView.setVisibility(View.VISIBLE);
            noticeView.setText(subjectTask.getOverLimitMsg());
        } else {
            noticeView.setVisibility(View.GONE);
        }
        adapter.setItems(subjectTask.getTaskList());
        adapter.setKeyword(keyword);
    }

    private void initViews(View view) {
        recyclerView = view.findViewById(R.id.rv);
        noticeView = view.findViewById(R.id.tv_notice);

        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecorationStagger(16, 2));
        staggeredGridLayoutManager.setAutoMeasureEnabled(true);

        adapter = new TaskNewUnFinishedAdapter(getContext());
        recyclerView.setAdapter(adapter);
        adapter.setListener(this);
    }

    @Override
    public void onTaskSelected(TaskListBean bean) {
        // Clicks that arrive after the fragment is detached are dropped, since getActivity()
        // returns null then.
        if (!isAdded()) {
            return;
        }
        TaskLauncher.launchTask(getActivity(), bean);
    }

    @Override
    protected void initData() {
        super.initData();
        // Clears any empty-state view before requesting, so an old status does not stay on screen
        // during the load.
        removeStatusView();
        RequestUtils.requestBelongTasks(getContext(), taskType, subjectTask.getSubjectId(), keyword, new CallbackWrapper(this));
    }

    @Override
    protected void onDataLoaded(String json) {
        SearchStuTaskBean searchStuTaskBean = new Gson().fromJson(json, SearchStuTaskBean.class);
        // Only the first subject entry is used. An empty or null list keeps the previous
        // subjectTask, which is then shown again or reported as empty.
        if (!CommonUtils.isListEmpty(searchStuTaskBean.getData().getSubjectTaskList()))
            subjectTask = searchStuTaskBean.getData().getSubjectTaskList().get(0);
        showTasksOrEmpty();
    }

    @Override
    public void showStatusView(int imageIdRes, int whyIdRes) {
        super.showStatusView(imageIdRes, whyIdRes);
        // statusView is the inherited view set up by the base call. Its background is made
        // transparent so that what lies behind it shows through.
        if (statusView != null) statusView.setBackgroundResource(R.color.transparent);
    }
}
