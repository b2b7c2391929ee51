/*
 * Finishes a recommendation refresh. Success and failure both clear the shared static refreshing
 * flag and stop the refresh icon's animation. Only success passes the parsed result to the
 * activity.
 */
package com.fenvolio.im.v3.nschool;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.RecommendBean;
import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;

import com.lidroid.xutils.exception.HttpException;

class RecommendCallback extends RequestCallback {

    /**
     * Reference to host activity.
     */
    final NetSchoolActivity activity;

    /**
     * Constructs the client.
     *
     * @param activity host activity.
     */
    RecommendCallback(final NetSchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(long total, long current, boolean isUploading) {

    }

    @Override
    public void onSuccess(String jsonString) {
        // The static flag is cleared before parsing, so it is already reset even if handling the
        // result throws.
        NetSchoolActivity.refreshing = false;
        RecommendBean bean = null;
        try {
            bean = new Gson().fromJson(jsonString, RecommendBean.class);
        } catch (JsonSyntaxException jsonSyntaxException) {
            jsonSyntaxException.printStackTrace();
        }
        activity.handleRecommendResult(bean, -1);
        activity.refreshIcon.clearAnimation();
    }

    @Override
    public void onFailure(HttpException requestError, String failCauseMsg) {
        activity.refreshIcon.clearAnimation();
        ToastUtils2.showShortToast(activity.getApplicationContext(), activity.getString(R.string.error_refresh_to_retry));
        NetSchoolActivity.refreshing = false;
    }

}
