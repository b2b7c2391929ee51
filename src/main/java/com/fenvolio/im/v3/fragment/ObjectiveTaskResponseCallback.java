/*
 * Handles the server reply to submitting an objective task. On result 1, it stores the task id as
 * pending in TaskLauncher2. It then either shows a praise dialog with diamond and point counts and
 * posts two refresh events, or, when there is no data, turns loading off and reloads the page.
 * Result 2 reloads the page and posts the same events, and any other result shows the server
 * message. onSuccess always dismisses loading, and onError chooses a dialog, a reload or a toast
 * by the parsed error code.
 */
package com.fenvolio.im.v3.fragment;

import com.fenvolio.im.device.TaskLauncher2;
import com.fenvolio.im.frame.dialog.CommonDialog;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.TaskResultBean;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.http2.HttpCallback;
import com.fenvolio.im.v3.widget.dialog.CommonDialogs;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

class ObjectiveTaskResponseCallback implements HttpCallback {
    final ObjectiveTaskFragment fragment;
    ObjectiveTaskResponseCallback(ObjectiveTaskFragment f) { this.fragment = f; }

    @Override
    public void onSuccess(String result) {
        try {
            Gson gson = new Gson();
            TaskResultBean taskResultBean = gson.fromJson(result, TaskResultBean.class);
            if (taskResultBean.getResult() == 1) {
                TaskLauncher2.setPendingId(fragment.taskId);
                if (taskResultBean.getData() != null) {
                    // With praise data, the page reload waits until the dialog reports a result
                    // through ReloadAfterDialogCallback.
                    CommonDialogs.showPraise(fragment.getChildFragmentManager(),
                            taskResultBean.getData().getDiamondNum(),
                            taskResultBean.getData().getPointNum(),
                            new ReloadAfterDialogCallback(this));
                    EventBus.getDefault().post("refresh");
                    EventBus.getDefault().post("task_activity_refresh");
                } else {
                    fragment.setLoadingEnabled(false);
                    fragment.reloadPage();
                }
            } else if (taskResultBean.getResult() == 2) {
                fragment.reloadPage();
                EventBus.getDefault().post("refresh");
                EventBus.getDefault().post("task_activity_refresh");
            } else {
                ToastUtils2.showShortToast(fragment.getActivity(), taskResultBean.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.verbose(e.toString());
            fragment.showNetError();
        } finally {
            // Runs after every branch, including the exception path, so loading is dismissed once
            // per success callback.
            fragment.dismissLoading();
        }
    }

    @Override
    public void onNetworkError(String result) {
        fragment.dismissLoading();
    }

    @Override
    public void onError(String result) {
        int code = CallbackWrapper.parseCode(result);
        String msg = CallbackWrapper.parseMessage(result);
        // This code shows a dialog whose button uses FinishOnClickListener and, unlike the other
        // branches, does not dismiss loading here.
        if (code == -30021) {
            new CommonDialog.DialogBuilder(fragment.getActivity()).setTitle("").setMessage("数据处理中，先去做别的作业吧！")
                    .setPositiveButton("好的", new FinishOnClickListener(this)).create().show();
        } else if (code == -1200) {
            // This code reloads the page instead of showing the error message.
            fragment.dismissLoading();
            fragment.reloadPage();
        } else {
            fragment.dismissLoading();
            ToastUtils2.showShortToast(fragment.getActivity(), msg);
        }
    }
}
