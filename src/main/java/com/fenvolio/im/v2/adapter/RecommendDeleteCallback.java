/*
 * Handles the reply to one row's feedback submission. It first schedules the click lock to clear.
 * A response whose "result" is 1 tells the adapter's listener to remove the row at the captured
 * position; any other result shows the server's "msg" as a toast. A network failure also clears
 * the lock and toasts the error text.
 */
package com.fenvolio.im.v2.adapter;

import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.ToastUtils2;

import org.json.JSONException;
import org.json.JSONObject;

class RecommendDeleteCallback extends RequestCallback {

    final RecommendAdapter.RecommendViewHolder holder;
    final int position;

    RecommendDeleteCallback(RecommendAdapter.RecommendViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onSuccess(String response) {
        // Scheduled before parsing, so the lock still clears when the JSON is malformed.
        this.holder.unlockAfterDelay();
        try {
            JSONObject jsonObject = new JSONObject(response);
            // A response without "result" is ignored. When "result" is present, "msg" must be too,
            // or getString throws and the exception is only printed.
            if (jsonObject.has("result")) {
                int result = jsonObject.getInt("result");
                String msg = jsonObject.getString("msg");
                if (result == 1) {
                    if (this.holder.adapter.listener != null) {
                        this.holder.adapter.listener.onItemRemoved(this.position);
                    }
                } else {
                    ToastUtils2.showShortToast(this.holder.adapter.context, msg);
                }
            }
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public void onProgress(long j1, long j2, boolean z) {
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException requestError, String str) {
        this.holder.unlockAfterDelay();
        ToastUtils2.showShortToast(this.holder.adapter.context, str);
    }
}
