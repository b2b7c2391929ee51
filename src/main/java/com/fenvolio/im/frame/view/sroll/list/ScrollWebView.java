/*
 * A WebView that applies one fixed set of settings when it is built. It measures with an
 * effectively unbounded AT_MOST height, so it grows to fit its content inside a scrolling parent.
 */
package com.fenvolio.im.frame.view.sroll.list;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class ScrollWebView extends WebView {

    public ScrollWebView(Context context){
        // The shorter constructors chain to the three-argument one, so configureSettings runs once
        // whichever constructor is used.
        this(context, null);
    }
    public ScrollWebView(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    public ScrollWebView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        configureSettings();
    }
    /**
     * Enables JavaScript and DOM storage, sets UTF-8 as the default text encoding, turns off
     * universal access from file URLs and turns off password saving.
     */
    private void configureSettings(){
        WebSettings bookSettings = this.getSettings();
        bookSettings.setJavaScriptEnabled(true);
        bookSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        bookSettings.setPluginState(WebSettings.PluginState.ON);
        bookSettings.setDomStorageEnabled(true);
        bookSettings.setDefaultTextEncodingName("UTF-8");
        bookSettings.setAllowUniversalAccessFromFileURLs(false);
        bookSettings.setSavePassword(false);
        // setMixedContentMode exists only from API 21. Compatibility mode lets an https page load
        // some http subresources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            bookSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec,int heightMeasureSpec)
    {
        //下面这个参数是Int_MAX >> 2
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        // Same height spec as the list views, so the page height decides the measured height.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
