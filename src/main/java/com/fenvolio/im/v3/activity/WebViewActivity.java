/*
 * Hosts a WebViewFragment for a URL passed in the intent and decides how the back key moves
 * through it. The title's back button and the hardware key both go to onBackPressed. That method
 * asks the fragment to step back when canBack allows and otherwise leaves the activity.
 * setFullScreen lets a full-screen page hide the title bar and the status bar and bring them back.
 */
package com.fenvolio.im.v3.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.superclass.SuperBaseActivity;
import com.fenvolio.im.v3.fragment.WebViewFragment;

/**
 * Shows the web page of the "url" extra in a {@link WebViewFragment}, under the "title" extra.
 * "isHor" keeps the page in landscape; "webview_can_back" false makes the back key leave the
 * page instead of going back in its history.
 */
public class WebViewActivity extends SuperBaseActivity {

    /**
     * A page that can take the back key itself (its history, or a full-screen view).
     */
    public interface WebViewBackHandler {
        boolean canGoBack();

        void goBack();
    }

    private WebViewFragment fragment;
    /**
     * Read once in onCreate; a missing extra counts as true.
     */
    private boolean canBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra("isHor", false)) {
            // Set before the layout is inflated; without the extra the orientation is left
            // unchanged.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        setContentView(R.layout.v3_activity_web_view);
        canBack = getIntent().getBooleanExtra("webview_can_back", true);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.iv_left_back).setOnClickListener(new WebViewTitleBackListener(this));

        Bundle args = new Bundle();
        args.putString("url", getIntent().getStringExtra("url"));
        // The URL reaches the fragment as an argument Bundle, so it is still there when the system
        // recreates the fragment.
        fragment = WebViewFragment.newInstance(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_web_container, fragment).commit();
    }

    @Override
    public void refreshOnResume() {
    }

    /**
     * Shows the page's full-screen view (e.g. a video) without the title and the status bar, or
     * brings them back.
     */
    public void setFullScreen(boolean fullScreen) {
        findViewById(R.id.layout_web_title).setVisibility(fullScreen ? View.GONE : View.VISIBLE);
        if (fullScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public void onBackPressed() {
        // With canBack false the fragment is never asked, so back always leaves the page.
        if (canBack && fragment.canGoBack()) {
            fragment.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
