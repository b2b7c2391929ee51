/*
 * Handles the reply to a version-id request for CreateTaskActivity. On success, Gson parses the
 * JSON. When the result code is positive, the callback stores the version id on the activity,
 * reads the jump address from the session and passes it to sendJumpUri. On error, it dismisses the
 * shared loading dialog and shows the network-error toast.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import com.fenvolio.im.R;
import com.fenvolio.im.v3.bean.GetGalneRexVersionIdBean;
import com.example.ui.widget.dialog.LoadingDialog;
import com.google.gson.Gson;

class ActivityCallback implements com.fenvolio.im.http2.HttpCallback {
    final CreateTaskActivity activity;
    ActivityCallback(CreateTaskActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onError(final String msg) {
        LoadingDialog.dismiss();
        com.fenvolio.im.frame.util.ToastUtils2.showShortToastResource(activity.getActivity(), R.string.net_error);
    }
    @Override
    public void onNetworkError(final String msg) {
    }

    @Override
    public void onSuccess(final String result) {
        // A new Gson is built per reply. A null body or a result of zero or less ends the callback
        // with no further request and no toast.
        Gson gson = new Gson();
        GetGalneRexVersionIdBean getGalneRexVersionIdBean = gson.fromJson(result, GetGalneRexVersionIdBean.class);
        if (getGalneRexVersionIdBean != null && getGalneRexVersionIdBean.getResult() > 0) {
            // Falls back to 0 when the reply has no data object, so a missing payload still leads
            // on to sendJumpUri.
            activity.versionId = getGalneRexVersionIdBean.getData() != null ?
                    getGalneRexVersionIdBean.getData().getGalneRexVersionId() : 0;
            // The OAuth jump address is read from the session first, since the next request is
            // posted to it.
            activity.token = com.fenvolio.im.frame.callback.SessionManager.getSession(activity.getApplicationContext()).oauthJumpUrl;
            activity.sendJumpUri(activity.token);
        }

    }
}
