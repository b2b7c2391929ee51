/*
 * Parses the response body as JSON and chooses a toast by result. A missing result gives the
 * network error text, a result above zero gives the report hint, and zero or below shows the
 * server's msg. The logic is the same as PersonReportReplyCallback, but for the class show
 * fragment.
 */
package com.fenvolio.im.v3.classes.page;

import android.widget.Toast;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.lidroid.xutils.exception.HttpException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's answer to a report sent from the class shows.
 */
class ReportReplyCallback extends RequestCallback {
    final ClassShowFragment fragment;

    ReportReplyCallback(ClassShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String t) {
        try {
            JSONObject jsonObject = new JSONObject(t);
            if (!jsonObject.has("result")) {
                Toast.makeText(fragment.getActivity(), R.string.net_error, Toast.LENGTH_SHORT).show();
            } else if (jsonObject.getInt("result") > 0) {
                ToastUtils2.showShortToastResource(fragment.getActivity(), R.string.hint_up_110);
            } else {
                // If msg is absent, getString throws and the catch only prints the trace, so the
                // user sees nothing.
                Toast.makeText(fragment.getActivity(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onProgress(long total, long current, boolean isUploading) {
    }

    /**
     * Transport failures are dropped without a toast.
     */
    @Override
    public void onFailure(HttpException requestError, String msg) {
    }
}
