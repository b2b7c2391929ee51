/*
 * Finishes a password change by stopping the loading indicator and showing the server message. On
 * a positive result it saves the new password through UserInfoUtil and calls registerLoginReceiver
 * on the host MineActivity.
 */
package com.fenvolio.im.v3.mine.page;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.SuperBean;
import com.fenvolio.im.v3.mine.MineActivity;
import com.google.gson.Gson;

import com.lidroid.xutils.exception.HttpException;

class PwdUpdateCallback extends RequestCallback {
    final EditPwdFragment fragment;
    /**
     * The new password as submitted, saved only after a positive result.
     */
    final String newPwd;

    PwdUpdateCallback(EditPwdFragment fragment, String newPwd) {
        this.fragment = fragment;
        this.newPwd = newPwd;
    }

    @Override
    public void onSuccess(String data) {
        LoadingProgressHelper.stopLoadingActivity(fragment.getHostActivity());
        try {
            // Malformed JSON, a null bean from empty input, or a host that is not a MineActivity
            // land in the catch, which shows net_error.
            SuperBean jsonBean = new Gson().fromJson(data, SuperBean.class);
            ToastUtils2.showShortToast(fragment.getActivity(), jsonBean.getMsg());
            if(jsonBean.getResult()>0){
                UserInfoUtil.savePassword(newPwd, fragment.getActivity());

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
        // Failures show the error text passed in.
        ToastUtils2.showShortToast(fragment.getHostActivity(), error);
    }
}
