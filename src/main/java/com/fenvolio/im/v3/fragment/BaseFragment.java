/*
 * Base for fragments that load data over HTTP. It reacts to HttpCallback results by showing or
 * dismissing the shared LoadingDialog and by placing an empty-data or error view in the page
 * container. Subclasses call initData to show loading and override onDataLoaded to use a
 * successful result. onSuccess clears the status view and the loading dialog before handing the
 * result on. Most methods return early once the fragment is detached, and the current HTTP call is
 * cancelled in onDestroy.
 */
package com.fenvolio.im.v3.fragment;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.C2HW_Application;
import com.fenvolio.im.frame.callback.HttpRequests;
import com.fenvolio.im.frame.callback.SessionManager;
import com.fenvolio.im.frame.dialog.CommonDialog;
import com.fenvolio.im.http2.HttpCallback;
import com.fenvolio.im.v3.utils.NoDataViewFactory;
import com.example.ui.widget.dialog.LoadingDialog;

public abstract class BaseFragment extends Fragment implements HttpCallback {

    /**
     * Holds at most one status view at a time, because showStatusView removes the previous one
     * before creating a new one.
     */
    protected View statusView;

    public void showStatusView(int drawableId, int hintId) {
        if (isDetached()) {
            return;
        }
        if (statusView != null) {
            removeStatusView();
        }
        if (getContext() == null) {
            return;
        }
        statusView = NoDataViewFactory.createDefaultNoDataView(getContext(), drawableId, hintId);
        ViewGroup pageContainer = getPageContainer();
        if (pageContainer == null) {
            return;
        }
        pageContainer.addView(statusView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Only the network-error image gets a retry click listener; the empty-data image shown by
        // onError is not clickable.
        if (drawableId == R.drawable.v3_common_ddl06) {
            statusView.setClickable(true);
            statusView.setOnClickListener(new RetryClickListener(this, pageContainer));
        }
    }

    @Override
    public void onNetworkError(String error) {
        if (isDetached()) {
            return;
        }
        dismissLoading();
    }

    protected void initData() {
        if (isDetached()) {
            return;
        }
        showLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        HttpRequests.cancelCurrentCall();
    }

    /**
     * The order matters: the status view and loading dialog are cleared before the subclass sees
     * the data, so onDataLoaded may show a new status view.
     */
    @Override
    public void onSuccess(String result) {
        if (isDetached()) {
            return;
        }
        removeStatusView();
        dismissLoading();
        onDataLoaded(result);
    }

    public void bindDialogBackKey() {
        Dialog dialog = LoadingDialog.getDialog();
        if (dialog != null) {
            dialog.setOnKeyListener(new BackKeyListener(this));
        }
    }

    /**
     * Looks up R.id.page_container in the root view and returns null before the view exists.
     * Subclasses may override this to return a container they bound themselves.
     */
    protected ViewGroup getPageContainer(){
        return (ViewGroup) this.getView() == null ? null : (ViewGroup) this.getView().findViewById(R.id.page_container);
    }

    public void removeStatusView() {
        if (isDetached()) {
            return;
        }
        if (statusView != null) {
            ViewGroup pageContainer = getPageContainer();
            if (pageContainer == null) {
                return;
            }
            pageContainer.removeView(statusView);
            statusView = null;
        }
    }

    public void dismissLoading() {
        if (isDetached()) {
            return;
        }
        LoadingDialog.dismiss();
    }

    public void showNetError() {
        if (isDetached()) {
            return;
        }
        showStatusView(R.drawable.v3_common_ddl06, R.string.net_err_v3);
    }

    public void showLoading() {
        if (isDetached()) {
            return;
        }
        LoadingDialog.show(getContext());
    }

    /**
     * With true, the running call is cancelled at once. With false, a confirmation dialog is shown
     * only if a call is in progress, and the dialog is stored on the session.
     */
    public void confirmCancelUpload(boolean cancel) {
        if (cancel) {
            HttpRequests.cancelCurrentCall();
        } else {
            if (HttpRequests.getCurrentCall() != null) {
                SessionManager.getSession(C2HW_Application.getAppContext()).dialog = new CommonDialog.DialogBuilder(getActivity())
                        .setMessage("是否取消上传任务")
                        .setNegativeButton("否", new LogoutDismissClickListener(this))
                        .setPositiveButton("是", new LogoutConfirmClickListener(this)).create();
                SessionManager.getSession(C2HW_Application.getAppContext()).dialog.show();
            }
        }
    }

    @Override
    public void onError(String error) {
        if (isDetached()) {
            return;
        }
        dismissLoading();
        if (!TextUtils.isEmpty(error)) {
            // The code is everything after the first '#'. For example, "fail#0" gives "0" and
            // shows the no-task view, while "fail#500" falls through to the network-error view.
            // Without a '#', indexOf returns -1 and the whole string is compared, so "0" alone
            // also gives the no-task view.
            String code = error.substring(error.indexOf("#") + 1, error.length());
            if (!TextUtils.isEmpty(code) && code.equals("0")) {
                showStatusView(R.drawable.v3_common_ddl05, R.string.no_task_v3);
                return;
            }
        }
        showStatusView(R.drawable.v3_common_ddl06, R.string.net_err_v3);
    }

    /**
     * Empty hook that subclasses override to parse the successful response.
     */
    protected void onDataLoaded(String result){}
}
