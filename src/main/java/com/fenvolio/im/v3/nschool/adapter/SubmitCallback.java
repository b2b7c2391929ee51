/*
 * Receives the server reply to a feedback submission made by submitStatus. On both success and
 * failure it first schedules the shared submitting flag to clear. A result of 1 is reported to the
 * adapter's listener with the row position; any other result toasts the server message.
 */
package com.fenvolio.im.v3.nschool.adapter;

import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.callback.RequestCallback;

import org.json.JSONException;
import org.json.JSONObject;

class SubmitCallback extends RequestCallback {
    final RecommendAdapter.RecommendViewHolder holder;
    final int position;

    SubmitCallback(RecommendAdapter.RecommendViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException exception, String error) {
        // Failure toasts the error text given by the request layer.
        holder.resetSubmittingLater();
        ToastUtils2.showShortToast(holder.adapter.context, error);
    }

    @Override
    public void onProgress(long totalSize, long readedSize, boolean done) {
    }

    @Override
    public void onSuccess(String jsonObj) {
        holder.resetSubmittingLater();
        try {
            JSONObject object = new JSONObject(jsonObj);
            // A reply without a result key, or one that is not valid JSON, causes no listener call
            // and no toast.
            if (object.has("result")) {
                int result = object.getInt("result");
                // optString yields an empty string when "msg" is missing, so a body with result 1
                // and no msg still reports the update.
                String msg = object.optString("msg");
                if (result == 1) {
                    if (holder.adapter.listener != null) {
                        holder.adapter.listener.onStatusUpdated(position);
                    }
                } else {
                    ToastUtils2.showShortToast(holder.adapter.context, msg);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
