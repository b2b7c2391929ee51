/*
 * Handles the answer to the OAuth jump-address request made by
 * TransitionalPageActivity.requestJumpUri. When the answer holds an access URL, it opens that URL
 * in WebViewSSActivity and closes the passing page.
 */
package com.fenvolio.im.v3.activity;

import android.content.Intent;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.v3.bean.GetJumpUriTeaBean;
import com.fenvolio.im.v3.utils.ResponseCallback.StringCallback;
import com.fenvolio.im.v3.utils.TextValidator;
import com.example.ui.widget.dialog.LoadingDialog;
import com.google.gson.Gson;

import okhttp3.Call;

/**
 * Opens the page the jump address answers for the launcher's request in place of the passing page.
 */
class LauncherJumpCallback extends StringCallback {
    final TransitionalPageActivity activity;

    LauncherJumpCallback(TransitionalPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        // The loading dialog shown since the activity's onCreate is dismissed first, on every
        // path, before the answer is parsed.
        LoadingDialog.dismiss();
        GetJumpUriTeaBean bean = new Gson().fromJson(response, GetJumpUriTeaBean.class);
        // If the bean, its data or the URL is missing or blank, nothing opens and the empty
        // passing page stays on screen without a message.
        if (bean != null && bean.getData() != null && !TextValidator.isBlank(bean.getData().getAccess_url())) {
            Intent intent = new Intent(activity, WebViewSSActivity.class);
            intent.putExtra("url", bean.getData().getAccess_url());
            activity.startActivity(intent);
            // Finishing removes the passing page, so Back from the web page does not return to it.
            activity.finish();
        }
    }

    @Override
    public void onFailure(Call call, Exception e) {
        LoadingDialog.dismiss();
        ToastUtils2.showShortToastResource(activity, R.string.net_error);
    }
}
