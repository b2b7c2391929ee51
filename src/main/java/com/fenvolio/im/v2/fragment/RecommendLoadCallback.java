/*
 * Callback for loading the net-school recommendations. On success it clears the shared static
 * isLoading flag and parses the body into a RecommendBean. It then passes the bean to
 * showRecommendResult with -1 and stops the refresh icon's animation. On failure it stops the
 * animation, shows the retry hint and clears the flag.
 */
package com.fenvolio.im.v2.fragment;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.RecommendBean;
import com.google.gson.Gson;

class RecommendLoadCallback extends RequestCallback {
    final NetSchoolFragment fragment;

    RecommendLoadCallback(NetSchoolFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        // The flag is cleared before parsing, so it is reset even if the display code below
        // throws.
        NetSchoolFragment.isLoading = false;
        RecommendBean recommendBean = null;
        try {
            recommendBean = new Gson().fromJson(result, RecommendBean.class);
        } catch (com.google.gson.JsonSyntaxException e) {
            e.printStackTrace();
        }

        fragment.showRecommendResult(recommendBean, -1);
        fragment.refreshIcon.clearAnimation();
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String s) {
        fragment.refreshIcon.clearAnimation();
        ToastUtils2.showShortToast(fragment.getContext(), fragment.getString(R.string.error_refresh_to_retry));
        NetSchoolFragment.isLoading = false;
    }

    @Override
    public void onProgress(long total, long current, boolean isUploading) {
    }
}
