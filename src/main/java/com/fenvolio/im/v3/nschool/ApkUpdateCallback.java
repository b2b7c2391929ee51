/*
 * Handles the reply to an update check. The JSON body is parsed into an ApkBean. A positive result
 * opens the activity's download dialog, and anything else is reported as a short toast.
 */
package com.fenvolio.im.v3.nschool;

import android.widget.Toast;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.xhttp.bean.ApkBean;
import com.google.gson.Gson;

import com.lidroid.xutils.exception.HttpException;

class ApkUpdateCallback extends RequestCallback {

    /**
     * Reference to host activity.
     */
    final NetSchoolActivity activity;

    /**
     * Constructs the callback.
     *
     * @param activity host activity.
     */
    ApkUpdateCallback(final NetSchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(long total, long current, boolean isUploading) {

    }

    @Override
    public void onSuccess(String jsonString) {
        ApkBean bean = new Gson().fromJson(jsonString, ApkBean.class);

        if (bean != null) {
            // A result above zero counts as success. Zero or a negative value shows the server's
            // own message instead of the dialog.
            if (bean.getResult() > 0) {
                activity.showDownloadDialog(bean.getData());
            } else {
                Toast.makeText(activity, bean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } else {
            // Gson returns null for an empty body, which shows the generic network-error text
            // here.
            Toast.makeText(activity, R.string.net_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(HttpException requestError, String failCauseMsg) {
        Toast.makeText(activity, failCauseMsg, Toast.LENGTH_SHORT).show();
    }
}
