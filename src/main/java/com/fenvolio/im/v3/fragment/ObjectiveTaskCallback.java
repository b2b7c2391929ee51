/*
 * Handles the reply to a task-status query. The body is parsed with Gson; with a positive result
 * and data, status 2 either schedules a DelayedRefreshTask after 500 ms or, once three seconds
 * have passed since lastSubmitTime, shows a processing dialog. Any other status reloads the page.
 * In both branches the "refresh" and "task_activity_refresh" strings are posted. Errors only
 * dismiss the loading dialog and show a network toast.
 */
package com.fenvolio.im.v3.fragment;

import android.os.Handler;

import com.fenvolio.im.frame.dialog.CommonDialog;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.http2.HttpCallback;
import com.fenvolio.im.v3.bean.GetTaskStatusBean;
import com.example.ui.widget.dialog.LoadingDialog;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

// 客观题任务状态查询的回调
class ObjectiveTaskCallback implements HttpCallback {

    final ObjectiveTaskFragment fragment;

    ObjectiveTaskCallback(ObjectiveTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String body) {
        LoadingDialog.dismiss();
        GetTaskStatusBean bean = new Gson().fromJson(body, GetTaskStatusBean.class);
        if (bean.getResult() > 0 && bean.getData() != null) {
            if (bean.getData().getStatus() == 2) {
                // Elapsed whole seconds, truncated by integer division: 2999 ms gives 2 and
                // queries again, while 3000 ms gives 3 and shows the dialog.
                long timeUsing = (System.currentTimeMillis() - fragment.lastSubmitTime) / 1000L;
                if (timeUsing >= 3) {
                    // 提示一下，让学生知道处理中了
                    new CommonDialog.DialogBuilder(fragment.getActivity())
                            .setTitle("")
                            .setMessage("数据处理中，先去做别的作业吧！")
                            .setPositiveButton("好的", new FinishDialogListener(this))
                            .create().show();
                } else {
                    // 500毫秒后再查询一次
                    new Handler().postDelayed(new DelayedRefreshTask(this), 500L);
                }
            } else {
                fragment.reloadPage();
            }

            EventBus.getDefault().post("refresh");
            EventBus.getDefault().post("task_activity_refresh");
        }
    }

    @Override
    public void onError(String error) {
        LoadingDialog.dismiss();
        ToastUtils2.showShortToast(fragment.getContext(), "网络出错，请稍后重试");
    }

    @Override
    public void onNetworkError(String error) {
        LoadingDialog.dismiss();
        ToastUtils2.showShortToast(fragment.getContext(), "网络出错，请稍后重试");
    }
}
