/*
 * Reads the reply-report response with org.json. The campus show activity supplies the context for
 * every toast. A missing result key gives the net_error toast. Progress and network failures are
 * ignored, so a failed request shows the user nothing.
 */
package com.fenvolio.im.v2.show;

import android.widget.Toast;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.ToastUtils2;

import com.lidroid.xutils.exception.HttpException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the report response: a positive "result" shows the success hint, any other value shows
 * the server's "msg".
 */
class CampusReportReplyCallback extends RequestCallback {

    CampusReportReplyCallback(CampusShowActivity activity) {
        super();
        this.activity = activity;
    }

    final CampusShowActivity activity;
    @Override
    public void onSuccess(String json) {
        try {
            JSONObject jo = new JSONObject(json);
            // A body with no "result" key is reported as a network error.
            if (jo.has("result")) {
                // getInt throws JSONException when result is not a number, and that ends in the
                // silent catch below.
                if (jo.getInt("result") > 0) {
                    ToastUtils2.showShortToastResource(activity.getActivity(), R.string.hint_up_110);
                } else {
                    // getString throws when msg is absent, which is also caught silently.
                    Toast.makeText(activity.getActivity(), jo.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(activity.getActivity(), R.string.net_error, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // Malformed JSON is only logged, and the user sees nothing.
            e.printStackTrace();
        }
    }

    @Override
    public void onProgress(long progress, long total, boolean done) {
    }

    @Override
    public void onFailure(HttpException error, String message) {

    }
}
