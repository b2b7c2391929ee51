/*
 * Handles the reply to the actual bind request. It stops the spinner and toasts the server message
 * whatever the result. On result 1 it stores the bind flag, child jid and child name in
 * application preferences, then closes the screen. Any other result leaves the screen open.
 */
package com.fenvolio.im.v2.mine;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.BindBean;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;

class BindChildCallback extends RequestCallback {
    final BindChildActivity activity;

    BindChildCallback(BindChildActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(long totalSize, long currentSize, boolean done) {

    }

    @Override
    public void onSuccess(String resultJson) {
        LoadingProgressHelper.stopLoadingActivity(activity.getSelf());
        try {
            BindBean reply = new Gson().fromJson(resultJson, BindBean.class);
            // Shown before the result check, so both success and refusal display the server text.
            ToastUtils2.showShortToast(activity.getActivity(), reply.getMsg());
            if (reply.getResult() == 1) {
                // All three preference writes happen before finish, so they are in place once the
                // screen closes.
                PreferenceUtils.putInt(activity.getApplicationContext(), "childBind", 1);
                PreferenceUtils.putString(activity.getApplicationContext(),
                        "childJid", reply.getData().getChildJid());

                PreferenceUtils.putString(activity.getApplicationContext(), "childName",
                        reply.getData().getChildName()
                );
                activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils2.showShortToastResource(activity.getSelf(), R.string.net_error);
        }
    }

    @Override
    public void onFailure(HttpException errorCode, String msg) {
        LoadingProgressHelper.stopLoadingActivity(activity.getSelf());
        ToastUtils2.showShortToast(activity.getSelf(), msg);
    }
}
