/*
 * Handles a URL configuration response before LoadingActivity opens a target page. When the result
 * is at least 1 and the payload decrypts and parses, the item for the requested mode is applied
 * and openTargetPage is called. A lower result, any exception or a request failure instead calls
 * openTargetPageDg with the mode flag, and no configuration is written.
 */
package com.fenvolio.im.frame.page.activities;

import android.app.Activity;
import android.util.Log;

import com.fenvolio.im.R;
import com.fenvolio.im.device.DesCipher;
import com.fenvolio.im.frame.callback.DomainConfig;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.callback.SessionManager;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.xhttp.bean.BUrlResultData;
import com.fenvolio.im.frame.xhttp.bean.GetUrlConfigBean;
import com.google.gson.Gson;

import java.net.URLDecoder;
import java.util.List;

class DeepLinkCallback extends RequestCallback {

    /**
     * Outer activity reference
     */
    final LoadingActivity loadingActivity;

    /**
     * Activity reference
     */
    final Activity activity;

    /**
     * Target page to navigate to
     */
    final String targetPage;

    /**
     * Debug mode flag
     */
    final boolean dgMode;

    DeepLinkCallback(LoadingActivity loadingActivity, Activity activity, String targetPage, boolean dgMode) {
        this.loadingActivity = loadingActivity;
        this.activity = activity;
        this.targetPage = targetPage;
        this.dgMode = dgMode;
    }

    @Override
    public void onSuccess(String rs) {
        try {
            Gson gson = new Gson();
            GetUrlConfigBean urlConfigBean = gson.fromJson(rs, GetUrlConfigBean.class);
            // Any result below 1 skips decryption and hands the mode flag on to openTargetPageDg.
            if (urlConfigBean.getResult() < 1) {
                loadingActivity.openTargetPageDg(activity, targetPage, dgMode);
            } else {
                // The payload is DES-decrypted with a key from string resources, then URL-decoded
                // as UTF-8 before being parsed as JSON.
                String s = URLDecoder.decode(new DesCipher(loadingActivity.getString(R.string.web_pwd_key)).decrypt(urlConfigBean.getData()), "utf-8");
                BUrlResultData bUrlResultData = gson.fromJson(s, BUrlResultData.class);
                List<BUrlResultData.UrlItem> items = bUrlResultData.getItems();

                // With dgMode true only the item with id 1 is applied; with dgMode false only id 0
                // is applied. Example: items with ids 0 and 1 and dgMode false apply id 0's
                // config, store app_mode 0 and clear debugMode. A matching item stores the mode,
                // applies its URL config and sets the debug flag, and the session is reset only
                // after all three.
                for (BUrlResultData.UrlItem item : items) {
                    if (dgMode) {
                        if (item.getItemId() == 1) {
                            PreferenceUtils.putInt(loadingActivity.getApplicationContext(), "app_mode", 1);
                            DomainConfig.applyUrlConfig(loadingActivity.getApplicationContext(), item.getConfig());
                            DomainConfig.debugMode = true;
                            SessionManager.resetSession(loadingActivity.getApplicationContext());
                        }
                    } else {
                        if (item.getItemId() == 0) {
                            PreferenceUtils.putInt(loadingActivity.getApplicationContext(), "app_mode", 0);
                            DomainConfig.applyUrlConfig(loadingActivity.getApplicationContext(), item.getConfig());
                            DomainConfig.debugMode = false;
                            SessionManager.resetSession(loadingActivity.getApplicationContext());
                        }
                    }
                }
                // This call runs even when no item matched, in which case nothing was written.
                loadingActivity.openTargetPage(activity, targetPage);
            }
        } catch (Exception e) {
            Log.i("getNetUrl", e.toString());
            loadingActivity.openTargetPageDg(activity, targetPage, dgMode);
        }
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException requestError, String message) {
        loadingActivity.openTargetPageDg(activity, targetPage, dgMode);
    }

    @Override
    public void onProgress(long l, long l1, boolean b) {
    }
}
