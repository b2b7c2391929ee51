/*
 * Handles the response to choosing a play point. Like the list callback, it dismisses the loading
 * screen first on every path. A positive result reloads the list from the server, which replaces
 * the locally marked choice with the server's. A result of 0 or below, a parse failure or a
 * request failure shows a toast instead.
 */
package com.fenvolio.im.v3.setting.page;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.SuperBean;
import com.google.gson.Gson;

class PointSetCallback extends RequestCallback {

    final PlayPointFragment fragment;

    PointSetCallback(PlayPointFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String body) {
        LoadingProgressHelper.stopLoadingActivity(fragment.getActivity());
        try{
            Gson gson = new Gson();
            SuperBean superBean = gson.fromJson(body, SuperBean.class);
            if(superBean.getResult() > 0){
                // Starts a second loading screen and request, which continues in
                // PlayPointListCallback.
                fragment.loadPlayPoints();
            }else{
                ToastUtils2.showShortToast(fragment.getActivity(),superBean.getMsg());
            }
        }catch (Exception e){
            e.printStackTrace();
            Logger.verbose(e.toString());
            ToastUtils2.showShortToastResource(fragment.getActivity(),R.string.net_error);
        }
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException e, String msg) {
        LoadingProgressHelper.stopLoadingActivity(fragment.getActivity());
        ToastUtils2.showShortToast(fragment.getActivity(),msg);
    }

    /**
     * Upload and download progress are not reported.
     */
    @Override
    public void onProgress(long total, long current, boolean isUploading) {

    }
}
