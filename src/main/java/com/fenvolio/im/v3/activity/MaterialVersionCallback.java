/*
 * Handles the answer to the material request made by TransitionalPageActivity.loadMaterialInfo. A
 * positive result stores the version id on the activity and chains straight into requestJumpUri
 * with the session's OAuth jump URL. Any failure ends the flow by dismissing the loading dialog.
 */
package com.fenvolio.im.v3.activity;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.SessionManager;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.http2.HttpCallback;
import com.fenvolio.im.v3.bean.GetGalneRexVersionIdBean;
import com.example.ui.widget.dialog.LoadingDialog;
import com.google.gson.Gson;

/**
 * Takes the version of the launcher lesson's material, then asks for the page's jump address.
 */
class MaterialVersionCallback implements HttpCallback {
    final TransitionalPageActivity activity;

    MaterialVersionCallback(TransitionalPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json) {
        GetGalneRexVersionIdBean bean = new Gson().fromJson(json, GetGalneRexVersionIdBean.class);
        if (bean != null && bean.getResult() > 0) {
            // A positive result without data still goes on, with version 0 sent in the jump
            // address's uriParams.
            activity.versionId = bean.getData() != null ? bean.getData().getGalneRexVersionId() : 0;
            // The loading dialog is left showing here, because LauncherJumpCallback dismisses it
            // when the jump request finishes.
            activity.requestJumpUri(SessionManager.getSession(activity).oauthJumpUrl);
        } else {
            LoadingDialog.dismiss();
            ToastUtils2.showShortToastResource(activity, R.string.net_error);
        }
    }

    @Override
    public void onError(String errorMsg) {
        LoadingDialog.dismiss();
        ToastUtils2.showShortToastResource(activity, R.string.net_error);
    }

    @Override
    public void onNetworkError(String errorMsg) {
        // A network error only hides the dialog and shows no toast, unlike onError.
        LoadingDialog.dismiss();
    }
}
