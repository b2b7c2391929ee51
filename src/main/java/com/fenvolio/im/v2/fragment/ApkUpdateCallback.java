/*
 * Handles the reply to an APK update check made for NetSchoolFragment. A successful body is parsed
 * into an ApkBean. A positive result hands the bean's data to the fragment's download dialog. A
 * non-positive result, an unparsable or null body, or a transport failure each show a short toast,
 * and progress reports are ignored.
 */
package com.fenvolio.im.v2.fragment;

import android.widget.Toast;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.xhttp.bean.ApkBean;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

class ApkUpdateCallback extends RequestCallback {
    final NetSchoolFragment fragment;
    ApkUpdateCallback(NetSchoolFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onSuccess(String result) {
        // A malformed body makes Gson throw rather than return null, and this method treats
        // that as a null result.
        ApkBean apkBean;
        try {
            apkBean = new Gson().fromJson(result, ApkBean.class);
        } catch (JsonParseException e) {
            apkBean = null;
        }
        if (apkBean != null) {
            // Any result above zero counts as success; zero or a negative value shows the server's
            // own msg text instead.
            if (apkBean.getResult() > 0) {
                fragment.showApkDownloadDialog(apkBean.getData());
            } else {
                Toast.makeText(fragment.getActivity(), apkBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } else {
            // Reached both when Gson returns null, as it does for an empty body, and when parsing
            // threw above.
            Toast.makeText(fragment.getActivity(), R.string.net_error, Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String errorMsg) {
        Toast.makeText(fragment.getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
    }
    @Override
    public void onProgress(long total, long current, boolean b) {
    }
}
