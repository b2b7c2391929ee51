/*
 * Handles the server reply to saving a new name. It stops the loading indicator, parses a
 * SuperBean and toasts its message. On success it stores the submitted name locally, flags the
 * profile screen for refresh and closes.
 */
package com.fenvolio.im.v2.mine;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.SuperBean;
import com.google.gson.Gson;

import com.lidroid.xutils.exception.HttpException;

class EditNameSaveCallback extends RequestCallback {

    /**
     * The name that was submitted, held here so it can be stored only after the server accepts it.
     */
    final String name;
    final EditNameActivity activity;

    EditNameSaveCallback(EditNameActivity activity, String name) {
        super();
        this.activity = activity;
        this.name = name;
    }

    @Override
    public void onSuccess(String value) {
        LoadingProgressHelper.stopLoadingActivity(activity.getSelf());
        try {
            Gson gson = new Gson();
            final SuperBean vo = gson.fromJson(value, SuperBean.class);
            ToastUtils2.showShortToast(activity.getActivity(), vo.getMsg());
            if (vo.getResult() > 0) {
                // The name is written under the "user_name" preference only on a positive result,
                // so a rejected name never replaces the cached one.
                PreferenceUtils.putString(activity.getApplicationContext(), "user_name", name);
                MineInfoActivity.needRefresh = true;
                activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A malformed reply shows the generic network-error toast and leaves the screen open.
            ToastUtils2.showShortToastResource(activity.getSelf(), R.string.net_error);
        }
    }

    @Override
    public void onProgress(long current, long size, boolean isDownload) {

    }

    @Override
    public void onFailure(HttpException error, String msg) {
        LoadingProgressHelper.stopLoadingActivity(activity.getSelf());
        // Transport failures show the HTTP library's message, not a fixed string resource.
        ToastUtils2.showShortToast(activity.getSelf(), msg);
    }
}
