/*
 * Handles the response to a URL configuration request made from the login screen. A result below
 * 1, any exception while parsing or decrypting, or a request failure all fall back to
 * loginActivity.fetchLoginState. Otherwise the data field is DES-decrypted with a key from string
 * resources, URL-decoded as UTF-8 and parsed as BUrlResultData. The parsed result sets the hint
 * text and labels and wires the two mode buttons.
 */
package com.fenvolio.im.frame.page.activities;

import android.util.Log;
import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.device.DesCipher;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.xhttp.bean.BUrlResultData;
import com.fenvolio.im.frame.xhttp.bean.GetUrlConfigBean;
import com.google.gson.Gson;

import java.net.URLDecoder;
import java.util.List;

class ConnectionCallback extends RequestCallback {

    /**
     * Outer activity reference
     */
    final LoginActivity loginActivity;

    ConnectionCallback(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onSuccess(String rs) {
        try {
            Gson gson = new Gson();
            GetUrlConfigBean urlConfigBean = gson.fromJson(rs, GetUrlConfigBean.class);
            // Example: a result of 0 or -1 skips decryption and goes straight to fetchLoginState;
            // a result of 1 or more takes the decode path.
            if (urlConfigBean.getResult() < 1) {
                loginActivity.fetchLoginState();
            } else {
                String s = URLDecoder.decode(new DesCipher(loginActivity.getString(R.string.web_pwd_key)).decrypt(urlConfigBean.getData()), "utf-8");
                BUrlResultData bUrlResultData = gson.fromJson(s, BUrlResultData.class);
                loginActivity.hintText.setText(bUrlResultData.getTipDesc());
                List<BUrlResultData.UrlItem> items = bUrlResultData.getItems();
                // Item id 0 configures lastButton with NormalModeClickListener and id 1 configures
                // oneButton with SpecialModeClickListener; other ids are ignored. If two items
                // share an id, the later one wins the label and listener. A null item list throws
                // here and falls back through the catch block.
                for (BUrlResultData.UrlItem item : items) {
                    if (item.getItemId() == 0) {
                        loginActivity.lastButton.setText(item.getItemDesc());
                        loginActivity.lastButton.setOnClickListener(new NormalModeClickListener(ConnectionCallback.this, item));
                    } else if (item.getItemId() == 1) {
                        loginActivity.oneButton.setText(item.getItemDesc());
                        loginActivity.oneButton.setOnClickListener(new SpecialModeClickListener(ConnectionCallback.this, item));
                    }
                }
                // The loading layout is hidden only on this path; every fallback leaves it as it
                // was.
                loginActivity.loadingLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Log.i("getNetUrl", e.toString());
            loginActivity.fetchLoginState();
        }
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException requestError, String message) {
        loginActivity.fetchLoginState();
    }

    @Override
    public void onProgress(long l, long l1, boolean b) {
    }
}
