/*
 * Treats JavaScript alerts from the pay page as messages carrying JSON data. Each alert is
 * confirmed at once, so the page never shows a native alert box. If the text is not valid JSON, it
 * is shown as a toast. With result 3000, the order id, message and name are copied onto the
 * activity, the order string is decrypted with the app's AES key, and order type 1 starts payment
 * through requestPayOrder. With result 3001, the phone-binding screen opens for a result with
 * request code 1.
 */
package com.fenvolio.im.v2.netschool.video;

import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.AesUtil;
import com.fenvolio.im.frame.xhttp.bean.PayInfoBean;
import com.fenvolio.im.v2.mine.BindPhoneActivity;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

class PayChromeClient extends WebChromeClient {
    final YXWPayJspActivity activity;

    PayChromeClient(YXWPayJspActivity yXWPayJspActivity) {
        this.activity = yXWPayJspActivity;
    }

    @Override
    public boolean onJsAlert(WebView webView, String str, String str2, JsResult jsResult) {
        // Confirming before parsing means that none of the early returns below leave the page
        // blocked on an alert.
        jsResult.confirm();
        PayInfoBean payInfoBean;
        try {
            payInfoBean = new Gson().fromJson(str2, PayInfoBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            Toast.makeText(this.activity, str2, Toast.LENGTH_SHORT).show();
            return true;
        } catch (Exception e2) {
            e2.printStackTrace();
            return true;
        }
        try {
            try {
                if (payInfoBean.getResult() == 3000) {
                    PayInfoBean.DataBean data = payInfoBean.getData();
                    if (data != null) {
                        int orderType = data.getOrderType();
                        // These fields are stored before decryption, so PayStateCallback can later
                        // compare tradeNo against the returned out trade number.
                        this.activity.tradeNo = data.getOrderId();
                        this.activity.description = data.getMsg();
                        this.activity.name = data.getOrderName();
                        String decrypt = AesUtil.decrypt(data.getOrderInfoStr(), this.activity.getString(R.string.aes_key));
                        if (orderType == 1) {
                            this.activity.requestPayOrder(decrypt);
                        }
                    }
                } else if (payInfoBean.getResult() == 3001) {
                    this.activity.startActivityForResult(new Intent(this.activity, BindPhoneActivity.class), 1);
                }
                // Returning true tells the WebView that the alert was handled, so it shows no
                // dialog of its own.
                return true;
            } catch (Exception e3) {
                e3.printStackTrace();
                return true;
            }
        } catch (Throwable e4) {
        }
        return true;
    }
}
