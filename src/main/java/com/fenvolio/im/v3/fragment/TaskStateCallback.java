/*
 * Fetches a task's state before opening it. The response's isDone number is copied into the list
 * bean as a string, then the task opens in the fragment's detail pane on large screens or through
 * TaskLauncher2 otherwise. Errors and network failures only close the loading dialog and show a
 * network-error toast.
 */
package com.fenvolio.im.v3.fragment;

import android.content.Context;

import com.fenvolio.im.R;
import com.fenvolio.im.http2.HttpCallback;
import com.fenvolio.im.device.TaskLauncher2;
import com.fenvolio.im.frame.util.ScreenUtils;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.TaskItemData;
import com.fenvolio.im.v3.bean.GetTaskStateBean;
import com.fenvolio.im.v3.bean.TaskListBean;
import com.example.ui.widget.dialog.LoadingDialog;
import com.google.gson.Gson;

class TaskStateCallback implements HttpCallback{
    final TaskRemindListFragment fragment;
    final Context context;
    final TaskListBean bean;
    final TaskItemData data;
    TaskStateCallback(TaskRemindListFragment fragment, Context context, TaskListBean bean, TaskItemData data){
        this.fragment = fragment;
        this.context = context;
        this.bean = bean;
        this.data = data;
    }
    @Override
    public void onError(String s) {
        LoadingDialog.dismiss();
        ToastUtils2.showShortToast(context,"网络出错，请稍后重试");
    }

    @Override
    public void onNetworkError(String s) {
        LoadingDialog.dismiss();
        ToastUtils2.showShortToast(context,"网络出错，请稍后重试");
    }

    @Override
    public void onSuccess(String s) {
        LoadingDialog.dismiss();
        Gson gson = new Gson();
        GetTaskStateBean bean1=gson.fromJson(s,GetTaskStateBean.class);
        // A non-positive result or missing data leaves the bean as it was, and the task still
        // opens below.
        if (bean1.getResult()>0&&null!=bean1.getData()){
            if (bean1.getData().getIsDone()==1){
                bean.setIsDone("1");
            }else if(bean1.getData().getIsDone()==2){
                bean.setIsDone("2");
            }else if(bean1.getData().getIsDone()==3){
                ToastUtils2.showShortToastResource(fragment.getContext(),R.string.no_task_v3);
                return;
            }else{
                bean.setIsDone("0");
            }
        }
        if (ScreenUtils.isLargeScreen(fragment.getContext())){
            fragment.openTaskDetail(bean);
        }else{
            TaskLauncher2.openTask(fragment.getActivity(), data);
        }
    }
}
