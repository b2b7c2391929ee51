/*
 * Response handler for the play point list request. It stops the loading indicator, parses the
 * body with Gson into PlayPointBean, and passes the list to PlayPointActivity.showPlayPoints. A
 * result that is not positive shows the server's message. Any parse or data error shows the
 * generic network error text instead.
 */
package com.fenvolio.im.v2.mine;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.PlayPointBean;
import com.google.gson.Gson;

import java.util.List;

import com.lidroid.xutils.exception.HttpException;

class PlayPointRequestCallback extends RequestCallback {

    final PlayPointActivity activity;

    PlayPointRequestCallback(PlayPointActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String s) {
        // Stops the indicator before parsing, so it is dismissed whatever the parse outcome.
        LoadingProgressHelper
                .stopLoadingActivity(activity.getActivity());
        try {
            Gson gson = new Gson();
            PlayPointBean bean = gson.fromJson(s, PlayPointBean.class);
            // Only a result above zero counts as success. For example, 0 or -1 leads to the
            // message toast and leaves the list as it was.
            if (bean.getResult() > 0) {
                List<PlayPointBean.PlayPointItem> items = bean.getData().getPlayPointList();
                activity.showPlayPoints(items);
            } else {
                ToastUtils2
                        .showShortToast(activity.getActivity(),
                                bean.getMsg());
            }
        } catch (Exception e) {
            // Any exception, such as malformed JSON or a missing data object, is logged and
            // reported as a network error instead of escaping the callback.
            e.printStackTrace();
            Logger.verbose(e.toString());
            ToastUtils2.showShortToastResource(activity.getActivity(),
                    R.string.net_error);
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        LoadingProgressHelper
                .stopLoadingActivity(activity.getActivity());
        // A transport failure shows the text the request layer passes in s.
        ToastUtils2.showShortToast(activity.getActivity(), s);
    }

    @Override
    public void onProgress(long total, long current, boolean done) {
    }
}
