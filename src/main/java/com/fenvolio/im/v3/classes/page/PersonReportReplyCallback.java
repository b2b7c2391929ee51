/*
 * Handles the server's answer to a report sent from the person show page. The body is parsed as
 * JSON, and its result field picks one of three toasts. Progress updates are ignored.
 */
package com.fenvolio.im.v3.classes.page;

import android.widget.Toast;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.ToastUtils2;

import org.json.JSONException;
import org.json.JSONObject;

/*package*/ class PersonReportReplyCallback extends RequestCallback {

    private final PersonShowFragment fragment;

    /*package*/PersonReportReplyCallback(PersonShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String responseString) {
        try {
            // A body that is not valid JSON throws JSONException here and ends in the catch, with
            // no toast.
            JSONObject jsonObject = new JSONObject(responseString);
            // A missing result field is treated as a network error; a positive result means
            // success, zero or below shows the server message.
            if (jsonObject.has("result")) {
                // Example: {"result":3} shows the report hint, and {"result":0,"msg":"x"} shows x.
                // getInt also throws on a non-numeric result such as "abc", which ends in the
                // catch.
                if (jsonObject.getInt("result") > 0) {
                    ToastUtils2.showShortToastResource(fragment.getActivity(),
                            R.string.hint_up_110);
                } else {
                    // getString throws if msg is absent, which the catch below only logs, so no
                    // toast appears.
                    String msg = jsonObject.getString("msg");
                    Toast.makeText(fragment.getActivity(), msg, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(fragment.getActivity(),
                        R.string.net_error, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onProgress(long bytesWritten, long totalSize, boolean progressUpdated) {

    }

    /**
     * Network failures are ignored here, so the user sees no feedback.
     */
    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String content) {

    }
}
