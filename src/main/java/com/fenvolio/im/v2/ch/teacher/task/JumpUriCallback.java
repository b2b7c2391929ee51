/*
 * Handles the reply carrying access_url for CreateTaskActivity. A non-blank URL is stored on the
 * activity and signalled with handler message 1. A failed call sends message -1. A body that is
 * not valid JSON is logged and shown as a "token does not exist or has expired" toast.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import com.fenvolio.im.v3.bean.GetJumpUriTeaBean;
import com.fenvolio.im.v3.utils.TextValidator;
import com.fenvolio.im.v3.utils.ResponseCallback.StringCallback;
import com.example.ui.widget.dialog.LoadingDialog;
import com.google.gson.Gson;
import com.ixnevel.corelib.utils.ToastUtils;

import okhttp3.Call;

class JumpUriCallback extends StringCallback {

    final CreateTaskActivity activity;

    JumpUriCallback(CreateTaskActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, Exception e) {
        // This path does not dismiss the loading dialog itself; it only posts -1 to the activity's
        // handler.
        activity.mHandler.sendEmptyMessage(-1);
    }

    @Override
    public void onSuccess(String jsonString) {
        LoadingDialog.dismiss();
        try {
            Gson gson1 = new Gson();
            GetJumpUriTeaBean geiJumpUriTeaBean = gson1.fromJson(jsonString, GetJumpUriTeaBean.class);
            // A missing data object or a blank access_url sends no message at all, so the activity
            // gets no signal for that case.
            if (geiJumpUriTeaBean != null && geiJumpUriTeaBean.getData() != null && !TextValidator.isBlank(geiJumpUriTeaBean.getData().getAccess_url())) {
                activity.accessUrl = geiJumpUriTeaBean.getData().getAccess_url();

                activity.mHandler.sendEmptyMessage(1);
            }
        } catch (com.google.gson.JsonSyntaxException e) {
            com.fenvolio.im.frame.util.Logger.verbose(jsonString.toString());
            ToastUtils.show("token不存在或已失效");
        }
    }
}
