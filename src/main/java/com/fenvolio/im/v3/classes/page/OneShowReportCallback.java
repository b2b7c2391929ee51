/*
 * Reads the server's answer to a report sent from OneShowFragment and shows the outcome in a
 * toast.
 */
package com.fenvolio.im.v3.classes.page;

import android.widget.Toast;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.ToastUtils2;

import com.lidroid.xutils.exception.HttpException;

import org.json.JSONException;
import org.json.JSONObject;

class OneShowReportCallback extends RequestCallback {
    final OneShowFragment fragment;

    OneShowReportCallback(OneShowFragment oneShowFragment) {
        this.fragment = oneShowFragment;
    }
    @Override
    public void onSuccess(String t) {
        try {
            JSONObject jsonObject = new JSONObject(t);
            // A positive result shows the hint_up_110 string, zero or below shows the server's
            // msg, and an answer without a result field shows net_error.
            if (jsonObject.has("result")) {
                if (jsonObject.getInt("result") > 0) {
                    ToastUtils2.showShortToastResource(
                            fragment.getActivity(), R.string.hint_up_110);
                } else {
                    Toast.makeText(fragment.getActivity(),
                            jsonObject.getString("msg"), Toast.LENGTH_SHORT)
                            .show();
                }
            } else {
                Toast.makeText(fragment.getActivity(), R.string.net_error,
                        Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // Malformed JSON, or a non-positive result without msg, only prints the stack trace,
            // so the user sees no toast.
            e.printStackTrace();
        }
    }

    @Override
    public void onProgress(long total, long current, boolean isUploading) {
    }

    /**
     * Transport failures are not shown to the user.
     */
    @Override
    public void onFailure(HttpException requestError, String msg) {
    }
}
