/*
 * Hosts a task page in a WebView and acts as the native side of a two-way bridge with it. Native
 * code drives the page by loading javascript: URLs, while the page reports events by calling
 * alert() with JSON that ObjectiveChromeClient.onJsAlert turns into listener callbacks, dialogs or
 * a submission. webView is bound in onCreateView, pageUrl, taskId and allowLink come from the
 * arguments in onViewCreated, and onDestroyView nulls webView, so bridge calls belong between
 * those points. A submit request from the page collects answers from the attached
 * EditAnswerFragment, uploads any files, and posts the resulting JSON with this fragment as the
 * response callback. Fullscreen views from the page are swapped into container in place of the
 * WebView.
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
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvolio.im.R;
import com.fenvolio.im.widget.dialog.MessageDialog;
import com.fenvolio.im.marktask.CurrentActivityHolder;
import com.fenvolio.im.frame.callback.HttpRequests;
import com.fenvolio.im.frame.util.ImageCompressor;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.NetworkUtils;
import com.fenvolio.im.frame.util.ScreenUtils;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.TaskResultBean;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.v3.activity.WebViewActivity;
import com.fenvolio.im.v3.bean.AnswerData;
import com.fenvolio.im.v3.bean.ApplyIdBean;
import com.fenvolio.im.v3.bean.TaskListBean;
import com.fenvolio.im.v3.utils.RequestUtils;
import com.example.ui.widget.dialog.LoadingDialog;
import com.fenvolio.im.v3.widget.dialog.CommonDialogs;
import com.google.gson.Gson;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class ObjectiveTaskFragment extends BaseFragment implements WebViewActivity.WebViewBackHandler {

    public final static int IMAGE_REQUEST_CODE = 1002;

    /**
     * Begins with "&", so it is joined onto a URL that already has a query; "…/task?id=7" becomes
     * "…/task?id=7&versionName=V3.0".
     */
    private final String versionParam = "&versionName=V3.0";
    private FrameLayout container;
    WebView webView;
    private LinearLayout loadingLayout;
    private TextView loadingMessage;
    private EditAnswerFragment editAnswerFragment;
    /**
     * Receives page events; every use of it is null-checked, so the fragment runs without one.
     */
    ObjectiveTaskListener listener;

    /**
     * When false, onPageStarted hides the loading overlay instead of showing it.
     */
    private boolean loadingEnabled = true;
    WebViewListener webViewListener;

    private FrameLayout extraContainer;

    /**
     * Non-null exactly while a page-supplied fullscreen view sits in container and webView is
     * hidden; isCustomViewShowing, goBack and onStop depend on it.
     */
    private View customView;
    /**
     * Kept so the WebView can be told when that view is removed in onHideCustomView.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;
    private ObjectiveChromeClient chromeClient;
    /**
     * When false, links the page tries to follow are swallowed by shouldOverrideUrlLoading.
     */
    private boolean allowLink;
    /**
     * Answers captured from editAnswerFragment when the page asks to submit; submitAnswerList
     * walks it by index.
     */
    private List<AnswerData> answerList;

    String pageUrl;
    String taskId;
    /**
     * Stamped when a submit response carries a positive result, just before the apply-id request.
     */
    long lastSubmitTime;

    private void refreshTask() {
        showLoading();
        RequestUtils.requestTaskResult(getContext(), taskId, new CallbackWrapper(new ObjectiveTaskResponseCallback(this)));
    }

    /**
     * Shows the blocking loading dialog, then requests the task type with 2 as the type argument;
     * ObjectiveTaskCallback receives the response.
     */
    final void requestApplyId() {
        LoadingDialog.show(getContext());

        RequestUtils.requestTaskType(getContext(), taskId, 2, new CallbackWrapper(new ObjectiveTaskCallback(this)));
    }

    /**
     * Reads the TaskListBean stored under "taskData": with no bean the version parameter is added,
     * and with one it is added unless its sub type is 12.
     */
    private boolean shouldAppendVersion() {
        TaskListBean data = (TaskListBean) getArguments().get("taskData");

        return data == null ? true : data.getTaskSubType() != 12;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);

        WebSettings settings = webView.getSettings();
        // Mixed content mode exists only from Lollipop, hence the guard; compatibility mode lets
        // an HTTPS page load some HTTP resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // JavaScript is needed in both directions of the bridge: the javascript: URLs loaded by
        // the methods below and the alert() calls the page makes.
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAppCacheEnabled(true);
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);
        settings.setSaveFormData(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(false);
        settings.setDomStorageEnabled(true);
        settings.setSavePassword(false);
        // Appends "imPad" on large screens and "imPhone" otherwise to the existing user agent, so
        // the page can tell the device class from its requests.
        settings.setUserAgentString(settings.getUserAgentString() +
                (ScreenUtils.isLargeScreen(getContext())
                        ? "imPad"
                        : "imPhone"));

        webView.loadUrl(pageUrl);
        webView.setWebViewClient(new ObjectiveWebViewClient());
        // Kept in a field so hideCustomView can reach it later.
        chromeClient = new ObjectiveChromeClient();
        webView.setWebChromeClient(chromeClient);

        GestureDetector detector = new GestureDetector(getContext(), new ObjectiveTaskGestureListener(this));
        webView.setOnTouchListener(new GestureTouchListener(this, detector));
    }

    /**
     * Relies on setupWebView having run, since chromeClient is created there.
     */
    public void hideCustomView() {
        chromeClient.onHideCustomView();
    }

    public void hideQuestionCard() {
        // Each page call like this goes through loadUrl with a javascript: URL, which runs the
        // script in the current page without navigating away; webView must still exist.
        webView.loadUrl("javascript:tqControler.hideQuesCard();");
    }

    protected void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
    }

    public boolean isCustomViewShowing() {
        return customView != null;
    }

    public boolean isLoadingEnabled() {
        return loadingEnabled;
    }

    public void submitFree() {
        webView.loadUrl("javascript:fm_free.submit();");
    }

    public void submitNext() {
        webView.loadUrl("javascript:fm_next.submit();");
    }

    public void pauseAudio2() {
        webView.loadUrl("javascript:pauseAudio();");
    }

    public void reloadPage() {
        // Guarded because webView is nulled in onDestroyView and a reload may be requested after
        // that.
        if (webView != null) {
            webView.reload();
        }
    }

    public void reloadCurrentQuestion() {
        webView.loadUrl("javascript:reloadCurrentQuesStuAppend()");
    }

    public void backCurrentQuestion() {
        webView.loadUrl("javascript:backCurrentQuesStuAppend();");
    }

    public void showQuestionCard() {
        webView.loadUrl("javascript:tqControler.showQuesCard();");
    }

    protected void showLoading3() {
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_webview, container, false);

        bindViews(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Destroying frees the WebView's native resources; nulling the field lets canGoBack and
        // reloadPage see that the view is gone.
        webView.destroy();
        webView = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwarding the lifecycle pauses the page's extra processing, such as JavaScript timers
        // and plugins, while the fragment is paused; onResume restores it.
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
        // A fullscreen view is taken down when the fragment stops, so it is not left in container
        // with the WebView hidden.
        if (isCustomViewShowing()) {
            hideCustomView();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // For a task whose sub type is not 12, url "…?id=5" loads as "…?id=5&versionName=V3.0".
        pageUrl = getArguments().get("url") + (shouldAppendVersion() ? versionParam : "");
        // String.valueOf accepts whatever type was stored, so numeric and string task ids both
        // become text.
        taskId = String.valueOf(getArguments().get("taskId"));
        // Links are followed unless the caller passes false.
        allowLink = getArguments().getBoolean("allowLink", true);

        // Must come after pageUrl is built, since setupWebView loads it.
        setupWebView();
    }

    @Override
    protected ViewGroup getPageContainer() {
        return container;
    }

    public void backToPreviousQuestion() {
        webView.loadUrl("javascript:backCurrentQuesStuAppend();");
    }

    /**
     * Arguments should carry "url", and may carry "taskId", "allowLink" and a TaskListBean under
     * "taskData", all read in onViewCreated.
     */
    public static ObjectiveTaskFragment newInstance(Bundle args) {
        ObjectiveTaskFragment fragment = new ObjectiveTaskFragment();

        fragment.setArguments(args);

        return fragment;
    }

    private void submitAnswers(String answerStr) {
        submitWithExtendField(answerStr, null);
    }

    /**
     * Compresses the single picked image, shows the progress activity and uploads it;
     * ObjectiveUploadCallback handles the reply.
     */
    private void uploadImage(String path) {
        List<String> compressList = new ArrayList<>();
        compressList.add(ImageCompressor.compressForUpload(getContext(), path).path);
        LoadingProgressHelper.startLoadingActivity(getActivity());

        HttpRequests.uploadImages(getActivity(), compressList, new ObjectiveUploadCallback(this));
    }

    public void setLoadingEnabled(boolean loadingEnabled) {
        this.loadingEnabled = loadingEnabled;
    }

    /**
     * Parses the response as an ApplyIdBean; a positive result stamps lastSubmitTime and chains
     * straight into requestApplyId, while zero or below does nothing more.
     */
    @Override
    protected void onDataLoaded(String data) {
        ApplyIdBean applyIdBean = new Gson().fromJson(data, ApplyIdBean.class);
        if (applyIdBean.getResult() > 0) {
            lastSubmitTime = System.currentTimeMillis();
            requestApplyId();
        }
    }

    /**
     * Storing the URL back in the arguments means a recreated view, which rebuilds pageUrl from
     * "url" in onViewCreated, reopens this page rather than the first one.
     */
    public void loadUrl(String url) {
        webView.loadUrl(url);
        getArguments().putString("url", url);
    }

    /**
     * index goes into the script as a number, so index 3 with written true runs
     * tqControler.isWriteQuestion(3).
     */
    public void setQuestionWritten(int index, boolean written) {
        if (written) {
            webView.loadUrl("javascript:tqControler.isWriteQuestion(" + index + ");");
        } else {
            webView.loadUrl("javascript:tqControler.isNotWriteQuestion(" + index + ");");
        }
    }

    @Override
    public void goBack() {
        // A fullscreen view takes precedence: back closes it first, and only a later back moves
        // the WebView through its history.
        if (isCustomViewShowing()) {
            hideCustomView();
        } else if (customView == null && webView.canGoBack()) {
            webView.goBack();
        }
    }

    private void showCountDialog(int count, int passScore) {
        CommonDialogs.showPraise(getFragmentManager(), count, passScore, new PraiseDialogCallback(this));
    }

    @Override
    public boolean canGoBack() {
        // True while a fullscreen view can be closed or the WebView has history; false once the
        // WebView has been destroyed.
        return isCustomViewShowing() || webView != null && webView.canGoBack();
    }

    public void setEditAnswerFragment(EditAnswerFragment editAnswerFragment) {
        this.editAnswerFragment = editAnswerFragment;
    }

    public void setWebViewListener(WebViewListener webViewListener) {
        this.webViewListener = webViewListener;
    }

    private void bindViews(View view) {
        container = (FrameLayout) view.findViewById(R.id.page_container);
        webView = (WebView) view.findViewById(R.id.web_view);
        loadingMessage = (TextView) view.findViewById(R.id.id_tv_loadingmsg);
        loadingLayout = (LinearLayout) view.findViewById(R.id.ll_loading);
    }

    // Walks the answers one at a time (uploading files where needed) and submits the collected JSON at the end
    final void submitAnswerList(final int index, JSONArray jsonArray, final String extendField) {
        // Notified on every step of the walk, including the final submission step.
        if (listener != null) {
            listener.onLoadingChanged(true);
        }
        // Past the last answer the accumulated array is serialized and sent; with two answers this
        // branch runs at index 2.
        if (index > answerList.size() - 1) {
            submitWithExtendField(jsonArray.toString(), extendField);
            return;
        }
        AnswerData data = answerList.get(index);
        // The first call passes null, so the array is created on the first answer.
        if (jsonArray == null) {
            jsonArray = new JSONArray();
        }
        switch (data.getType()) {
            // Text answers are added inline as questionId, resourceType 0 and content, then the
            // walk recurses to the next index; a failed put is only logged and the object is still
            // appended.
            case 0:
                JSONObject object = new JSONObject();
                try {
                    object.put("questionId", data.getQuestionId());
                    object.put("resourceType", 0);
                    object.put("content", data.getContent());
                } catch (Exception e) {
                    Logger.verbose("JSONObject: " + e.toString());
                }
                jsonArray.put(object);
                submitAnswerList(index + 1, jsonArray, extendField);
                break;
            // Types 1 and 2 need an upload first; uploadAnswerImages gets the next index with the
            // array and extend field, so AnswerUploadCallback receives the position to resume
            // from.
            case 1:
            case 2:
                uploadAnswerImages(data, index + 1, jsonArray, extendField);
                break;
        }
    }

    /**
     * Either argument may be null: the empty-answer path sends no answers and submitAnswers sends
     * no extend field. This fragment is the response callback through CallbackWrapper.
     */
    private void submitWithExtendField(String answerStr, String extendFileds) {
        showLoading();
        RequestUtils.requestDeleteTaskPlaceholder(getContext(), taskId, answerStr, extendFileds, new CallbackWrapper(this));
    }

    @Override
    public void onError(String message) {
        super.onError(message);

        ToastUtils2.showShortToast(getContext(), CallbackWrapper.getErrorMessage(message));
    }

    /**
     * index here is already the position of the next answer.
     */
    private void uploadAnswerImages(final AnswerData data, final int index, final JSONArray jsonArray, final String extendField) {
        List<String> pathList = new ArrayList<>();
        switch (data.getType()) {
            // Type 1 uploads the single file from its voice data; type 2 uploads its whole path
            // list.
            case 1:
                pathList.add(data.getVoiceData().getFilePath());
                break;
            case 2:
                pathList = data.getPathList();
                break;
        }

        final List<String> compressList = new ArrayList<>();
        // Only images are compressed, and null paths are skipped; the voice file is uploaded as
        // is. Paths [a, null, b] upload two compressed files.
        if (data.getType() != 1) {
            for (String path : pathList) {
                if (path != null) {
                    compressList.add(ImageCompressor.compressForUpload(getContext(), path).path);
                }
            }
        } else {
            compressList.addAll(pathList);
        }
        LoadingDialog.show(getContext());
        bindDialogBackKey();
        HttpRequests.uploadImages(getActivity(), compressList, new AnswerUploadCallback(this, data, jsonArray, index, extendField));
    }

    /**
     * Expects at least one item; only the first is uploaded.
     */
    public void onImagesPicked(@NonNull ArrayList<ImageItem> imageItems) {
        uploadImage(imageItems.get(0).path);
    }

    public void setListener(ObjectiveTaskListener listener) {
        this.listener = listener;
    }

    public interface WebViewListener {
        void onWebViewDoubleTap(WebView webView);
    }

    /**
     * Every method here is called from this file: onLoadingChanged by page loads and the submit
     * walk, the rest by alert codes handled in onJsAlert.
     */
    public interface ObjectiveTaskListener {

        void onAnswerSubmitted(String taskId, String answerId);

        void onShowImages(List<TaskResultBean.ImgStr> imgList, int position);

        void onLoadingChanged(boolean loading);

        void onFinish();

        void onStatusCode(int code);

        void onPageChanged(int pageNum);
    }

    private class ObjectiveWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs for every finished page, so the listener and overlay both leave the loading
            // state.
            if (listener != null) {
                listener.onLoadingChanged(false);
            }
            hideLoading();
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The overlay appears at each page start only while loading is enabled.
            if (isLoadingEnabled()) {
                showLoading3();
            } else {
                hideLoading();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true below means the WebView never navigates on its own; with allowLink
            // the URL is loaded into this view explicitly, otherwise the link is ignored.
            if (allowLink) {
                view.loadUrl(url);
            }
            return true;
        }
    }

    class ObjectiveChromeClient extends WebChromeClient {

        // Outer fragment, reached by the dialog callbacks created here
        final ObjectiveTaskFragment fragment = ObjectiveTaskFragment.this;

        /**
         * The orientation hint is ignored, so both overloads share one path.
         */
        @Override
        public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
            onShowCustomView(view, callback);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // One fullscreen view at a time: a second request is refused at once by telling its
            // callback the view is hidden.
            if (customView != null) {
                callback.onCustomViewHidden();
                return;
            }
            // Hiding webView and showing container lets the custom view take over the page area.
            customView = view;
            webView.setVisibility(View.GONE);
            container.setVisibility(View.VISIBLE);
            container.addView(view);
            customViewCallback = callback;
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            // Returns early when nothing is shown, so repeated calls from onStop or goBack do
            // nothing.
            if (customView == null) {
                return;
            }
            webView.setVisibility(View.VISIBLE);
            container.setVisibility(View.GONE);
            customView.setVisibility(View.GONE);
            container.removeView(customView);
            // customView becomes null only after the WebView's callback is told;
            // isCustomViewShowing reads that field.
            customViewCallback.onCustomViewHidden();
            customView = null;
        }

        // The page reports its state as JSON through alert()
        @Override
        public boolean onJsAlert(WebView view, String url, final String message, JsResult result) {
            // Confirming first lets the page's alert() return at once; returning true at the end
            // stops the WebView from showing its own dialog.
            result.confirm();
            TaskResultBean taskResultBean;
            try {
                // The alert text is parsed as a TaskResultBean whose result code picks the action
                // below; codes 101 and 102 are matched but do nothing.
                taskResultBean = new Gson().fromJson(message, TaskResultBean.class);
                if (taskResultBean.getResult() == 0) {
                    ToastUtils2.showShortToast(getContext(), "任务已被删除");
                } else if (taskResultBean.getResult() == 1) {
                    if (listener != null) {
                        listener.onFinish();
                    }
                } else if (taskResultBean.getResult() == 2) {
                    // Code 2 closes the hosting activity and posts the string "refresh" on the
                    // default EventBus for its subscribers.
                    getActivity().finish();
                    EventBus.getDefault().post("refresh");
                } else if (taskResultBean.getResult() == 3) {
                    if (listener != null) {
                        listener.onFinish();
                    }
                } else if (taskResultBean.getResult() == 101 || taskResultBean.getResult() == 102) {
                } else if (taskResultBean.getResult() == 201) {
                    // Code 201 is the page's submit request; without a connection it stops after a
                    // toast.
                    if (!NetworkUtils.isNetworkConnected(getContext())) {
                        ToastUtils2.showShortToastResource(getActivity(), R.string.submit_page_error);
                        return true;
                    }
                    // editAnswerFragment must have been set through setEditAnswerFragment before
                    // the page can send 201.
                    answerList = editAnswerFragment.getAnswers();

                    if (answerList != null && answerList.size() > 0) {
                        // With answers the walk starts at index 0 with no array; otherwise only
                        // the extend field is submitted.
                        submitAnswerList(0, null, taskResultBean.getData().getExtendField());
                    } else {
                        submitWithExtendField(null, taskResultBean.getData().getExtendField());
                    }
                } else if (taskResultBean.getResult() == 300 || taskResultBean.getResult() == 301) {
                    // Codes 300, 301 and 4000 reach the listener unchanged.
                    if (listener != null) {
                        listener.onStatusCode(taskResultBean.getResult());
                    }
                } else if (taskResultBean.getResult() == 302) {
                    // 302 reports a submission without ids, whereas 1100 passes taskId and the
                    // answer id from the page.
                    if (listener != null) {
                        listener.onAnswerSubmitted(null, null);
                    }
                } else if (taskResultBean.getResult() == 401) {
                    if (listener != null) {
                        listener.onPageChanged(taskResultBean.getData().getPageNum());
                    }
                } else if (taskResultBean.getResult() == 1000) {
                    // Code 1000 opens the image source chooser, and ImagePickChoiceListener starts
                    // the picker from the choice.
                    CommonDialogs.showSideSelectImage(getFragmentManager(), new ImagePickChoiceListener(this));
                } else if (taskResultBean.getResult() == 1100) {
                    if (listener != null) {
                        listener.onAnswerSubmitted(taskId, taskResultBean.getData().getAnswerId());
                    }
                } else if (taskResultBean.getResult() == 2001) {
                    if (listener != null) {
                        listener.onShowImages(taskResultBean.getData().getImgList(), taskResultBean.getData().getImgIndex());
                    }
                } else if (taskResultBean.getResult() == 4000) {
                    if (listener != null) {
                        listener.onStatusCode(taskResultBean.getResult());
                    }
                } else if (taskResultBean.getResult() == -200000001 || taskResultBean.getResult() == -200000002) {
                    // The two negative codes show the page's message in a dialog on the activity
                    // held by CurrentActivityHolder, with one button that only cancels it.
                    new MessageDialog.Builder(CurrentActivityHolder.getInstance().getActivity())
                            .setTitle("提交出错")
                            .setMessage(taskResultBean.getMsg())
                            .setPositiveButton("确定", new ChromeCancelDialogListener(this))
                            .create()
                            .show();
                } else {
                    // Codes not listed above show the page's msg, or the raw alert text when msg
                    // is absent.
                    if (taskResultBean != null && taskResultBean.getMsg() != null) {
                        ToastUtils2.showShortToast(getContext(), taskResultBean.getMsg());
                    } else {
                        ToastUtils2.showShortToast(getContext(), message);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Parsing or handling failed; the text is still shown when it has no "{", so a
                // plain alert such as "hello" appears as a toast while broken JSON stays silent.
                if (!message.contains("{")) {
                    ToastUtils2.showShortToast(getContext(), message);
                }
            }

            return true;
        }
    }
}
