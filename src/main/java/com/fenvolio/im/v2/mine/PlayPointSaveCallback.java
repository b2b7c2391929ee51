/*
 * Response handler for saving the chosen play point. It dismisses the loading indicator and reads
 * the generic result envelope with Gson. On success it calls PlayPointActivity.loadPlayPoints, so
 * the list and its chosen flags are fetched again. Otherwise it shows the server message or the
 * network error, and the local choice stays as the item click left it.
 */
package com.fenvolio.im.v2.mine;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.SuperBean;
import com.google.gson.Gson;

import com.lidroid.xutils.exception.HttpException;

class PlayPointSaveCallback extends RequestCallback {

    final PlayPointActivity activity;

    PlayPointSaveCallback(PlayPointActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String s) {
        LoadingProgressHelper
                .stopLoadingActivity(activity.getActivity());
        try {
            Gson gson = new Gson();
            SuperBean bean = gson.fromJson(s, SuperBean.class);
            if (bean.getResult() > 0) {
                // Reloading starts a new indicator and list request. Its reply replaces the
                // locally set choice with the server's state.
                activity.loadPlayPoints();
            } else {
                ToastUtils2
                        .showShortToast(activity.getActivity(),
                                bean.getMsg());
            }
        } catch (Exception e) {
            // A parse failure is logged and reported with the generic network error text.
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
        ToastUtils2.showShortToast(activity.getActivity(), s);
    }

    @Override
    public void onProgress(long total, long current, boolean done) {
    }
}
