/*
 * Takes the login and access tokens from a token reply, stores them on TransitionalPageActivity,
 * and starts that screen's next step, chosen by its static workType. Types 101, 103, 104 and 105
 * need launcherData and go on to loadMaterialInfo, while type 102 requests a jump address from the
 * session's oauthJumpUrl.
 */
package com.fenvolio.im.v3.activity;

import android.app.Activity;

import com.fenvolio.im.frame.callback.SessionManager;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.http2.HttpCallback;
import com.fenvolio.im.v3.bean.GetSinSoundTokenBean;
import com.example.ui.widget.dialog.LoadingDialog;
import com.google.gson.Gson;
import com.ixnevel.corelib.utils.ToastUtils;

class TokenFetchCallback implements HttpCallback {
    /**
     * transitionalActivity receives the tokens, while activity serves only as the Context for the
     * session lookup and the toasts.
     */
    final TransitionalPageActivity transitionalActivity;
    final Activity activity;

    TokenFetchCallback(TransitionalPageActivity transitionalPageActivity, Activity activity) {
        this.transitionalActivity = transitionalPageActivity;
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json) {
        GetSinSoundTokenBean tokenBean = new Gson().fromJson(json, GetSinSoundTokenBean.class);
        // A null bean, a result of 0 or below, or missing data leaves every field unchanged and
        // starts nothing.
        if (tokenBean != null && tokenBean.getResult() > 0 && tokenBean.getData() != null) {
            if (tokenBean.getResult() > 0 && tokenBean.getData() != null) {
                transitionalActivity.loginToken = tokenBean.getData().getLoginToken();
                transitionalActivity.accessToken = tokenBean.getData().getAccessToken();
                transitionalActivity.appId = "YOUR_GALNEREX_APP_ID";
                // Work types not listed here only store the tokens.
                if (TransitionalPageActivity.workType == 101 || TransitionalPageActivity.workType == 103 || TransitionalPageActivity.workType == 104 || TransitionalPageActivity.workType == 105) {
                    // The launcher types stop here with a toast when launcherData is null, but the
                    // tokens are already stored by then.
                    if (transitionalActivity.launcherData == null) {
                        ToastUtils.show("LauncherGalneRexBean不能为空");
                        return;
                    }
                    transitionalActivity.appMemo = transitionalActivity.launcherData.getLessonId();
                    transitionalActivity.loadMaterialInfo();

                } else if (TransitionalPageActivity.workType == 102) {
                    transitionalActivity.requestJumpUri(SessionManager.getSession(activity).oauthJumpUrl);
                }
            }
        }

    }

    @Override
    public void onError(String errorMsg) {
        LoadingDialog.dismiss();
        ToastUtils2.showShortToast(activity, "获取token失败，请返回重试");
    }

    @Override
    public void onNetworkError(String errorMsg) {
        // A network error closes the loading dialog without showing a toast, unlike onError.
        LoadingDialog.dismiss();
    }
}
