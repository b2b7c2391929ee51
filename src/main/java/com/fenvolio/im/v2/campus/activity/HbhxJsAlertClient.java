/*
 * Uses JavaScript alert() from the web page as a command channel. The alert text is parsed as JSON
 * into a bean, and its result code selects an action on the web activity. The alert is confirmed
 * straight away, and the method always returns true, so the native alert dialog never appears. Any
 * parse or action error is printed and then ignored.
 */
package com.fenvolio.im.v2.campus.activity;

import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.fenvolio.im.frame.album.ImgCardListActivity;
import com.fenvolio.im.frame.album.ImgFolderListActivity;
import com.fenvolio.im.frame.media.CameraActivityLauncher;
import com.fenvolio.im.frame.xhttp.bean.HBHXAlertBean;
import com.google.gson.Gson;

class HbhxJsAlertClient extends WebChromeClient {

    final HBHXActivity activity;

    HbhxJsAlertClient(HBHXActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Confirming first releases the page script that is blocked on the alert, before the
        // command runs.
        result.confirm();
        try {
            // Malformed JSON throws and ends up in the catch. A message that parses to null does
            // nothing.
            HBHXAlertBean alertBean = new Gson().fromJson(message, HBHXAlertBean.class);
            if (alertBean != null) {
                // 2000 opens the camera, 2001 opens the image picker, 2002 closes the page, 2004
                // compresses an image, and 2005 and 2006 toggle imgPopupOpen. Other codes are
                // ignored.
                switch (alertBean.getResult()) {
                    case 2000:
                        CameraActivityLauncher.requestCamera(activity);
                        break;
                    case 2001:
                        // The picker's static limit is set before it launches, and the picked
                        // images come back under request code 602.
                        ImgCardListActivity.maxCount = alertBean.getData().getCount();
                        activity.startActivityForResult(new Intent(activity, ImgFolderListActivity.class), 602);
                        break;
                    case 2002:
                        activity.finish();
                        break;
                    case 2004:
                        // The URL from the message data is given to the activity to be compressed.
                        activity.compressImage(alertBean.getData().getUrl());
                        break;
                    case 2005:
                        activity.imgPopupOpen = true;
                        break;
                    case 2006:
                        activity.imgPopupOpen = false;
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

}
