/*
 * Lists a child's unfinished tasks with pull-to-refresh. onCreate reads the school type, sets up
 * the list and its empty view, issues the request and shows the loading overlay. The refresh
 * listener and the request callback both hold this activity, and showTasks flattens the reply's
 * per-subject groups into one list for UnfinishedTaskAdapter.
 */
package com.fenvolio.im.v2.ch.parent;

import android.os.Bundle;
import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.ApiRequests2;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.view.xlist.XListView;
import com.fenvolio.im.frame.xhttp.bean.ChildUnFinTaskBean;
import com.fenvolio.im.frame.xhttp.bean.TaskItemData;
import com.fenvolio.im.v2.adapter.UnfinishedTaskAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChildUnfinTaskList extends BaseActivity {
    private int schoolType;
    private View emptyView;
    private UnfinishedTaskAdapter taskAdapter;
    XListView taskListView;

    /**
     * Keeps the order of the groups; null or empty input shows the empty view and clears any
     * existing adapter, so old rows are not left behind.
     */
    final void showTasks(List<ChildUnFinTaskBean.SubTaskListData> subTaskList) {
        if (subTaskList == null || subTaskList.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            if (taskAdapter != null) {
                taskAdapter.setTasks(new ArrayList<TaskItemData>());
            }
        } else {
            emptyView.setVisibility(View.GONE);
            List<TaskItemData> itemDatas = new ArrayList<>();
            for (ChildUnFinTaskBean.SubTaskListData subTaskListData : subTaskList) {
                // Only the first task of a group gets the subject name and the group size; a
                // subject with three tasks gives its first row a count of 3.
                if (subTaskListData.getTaskList() != null && subTaskListData.getTaskList().size() > 0) {
                    subTaskListData.getTaskList().get(0).setSubName(subTaskListData.getSubName());
                    subTaskListData.getTaskList().get(0).setTaskNum(subTaskListData.getTaskList().size());
                }
                // A group with a null task list adds no rows.
                if (subTaskListData.getTaskList() != null) {
                    itemDatas.addAll(subTaskListData.getTaskList());
                }
            }
            // Created on the first non-empty reply and reused after that.
            if (taskAdapter == null) {
                taskAdapter = new UnfinishedTaskAdapter(getActivity(), itemDatas);
                taskListView.setAdapter(taskAdapter);
            } else {
                taskAdapter.setTasks(itemDatas);
            }

        }
    }

    public void getData() {
        ApiRequests2.getUnfinishedTasks(getActivity(), schoolType, new ChildUnfinTaskCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_parent_unfin_task);
        setTitle(getResources().getString(R.string.tag_parent_child_unfin_task));
        setBackClickListener(new FinishClickListener(this));
        schoolType = getIntent().getIntExtra("schoolType", 0);
        emptyView = findViewById(R.id.empty_view);
        taskListView = (XListView) findViewById(R.id.list_view);
        taskListView.setPullRefreshEnable(true);
        // Load-more is off because getData takes no page argument and fetches the whole list.
        taskListView.setPullLoadEnable(false);
        taskListView.setXListViewListener(new TaskListRefreshListener(this));
        getData();
        // getData itself never shows the overlay, so only this first load shows it.
        LoadingProgressHelper.startLoadingActivity(getActivity());
    }

}
