package com.fenvolio.im.v2.campus.activity;

import android.view.KeyEvent;
import android.view.View;

/**
 * Back key: closes the image popup first, then goes back in web history, and otherwise lets the
 * activity handle it.
 */
class HbhxBackKeyListener implements View.OnKeyListener {

    final HBHXActivity activity;

    HbhxBackKeyListener(HBHXActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            // imgPopupOpen marks the popup as open, so it is cleared here to make the next back
            // press go back a page instead.
            if (keyCode == KeyEvent.KEYCODE_BACK && activity.imgPopupOpen) {//表示按返回键
                activity.webView.loadUrl("javascript:closeImgViewPop()");
                activity.imgPopupOpen = false;
                return true;
            } else if ((keyCode == KeyEvent.KEYCODE_BACK) && activity.webView.canGoBack()) {  //表示按返回键时的操作
                activity.webView.goBack();   //后退
                return true;    //已处理
            }
        }
        return false;
    }

}
