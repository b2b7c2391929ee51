/*
 * Handles the server reply to a city update. It stops the loading indicator and parses a
 * SuperBean. On a positive result it writes the joined province and city names into the profile's
 * city label and refreshes the profile; otherwise it shows the server's message.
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

class NickUpdateCallback extends RequestCallback {

    /**
     * The province name, joined directly to secondPart with no separator; for example "Hubei" and
     * "Wuhan" become "HubeiWuhan".
     */
    final String firstPart;
    final String secondPart;
    /**
     * The profile activity is reached as owner.owner.activity, through the confirm listener and
     * then the click listener.
     */
    final NickDialogConfirmListener owner;

    NickUpdateCallback(NickDialogConfirmListener owner,
                       String firstPart, String secondPart) {
        super();
        this.owner = owner;
        this.firstPart = firstPart;
        this.secondPart = secondPart;
    }

    @Override
    public void onSuccess(String value) {
        LoadingProgressHelper.stopLoadingActivity(owner.owner.activity.getActivity());
        try {
            Gson gson = new Gson();
            final SuperBean vo = gson.fromJson(value, SuperBean.class);
            if (vo.getResult() > 0) {
                owner.owner.activity.cityText.setText(firstPart + secondPart);
                owner.owner.activity.refreshInfo();
            } else {
                ToastUtils2.showShortToast(owner.owner.activity.getActivity(), vo.getMsg());
            }
        } catch (Exception e) {
            // A malformed reply is logged and shown as a generic network-error toast; the label is
            // not changed.
            e.printStackTrace();
            Logger.verbose(e.toString());
            ToastUtils2.showShortToastResource(owner.owner.activity.getActivity(), R.string.net_error);
        }
    }

    @Override
    public void onProgress(long current, long size, boolean isDownload) {

    }

    @Override
    public void onFailure(HttpException error, String msg) {
        LoadingProgressHelper.stopLoadingActivity(owner.owner.activity.getActivity());
        ToastUtils2.showShortToast(owner.owner.activity.getActivity(), msg);
    }
}
