/*
 * Handles each page of the lesson's task list. On success it parses the reply as a LessonTaskBean.
 * A result of 1 means more pages follow, 2 means this is the last page, and any other result shows
 * the server's message. On success and on failure it stops the list's refresh and load-more
 * indicators and re-enables pull-to-refresh. The activity's pageIndex is shared with
 * TaskListRefreshListener and TaskDeleteCallback, which reset it to 0 to start over.
 */
package com.fenvolio.im.v2.ch.teacher.lesson;

import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.LessonTaskBean;
import com.fenvolio.im.v2.adapter.TaskAdapter;
import com.google.gson.Gson;

class LoadTasksCallback extends RequestCallback {
    final LessonTaskActivity activity;

    LoadTasksCallback(LessonTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(long current, long max, boolean isGet) {
    }

    @Override
    public void onSuccess(String json) {
        // The empty view is hidden before parsing, so that only the last-page branch below can
        // show it again.
        LoadingProgressHelper.stopLoadingActivity(activity.getActivity());
        activity.listBook.stopRefresh();
        activity.listBook.stopLoadMore();
        activity.listBook.setPullRefreshEnable(true);
        activity.emptyView.setVisibility(View.GONE);
        try {
            LessonTaskBean resBean = new Gson().fromJson(json, LessonTaskBean.class);
            // This runs before the result check, so the class list is copied even for error
            // results. Missing data throws here and ends in the catch.
            activity.subjectData.setClassList(resBean.getData().getClassList());
            if (resBean.getResult() == 1) {
                activity.listBook.setPullLoadEnable(true);
                // pageIndex is raised before the adapter choice. After a reset to 0, the next
                // reply raises it to 1, so replaceTasks drops the old rows; a load-more reply then
                // raises it to 2, so addTasks appends.
                activity.pageIndex++;
                // The first reply builds the adapter and sets the lesson title. Later replies
                // reuse that adapter.
                if (this.activity.taskAdapter == null) {
                    activity.taskAdapter = new TaskAdapter(this.activity, resBean.getData().getTaskList());
                    activity.txtTitle.setText(activity.subjectData.getLessonName());
                    this.activity.listBook.setAdapter(this.activity.taskAdapter);
                } else if (activity.pageIndex == 1) {
                    this.activity.taskAdapter.replaceTasks(resBean.getData().getTaskList());
                } else {
                    this.activity.taskAdapter.addTasks(resBean.getData().getTaskList());
                }
            } else if (resBean.getResult() == 2) {
                activity.pageIndex++;
                activity.listBook.setPullLoadEnable(false);
                // An empty first page shows the empty view and leaves the adapter untouched.
                if (activity.pageIndex == 1 && (resBean.getData().getTaskList() == null || resBean.getData().getTaskList().size() == 0)) {
                    activity.emptyView.setVisibility(View.VISIBLE);
                } else if (this.activity.taskAdapter == null) {
                    activity.taskAdapter = new TaskAdapter(this.activity, resBean.getData().getTaskList());
                    activity.txtTitle.setText(activity.subjectData.getLessonName());
                    this.activity.listBook.setAdapter(this.activity.taskAdapter);
                } else if (activity.pageIndex == 1) {
                    this.activity.taskAdapter.replaceTasks(resBean.getData().getTaskList());
                } else {
                    this.activity.taskAdapter.addTasks(resBean.getData().getTaskList());
                }
            } else {
                // For any other result, pageIndex stays where it was and load-more is disabled.
                activity.listBook.setPullLoadEnable(false);
                ToastUtils2.showShortToast(activity.getActivity(), resBean.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.verbose(e.toString());
            // Parse errors and missing fields are logged and shown as the generic network-error
            // toast.
            ToastUtils2.showShortToastResource(activity.getActivity(), R.string.net_error);
        }
    }

    /**
     * pageIndex is not changed, so the next refresh or load-more asks for the same page again. The
     * load-more setting is left as it was.
     */
    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException ex, String strMsg) {
        LoadingProgressHelper.stopLoadingActivity(activity.getActivity());
        activity.listBook.stopRefresh();
        activity.listBook.stopLoadMore();
        ToastUtils2.showShortToast(activity.getActivity(), strMsg);
        activity.listBook.setPullRefreshEnable(true);
    }
}
