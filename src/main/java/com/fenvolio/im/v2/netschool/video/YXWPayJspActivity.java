/*
 * Shows a payment page in a WebView and carries the payment flow around it. onCreate builds a
 * signed page address from the user's id and the current time and loads it. A token request
 * through TokenRequester reports back via PayResultCallback, payment details are encrypted and
 * submitted through ApiRequests2 with PayStateCallback, and handlePayResult closes the screen with
 * RESULT_OK when the server result is 1. The extract helpers pull quoted fields out of a
 * key="value" string whose parts are joined by &.
 */
package com.fenvolio.im.v2.netschool.video;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.fenvolio.im.R;
import com.fenvolio.im.module.pay.token.TokenRequester;
import com.fenvolio.im.frame.callback.ApiRequests2;
import com.fenvolio.im.frame.callback.SessionManager;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.util.AesUtil;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.xhttp.bean.SuperBean;
import com.google.gson.Gson;

import java.util.HashMap;

/**
 * 支付网页活动
 */
public class YXWPayJspActivity extends BaseActivity
{
    /**
     * Kept as a field so onActivityResult can call into the loaded page.
     */
    private WebView webView;
    /**
     * Request code that onActivityResult checks before telling the page to refresh.
     */
    private static final int REQUEST_CODE = 1;

    private String buildPayUrl() {
        String studentId = UserInfoUtil.getJid(YXWPayJspActivity.this);
        // The same time value goes into the signed parameters and into the query string, so the
        // signed value and the sent value are identical.
        long time = System.currentTimeMillis();
        HashMap<String, String> param = new HashMap<>();
        param.put("", studentId);
        param.put("time", time + "");
        // The signature covers the student id and time, with the session's propagandaPage value as
        // the first argument.
        String sign = app.codec.SignUtil.sign(SessionManager.getSession(getApplicationContext()).propagandaPage, param);
        StringBuilder sb = new StringBuilder();
        // The address is the session's paymentPropagandaUrl followed by the student id, then time
        // and sign as query parameters.
        String url = sb.append(SessionManager.getSession(getApplicationContext()).paymentPropagandaUrl).append("" +
                "").append(studentId).append("&time=").append(time).append("&sign=").append(sign).toString();
        return url;
    }

    private void initWebView() {
        setTitleResource(R.string.tag_preview);
        setBackClickListener(new FinishClickListener(this));

        webView = (WebView) findViewById(R.id.web_view);
        // Settings are applied before the clients are attached and before loadUrl, so the first
        // load already runs with JavaScript and DOM storage on.
        configureWebSettings(webView.getSettings());
        PayWebViewClient webViewClient = new PayWebViewClient(this);
        webView.setWebViewClient(webViewClient);
        PayChromeClient chromeClient = new PayChromeClient(this);
        webView.setWebChromeClient(chromeClient);
        String url = buildPayUrl();
        webView.loadUrl(url);
    }

    private void configureWebSettings(WebSettings settings) {
        // setMixedContentMode exists only from Lollipop on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(false);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // The try block keeps a failure in this one setter from stopping the remaining settings.
        try {
            settings.setDisplayZoomControls(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        settings.setSupportZoom(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setLoadWithOverviewMode(false);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(false);
    }


    /**
     * 从签名字符串中提取sign
     * @param sign 签名信息
     * @return sign
     */
    public static String extractSign(String sign) {
        // Splits on & and returns the quoted value of the first part that starts with sign=". For
        // sign="abc" the start is 0+5+1=6 and the end is the last quote at 9, giving abc; when no
        // part matches, an empty string is returned.
        String[] signs = sign.split("&");
        for (String s : signs) {
            if (s.startsWith("sign=" + "\"")) {
                return s.substring(s.indexOf("sign=" + "\"") + "sign=".length() + 1, s.lastIndexOf("\""));
            }
        }
        return "";
    }

    /**
     * 从签名字符串中提取success
     * @param sign 签名字符串
     * @return success
     */
    public static String extractSuccess(String sign) {
        String[] signs = sign.split("&");
        for (String s : signs) {
            if (s.startsWith("success=" + "\"")) {
                // The offset 7+2 skips success=". For success="true" this gives substring(9, 13),
                // which is true.
                return s.substring(s.indexOf("success=" + "\"") + "success".length() + 2, s.lastIndexOf("\""));
            }
        }
        return "";
    }

    /**
     * 从签名字符串中提取out_trade_no
     * @param sign 签名字符串
     * @return out_trade_no
     */
    public static String extractOutTradeNo(String sign) {
        String[] signs = sign.split("&");
        for (String s : signs) {
            if (s.startsWith("out_trade_no=" + "\"")) {
                // Same pattern as the other helpers: 12+2=14 characters skip out_trade_no=".
                return s.substring(s.indexOf("out_trade_no=" + "\"") + "out_trade_no".length() + 2, s.lastIndexOf("\""));
            }
        }
        return "";
    }

    /**
     * description and name are sent back to the caller by finishWithResult, which reads them from
     * these fields at that moment.
     */
    String description;
    String name;
    boolean paid;
    String tradeNo;

    /**
     * Starts a token request for the order; the reply goes to PayResultCallback, which holds this
     * activity.
     */
    final void requestPayOrder(String orderId) {
        TokenRequester requester = new TokenRequester();
        PayResultCallback payResultCallback = new PayResultCallback(this);
        requester.setCallback(payResultCallback);
        requester.request(getActivity(), orderId);
    }

    final void handlePayResult(String result) {
        try {
            Gson gson = new Gson();
            SuperBean superBean = gson.fromJson(result, SuperBean.class);
            // A null bean, as Gson returns for an empty reply, is ignored. Only result 1 counts as
            // success, so 0 or 2 both show the server msg.
            if (superBean != null) {
                if (superBean.getResult() == 1) {
                    // setResult runs before finish so the caller receives the name and
                    // description.
                    finishWithResult();
                    finish();
                } else {
                    Toast.makeText(this, superBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (com.google.gson.JsonSyntaxException e) {
            // Only JSON syntax errors are caught here; other runtime exceptions propagate to the
            // caller.
            e.printStackTrace();
        }

    }

    void submitPayResult(String payInfos) {
        LoadingProgressHelper.startLoadingActivity(getActivity());
        // The payment details are encrypted with the key from resources before sending, while the
        // unencrypted text is still passed to PayStateCallback.
        String payInfo = AesUtil.encrypt(payInfos, getString(R.string.aes_key));
        AesUtil.check(payInfo);
        ApiRequests2.payByInfo(getApplicationContext(), payInfo, new PayStateCallback(this, payInfos));
    }

    public void finishWithResult() {
        Intent data = new Intent();
        data.putExtra("name", name);
        data.putExtra("description", description);
        setResult(RESULT_OK, data);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, whatever the request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE) {
            // Calls the page's refreshPhoneInfo JavaScript function, so the loaded page updates
            // without a full reload.
            webView.loadUrl("javascript:refreshPhoneInfo()");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v212_activity_yxw_pay);

        // initWebView needs the layout set first because it looks up the web view by id.
        initWebView();
    }

}
