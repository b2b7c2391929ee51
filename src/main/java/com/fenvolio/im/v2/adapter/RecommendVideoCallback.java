/*
 * Handles the response to a request made from a recommendation item click. On success it reads the
 * integer "result" from the JSON body: 1 opens RecommendH5Activity with the resource's page URL
 * and the type "video", two special codes are passed on to the adapter's listener, and any other
 * value shows the server message as a toast. Success and failure both stop the loading indicator
 * first, and the failure path uses CallbackWrapper to extract the code and message from the error
 * content.
 */
package com.fenvolio.im.v2.adapter;

import android.content.Intent;

import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.RecommendBean;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.v2.netschool.video.RecommendH5Activity;

import org.json.JSONException;
import org.json.JSONObject;

class RecommendVideoCallback extends RequestCallback {
    final RecommendItemClickListener holder;
    final RecommendBean.DataBean.ResourceListBean resource;

    RecommendVideoCallback(RecommendItemClickListener holder, RecommendBean.DataBean.ResourceListBean resource) {
        this.holder = holder;
        this.resource = resource;
    }

    @Override
    public void onSuccess(String response) {
        holder.holder.adapter.listener.stopLoading();

        try {
            JSONObject json = new JSONObject(response);
            // A body without "result" is ignored once loading has stopped, and a parse error is
            // only printed; in both cases there is no toast and no navigation.
            if (json.has("result")) {
                int result = json.getInt("result");

                // -60002 and -60003 are passed on as onLoadingChanged(true) and
                // onLoadingChanged(false). The failure path maps them the same way.
                if (result == -60002) {
                    holder.holder.adapter.listener.onLoadingChanged(true);
                } else if (result == -60003) {
                    holder.holder.adapter.listener.onLoadingChanged(false);
                } else if (result == 1) {
                    Intent intent = new Intent(holder.holder.adapter.context, RecommendH5Activity.class);
                    intent.putExtra("url", resource.getPageUrl());
                    intent.putExtra("type", "video");
                    holder.holder.adapter.context.startActivity(intent);
                } else {
                    // Falls back to the default error text when the response has no "msg" field.
                    String msg = json.optString("msg", "出错了");
                    ToastUtils2.showShortToast(holder.holder.adapter.context, msg);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String content) {
        holder.holder.adapter.listener.stopLoading();

        try {
            // The error object itself is not read; only the content string is parsed. Any
            // exception raised while parsing it is logged at verbose level, and the user then sees
            // no message.
            int resultCode = CallbackWrapper.getResultCode(content);
            if (resultCode == -60002) {
                holder.holder.adapter.listener.onLoadingChanged(true);
            } else if (resultCode == -60003) {
                holder.holder.adapter.listener.onLoadingChanged(false);
            } else {
                ToastUtils2.showShortToast(holder.holder.adapter.context,
                        CallbackWrapper.getErrorMessage(content));
            }
        } catch (Exception e) {
            Logger.verbose(e.toString());
        }
    }

    @Override
    public void onProgress(long byteCount, long totalSize, boolean done) {
    }
}
