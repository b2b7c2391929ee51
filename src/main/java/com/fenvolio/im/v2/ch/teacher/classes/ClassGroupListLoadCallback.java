/*
 * Receives the response for the class's group list on ClassGroupListActivity. It first ends the
 * loading overlay and the pull-to-refresh on every path. It then either passes the parsed group
 * list to showGroups and hides the error image, or shows a toast and reveals the error image. A
 * parse failure is handled like a rejected reply, plus the generic network error text.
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

class ClassGroupListLoadCallback extends RequestCallback {
    final ClassGroupListActivity activity;

    ClassGroupListLoadCallback(ClassGroupListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        // These stops come before parsing, so the spinner and the refresh header end even when the
        // JSON below throws.
        LoadingProgressHelper.stopLoadingActivity(activity.getActivity());
        activity.groupList.stopRefresh();
        try {
            ClassGroupBean bean = new Gson().fromJson(result, ClassGroupBean.class);
            // Only a result above zero is success; for example, a result of 0 shows the server's
            // msg and the error image.
            if (bean.getResult() > 0) {
                activity.errorImage.setVisibility(View.GONE);
                activity.showGroups(bean.getData().getClassGroupList());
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
     * On a transport failure nothing is parsed: the library's text is shown as a toast and the
     * error image replaces the list.
     */
    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String text) {
        LoadingProgressHelper.stopLoadingActivity(activity.getActivity());
        activity.groupList.stopRefresh();
        ToastUtils2.showShortToast(activity.getActivity(), text);
        activity.errorImage.setVisibility(View.VISIBLE);
    }
}
