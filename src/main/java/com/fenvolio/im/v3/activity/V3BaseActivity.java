/*
 * Gives the v3 pages one load cycle. A page calls resetTiming, which shows the loading dialog, and
 * sends its request with itself as the HttpCallback. The callbacks then hide the dialog and either
 * pass the body to onLoadSuccess or lay a full-size status view over the content. statusView is
 * the only shared state and holds at most one view, and retryLoad leads the error view back to the
 * start of the cycle.
 */
package com.fenvolio.im.v3.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.example.ui.widget.dialog.LoadingDialog;
import com.fenvolio.im.R;
import com.fenvolio.im.frame.superclass.SuperBaseActivity;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.http2.HttpCallback;
import com.fenvolio.im.v3.utils.NoDataViewFactory;

/**
 * Base of the tablet (v3) pages that load their data over HTTP: the page itself is the request's
 * callback, shows a loading dialog while it loads and a full-page status view for empty or error
 * states (tapping the network-error view loads again).
 */
public class V3BaseActivity extends SuperBaseActivity implements HttpCallback {

    protected View statusView;
    /**
     * The view group the status views are shown in; the whole content when a screen sets none.
     */
    protected ViewGroup contentContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
    }

    /**
     * Colours the status bar; full-screen pages override this with nothing.
     */
    public void initStatusBar() {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // The framework calls onContentChanged each time setContentView replaces the content, so
        // onContentReady runs after every such call, when the new views can already be found.
        onContentReady();
    }

    /**
     * Called once the page's layout has been set.
     */
    public void onContentReady() {
    }

    public void initData() {
    }

    public void initEvent() {
    }

    @Override
    public void refreshOnResume() {
        // The superclass's resume hook is forwarded to refreshPage, which does nothing unless a
        // page overrides it.
        refreshPage();
    }

    /**
     * Called on every resume.
     */
    public void refreshPage() {
    }

    /**
     * Starts loading the page's data: pages override it to send their request (with the page as
     * its callback) after calling this, which shows the loading dialog.
     */
    protected void resetTiming() {
        startTiming();
    }

    /**
     * Loads again after an error.
     */
    protected void retryLoad() {
        // The error view is removed before the dialog shows, so a retry starts from the bare page.
        // A page whose resetTiming sends its request gets a full reload from this.
        removeStateView();
        resetTiming();
    }

    /**
     * Shows the loading dialog.
     */
    public void startTiming() {
        LoadingDialog.show(this);
    }

    public void hideLoading() {
        LoadingDialog.dismiss();
    }

    /**
     * The page was opened without the data it shows: tells so and closes.
     */
    protected void handleMissingData() {
        ToastUtils2.showShortToastResource(this, R.string.net_error);
        finish();
    }

    protected void showStateView(int iconRes, int textRes) {
        // At most one status view is shown.
        removeStateView();
        statusView = NoDataViewFactory.createDefaultNoDataView(this, iconRes, textRes);
        // A screen can confine the status view to part of its layout by setting contentContainer
        // before the first state is shown; otherwise it covers the whole android.R.id.content
        // frame.
        ViewGroup container = contentContainer != null ? contentContainer : findViewById(android.R.id.content);
        container.addView(statusView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Only the network-error state can be tapped to load again.
        if (iconRes == R.drawable.v3_common_ddl06) {
            statusView.setClickable(true);
            statusView.setOnClickListener(new RetryLoadClickListener(this));
        }
    }

    public void removeStateView() {
        if (statusView != null) {
            ((ViewGroup) statusView.getParent()).removeView(statusView);
            statusView = null;
        }
    }

    /**
     * Receives the body of a successful request.
     */
    protected void onLoadSuccess(String result) {
    }

    @Override
    public void onSuccess(String body) {
        // Results arriving after the page started finishing are dropped.
        if (isFinishing()) {
            return;
        }
        // The dialog is hidden and any earlier error view removed before the page renders, so
        // onLoadSuccess always draws onto a page without a status view.
        hideLoading();
        removeStateView();
        onLoadSuccess(body);
    }

    @Override
    public void onError(String message) {
        hideLoading();
        if (!TextUtils.isEmpty(message)) {
            // The text after the first '#' is the error code; "0" means there is nothing to show.
            String code = message.substring(message.indexOf("#") + 1);
            if (code.equals("0")) {
                showStateView(R.drawable.v3_common_ddl05, R.string.no_task_v3);
                return;
            }
        }
        // Every other message, including a null or empty one, shows the network-error view, which
        // can be tapped to retry.
        showStateView(R.drawable.v3_common_ddl06, R.string.net_err_v3);
    }

    @Override
    public void onNetworkError(String message) {
        hideLoading();
        // A network failure never carries the empty-state code, so it always shows the retryable
        // error view.
        showStateView(R.drawable.v3_common_ddl06, R.string.net_err_v3);
    }
}
