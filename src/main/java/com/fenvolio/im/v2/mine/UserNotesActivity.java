/*
 * Web page screen that loads the "url" intent extra into a WebView with scripts, DOM storage, a
 * database and file access turned on. A title button, made visible here, opens a dialog that tells
 * the user to contact support to cancel the account. The WebView is paused, resumed and destroyed
 * along with the activity.
 */
package com.fenvolio.im.v2.mine;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.dialog.CommonDialog;
import com.fenvolio.im.frame.superclass.BaseActivity;

public class UserNotesActivity extends BaseActivity implements
        View.OnClickListener {

    private WebView webView;

    private Button finishButton;

    /**
     * Read once from the intent in onCreate and loaded as it is.
     */
    private String url;

    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebSettings(WebSettings webSettings) {
        // Mixed-content mode exists only from Lollipop onwards, so the call is guarded by the SDK
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        // Any exception from the zoom-control call is only printed, so the remaining settings are
        // still applied.
        try {
            webSettings.setDisplayZoomControls(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        webSettings.setSupportZoom(true);
        webSettings.setDomStorageEnabled(true); // 支持 DOM Storage
        webSettings.setDatabaseEnabled(true);
        // With overview mode and wide viewport off, the page is laid out at the WebView's width
        // rather than zoomed out to fit.
        webSettings.setLoadWithOverviewMode(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(false);
    }

    @Override
    public void onClick(View v) {
        // Only the title button reacts. The dialog only informs the user, and its single button is
        // handled by UserNotesCancelListener.
        if (v.getId() == R.id.title_finish2) {
            new CommonDialog.DialogBuilder(this).setMessage(
                    "如需注销帐号，请联系客服处理\n"
                            + "客服电话：400-555-0100").setPositiveButton("我知道了", new UserNotesCancelListener(this))
                    .create().show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_task_jsp_notice);
        setBackClickListener(new UserNotesFinishListener(this));
        setTitle(getResources().getString(R.string.tag_mine_normal_user_notes));
        url = this.getIntent().getStringExtra("url");

        finishButton = (Button) this.findViewById(R.id.title_finish2);
        finishButton.setVisibility(View.VISIBLE);
        finishButton.setText(getResources().getString(
                R.string.str_account_cancle));
        finishButton.setOnClickListener(this);
        webView = (WebView) this.findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        configureWebSettings(webSettings);
        webView.setWebChromeClient(new WebChromeClient());
        // Setting a plain WebViewClient makes links load inside this WebView rather than in
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        // The null check skips cleanup when onCreate never assigned the WebView. Loading is
        // stopped before destroy, and destroy runs before the superclass teardown.
        if (webView != null) {
            webView.stopLoading();
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses WebView processing together with the activity, and onResume resumes it.
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }
}
