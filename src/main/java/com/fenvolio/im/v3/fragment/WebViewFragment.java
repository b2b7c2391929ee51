/*
 * Fragment that shows a WebView for the "url" argument. It keeps navigation inside the view and
 * shows a loading overlay while a page loads. Video or other full-screen content moves into a
 * separate container and switches the host activity to full screen. Back first leaves full-screen
 * content and then goes back through page history. A double tap reports the WebView to an optional
 * listener.
 */
package com.fenvolio.im.v3.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.ScreenUtils;
import com.fenvolio.im.v3.activity.WebViewActivity;

public class WebViewFragment extends Fragment implements WebViewActivity.WebViewBackHandler {

    /**
     * Package-visible so DoubleTapListener can pass it to the callback. It is null after
     * onDestroyView.
     */
    WebView webView;

    /**
     * Set through setCallback. DoubleTapListener reads it.
     */
    WebViewListener callback;

    private String url;

    private LinearLayout loadingLayout;

    private TextView loadingMsg;

    private FrameLayout containerLayout;



    public void setCallback(WebViewListener callback) {
        this.callback = callback;
    }


    @Override
    public boolean canGoBack() {
        // True while full-screen content is shown, even with no page history. The null check keeps
        // this safe to call after the view is destroyed.
        return isCustomViewShowing()||(webView != null && webView.canGoBack());
    }

    @Override
    public void goBack() {
        // Leaving full-screen content takes priority. Page history is only used when no custom
        // view is shown.
        if (isCustomViewShowing()){
            hideCustomView();
        }else if (customView == null && webView.canGoBack()){
            webView.goBack();
        }
    }

    /**
     * Host hook that DoubleTapListener calls with this fragment's WebView.
     */
    public interface WebViewListener {

        /**
         * 双击页面时回调
         *
         * @param webView 当前页面中的webview
         */
        void onReady(WebView webView);
    }



    public WebViewFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The views must exist before onViewCreated runs initData, which uses webView.
        View rootView = inflater.inflate(R.layout.fragment_webview, container, false);
        initViews(rootView);
        return rootView;
    }

    private FrameLayout videoContainer;

    /**
     * A non-null value means full-screen content is showing. It is set in onShowCustomView and
     * cleared in onHideCustomView.
     */
    private View customView;

    private WebChromeClient.CustomViewCallback customViewCallback;

    private CustomChromeClient chromeClient;

    class CustomChromeClient extends WebChromeClient {

        @Override
        public void onShowCustomView(final View view, final CustomViewCallback callback) {
            // Only one custom view is allowed. A second request is told at once that it was
            // hidden, and the current one stays.
            if (customView != null) {
                callback.onCustomViewHidden();
                return;
            }
            customView = view;
            // The WebView is hidden and the video container shown, so the custom view fills the
            // area the page used.
            webView.setVisibility(View.GONE);
            videoContainer.setVisibility(View.VISIBLE);
            videoContainer.addView(view);
            customViewCallback = callback;

            // Full screen is only available when the host is a WebViewActivity. Any other host
            // makes the cast throw, and the exception is printed while the custom view stays
            // shown.
            try {
                ((WebViewActivity) getContext()).setFullScreen(true);
            }catch (Exception e){
                e.printStackTrace();
            }

        }

        @Override
        public void onShowCustomView(final View view, final int requestedOrientation, final CustomViewCallback callback) {
            // The requested orientation is ignored. It takes the same path as the two-argument
            // version.
            onShowCustomView(view, callback);
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            // Returning early when nothing is shown makes hideCustomView safe to call at any time.
            if (customView == null) {
                return;
            }
            webView.setVisibility(View.VISIBLE);
            videoContainer.setVisibility(View.GONE);
            // Hide the custom view.
            customView.setVisibility(View.GONE);
            // Remove the custom view from its container.
            videoContainer.removeView(customView);
            // The WebView is notified only after the view has been removed. The field is cleared
            // last, so isCustomViewShowing stays true until cleanup ends.
            customViewCallback.onCustomViewHidden();
            customView = null;

            try {
                ((WebViewActivity) getContext()).setFullScreen(false);
            }catch (Exception e){
                e.printStackTrace();
            }


        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After destroy, webView is set to null so later canGoBack calls return false. Methods
        // that use webView without a check must not run after this.
        webView.destroy();
        webView = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // WebView pause and resume follow the fragment's own lifecycle.
        webView.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen also leaves full-screen content, so the activity does not return
        // stuck in full-screen mode.
        if (isCustomViewShowing()){
            hideCustomView();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requires arguments with a "url" entry, as set through newInstance. loadUrl keeps this
        // entry current.
        url = (String) getArguments().get("url");
        initData();
    }

    public void hideCustomView(){
        // Needs initData to have created chromeClient first.
        chromeClient.onHideCustomView();
    }

    public boolean isCustomViewShowing(){
        return customView != null;
    }

    public static WebViewFragment newInstance(Bundle bundle){
        WebViewFragment webViewFragment = new WebViewFragment();
        webViewFragment.setArguments(bundle);
        return webViewFragment;
    }

    public void loadUrl(String url){
        webView.loadUrl(url);
        // The new URL is saved in the arguments, so a recreated view reloads this page rather than
        // the first one.
        getArguments().putString("url",url);
    }



    @SuppressLint("SetJavaScriptEnabled")
    private void initData() {
        WebSettings webSettings = webView.getSettings();
        // Mixed-content mode only exists from Lollipop on. There it lets pages load a mix of
        // secure and insecure resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setJavaScriptEnabled(true);
        // Pages are always fetched from the network, not from the HTTP cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAppCacheEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSaveFormData(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(false);
        String userAgent = webSettings.getUserAgentString();
        webSettings.setDomStorageEnabled(true);
        webSettings.setSavePassword(false);
        webSettings.setTextZoom(100);
        // A suffix is added to the default user agent: "imPad" on large screens and "s" on others,
        // so pages can tell the device class.
        webSettings.setUserAgentString(userAgent + (ScreenUtils.isLargeScreen(getContext()) ? "imPad" : "s"));
        webView.loadUrl(url);
        webView.setWebViewClient(new PageClient());
        chromeClient = new CustomChromeClient();
        webView.setWebChromeClient(chromeClient);
        // The detector reports double taps through DoubleTapListener. WebTouchListener feeds it
        // the WebView's touch events.
        final GestureDetector gestureDetector = new GestureDetector(getContext(),new DoubleTapListener(this));
        webView.setOnTouchListener(new WebTouchListener(this, gestureDetector));
    }


    private void initViews(View root) {
        // videoContainer and containerLayout are found by the same view id.
        videoContainer = root.findViewById(R.id.fl_container);
        webView = root.findViewById(R.id.web_view);

        loadingMsg = root.findViewById(R.id.id_tv_loadingmsg);
        loadingLayout = root.findViewById(R.id.ll_loading);
        containerLayout = root.findViewById(R.id.fl_container);
    }


    private class PageClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The loading overlay stays visible from page start until that page finishes.
            loadingLayout.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            loadingLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link is loaded inside this WebView, and returning true stops any other app
            // from handling it.
            view.loadUrl(url);
            return true;
        }
    }

}
