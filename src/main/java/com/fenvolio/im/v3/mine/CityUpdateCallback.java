/*
 * Handles the server reply to a city change. It hides the loading overlay and parses the reply; on
 * success it shows the chosen names and reloads the profile, otherwise it reports the problem in a
 * toast. It reaches the activity through the ConfirmCityListener and CityClickListener that
 * created it.
 */
package com.fenvolio.im.v3.mine;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.SuperBean;
import com.google.gson.Gson;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.lidroid.xutils.exception.HttpException;

class CityUpdateCallback extends RequestCallback {

    final ConfirmCityListener confirmListener;
    /**
     * Display names are kept for the success path, since the server only receives the ids.
     */
    final String province;
    final String city;

    CityUpdateCallback(ConfirmCityListener confirmListener,String province,String city){
        this.confirmListener = confirmListener;
        this.province = province;
        this.city = city;
    }

    @Override
    public void onSuccess(String response) {
        LoadingProgressHelper.stopLoadingActivity(confirmListener.cityClickListener.activity);
        try {
            SuperBean superBean = new Gson().fromJson(response, SuperBean.class);
            // A result above zero counts as success; zero or below shows the server's message
            // instead.
            if (superBean.getResult() > 0) {
                // The names are joined with no space. loadUserInfo then blanks cityTxt through
                // showCachedUserInfo, and a successful profile reply writes the names again with a
                // space between them.
                confirmListener.cityClickListener.activity.cityTxt.setText(province + city);
                confirmListener.cityClickListener.activity.loadUserInfo();
            } else {
                ToastUtils2.showShortToast(confirmListener.cityClickListener.activity.getApplicationContext(), superBean.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.verbose(e.toString());
            ToastUtils2.showShortToastResource(confirmListener.cityClickListener.activity.getApplicationContext(), R.string.net_error);
        }
    }

    @Override
    public void onFailure(HttpException requestError, String message) {
        LoadingProgressHelper.stopLoadingActivity(confirmListener.cityClickListener.activity);
        ToastUtils2.showShortToast(confirmListener.cityClickListener.activity.getApplicationContext(), message);
    }

    @Override
    public void onProgress(long progress, long duration, boolean isDownloadProgress) {

    }
}
