/*
 * Shows a web page in a WebView, taking the page address and title from the launching intent's
 * "url" and "title" extras. onCreate picks landscape with the pad title bar or portrait with the
 * phone title bar and wires that bar's back button to finish. initWebSettings then configures and
 * loads the page. File requests from WebViewChromeClient land in openFileChooser or
 * openImageChooser, which store the page's callback in a field. onActivityResult answers that
 * stored callback and clears it.
 */
package com.fenvolio.im.v3.setting;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.superclass.SuperBaseActivity;
import com.fenvolio.im.v3.utils.CommonUtils;

public class WebViewNewActivity extends SuperBaseActivity {

    private View titlePadView;

    private View titlePhoneView;
    private String title;
    private String url;

    private WebView webView;

    @Override
    public void refreshOnResume() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        url = intent.getStringExtra("url");

        titlePadView = findViewById(R.id.view_title_pad);
        titlePhoneView = findViewById(R.id.view_title_phone);

        // Orientation is locked to sensor landscape or sensor portrait, and only the title bar for
        // that mode is shown and given a title and back listener.
        if (CommonUtils.isHorizontalMode()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            titlePadView.setVisibility(View.VISIBLE);
            titlePhoneView.setVisibility(View.GONE);
            TextView tvTitle = findViewById(R.id.tv_title);
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
            View ivLeftBack = findViewById(R.id.iv_left_back);
            ivLeftBack.setOnClickListener(new WebViewPadBackListener(this));
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            titlePadView.setVisibility(View.GONE);
            titlePhoneView.setVisibility(View.VISIBLE);
            TextView tvPhoneTitle = findViewById(R.id.title_text);
            tvPhoneTitle.setText(title);

            View ivPhoneLeftBack = findViewById(R.id.title_back);
            ivPhoneLeftBack.setOnClickListener(new WebViewPhoneBackListener(this));
        }

        webView = findViewById(R.id.webview);

        // Must follow the webView lookup, since initWebSettings uses the field.
        initWebSettings();
    }

    private void initWebSettings() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);//开启访问本地文件

        //  初始化缩放控制
        settings.setSupportZoom(true);          //能否进行缩放
        settings.setBuiltInZoomControls(true);  //缩放控件
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//JS 是否打开新窗口

        settings.setDomStorageEnabled(true);    // 开启DOM storage API 功能

        settings.setDatabaseEnabled(true);  //开启数据库缓存
        settings.setUseWideViewPort(true);  //将图片调整到适应webview的大小
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

        settings.setSavePassword(false);  //webview密码存储是否保存密码

        // Both clients are set before loadUrl, so the first load already goes through them.
        webView.setWebViewClient(new WebViewPageClient(this));

        webView.setWebChromeClient(new WebViewChromeClient(this));

        webView.loadUrl(url);

    }

    /**
     * Pending file callbacks: uploadMessage for the single-Uri path and uploadMessageArray for the
     * Uri[] path. Each is set when a chooser opens and nulled once answered.
     */
    public ValueCallback<Uri> uploadMessage;
    public ValueCallback<Uri[]> uploadMessageArray;

    /**
     * Request codes that tell onActivityResult which stored callback to answer.
     */
    public static final int REQUEST_CODE_FILE = 1;
    public static final int REQUEST_CODE_FILE_CHOOSER = 2;

    final void openFileChooser(ValueCallback<Uri> valueCallback) {
        this.uploadMessage = valueCallback;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "File Chooser"), REQUEST_CODE_FILE);
    }

    final void openImageChooser(ValueCallback<Uri[]> valueCallback) {
        this.uploadMessageArray = valueCallback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");

        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, intent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
        startActivityForResult(chooserIntent, REQUEST_CODE_FILE_CHOOSER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning early when the callback is already null covers a result arriving with nothing
        // pending.
        if (requestCode == REQUEST_CODE_FILE) {
            if (null == uploadMessage)
                return;
            // A cancelled pick or missing data is passed on as null, so the page's request still
            // completes.
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            uploadMessage.onReceiveValue(result);
            uploadMessage = null;
        } else if (requestCode == REQUEST_CODE_FILE_CHOOSER) {
            if (null == uploadMessageArray)
                return;
            Uri result = (data == null || resultCode != RESULT_OK) ? null : data.getData();
            if (result != null) {
                uploadMessageArray.onReceiveValue(new Uri[] { result });
            } else {
                // An empty array, not null, reports that nothing was picked.
                uploadMessageArray.onReceiveValue(new Uri[]{});
            }
            uploadMessageArray = null;
        }

    }

}
