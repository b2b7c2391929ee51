/*
 * Handles the response to the play point list request, and every path first dismisses the loading
 * screen. A positive result fills the fragment's list and a result of 0 or below shows the
 * server's message. A parse failure, or a missing data section that throws inside the try, shows
 * the network error text.
 */
package com.fenvolio.im.v3.setting.page;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.PlayPointBean;
import com.google.gson.Gson;

class PlayPointListCallback extends RequestCallback {

    final PlayPointFragment fragment;

    PlayPointListCallback(PlayPointFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String body) {
        // Dismissed before parsing, so the loading screen also closes when parsing throws.
        LoadingProgressHelper.stopLoadingActivity(fragment.getActivity());
        try{
            Gson gson = new Gson();
            PlayPointBean playPointBean = gson.fromJson(body, PlayPointBean.class);
            if(playPointBean.getResult() > 0){
                fragment.initAdapter(playPointBean.getData().getPlayPointList());
            }else{
                ToastUtils2.showShortToast(fragment.getActivity(),playPointBean.getMsg());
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
        // Shows the message supplied by the request layer as it is.
        ToastUtils2.showShortToast(fragment.getActivity(),msg);
    }

    /**
     * Progress is ignored; the loading screen is the only feedback while waiting.
     */
    @Override
    public void onProgress(long total, long current, boolean isUploading) {

    }
}
