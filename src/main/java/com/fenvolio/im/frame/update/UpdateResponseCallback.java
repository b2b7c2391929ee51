/*
 * Receives the version-check reply for an UpdateChecker. A success stores the current hour, parses
 * the JSON and passes the bean to handleUpdateResult. A server error also stores the hour and
 * shows the failure state. A network error only logs, so last_update_time is unchanged and a mode
 * 2 check may run again within the same hour.
 */
package com.fenvolio.im.frame.update;

import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.TimeUtils;
import com.fenvolio.im.frame.xhttp.bean.AppUpdateCheckBean;
import com.fenvolio.im.http2.HttpCallback;
import com.google.gson.Gson;
import com.ixnevel.corelib.utils.ToastUtils;

class UpdateResponseCallback implements HttpCallback {

    final UpdateChecker owner;

    UpdateResponseCallback(UpdateChecker checker) {
        this.owner = checker;
    }

    @Override
    public void onError(String errorMsg) {
        PreferenceUtils.putInt(this.owner.activity, "last_update_time", TimeUtils.getCurrentHour());
        Logger.verbose(errorMsg);
        this.owner.showUpdateFailed();
        if (this.owner.mode == 1) {
            // For example, "Version retired#17" shows "Version retired". Without a '#', indexOf
            // returns -1, substring throws, and the exception is only logged, so no toast appears.
            try {
                // only the part before '#' is shown to the user
                ToastUtils.show(errorMsg.substring(0, errorMsg.indexOf("#")));
            } catch (Exception e) {
                Logger.verbose(e.toString());
            }
        }

    }

    @Override
    public void onNetworkError(String errorMsg) {
        Logger.verbose(errorMsg);
    }

    @Override
    public void onSuccess(String response) {
        try {
            PreferenceUtils.putInt(this.owner.activity, "last_update_time", TimeUtils.getCurrentHour());
            Gson gson = new Gson();
            // If parsing fails, the catch skips handleUpdateResult, but the hour has already been
            // stored, so a mode 2 check will not repeat within that hour.
            AppUpdateCheckBean bean = gson.fromJson(response, AppUpdateCheckBean.class);
            this.owner.handleUpdateResult(bean);
        } catch (Exception e) {
            Logger.verbose(e.toString());
        }

    }
}
