/*
 * Finishes a name update by stopping the loading indicator and showing the server message. On a
 * positive result it stores the sent name as "user_name" and calls registerLoginReceiver on the
 * host MineActivity.
 */
package com.fenvolio.im.v3.mine.page;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.SuperBean;
import com.fenvolio.im.v3.mine.MineActivity;
import com.google.gson.Gson;

import com.lidroid.xutils.exception.HttpException;

class NameUpdateCallback extends RequestCallback {
    final EditNameFragment fragment;
    /**
     * The name as sent, kept so that the stored preference matches the request rather than the
     * field's current text.
     */
    final String newName;

    NameUpdateCallback(EditNameFragment fragment, String newName) {
        this.fragment = fragment;
        this.newName = newName;
    }

    @Override
    public void onSuccess(String data) {
        LoadingProgressHelper.stopLoadingActivity(fragment.getHostActivity());
        try {
            // Malformed JSON, a null bean from empty input, or a host that is not a MineActivity
            // all land in the catch, which shows net_error.
            SuperBean jsonBean = new Gson().fromJson(data, SuperBean.class);
            ToastUtils2.showShortToast(fragment.getActivity(), jsonBean.getMsg());
            if (jsonBean.getResult() > 0) {
                PreferenceUtils.putString(fragment.getActivity().getApplicationContext(),
                        "user_name", newName);

                ((MineActivity) fragment.getActivity()).registerLoginReceiver();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils2.showShortToastResource(fragment.getHostActivity(), R.string.net_error);
        }
    }

    @Override
    public void onProgress(long total, long current, boolean isUpload) {
    }

    @Override
    public void onFailure(HttpException requestError, String error) {
        LoadingProgressHelper.stopLoadingActivity(fragment.getHostActivity());
        // Transport failures show the error string passed in rather than a fixed resource.
        ToastUtils2.showShortToast(fragment.getHostActivity(), error);
    }
}
