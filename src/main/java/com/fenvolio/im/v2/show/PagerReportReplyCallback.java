/*
 * Parses a report response as JSON and toasts one of three outcomes: the hint_up_110 string, the
 * server's msg, or net_error.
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
 * Shows the outcome of a report request. Network failures are ignored without a word.
 */
class PagerReportReplyCallback extends RequestCallback {
    /**
     * Used only for its activity, which is the context of every toast here.
     */
    final CampusShowPagerFragment fragment;

    PagerReportReplyCallback(CampusShowPagerFragment campusShowPagerFragment) {
        this.fragment = campusShowPagerFragment;
    }

    @Override
    public void onProgress(long currentProgress, long total, boolean isUploading) {
    }

    @Override
    public void onFailure(HttpException requestError, String exceptionMsg) {
    }

    @Override
    public void onSuccess(String reponseBody) {
        try {
            // A body that is not JSON, or a result that is not a number, throws JSONException.
            // That exception is only printed, and the user sees no toast. For example, result 3
            // shows hint_up_110, while 0 or -1 shows msg.
            JSONObject jsonObj = new JSONObject(reponseBody);
            if (jsonObj.has("result")) {
                // Any positive result counts as success; otherwise the server msg is shown.
                if (jsonObj.getInt("result") > 0) {
                    ToastUtils2.showShortToastResource(this.fragment.getActivity(), R.string.hint_up_110);
                } else {
                    // If msg is missing, getString throws and control lands in the catch below,
                    // again with no toast.
                    Toast.makeText(this.fragment.getActivity(), jsonObj.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            } else {
                // A response with no result field is treated as a network error.
                Toast.makeText(this.fragment.getActivity(), R.string.net_error, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
