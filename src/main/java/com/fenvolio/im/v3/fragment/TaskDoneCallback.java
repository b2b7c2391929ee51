/*
 * Handles the reply to a task request for one list item. Success parses a NormalTaskBean, sets the
 * item's done flag and opens the task in the fragment's detail pane on large screens or through
 * TaskLauncher2 otherwise. Errors dismiss loading and show either a no-task toast or the
 * fragment's network-error view.
 */
package com.fenvolio.im.v3.fragment;

import android.text.TextUtils;

import com.fenvolio.im.R;
import com.fenvolio.im.http2.HttpCallback;
import com.fenvolio.im.device.TaskLauncher2;
import com.fenvolio.im.frame.util.ScreenUtils;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.NormalTaskBean;
import com.fenvolio.im.frame.xhttp.bean.TaskItemData;
import com.fenvolio.im.v3.bean.TaskListBean;
import com.google.gson.Gson;

class TaskDoneCallback implements HttpCallback {
    final TaskRemindListFragment fragment;
    final TaskItemData data;
    final TaskListBean bean;
    TaskDoneCallback(TaskRemindListFragment fragment, TaskItemData data, TaskListBean bean){
        this.fragment = fragment;
        this.data = data;
        this.bean = bean;
    }
    @Override
    public void onError(String s) {
        fragment.dismissLoading();
        if (!TextUtils.isEmpty(s)){
            // The text after the first '#' is taken as a result code; without '#', indexOf returns
            // -1 and the whole string is used, so "x#0" and "0" both give "0" and show the no-task
            // toast.
            String resultCode = s.substring(s.indexOf("#")+1,s.length());
            if (!TextUtils.isEmpty(resultCode)&&resultCode.equals("0")){
                ToastUtils2.showShortToastResource(fragment.getContext(),R.string.no_task_v3);
                return;
            }
        }
        fragment.showNetError();
    }

    @Override
    public void onNetworkError(String s) {
        fragment.dismissLoading();
    }

    @Override
    public void onSuccess(String s) {
        fragment.dismissLoading();
        fragment.removeStatusView();
        try{
            Gson gson = new Gson();
            NormalTaskBean bean1 = gson.fromJson(s, NormalTaskBean.class);
            if(bean1.getResult() > 0){
                // Only task state 1 marks the item done; any other state clears the flag.
                data.setIsDone(bean1.getData().getTaskState() == 0x01);
                if (ScreenUtils.isLargeScreen(fragment.getContext())){
                    // State 2 is copied into the list bean only on large screens, because only
                    // that branch passes the bean on.
                    if(bean1.getData().getTaskState() == 0x02){
                        bean.setIsDone("2");
                    }
                    fragment.openTaskDetail(bean);
                }else {
                    TaskLauncher2.openTask(fragment.getActivity(), data);
                }
            }else{
                ToastUtils2.showShortToast(fragment.getActivity(), bean1.getMsg());
            }
        }catch (Exception e){
            // Any failure inside the try, such as unparseable JSON or a null data object, ends
            // here with the generic network-error toast.
            ToastUtils2.showShortToastResource(fragment.getActivity(), R.string.net_error);
        }
    }
}
