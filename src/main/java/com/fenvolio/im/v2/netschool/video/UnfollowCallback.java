/*
 * Handles the reply to the un-collect request sent by UnfollowConfirmListener and reaches
 * VideoCollectActivity through owner.owner.activity. Both outcomes first stop the loading
 * indicator. On success the reply is parsed with Gson as a SuperBean: a result below 1 shows the
 * server message, and otherwise the indicator restarts, pageNo is reset to 0 and loadCollects
 * reloads the list from the first page.
 */
package com.fenvolio.im.v2.netschool.video;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.SuperBean;
import com.google.gson.Gson;

import com.lidroid.xutils.exception.HttpException;

class UnfollowCallback extends RequestCallback {

    final UnfollowConfirmListener owner;

    UnfollowCallback(UnfollowConfirmListener owner) {
        this.owner = owner;

    }


    @Override
    public void onProgress(long bytesWritten, long totalSize, boolean done) {
    }


    @Override
    public void onSuccess( String response) {
        LoadingProgressHelper.stopLoadingActivity(owner.owner.activity.getActivity());
        try {
            SuperBean bean = new Gson().fromJson(response, SuperBean.class);
            if (bean.getResult() < 1) {
                ToastUtils2.showShortToast(owner.owner.activity.getActivity(), bean.getMsg());
            } else {
                //刷新页面，重新加载数据
                LoadingProgressHelper.startLoadingActivity(owner.owner.activity.getActivity());
                owner.owner.activity.pageNo = 0;
                owner.owner.activity.loadCollects();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils2.showShortToastResource(owner.owner.activity.getActivity(), R.string.net_error);
        }
    }

    @Override
    public void onFailure(HttpException requestError, String errorMsg) {
        LoadingProgressHelper.stopLoadingActivity(owner.owner.activity.getActivity());
        ToastUtils2.showShortToast(owner.owner.activity.getActivity(), errorMsg);
    }
}
