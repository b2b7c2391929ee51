/*
 * Response handler for WorkFragment's school-info request, following the same rules as
 * WorkNewSchoolInfoCallback. The two failure callbacks log and then blank the "icon_url"
 * preference through the fragment's activity. onSuccess logs the raw body and parses it into a
 * LocalIconBean. Only for a result above zero does it write, either the URL or an empty string,
 * through the fragment's context.
 */
package com.fenvolio.im.v2.campus.fragment;

import android.util.Log;

import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.http2.HttpCallback;
import com.fenvolio.im.v3.bean.LocalIconBean;
import com.fenvolio.im.v3.utils.TextValidator;
import com.google.gson.Gson;

/**
 * Keeps the "icon_url" preference up to date with the school-info result; every failure clears it to an
 * empty string.
 */
class WorkSchoolInfoCallback implements HttpCallback {

    final WorkFragment workFragment;

    WorkSchoolInfoCallback(WorkFragment workFragment) {
        this.workFragment = workFragment;
    }


    @Override
    public void onError(String error) {
        Log.i("StudentMainActivity","onFailure: "+error);
        // Clearing the value means later readers never see an icon URL left over from an earlier
        // request.
        PreferenceUtils.putString(workFragment.getActivity(), "icon_url", "");
    }

    @Override
    public void onNetworkError(String error) {
        Logger.warn("StudentMainActivity==onCancel: " + error);
        PreferenceUtils.putString(workFragment.getActivity(), "icon_url", "");
    }

    @Override
    public void onSuccess(String response) {
        Logger.warn("StudentMainActivity==onSuccess: " + response);
        Gson gson = new Gson();
        // A new Gson is built for each response. An empty body parses to null and falls through
        // the check below, while malformed JSON makes fromJson throw.
        LocalIconBean iconBean = gson.fromJson(response, LocalIconBean.class);
        // Both a null parse and a result of 0 or less leave the stored value unchanged.
        if (iconBean != null && iconBean.getResult() > 0){
            // getData() is not null-checked here, so a success response with no data throws inside
            // this callback.
            if (!TextValidator.isBlank(iconBean.getData().getIconUrl())){
                // For example, a result of 1 with a non-blank URL stores that URL as it is,
                // replacing whatever an earlier response left.
                PreferenceUtils.putString(workFragment.getContext(), "icon_url", iconBean.getData().getIconUrl());
            }else {
                // A blank URL in a successful response is stored as empty, the same as on failure.
                PreferenceUtils.putString(workFragment.getContext(), "icon_url", "");
            }
        }
    }
}
