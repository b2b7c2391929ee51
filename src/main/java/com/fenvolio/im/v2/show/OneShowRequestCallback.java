/*
 * Handles the server response for one show. It stops the loading indicator and parses the JSON
 * into a one-reply bean. On a result code of 1, that single reply becomes the adapter's whole
 * list. Any other code shows the server's message, and parse or network failures show toasts.
 */
package com.fenvolio.im.v2.show;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.OneReplyBean;
import com.fenvolio.im.frame.xhttp.bean.ReplyData;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

class OneShowRequestCallback extends RequestCallback {
    final OneShowActivity activity;
    OneShowRequestCallback(OneShowActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onSuccess(String response) {
        // Stopping the indicator before parsing means it stops even when parsing throws.
        LoadingProgressHelper.stopLoadingActivity(activity.getActivity());
        try {
            Gson gson = new Gson();
            OneReplyBean bean = gson.fromJson(response, OneReplyBean.class);
            if (bean.getResult() == 1) {
                // Wrapping the lone reply in a new list replaces what the adapter held, so
                // repeated refreshes do not stack copies.
                List<ReplyData> list = new ArrayList<>();
                list.add(bean.getData());
                activity.adapter.setReplies(list);
            } else {
                ToastUtils2.showShortToast(activity.getActivity(), bean.getMsg());
            }
        } catch (Exception e) {
            ToastUtils2.showShortToastResource(activity.getActivity(), R.string.net_error);
        }
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException requestError, String errorString) {
        LoadingProgressHelper.stopLoadingActivity(activity.getActivity());
        ToastUtils2.showShortToast(activity.getActivity(), errorString);
    }

    @Override public void onProgress(long l1, long l2, boolean b) {}
}
