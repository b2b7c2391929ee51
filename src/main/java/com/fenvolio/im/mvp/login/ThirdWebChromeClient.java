/*
 * Treats JavaScript alerts from the page as a message channel. Each alert is confirmed at once and
 * its text is parsed as JSON. Result 0 closes the activity, while result 1 saves the returned code
 * and signMessage to preferences and closes it with RESULT_SUCCESS; other results and unparsable
 * text change nothing.
 */
package com.fenvolio.im.mvp.login;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.mvp.login.bean.ThirdWebBean;
import com.google.gson.Gson;

class ThirdWebChromeClient extends WebChromeClient {

    final ThirdWebActivity webActivity;

    ThirdWebChromeClient(ThirdWebActivity webActivity) {
        this.webActivity = webActivity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Confirming first releases the page's script, which waits until the alert is dismissed.
        result.confirm();
        try {
            ThirdWebBean thirdWebBean = new Gson().fromJson(message, ThirdWebBean.class);
            if (thirdWebBean != null){
                switch (thirdWebBean.getResult()){
                    case 0:
                        webActivity.finish();
                        break;
                    case 1:
                        PreferenceUtils.putInt(webActivity, "third_operatetype",thirdWebBean.getData().getCode());
                        PreferenceUtils.putString(webActivity, "third_schoolId",thirdWebBean.getData().getSignMessage());
                        webActivity.setResult(ThirdWebActivity.RESULT_SUCCESS);
                        webActivity.finish();
                        break;
                }
            }
        }catch (Exception e){
            // alert messages that are not valid JSON are ignored
        }
        // Returning true tells the WebView the alert is handled, so no dialog is shown.
        return true;
    }
}
