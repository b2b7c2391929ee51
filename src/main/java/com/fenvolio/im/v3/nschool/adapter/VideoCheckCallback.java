/*
 * Handles the video access check started by ItemClickListener. The success and failure paths both
 * stop loading first, then route result codes -60002 and -60003 to onVideoAccessResult with true
 * and false respectively. The success path also opens the video page on result 1. The adapter's
 * listener must be set, since it is used without a null check.
 */
package com.fenvolio.im.v3.nschool.adapter;

import android.content.Intent;

import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.xhttp.bean.RecommendBean;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.v2.netschool.video.RecommendH5Activity;

import org.json.JSONException;
import org.json.JSONObject;

class VideoCheckCallback extends RequestCallback {
    final ItemClickListener itemListener;
    final RecommendBean.DataBean.ResourceListBean resource;

    VideoCheckCallback(ItemClickListener itemListener, RecommendBean.DataBean.ResourceListBean resource) {
        this.itemListener = itemListener;
        this.resource = resource;
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException exception, String error) {
        itemListener.holder.adapter.listener.stopLoading();
        try {
            // On failure, the result code and message are parsed out of the error string by
            // CallbackWrapper; any exception there is only logged, so the user sees no toast.
            int result = CallbackWrapper.getResultCode(error);
            if (result == -60002) {
                itemListener.holder.adapter.listener.onVideoAccessResult(true);
            } else if (result == -60003) {
                itemListener.holder.adapter.listener.onVideoAccessResult(false);
            } else {
                String err = CallbackWrapper.getErrorMessage(error);
                ToastUtils2.showShortToast(itemListener.holder.adapter.context, err);
            }
        } catch (Exception e) {
            Logger.verbose(e.toString());
        }
    }

    @Override
    public void onProgress(long totalSize, long readedSize, boolean done) {
    }

    @Override
    public void onSuccess(String jsonObj) {
        itemListener.holder.adapter.listener.stopLoading();
        try {
            JSONObject object = new JSONObject(jsonObj);
            // Without a result key, nothing happens beyond stopping loading.
            if (object.has("result")) {
                int result = object.getInt("result");
                if (result == -60002) {
                    itemListener.holder.adapter.listener.onVideoAccessResult(true);
                } else if (result == -60003) {
                    itemListener.holder.adapter.listener.onVideoAccessResult(false);
                } else if (result == 1) {
                    // Unlike the exercise path, the page URL is passed unchanged and the type
                    // extra is set to video.
                    Intent it = new Intent(itemListener.holder.adapter.context, RecommendH5Activity.class);
                    it.putExtra("url", resource.getPageUrl());
                    it.putExtra("isLandscape", true);
                    it.putExtra("type", "video");
                    itemListener.holder.adapter.context.startActivity(it);
                } else {
                    // Any other code shows the server's msg, or a fixed fallback text when msg is
                    // absent.
                    String msg = object.optString("msg", "出错了");
                    ToastUtils2.showShortToast(itemListener.holder.adapter.context, msg);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
