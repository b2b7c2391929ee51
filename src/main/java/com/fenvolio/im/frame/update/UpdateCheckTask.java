/*
 * Checks the server for a newer app version using an AsyncTask. doInBackground sends a signed GET
 * to the session's checkAppVersionUrl and parses the JSON into AppUpdateCheckBean. onPostExecute
 * turns the result into UI according to the mode set by the constructor used. forceType from the
 * reply picks the path: 1 offers an optional update through AppUpdater, and 2 hands over to
 * AppUpdater2. The hour of the last successful reply is stored in last_update_time, so a
 * listener-driven check runs at most once per hour of the day.
 */
package com.fenvolio.im.frame.update;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.SessionManager;
import com.fenvolio.im.frame.update.UpdateChecker.UpdateListener;
import com.fenvolio.im.frame.util.AppInfoUtils;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.TimeUtils;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.xhttp.bean.AppUpdateCheckBean;
import com.fenvolio.im.frame.xhttp.bean.AppUpdateCheckBean.UpdataData;
import com.google.gson.Gson;

import app.codec.SignUtil;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class UpdateCheckTask extends AsyncTask<Integer, Integer, AppUpdateCheckBean> {
    Activity activity;
    // 0: with progress views, 1: activity only, 2: with listener, 3: listener given as null
    int mode = 0;
    UpdateListener listener;
    private ProgressBar progressBar;
    private TextView statusText;
    /**
     * Set in onPostExecute once a result is processed. It stays false when a null result ends the
     * method early.
     */
    public boolean finished = false;

    public UpdateCheckTask(ProgressBar progressBar, TextView statusText, Activity activity) {
        this.progressBar = progressBar;
        this.statusText = statusText;
        this.activity = activity;
        mode = 0;
    }

    @SuppressWarnings("deprecation")
    @Override
    protected AppUpdateCheckBean doInBackground(Integer... params) {
        // Only listener-driven checks are throttled, and only the hour of day is compared. For
        // example, after a success at 9:50, a check at 9:10 the next day is skipped. The null
        // result then makes onPostExecute return at once, so the listener is not called.
        if (mode == 2) {
            int now_hour = TimeUtils.getCurrentHour();
            int last_update_hour = PreferenceUtils.getInt2(activity, "last_update_time", 0);
            if (now_hour == last_update_hour) {
                return null;
            }
        }
        AppUpdateCheckBean bean = null;
        String schoolId = String.valueOf(PreferenceUtils.getInt2(activity,"schoolId",0));
        int uType = PreferenceUtils.getInt2(activity,"uType",0);
        Map<String, String> params2 = new HashMap<String, String>();
        String jid = UserInfoUtil.getJid(activity);
        // A missing jid is replaced by "000", so the request still carries the parameter.
        if (jid == null || jid.isEmpty()) {
            jid = "000";
        }

        params2.put("jid", jid);
        params2.put("appId", "561");
        params2.put("deviceType", "2");
        params2.put("version", AppInfoUtils.getVersionName(activity));
        params2.put("time", String.valueOf(System.currentTimeMillis()));
        params2.put("schoolId", schoolId);
        params2.put("identifyId", String.valueOf(uType));

        // SignUtil.sign receives the check path and the parameter map, and its output becomes the
        // query string appended to the session's checkAppVersionUrl.
        String url = SessionManager.getSession(activity.getApplicationContext()).checkAppVersionUrl + "?" + SignUtil.sign(SessionManager.getSession(activity.getApplicationContext()).checkAppVersionPath, params2);
        Logger.debug("url : " + url);
        try {
            //请求httpGet
            HttpGet httpRequest = new HttpGet(url);
            HttpClient httpclient = new DefaultHttpClient();
            HttpResponse httpResponse = httpclient.execute(httpRequest);
            // Only a 200 reply stores the current hour and is parsed. Any other status, or an
            // exception during the request or parsing, leaves bean null.
            if (httpResponse.getStatusLine().getStatusCode() == 200) {
                PreferenceUtils.putInt(activity,"last_update_time",TimeUtils.getCurrentHour());
                //拿出结果
                String retSrc = EntityUtils.toString(httpResponse.getEntity());
                Logger.debug(retSrc);
                Gson gson = new Gson();
                //解析json
                bean = gson.fromJson(retSrc, AppUpdateCheckBean.class);
            }

        } catch (Exception e) {
            e.printStackTrace();
            Logger.verbose(e.toString());
        }
        return bean;
    }

    @Override
    protected void onPreExecute() {
        if (mode == 0) {
            statusText.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }

    }

    public UpdateCheckTask(Activity activity) {
        this.activity = activity;
        mode = 1;
    }

    public UpdateCheckTask(Activity activity, UpdateListener listener) {
        this.activity = activity;
        this.listener = listener;
        if (listener != null) {
            mode = 2;
        } else {
            mode = 3;
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onProgressUpdate(Integer... values) {

    }

    @Override
    protected void onPostExecute(AppUpdateCheckBean result) {
        // A null result ends the method in every mode except 0, which still has to replace the
        // progress bar with a status text.
        if (result == null && mode != 0) {
            return;
        }
        // Mode 1 reports problems as toasts: a network error text when there is no result, or the
        // server's message when the result code is below 1. It then continues into the final
        // branch.
        if (mode == 1) {
            if (result == null) {
                ToastUtils2.showShortToastResource(activity, R.string.net_error);
            } else {
                if (result.getResult() < 1) {
                    ToastUtils2.showShortToast(activity, result.getMsg());
                }
            }
        }
        boolean key = false;
        finished = true;
        int forceType = -1;
        // A null result or missing data throws here and is swallowed, leaving forceType at -1. For
        // example, mode 0 with no reply ends up showing update_fail and hiding the progress bar.
        try {
            if (result.getResult() > 0) {
                forceType = result.getData().getForceType();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // In mode 0 the status text follows forceType. Only forceType 2 also opens AppUpdater2,
        // and only when url, cacheUrl and iconUrl are all present.
        if (mode == 0) {
            switch (forceType) {
                case 0:
                    statusText.setText(activity.getResources().getString(R.string.is_new));
                    break;
                case 1:
                    statusText.setText(activity.getResources().getString(R.string.should_update));
                    break;
                case 2:
                    statusText.setText(activity.getResources().getString(R.string.should_update));
                    UpdataData data = result.getData();
                    if (data != null && data.getUrl() != null && data.getCacheUrl() != null && data.getIconUrl() != null) {
                        AppUpdater2 downloader = new AppUpdater2(activity, data.getUrl(), data.getCacheUrl(), data.getIconUrl());
                        downloader.showUpdate(data);
                    }
                    break;
                default:
                    statusText.setText(activity.getResources().getString(R.string.update_fail));
            }
            statusText.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        } else if (mode == 3) {
            UpdataData data = result.getData();
            AppUpdater downloader;
            switch (forceType) {
                case 1:
                    if (mode == 2 || mode == 3) {
                        // last_update_choice_time holds the day of year the user last postponed.
                        // If it matches today, the optional offer is suppressed.
                        if (TimeUtils.getDayOfYear() == PreferenceUtils.getInt2(activity, "last_update_choice_time", 0)) {
                            break;
                        }
                    }
                    if (data != null &&
                            data.getUrl() != null && data.getCacheUrl() != null && data.getIconUrl() != null) {
                        downloader = new AppUpdater(activity, data.getUrl(), data.getCacheUrl(), data.getIconUrl(), listener);
                        downloader.checkUpdate(data);
                    }
                    break;
                case 2:
                    if (data != null &&
                            data.getUrl() != null && data.getCacheUrl() != null && data.getIconUrl() != null) {
                        AppUpdater2 downloader2 = new AppUpdater2(activity, data.getUrl(), data.getCacheUrl(), data.getIconUrl());
                        downloader2.showUpdate(data);
                    }
                    break;
                default:
            }
        } else {
            switch (forceType) {
                case 1:
                    // already postponed today: the listener is not notified
                    if (mode == 2 || mode == 3) {
                        if (TimeUtils.getDayOfYear() == PreferenceUtils.getInt2(activity, "last_update_choice_time", 0)) {
                            return;
                        }
                    }
                    UpdataData data = result.getData();
                    if (data != null && data.getUrl() != null && data.getCacheUrl() != null && data.getIconUrl() != null) {
                        AppUpdater downloader = new AppUpdater(activity, data.getUrl(), data.getCacheUrl(), data.getIconUrl(), listener);
                        downloader.checkUpdate(result.getData());
                        key = true;
                    }
                    break;
                case 2:
                    // Only the url is checked before AppUpdater2 is built.
                    if (result.getData().getUrl() != null) {
                        AppUpdater2 downloader2 = new AppUpdater2(activity, result.getData().getUrl(), result.getData().getCacheUrl(), result.getData().getIconUrl());
                        downloader2.showUpdate(result.getData());
                        key = true;
                    }
                    break;
                default:
            }
            // Only mode 2 reports back. key is true only when an AppUpdater or AppUpdater2 was
            // started, so forceType 0 in mode 2 gives onChecked(false). Mode 1 never calls a
            // listener.
            if (mode == 2 && listener != null) {
                listener.onChecked(key);
            }
        }
    }
}
