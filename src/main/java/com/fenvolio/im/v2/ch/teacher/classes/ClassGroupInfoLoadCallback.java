/*
 * Receives the response for one group's member list on ClassGroupInfoActivity. Every outcome first
 * stops the loading overlay and the list's pull-to-refresh. It then either hands the parsed user
 * list to showGroupUsers and hides the error image, or shows a toast and reveals the error image.
 * Parsing sits in a try block, so a malformed body ends in the same error view as a server-side
 * failure.
 */
package com.fenvolio.im.v2.ch.teacher.classes;

import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.ClassGroupBean;
import com.google.gson.Gson;

class ClassGroupInfoLoadCallback extends RequestCallback {
    final ClassGroupInfoActivity activity;

    ClassGroupInfoLoadCallback(ClassGroupInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        // Both stops run before parsing, so the spinner and the refresh header end even if the
        // JSON handling below throws.
        LoadingProgressHelper.stopLoadingActivity(activity.getActivity());
        activity.groupList.stopRefresh();
        try {
            ClassGroupBean bean = new Gson().fromJson(result, ClassGroupBean.class);
            // A result above zero means success; zero or a negative result shows the server's
            // message instead of the list.
            if (bean.getResult() > 0) {
                activity.errorImage.setVisibility(View.GONE);
                activity.showGroupUsers(bean.getData().getUserList());
            } else {
                ToastUtils2.showShortToast(activity.getActivity(), bean.getMsg());
                activity.errorImage.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.verbose(e.toString());
            ToastUtils2.showShortToastResource(activity.getActivity(), R.string.net_error);
            activity.errorImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onProgress(long total, long current, boolean isLoading) {

    }

    /**
     * On a transport failure nothing is parsed: the library's error text is shown and the error
     * image replaces the list.
     */
    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String text) {
        LoadingProgressHelper.stopLoadingActivity(activity.getActivity());
        activity.groupList.stopRefresh();
        ToastUtils2.showShortToast(activity.getActivity(), text);
        activity.errorImage.setVisibility(View.VISIBLE);
    }
}
