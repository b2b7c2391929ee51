/*
 * Handles the reply to a group update request started from ClassGroupListActivity. On success it
 * refetches the groups through loadGroups. On a non-positive result or a parse error it only shows
 * a toast, and the list stays as it was. The loading overlay is stopped first on every path.
 */
package com.fenvolio.im.v2.ch.teacher.classes;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.SuperBean;
import com.google.gson.Gson;

class ClassGroupListUpdateCallback extends RequestCallback {
    final ClassGroupListActivity activity;

    ClassGroupListUpdateCallback(ClassGroupListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        LoadingProgressHelper.stopLoadingActivity(activity.getActivity());
        try {
            SuperBean bean = new Gson().fromJson(result, SuperBean.class);
            if (bean.getResult() > 0) {
                // The list is refetched rather than patched locally, so the groups shown after the
                // change are the server's copy.
                activity.loadGroups();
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
    public void onProgress(long total, long current, boolean isLoading) {

    }

    /**
     * A transport failure keeps the old list and just shows the library's error text.
     */
    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String text) {
        LoadingProgressHelper.stopLoadingActivity(activity.getActivity());
        ToastUtils2.showShortToast(activity.getActivity(), text);
    }
}
