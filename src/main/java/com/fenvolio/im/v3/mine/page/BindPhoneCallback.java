/*
 * Handles the server reply to a phone-binding request from BindPhoneFragmnet. Both success and
 * failure first stop the loading indicator that the fragment started, then show a toast.
 */
package com.fenvolio.im.v3.mine.page;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.SuperBean;
import com.fenvolio.im.v2.mine.MineInfoActivity;
import com.fenvolio.im.v3.mine.MineActivity;
import com.google.gson.Gson;

import com.lidroid.xutils.exception.HttpException;

class BindPhoneCallback extends RequestCallback {
    final BindPhoneFragmnet fragment;

    BindPhoneCallback(BindPhoneFragmnet fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String data) {
        // stop loading and report
        LoadingProgressHelper.stopLoadingActivity(fragment.getActivity());

        try {
            // Gson returns null for empty input, so a blank reply fails at getMsg and falls into
            // the catch. Malformed JSON and a host that is not a MineActivity end up there as
            // well.
            SuperBean bean = new Gson().fromJson(data, SuperBean.class);
            ToastUtils2.showShortToast(fragment.getActivity(), bean.getMsg());
            // A positive result marks MineInfoActivity for refresh and calls registerLoginReceiver
            // on the host, which must be a MineActivity.
            if (bean.getResult() > 0) {
                MineInfoActivity.needRefresh = true;
                ((MineActivity) fragment.getActivity()).registerLoginReceiver();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils2.showShortToastResource(fragment.getActivity(), R.string.fail_validate);
        }
    }

    @Override
    public void onProgress(long total, long current, boolean isUpload) {
    }

    @Override
    public void onFailure(HttpException requestError, String error) {
        LoadingProgressHelper.stopLoadingActivity(fragment.getActivity());
        ToastUtils2.showShortToastResource(fragment.getActivity(), R.string.fail_validate);
    }
}
