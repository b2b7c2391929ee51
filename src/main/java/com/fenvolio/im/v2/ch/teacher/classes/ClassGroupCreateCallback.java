/*
 * Handles the server reply to a group create or rename sent from ClassGroupCreateActivity. Both
 * success and failure stop the loading indicator first. A result above zero flags the group list
 * for reload and closes the screen; any other result shows the server's message as a toast.
 */
package com.fenvolio.im.v2.ch.teacher.classes;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.SuperBean;
import com.google.gson.Gson;

class ClassGroupCreateCallback extends RequestCallback {
    final ClassGroupCreateActivity activity;

    ClassGroupCreateCallback(ClassGroupCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String message) {
        LoadingProgressHelper.stopLoadingActivity(activity.getActivity());
        try {
            SuperBean bean = new Gson().fromJson(message, SuperBean.class);
            // Zero or a negative result counts as a refusal, and the server's own message is
            // shown.
            if (bean.getResult() > 0) {
                // The static flag makes ClassGroupListActivity reload its groups on its next
                // onResume.
                ClassGroupListActivity.needsRefresh = true;
                activity.finish();
            } else {
                ToastUtils2.showShortToast(activity.getActivity(), bean.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.verbose(e.toString());
            ToastUtils2.showShortToastResource(activity.getActivity(), R.string.net_error);
        }
    }

    @Override
    public void onProgress(long start, long end, boolean over) {

    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String message) {
        LoadingProgressHelper.stopLoadingActivity(activity.getActivity());
        // The failure message is shown as passed in.
        ToastUtils2.showShortToast(activity.getActivity(), message);
    }
}
