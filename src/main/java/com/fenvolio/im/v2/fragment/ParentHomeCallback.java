/*
 * Finishes a parent home page request. On success and on failure, both loading animations are
 * stopped and hidden before anything else. A result of 1 passes the data to updateParentInfo, and
 * any other result shows the server message as a toast. A parse or update exception, or a
 * transport failure, shows the retry image and a toast.
 */
package com.fenvolio.im.v2.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.ParentHPBean;
import com.google.gson.Gson;

class ParentHomeCallback extends RequestCallback {
    final ParentFragment fragment;

    ParentHomeCallback(ParentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        ((AnimationDrawable) fragment.loadingImage.getDrawable()).stop();
        fragment.loadingImage.setVisibility(View.GONE);
        ((AnimationDrawable) fragment.loadingImage2.getDrawable()).stop();
        fragment.loadingImage2.setVisibility(View.GONE);

        // The retry image is hidden first and shown again only if parsing or updating throws.
        fragment.errorAgainImage.setVisibility(View.GONE);
        try {
            ParentHPBean parentHPBean = new Gson().fromJson(result, ParentHPBean.class);
            if (parentHPBean.getResult() == 1) {
                fragment.updateParentInfo(parentHPBean.getData());
            } else {
                ToastUtils2.showShortToast(fragment.getActivity(), parentHPBean.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.verbose(e.toString());
            fragment.errorAgainImage.setVisibility(View.VISIBLE);
            ToastUtils2.showShortToastResource(fragment.getActivity(), R.string.net_error);
        }
    }

    @Override
    public void onProgress(long total, long current, boolean isUploading) {
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error,
                          String s) {
        ((AnimationDrawable) fragment.loadingImage.getDrawable()).stop();
        fragment.loadingImage.setVisibility(View.GONE);
        ((AnimationDrawable) fragment.loadingImage2.getDrawable()).stop();
        fragment.loadingImage2.setVisibility(View.GONE);

        fragment.errorAgainImage.setVisibility(View.VISIBLE);
        // On failure the message string from the request library is shown as it is, instead of a
        // fixed resource.
        ToastUtils2.showShortToast(fragment.getActivity(), s);
    }
}
