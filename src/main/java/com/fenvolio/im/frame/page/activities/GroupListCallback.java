/*
 * Handles the answer to the group-list request. Both outcomes first end the pull-to-refresh
 * animation. A parsed GroupListBean with result 1 and non-null data goes to showGroups; every
 * other outcome becomes a toast.
 */
package com.fenvolio.im.frame.page.activities;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.GroupListBean;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;

/**
 * Shows the groups of a successful answer (result 1); any other answer shows the server's message.
 */
class GroupListCallback extends RequestCallback {
    final GroupListActivity activity;

    GroupListCallback(GroupListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        activity.listView.stopRefresh();
        // A body that is not valid JSON throws inside fromJson, and an empty body parses to null
        // so the next line throws; both land in the catch and show the generic net_error text.
        try {
            GroupListBean bean = new Gson().fromJson(result, GroupListBean.class);
            if (bean.getResult() == 1 && bean.getData() != null) {
                activity.showGroups(bean);
            } else {
                // The server's msg is shown as it is whenever result is not 1 or data is missing.
                ToastUtils2.showShortToast(activity, bean.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils2.showShortToastResource(activity, R.string.net_error);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        activity.listView.stopRefresh();
        // The message from the HTTP layer is shown directly, with no text of its own.
        ToastUtils2.showShortToast(activity, msg);
    }

    @Override
    public void onProgress(long total, long current, boolean isUploading) {
    }
}
