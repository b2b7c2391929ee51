/*
 * Runs the same version check as UpdateCheckTask but through RequestUtils.requestVersionCheck.
 * requestUpdate sends the request, and UpdateResponseCallback parses the reply and calls
 * handleUpdateResult on this object, which chooses the UI from mode and forceType.
 * UpdateResponseCallback also reads activity and mode and writes last_update_time, so those are
 * shared with it. UpdateListener is how mode 2 callers learn whether an offer was shown and when
 * the user postponed.
 */
package com.fenvolio.im.frame.update;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.TimeUtils;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.xhttp.bean.AppUpdateCheckBean;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.v3.utils.RequestUtils;

public class UpdateChecker {

    private ProgressBar progressBar;
    private TextView statusText;
    Activity activity;
    // 0: with progress views, 1: activity only, 2: with listener, 3: listener given as null
    int mode = 0;
    UpdateListener listener;
    /**
     * Set to true once a non-null result reaches handleUpdateResult. Failures and null results
     * leave it false.
     */
    public boolean finished = false;

    public UpdateChecker(ProgressBar progressBar, TextView statusText, Activity activity) {
        this.progressBar = progressBar;
        this.statusText = statusText;
        this.activity = activity;
        this.mode = 0;
    }

    /**
     * Puts the views into the failure state. Each view is null-checked because only the first
     * constructor supplies them.
     */
    final void showUpdateFailed() {
        if (this.progressBar != null) {
            this.progressBar.setVisibility(View.GONE);
        }

        if (this.statusText != null) {
            this.statusText.setText(this.activity.getResources().getString(R.string.update_fail));
        }

    }

    public void requestUpdate() {
        // Mode 2 skips the request when the stored hour equals the current hour; other modes
        // always send it. For example, in mode 2 with last_update_time 14, a call at 14:30 sends
        // nothing, and the listener is never called.
        if (this.mode != 2 || TimeUtils.getCurrentHour() != PreferenceUtils.getInt2(this.activity, "last_update_time", 0)) {
            int uType = PreferenceUtils.getInt2(this.activity, "uType", 0);
            String jid = UserInfoUtil.getJid(this.activity);
            if (jid == null || jid.isEmpty()) {
                jid = "000";
            }

            RequestUtils.requestVersionCheck(this.activity, uType, jid, new CallbackWrapper(new UpdateResponseCallback(this)));
        }
    }

    final void handleUpdateResult(AppUpdateCheckBean result) {
        // Runs first for every result, so the failure state is the default. Mode 0 overwrites the
        // text below, and with a null result nothing else happens.
        this.showUpdateFailed();
        if (result != null) {
            if (this.mode == 1) {
                if (result == null) {
                    ToastUtils2.showShortToastResource(this.activity, R.string.net_error);
                } else if (result.getResult() < 1) {
                    ToastUtils2.showShortToast(this.activity, result.getMsg());
                }
            }

            boolean updated = false;
            this.finished = true;
            // Stays -1 when the result code is below 1 or the data is missing, and the switches
            // treat that as no offer. For example, result 0 gives forceType -1: mode 0 shows
            // update_fail, and mode 2 reports onChecked(false).
            int forceType = -1;

            try {
                if (result.getResult() > 0) {
                    forceType = result.getData().getForceType();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The status text follows forceType. Only forceType 2 opens AppUpdater2, and only when
            // url, cacheUrl and iconUrl are all present.
            if (this.mode == 0) {
                switch (forceType) {
                    case 0:
                        this.statusText.setText(this.activity.getResources().getString(R.string.is_new));
                        break;
                    case 1:
                        this.statusText.setText(this.activity.getResources().getString(R.string.should_update));
                        break;
                    case 2:
                        this.statusText.setText(this.activity.getResources().getString(R.string.should_update));
                        AppUpdateCheckBean.UpdataData data = result.getData();
                        if (data != null && data.getUrl() != null && data.getCacheUrl() != null && data.getIconUrl() != null) {
                            AppUpdater2 downloader = new AppUpdater2(this.activity, data.getUrl(), data.getCacheUrl(), data.getIconUrl());
                            downloader.showUpdate(data);
                        }
                        break;
                    default:
                        this.statusText.setText(this.activity.getResources().getString(R.string.update_fail));
                }

                this.statusText.setVisibility(View.VISIBLE);
                this.progressBar.setVisibility(View.GONE);
            } else if (this.mode == 3) {
                AppUpdateCheckBean.UpdataData data = result.getData();
                switch (forceType) {
                    case 1:
                        // The stored day of year is written when the user postpones. If it is
                        // still the same day, the optional offer is suppressed.
                        if ((this.mode == 2 || this.mode == 3) && TimeUtils.getDayOfYear() == PreferenceUtils.getInt2(this.activity, "last_update_choice_time", 0)) {
                            break;
                        }

                        if (data != null && data.getUrl() != null && data.getCacheUrl() != null && data.getIconUrl() != null) {
                            AppUpdater downloader = new AppUpdater(this.activity, data.getUrl(), data.getCacheUrl(), data.getIconUrl(), this.listener);
                            downloader.checkUpdate(data);
                        }
                        break;
                    case 2:
                        if (data != null && data.getUrl() != null && data.getCacheUrl() != null && data.getIconUrl() != null) {
                            AppUpdater2 downloader = new AppUpdater2(this.activity, data.getUrl(), data.getCacheUrl(), data.getIconUrl());
                            downloader.showUpdate(data);
                        }
                }
            } else {
                switch (forceType) {
                    case 1:
                        // already postponed today: the listener is not notified
                        if ((this.mode == 2 || this.mode == 3) && TimeUtils.getDayOfYear() == PreferenceUtils.getInt2(this.activity, "last_update_choice_time", 0)) {
                            return;
                        }

                        AppUpdateCheckBean.UpdataData data = result.getData();
                        if (data != null && data.getUrl() != null && data.getCacheUrl() != null && data.getIconUrl() != null) {
                            AppUpdater downloader = new AppUpdater(this.activity, data.getUrl(), data.getCacheUrl(), data.getIconUrl(), this.listener);
                            downloader.checkUpdate(result.getData());
                            updated = true;
                        } else {
                            updated = false;
                        }
                        break;
                    case 2:
                        if (result.getData().getUrl() != null) {
                            AppUpdater2 downloader = new AppUpdater2(this.activity, result.getData().getUrl(), result.getData().getCacheUrl(), result.getData().getIconUrl());
                            downloader.showUpdate(result.getData());
                            updated = true;
                        }
                }

                // Only mode 2 reports. updated is true only when a dialog was started for
                // forceType 1 or 2.
                if (this.mode == 2 && this.listener != null) {
                    this.listener.onChecked(updated);
                }
            }
        }

    }

    public UpdateChecker(Activity activity) {
        this.activity = activity;
        this.mode = 1;
    }

    public UpdateChecker(Activity activity, UpdateListener listener) {
        this.activity = activity;
        this.listener = listener;
        if (listener != null) {
            this.mode = 2;
        } else {
            this.mode = 3;
        }

    }

    /**
     * Callback for listener-driven checks. onChecked receives whether an update dialog was
     * started. onDismiss is called by UpdateLaterListener and UpdateChoiceCallback when the user
     * postpones.
     */
    public interface UpdateListener {

        void onChecked(boolean updated);

        void onDismiss();
    }
}
