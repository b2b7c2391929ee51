/*
 * Hosts a web page in a WebView and serves the page's requests to native code through a JavaScript
 * bridge. The page can ask for speech recording and scoring, audio playback, batch audio
 * downloads, navigation to exam, report and VIP screens, and bar visibility. Answers go back by
 * loading "javascript:" URLs that call a callback name the page supplied earlier, which is kept in
 * callBackGetResult, callBackDownload or callBackUrlDuration. setupViews wires the views, bridge,
 * player and downloader, and reads the URL from the arguments. initData then runs initHomeUI,
 * which shows the no-network view or the add-class view, or rebuilds the WebView. Static flags set
 * from outside cause a rebuild on resume, and onDestroyView releases the bridge, views, dialog,
 * player listener and engine.
 */
package com.ixnevel.h5.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.constraint.ResultBody;
import com.example.ui.util.ButtonStyler;
import com.example.ui.util.DensityUtil2;
import com.example.ui.util.DisplayUtil;
import com.fenvolio.im.frame.util.StringUtils;
import com.example.ui.widget.dialog.DialogFactory;
import com.example.ui.widget.dialog.LoadingDialog3;
import com.example.ui.widget.progress.ProgressView;
import com.example.ui.widget.toolbar.SToolBar;
import com.ixnevel.corelib.core.DownLoadManagerNew;
import com.ixnevel.corelib.core.EventBusManager;
import com.ixnevel.corelib.core.base.BaseFragment;
import com.ixnevel.corelib.core.evaluation.XSSoundEngineHelper;
import com.ixnevel.corelib.core.oldnetwork.RequestTypeEnum;
import com.ixnevel.corelib.core.oldnetwork.RequestUtil;
import com.ixnevel.corelib.entity.FileDownloadEntity;
import com.ixnevel.corelib.manager.StateUpdateManager;
import com.ixnevel.corelib.utils.FileUtil;
import com.ixnevel.corelib.utils.LogUtils;
import com.ixnevel.corelib.utils.MobileUtil;
import com.ixnevel.corelib.utils.ToastUtils;
import com.ixnevel.corelib.utils.UIThreadUtil;
import com.ixnevel.corelib.utils.XSNetUtils;
import com.ixnevel.corelib.widget.XSWebView;
import com.ixnevel.h5.R;
import com.ixnevel.h5.callback.AudioPlayListener;
import com.ixnevel.h5.callback.WebEventListener;
import com.ixnevel.h5.service.AudioPlayer;
import com.ixnevel.h5.service.JsBridge;
import com.ixnevel.h5.service.SpeechEvaluator;
import com.ixnevel.h5.util.ActivityUtils;
import com.ixnevel.h5.util.H5UrlBuilder;
import com.galnerex.mrouter.CoreRouter;
import com.galnerex.mrouter.account.AppConfig;
import com.galnerex.mrouter.account.PathManager;
import com.galnerex.mrouter.account.UserInfo2;
import com.xs.utils.AiUtil;
import com.xs.utils.NetWorkUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Besides being a fragment, the class is the listener for HTTP results, bridge events from the
 * page, speech evaluation, downloads, audio playback and evaluator URL switching, so most public
 * methods are callbacks.
 */
@Keep
public class H5Fragment extends BaseFragment implements RequestUtil.OnHttpCallBack, WebEventListener,
    SpeechEvaluator.Callback, DownLoadManagerNew.OnDownLoadCallback, AudioPlayListener, SpeechEvaluator.SwitchListener {

    /**
     * Argument key for the page URL; setupViews copies its value into mLoadurl and
     * initProviderToolBar checks it.
     */
    public static final String BUNDLE_LOAD_URL = "LOADURL";
    protected static final String BUNDLE_DISPLAY_HOME = "isDisplayHomeAsUpEnabled";
    /**
     * 使用内部已有的toolbar
     */
    public static final String BUNDLE_USE_INNER_TOOL_BAR = "use_inner_toolbar";
    public static final String BUNDLE_HIDE_STATUS = "hide_status";
    /**
     * Static so another screen can set it; onResume rebuilds the UI of a fragment whose URL
     * contains "homework" and then clears it.
     */
    public static boolean sFlushHomeWork = false;
    /**
     * Same as sFlushHomeWork, but for fragments whose URL contains "practice".
     */
    public static boolean sFlushPractice = false;
    /**
     * Read and cleared in onResume; only fragments whose page is not a practice page rebuild on
     * it.
     */
    public static boolean sUpdateClassSuccess = false;
    protected static final int MESSAGE_TASK = 101;
    protected static final int MESSAGE_DELAY_TIME = 5200;
    /**
     * Used as the log tag, and also as the file tag of batch downloads started by downLoadUrl,
     * which tells them apart from single-file playback downloads in downloadCompleted.
     */
    private static final String TAG = "HomeWorkFragment";
    /**
     * 单个音频播放时的下载TAG
     */
    private static final String TAG_INFO_DOWN = "-AC32DS43_00000";
    private RelativeLayout mRefreshView;
    private RelativeLayout mAddClassView;
    private TextView mTextAddClassView;
    private XSSoundEngineHelper mXsSoundEngineHelper;
    protected TextView mTextFreshView;
    protected String mLoadurl;
    protected SToolBar sToolBar;
    /**
     * Time of the last back press that showed the exit toast; exit compares against it for the
     * double-press rule.
     */
    private long mClickTime = 0L;
    /**
     * Cache directory for downloaded recordings; every cached path is this plus "/" plus the last
     * URL segment.
     */
    public String mRecordDownloadPath;
    /**
     * True only while a page-requested batch download is running; downloadCompleted calls the
     * page's download callback only when it is set.
     */
    private boolean isH5DownLoad = false;
    /**
     * Error counter, raised by updateErrorState and cleared by resetErrorState when an evaluation
     * result arrives.
     */
    public volatile int isError = 0;
    /**
     * Opaque value from the page's download request; it is handed back, quoted as a JS string, to
     * callBackDownload.
     */
    private String h5Param;
    private JsBridge bridge;
    /**
     * Set by initHomeUI from whether the URL contains "practice"; it decides whether a practice
     * page loads even without a class.
     */
    private Boolean mIsPractice;
    protected String paramUrl = "";
    protected RelativeLayout mNoNetworkView;
    //web
    XSWebView mWebView;
    LinearLayout mWebViewLineView;
    ProgressView progressView;
    View loadView;
    protected ProgressBar mProgressView;
    private AudioPlayer mAudioRecorder;
    /**
     * Page function to call when a batch download is ready or already cached.
     */
    private String callBackDownload = "";
    /**
     * Page function that receives the playback duration; playRecordEvent sets it.
     */
    private String callBackUrlDuration = "";
    /**
     * Page function that receives evaluation results; startRecordEvent sets it, and it is empty
     * when the page sent none.
     */
    private String callBackGetResult = "";
    private DownLoadManagerNew mDownLoaderManager;
    private SToolBar mProviderToolBar;
    /**
     * Created in setupViews; shown while a batch download runs and dismissed on completion, hide
     * or view destruction.
     */
    private LoadingDialog3 loadingProgressDialog;

    @JavascriptInterface
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void addWebView() {
        // Each call builds a new WebView, so callers first run removeAndClearWebView to drop the
        // old one and its sibling views.
        mWebView = null;
        mWebView = new XSWebView(mActivity);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mWebView.setLayoutParams(layoutParams);
        progressView = new ProgressView(mActivity);
        // The load progress strip is 2dp high and full width.
        progressView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(mActivity, 2.0F)));
        progressView.setColor(mActivity.getResources().getColor(R.color.colorPrimary));
        progressView.setProgress(10);
        loadView = View.inflate(mActivity, R.layout.loading_layout, null);
        loadView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Progress strip, loading layout and WebView are added in this order to the container, so
        // they stack in it that way.
        mWebViewLineView.addView(progressView);
        mWebViewLineView.addView(loadView);
        mWebViewLineView.addView(mWebView);
        //用于设置webview的一些内核的设置
        WebSettings webSettings = mWebView.getSettings();
        // JavaScript is needed for the bridge to work, DOM storage is needed for page scripts that
        // use it, and LOAD_NO_CACHE makes every load go to the network.
        webSettings.setSavePassword(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 设置UA标记
        String ua = webSettings.getUserAgentString();
        // The package name and version are appended so that pages can recognise this app, for
        // example "... galnerex(pkg)/1.0".
        ua = ua + " galnerex(" + MobileUtil.getPackageName() + ")/" + MobileUtil.getAppVersionName();
        webSettings.setUserAgentString(ua);
        //屏蔽特大字体
        webSettings.setTextZoom(100);
        // js接口
        mWebView.addJavascriptInterface(bridge, "WebNativeBridge");
        mWebView.setWebChromeClient(
                new H5ChromeClient(this));
        // 监听网页请求的
        boolean[] loadFailed = {false};
        mWebView.setWebViewClient(
                new H5WebViewClient(this, loadFailed));
        mWebView.loadUrl(mLoadurl);
    }


    /**
     * 256 is the request code that setupViews uses for RECORD_AUDIO; only one permission is
     * requested, so only the first result is checked.
     */
    private void doNext(int requestCode, int[] grantResults) {
        if (requestCode == 256) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                //dialog Tips
                DialogFactory.showPermissionTips(getActivity(), Manifest.permission.RECORD_AUDIO);
            }
        }
    }

    /**
     * The sound helper is new for each fragment, while the player comes from a shared getInstance,
     * so this fragment's listener must be removed again in onHiddenChanged and onDestroyView.
     */
    private void initOther() {
        mXsSoundEngineHelper = XSSoundEngineHelper.newInstance();
        mAudioRecorder = AudioPlayer.getInstance();
        mAudioRecorder.addListener(this);
        mDownLoaderManager = new
                DownLoadManagerNew(this);
    }

    /**
     * The second toolbar is shown only when a URL is given and use_inner_toolbar is true;
     * newInstance sets only the URL, so other callers must add the flag themselves.
     */
    private void initProviderToolBar() {
        mProviderToolBar = (SToolBar) findViewById(R.id.id_home_work_provider_tool_bar);
        Bundle arguments = getArguments();
        if (arguments != null) {
            String mLoadUrl = arguments.getString(BUNDLE_LOAD_URL, "");
            boolean useInnerToolBar = arguments.getBoolean(BUNDLE_USE_INNER_TOOL_BAR, false);
            if (!TextUtils.isEmpty(mLoadUrl) && useInnerToolBar) {
                mProviderToolBar.setVisibility(View.VISIBLE);
                mProviderToolBar.setRightClickListener(v -> mActivity.finish());
            }
        }
    }

    private void initSkin(View view) {
        if (view != null && mActivity != null) {
            // The styled button is given a height of 50dp, converted to pixels for the current
            // density.
            int height = DensityUtil2.dpToPx(mActivity, 50.0F);
            ButtonStyler.getInstance().applyStyle(mActivity, view, height);
        }
    }

    public static H5Fragment newInstance(String loadUrl) {
        H5Fragment fragment = new H5Fragment();
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_LOAD_URL, loadUrl);
        fragment.setArguments(bundle);
        return fragment;
    }

    private boolean noAudioPermission() {
        return ContextCompat.checkSelfPermission(mActivity, Manifest.permission.RECORD_AUDIO) !=
                PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 播放音频
     *
     * @param tokenId
     * @param type
     * @param urls
     */
    private void playMP3(String tokenId, String type, ArrayList<String> urls) {
        // An empty or null list only shows a toast and plays nothing.
        if (urls != null && urls.size() != 0) {
            // Type "2" with a real token id ("0" and "-1" excluded) first tries the local
            // recording at externalFilesDir/record/<tokenId>.wav, and falls back to the same
            // cached or download path as other types.
            if ("2".equals(type) && !StringUtils.isEmpty(tokenId) && !tokenId.equals("0") && !tokenId.equals("-1")) {
                String lUrl = AiUtil.externalFilesDir(mActivity) + "/record/" + tokenId + ".wav";
                if (fileIsExists(lUrl)) {
                    mAudioRecorder.playFile(true, lUrl);
                } else {
                    // One URL plays from cache when present. Otherwise it is downloaded with tag
                    // TAG_INFO_DOWN, and downloadFilesSuccess plays it when it arrives. For
                    // example "a/b/x.mp3" maps to mRecordDownloadPath + "/x.mp3".
                    if (urls.size() == 1) {
                        String fileName = getDownLoadFileName(urls.get(0));
                        String path = mRecordDownloadPath + "/" + fileName;
                        if (fileIsExists(path)) {
                            mAudioRecorder.playFile(true, path);
                        } else {
                            FileDownloadEntity entity = new FileDownloadEntity();
                            entity.setFileDownloadInfo(TAG_INFO_DOWN, urls.get(0), mRecordDownloadPath);
                            // Cleared so the finished download is not reported to the page's
                            // download callback.
                            isH5DownLoad = false;
                            mDownLoaderManager.startDownloadTask(entity);
                        }
                    } else {
                        //多文件下载
                        ArrayList<String> array = new ArrayList<>();
                        for (int i = 0; i < urls.size(); i++) {
                            String fileName = getDownLoadFileName(urls.get(i));
                            String path = mRecordDownloadPath + "/" + fileName;
                            array.add(path);
                        }
                        isH5DownLoad = false;
                        mAudioRecorder.playList(true, array);
                    }
                }
            } else {
                if (urls.size() == 1) {
                    String fileName = getDownLoadFileName(urls.get(0));
                    String path = mRecordDownloadPath + "/" + fileName;
                    if (fileIsExists(path)) {
                        mAudioRecorder.playFile(true, path);
                    } else {
                        FileDownloadEntity entity = new FileDownloadEntity();
                        entity.setFileDownloadInfo(TAG_INFO_DOWN, urls.get(0), mRecordDownloadPath);
                        isH5DownLoad = false;
                        mDownLoaderManager.startDownloadTask(entity);
                    }
                } else {
                    //多文件下载
                    ArrayList<String> array = new ArrayList<>();
                    for (int i = 0; i < urls.size(); i++) {
                        String fileName = getDownLoadFileName(urls.get(i));
                        String path = mRecordDownloadPath + "/" + fileName;
                        array.add(path);
                    }
                    isH5DownLoad = false;
                    mAudioRecorder.playList(true, array);
                }
            }
        } else {
            ToastUtils.showShort("音频地址有误");
        }
    }

    private void reLoadUrl() {
        if (mWebView != null) {
            mWebView.loadUrl(mLoadurl);
        }
    }

    /**
     * Removes the progress strip, loading view and WebView from the container and destroys the
     * WebView; the field still refers to the destroyed instance until addWebView replaces it.
     */
    private void removeAndClearWebView() {
        if (mWebViewLineView != null) {
            //移除所有的view
            mWebViewLineView.removeAllViews();
        }
        if (mWebView != null) {
            mWebView.destroy();
        }
    }

    /**
     * Casts the container's layout params to MarginLayoutParams, so the container's parent must
     * produce that type.
     */
    final void resetWebViewMargin() {
        // 重置webView的上边距
        ViewGroup.MarginLayoutParams layoutParams =
                (ViewGroup.MarginLayoutParams) mWebViewLineView.getLayoutParams();
        layoutParams.topMargin = 0;
        mWebViewLineView.setLayoutParams(layoutParams);
    }

    /**
     * Hops to the main thread because WebView calls must run there; the result always reports
     * isSuccess 1.
     */
    final void responseH5EvaluationResult(JSONObject resultBody) {
        if (null == mActivity) {
            return;
        }
        UIThreadUtil.ensureRunOnMainThread(() -> {
            try {
                LogUtils.error("callBackGetResult:" + callBackGetResult);
                responseH5Result(1, resultBody.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Builds {"isSuccess":n,"result":r}, with r inserted raw, so it must already be JSON text. An
     * empty result becomes 0 to keep the JSON valid; for example (0, "") gives
     * {"isSuccess":0,"result":0}. Nothing is sent when no callback name is registered.
     */
    final void responseH5Result(int isSuccess, String result) {
        result = TextUtils.isEmpty(result) ? "0" : result;
        String json = String.format(Locale.getDefault(),
                "{\"isSuccess\":%d,\"result\":%s}", isSuccess, result);
        if (!TextUtils.isEmpty(callBackGetResult) && mWebView != null) {
            mWebView.loadUrl(buildJsCallUrl(callBackGetResult, json));
            LogUtils.error("onResultjavascript:" + callBackGetResult + "(" + json + ")");
        }
    }

    private void showAddClassDialog() {
        ActivityUtils.startActivity(getActivity(), AddToClassActivity.class, null);
    }

    /**
     * 生成调用页面回调函数的javascript地址，函数名按属性路径查找，参数为已编码的JS表达式
     */
    private static String buildJsCallUrl(String callback, String args) {
        // The name is quoted into a JS string, split on dots and resolved from window, and o keeps
        // the owner so the function gets it as this. For "app.onResult" it calls
        // window.app.onResult with this set to window.app. args is spliced in unquoted, so callers
        // pass JSON or an already quoted string.
        return "javascript:(function(){var n=" + JSONObject.quote(callback)
                + ".split('.'),o=window,f=window;for(var i=0;i<n.length;i++){o=f;f=f[n[i]];}"
                + "f.call(o," + args + ");})()";
    }

    /**
     * Does nothing when the fragment is detached, because the dialog needs a live activity.
     */
    private void showSecondEvalErrorDialog() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        DialogFactory.failedDialog(activity)
                .setTitle("评测失败,请稍后重试")
                .setPositiveText(R.string.txt_common_ok)
                .setPositiveListener((dialog, which) -> dialog.dismiss()).build()
                .show();
    }

    /**
     * true shows the add-class view and hides the web container. false hides the add-class view
     * and rebuilds the WebView, which loads mLoadurl again each time.
     */
    private void showViewByClassId(boolean classId0) {
        if (null == mActivity) {
            return;
        }
        mAddClassView.setVisibility(classId0 ? View.VISIBLE : View.GONE);
        mWebViewLineView.setVisibility(classId0 ? View.GONE : View.VISIBLE);
        if (!classId0) {
            removeAndClearWebView();
            addWebView();
        }
    }


    private void startActivityAnswerHome(String id, String taskId, String taskName) {
        // Passes this fragment to ExamModuleLostHandler along with the task values.
        CoreRouter.getInstance().openAnswerHomeDefault(getActivity(), id, taskId, taskName, true, new ExamModuleLostHandler(this));
    }


    @Override
    public void OnError(String code, String err) {
    }

    @Override
    public void OnReadyComplete() {
    }

    @Override
    public void OnResult(JSONObject object) {
        // A result that arrives clears the error counter before it is forwarded to the page.
        resetErrorState();
        responseH5EvaluationResult(object);
    }

    @Override
    public void aliPayActionEvent(String json) {
    }

    @Override
    public void audioPlayComplete() {
        mActivity.runOnUiThread(() -> {
        });
    }

    @Override
    public void audioPlayError() {

    }

    @Override
    public void audioUrlDuration(long duration) {
        // Sends {"duration":N} to the callback stored by playRecordEvent, for example
        // {"duration":3500}; it runs on the main thread because the WebView requires it.
        UIThreadUtil.ensureRunOnMainThread(() -> {
            try {
                String json = "{\"duration\":" + duration + "}";
                mWebView.loadUrl(buildJsCallUrl(callBackUrlDuration, json));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void backToNativeEvent(String notice) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void cancelRecordEvent() {
        Log.e(TAG, "cancelRecordEvent: "
        );
        // The engine is cancelled on the main thread.
        UIThreadUtil.ensureRunOnMainThread(() -> mXsSoundEngineHelper.cancelQuiet());
    }

    /**
     * 检测是否已下载
     *
     * @param urls
     * @return 是否需要下载
     */
    public boolean checkIsDownload(String urls) {
        // Expects {"url":[...]} and returns true as soon as one cached file is missing. Null
        // input, a missing "url" key and bad JSON all return false, which makes downloadUrlsEvent
        // call the page back at once as if all files were cached.
        boolean isDown = false;
        try {
            if (null == urls) {
                return isDown;
            }
            JSONObject objects = new JSONObject(urls);
            JSONArray urlArray = objects.getJSONArray("url");
            for (int i = 0; i < urlArray.length(); i++) {
                String fileName = getDownLoadFileName(urlArray.getString(i));
                String path = mRecordDownloadPath + "/" + fileName;
                File file = new File(path);
                if (!file.exists()) {
                    isDown = true;
                    break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return isDown;
    }

    public void downLoadUrl(String url) {
        try {
            if (null == url) {
                return;
            }
            // Every URL becomes one entity tagged with TAG and saved to mRecordDownloadPath, and
            // the whole list is started as one task.
            ArrayList<FileDownloadEntity> entities = new ArrayList<>();
            JSONObject objects = new JSONObject(url);
            JSONArray array = objects.getJSONArray("url");
            for (int i = 0; i < array.length(); i++) {
                String fileUrl = array.getString(i);
                FileDownloadEntity entity = new FileDownloadEntity();
                entity.setFileDownloadInfo(TAG, fileUrl, mRecordDownloadPath);
                entities.add(entity);
            }
            // The flag is set before the task starts so that completion is routed to the page
            // callback.
            isH5DownLoad = true;
            mDownLoaderManager.startDownloadTask(entities);
            loadingProgressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void downloadCompleted(ArrayList<FileDownloadEntity> entities) {
        // Completion is ignored once the activity is gone, because the dialog and WebView belong
        // to it.
        if (isCanShow()) {
            loadingProgressDialog.dismiss();
            LogUtils.debug("downloadCompleted entities: " + entities
            );

            if (null != entities && entities.size() > 0) {
                // Only the first entity's tag is checked; single-file playback downloads carry
                // TAG_INFO_DOWN and are handled in downloadFilesSuccess instead.
                if (!TAG_INFO_DOWN.equals(entities.get(0).fileTag)) {
                    mActivity.runOnUiThread(() -> {
                        try {
                            if (isH5DownLoad) {
                                mWebView.loadUrl(buildJsCallUrl(callBackDownload, JSONObject.quote(h5Param)));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                }
            }
        }
    }

    @Override
    public void downloadFilesFailed(int downloadid, String downloadFilePath, FileDownloadEntity entity) {
        LogUtils.debug("downloadFilesFailed code: " + downloadid + "  message: " + downloadFilePath + "  entity: " + entity
        );
    }

    @Override
    public void downloadFilesSuccess(FileDownloadEntity filePath) {
        LogUtils.debug("downloadFilesSuccess entity: " + filePath
        );
        // Only a playback download (TAG_INFO_DOWN) is played at once, and the path of the
        // downloaded file comes from the entity.
        if (isCanShow() && TAG_INFO_DOWN.equals(filePath.fileTag)) {
            mActivity.runOnUiThread(() -> {
                try {
                    mAudioRecorder.playFile(true, filePath.filePath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    //下载录音
    @Override
    public void downloadUrlsEvent(String url) {
        // Expects {"h5Param","callBack","url":[...]}. When h5Param or callBack is missing,
        // getString or get throws and the request is dropped.
        try {
            JSONObject objects = new JSONObject(url);
            h5Param = objects.getString("h5Param");
            callBackDownload = objects.get("callBack").toString();
            LogUtils.error("h5Param:" + h5Param);
            mActivity.runOnUiThread(() -> {
                // Checks run in this order: files already cached call the page back at once; with
                // no network a toast is shown; with low storage a clear-cache dialog is shown and
                // nothing is downloaded; on a non-WiFi network the user must confirm; otherwise
                // the download starts.
                if (!checkIsDownload(url)) {
                    mWebView.loadUrl(buildJsCallUrl(callBackDownload, JSONObject.quote(h5Param)));
                    return;
                }
                if (!XSNetUtils.isNetAvailableFast()) {
                    ToastUtils.showCenterToast(getResources().getString(R.string.no_net));
                    return;
                }
                if (!getRamSize()) {
                    DialogFactory.warningDialog(mActivity).setCancelable(false)
                            .setNegativeText(R.string.txt_add_to_class_cancel)
                            .setNegativeListener((dialog, which) -> dialog.dismiss())
                            .setPositiveText(R.string.txt_clear_cache)
                            .setPositiveListener((dialog, which) -> {
                                dialog.dismiss();
                                AppConfig.getInstance().clearCache(mActivity);
                            })
                            .setTitle("内存空间不足100M！")
                            .setMessage("需清除缓存才能作答").build().show();
                    return;
                }
                if (!getWifiState()) {
                    DialogFactory.confirmDialog(mActivity).setCancelable(false)
                            .setNegativeText(R.string.txt_add_to_class_cancel)
                            .setNegativeListener((dialog, which) -> dialog.dismiss())
                            .setPositiveText(R.string.txt_download_continue)
                            .setPositiveListener((dialog, which) -> {
                                dialog.dismiss();
                                downLoadUrl(url);
                            })
                            .setTitle("当前是非WiFi网络！")
                            .setMessage("是否使用流量继续下载？").build().show();
                } else {
                    downLoadUrl(url);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    protected void exit() {
        // Double-press rule: because mClickTime starts at 0, the first press always shows the
        // toast. A second press within 2000 ms, for example 1500 ms later, finishes the activity
        // and its task and then ends the process.
        if ((System.currentTimeMillis() - mClickTime) > 2000) {
            Toast.makeText(mActivity, "再按一次后退键退出程序", Toast.LENGTH_SHORT).show();
            mClickTime = System.currentTimeMillis();
        } else {
            mActivity.finish();
            ActivityCompat.finishAffinity(mActivity);
            System.exit(0);
        }
    }

    /**
     * Returns false both for a missing file and for any exception while checking.
     */
    public boolean fileIsExists(String path) {
        try {
            File f = new File(path);
            if (!f.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Returns the part after the last "/". "a/b/c.mp3" gives "c.mp3", a string with no slash is
     * returned whole, and because split drops trailing empty parts, "a/b/" gives "b". A query
     * string stays in the name.
     */
    public String getDownLoadFileName(String fileUrl) {
        String[] split = fileUrl.split("/");
        return split[split.length - 1];
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_home_work;
    }

    /**
     * 判断是否有100M存储空间
     *
     * @return true 满足条件;false 存储空间不足
     */
    public boolean getRamSize() {
        // The threshold is 100 * 1024 * 1024 = 104857600 bytes, and exactly that much counts as
        // too little. When the size lookup throws, the result stays true, so the download goes
        // ahead.
        boolean result = true;
        try {
            long availableRomSize = FileUtil.getAvailableInternalMemorySize();
            if (availableRomSize <= 100 * 1024 * 1024) {
                result = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 判断是否是wifi
     *
     * @return true是wifi;false是移动流量
     */
    public boolean getWifiState() {
        // When the lookup throws, the result stays true, so no mobile-data prompt is shown.
        boolean result = true;
        try {
            result = NetWorkUtil.getInstance().isWifi(mActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void h5EnterVipCenterEvent(String notice) {
        // Logged-in users go to the VIP center, with this fragment handed to PayPageLostHandler;
        // other users get the VIP dialog.
        if (AppConfig.getInstance().isLogin()) {
            CoreRouter.getInstance().openVipCenter(mActivity, new PayPageLostHandler(this));
        } else {
            DialogFactory.showVipDialog(mActivity);
        }
    }


    @Override
    public void homeToExamDetailsEvent(String idTaskId) {
        Log.w(TAG, "homeToExamDetailsEvent loadUrl: " + mLoadurl);
        try {
            // Expects {"resultId":...}; only homework and homerecord pages open the school report.
            JSONObject objects = new JSONObject(idTaskId);
            String resultId = objects.getString("resultId");
            if (mLoadurl.contains("homework") ||
                    mLoadurl.contains("homerecord")) {
                mockExamActivitySchoolReport(resultId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void homeToExamEvent(String idTaskId) {
        Log.w(TAG, "homeToExamEvent loadUrl: " + mLoadurl);
        try {
            // Expects id, taskId and taskName, each required by getString; only homework and
            // homerecord pages open the answer screen.
            JSONObject objects = new JSONObject(idTaskId);
            String id = objects.getString("id");
            String taskId = objects.getString("taskId");
            String taskName = objects.getString("taskName");
            if (mLoadurl.contains("homework") ||
                    mLoadurl.contains("homerecord")) {
                startActivityAnswerHome(id, taskId, taskName);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    protected void initData() {
        // Runs only while the activity is alive; it hides the initial progress bar, then builds
        // the UI and registers for HTTP callbacks.
        if (isCanShow()) {
            mProgressView.setVisibility(View.GONE);
            initHomeUI();
            initRequest();
        }
    }

    protected void initHomeUI() {
        if (TextUtils.isEmpty(mLoadurl)) {
            return;
        }
        // With no URL, initHomeUI returns early and mIsPractice stays unset.
        mIsPractice = mLoadurl.contains("practice");

        initSkin(mTextAddClassView);
        mTextAddClassView.setOnClickListener(v -> showAddClassDialog());
        // The refresh view reruns this method, which checks the network again and rebuilds the
        // WebView.
        mRefreshView.setOnClickListener(v -> initHomeUI());
        // 未加入班级时显示加入班级页面，练习页直接加载
        if (XSNetUtils.isNetAvailableFast()) {
            mNoNetworkView.setVisibility(View.GONE);
            UserInfo2 userInfo = UserInfo2.getInstance();
            // A class id that is empty or "0" means no class. Practice pages still load, while
            // other pages show the add-class view; for example id "0" with a homework URL shows
            // the add-class view. A null class id counts as having a class.
            if (userInfo.getClassId() != null && (TextUtils.isEmpty(userInfo.getClassId()) || "0".equals(userInfo.getClassId()))) {
                if (mIsPractice) {
                    showViewByClassId(false);
                } else {
                    showViewByClassId(true);
                }
            } else {
                showViewByClassId(false);
            }
        } else {
            operationUINoNet();
        }
    }

    protected void initRequest() {
        // Sets this fragment as the HTTP callback of the instance that RequestUtil.newInstance
        // returns.
        RequestUtil.newInstance().mOnHttpCallBack = this;
    }

    /**
     * 当前的Activity存在且未被销毁时返回true，否则返回false
     */
    @Override
    protected boolean isCanShow() {
        Activity activity = getActivity();
        // Activity.isDestroyed exists only from API 17, so older versions check only for a
        // non-null activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return activity != null && !activity.isDestroyed();
        } else {
            return activity != null;
        }
    }

    /**
     * The counter is volatile and its accessors are synchronized, so reads and increments from
     * different threads see one value.
     */
    public synchronized boolean isFirstError() {
        return isError == 0;
    }

    //控制是否显式导航栏
    @Override
    public void nativeFunControlBarEvent(String show) {
        try {
            // Expects {"isShow":bool} and passes the value to StateUpdateManager.
            JSONObject jsonObject = new JSONObject(show);
            boolean isShow = jsonObject.getBoolean("isShow");
            StateUpdateManager.getInstance().notifyStateUpdate(isShow);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void nativeFunChangeColorEvent(String color) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bridge's listener is cleared before the views are torn down.
        if (bridge != null) {
            bridge.clearListener();
        }
        // The web views are removed before the dialog and audio listeners are released, and the
        // evaluation engine is deleted last. The shared player is stopped, as its page is gone.
        removeAndClearWebView();
        loadingProgressDialog.dismiss();
        mAudioRecorder.playList(false, null);
        mAudioRecorder.removeListener(this);
        mXsSoundEngineHelper.deleteEngine();
    }

    @Override
    public void onEnd(ResultBody result) {
        if (mActivity == null) {
            return;
        }
    }

    @Override
    public void onEventHandler(EventBusManager.MessageEvent event) {
        // Types 3 and 50000100 reload the current URL.
        switch (event.eventType) {
            case 3: {
                reLoadUrl();
                break;
            }
            case 50000100:
                //支付成功后重新加载
                LogUtils.error("支付成功：重新加載 " + mLoadurl);
                reLoadUrl();
                break;
            case 60000100: {
                // Switches homework and homerecord pages to the home record URL and stores it in
                // mLoadurl, so later reloads keep that page.
                if (mWebView != null && (mLoadurl.contains("homework")
                    || mLoadurl.contains("homerecord"))) {
                    mLoadurl = H5UrlBuilder.getHomeRecordUrl(0);
                    mWebView.loadUrl(mLoadurl);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onFailed(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible re-adds the player listener and calls onResume by hand so the static
        // refresh flags are handled; hiding closes the dialog and removes the listener, so a
        // hidden fragment gets no audio callbacks.
        if (!hidden) {
            mAudioRecorder.addListener(this);
            onResume();
        } else {
            loadingProgressDialog.dismiss();
            mAudioRecorder.removeListener(this);
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through the web history first. When there is none, only the first press of a
        // key-down run (repeat count 0) reaches exit. The method returns true for every key, so
        // all keys are consumed, and it needs mWebView to have been built.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            Log.d("H5Fragment事件", "OK");
            mWebView.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exit();
        }
        return true;
    }

    @Override
    public void onRecordStop() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        doNext(requestCode, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each flag rebuilds the UI at most once and is cleared afterwards. sUpdateClassSuccess is
        // cleared even on practice pages, which do not rebuild for it.
        if (!TextUtils.isEmpty(mLoadurl)) {
            if (sFlushPractice && mLoadurl.contains("practice")) {
                initHomeUI();
                sFlushPractice = false;
            }

            if (sFlushHomeWork &&
                    mLoadurl.contains("homework")) {
                initHomeUI();
                sFlushHomeWork = false;
            }

            if (sUpdateClassSuccess) {
                if (!mIsPractice) {
                    initHomeUI();
                }
                sUpdateClassSuccess = false;
            }
        }
    }

    @Override
    public void onSuccessful(RequestTypeEnum requestTypeEnum, Object obj) {
    }

    @Override
    public void onSwitchEndChangeUrl() {

    }

    @Override
    public void onSwitchEndNoNet() {
    }

    @Override
    public void onSwitchStartChangeUrl() {

    }

    /**
     * Only the no-network view stays visible; initHomeUI hides it again once the network is back.
     */
    protected void operationUINoNet() {
        mAddClassView.setVisibility(View.GONE);
        mWebViewLineView.setVisibility(View.GONE);
        mNoNetworkView.setVisibility(View.VISIBLE);
    }

    //暂停播放
    @Override
    public void pauseRecordEvent() {
        // playList(false, null) is the same call onDestroyView uses to stop the shared player.
        mActivity.runOnUiThread(() -> {
            try {
                mAudioRecorder.playList(false, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    //播放录音
    @Override
    public void playRecordEvent(String urls) {
        // Expects {"callBack","tokenId","url","type"}, all required. The callback is stored for
        // audioUrlDuration, and the single URL is wrapped in a list for playMP3.
        mActivity.runOnUiThread(() -> {
            if (urls != null) {
                try {
                    ArrayList<String> urlList = new ArrayList<>();
                    JSONObject objects = new JSONObject(urls);
                    callBackUrlDuration = objects.getString("callBack");
                    String tokenId = objects.getString("tokenId");
                    String url = objects.getString("url");
                    String type = objects.getString("type");
                    urlList.add(url);
                    playMP3(tokenId, type, urlList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    protected void refreshView() {
        // Swaps the no-network view for the progress bar; this method does not reload the page.
        if (mNoNetworkView != null) {
            mNoNetworkView.setVisibility(View.GONE);
            mProgressView.setVisibility(View.VISIBLE);
        }
    }

    public synchronized void resetErrorState() {
        isError = 0;
    }

    @Override
    protected void setupViews() {
        mAddClassView = (RelativeLayout) findViewById(R.id.rv_add_class);
        mNoNetworkView = (RelativeLayout) findViewById(R.id.rv_no_network);
        mTextAddClassView = (TextView) findViewById(R.id.tv_addclass);
        mWebViewLineView = (LinearLayout) findViewById(R.id.id_web_view_line);
        mRefreshView = (RelativeLayout) findViewById(R.id.rv_refresh_layout);
        mProgressView = (ProgressBar) findViewById(R.id.progress_view);
        mTextFreshView = (TextView) findViewById(R.id.text_fresh_homework);
        sToolBar = (SToolBar) findViewById(R.id.id_home_work_tool_bar);
        // Order matters: the bridge must exist before initData builds the WebView that registers
        // it, and the download path, player, downloader and dialog must be ready before the page
        // can ask for playback or downloads.
        initProviderToolBar();
        mTextFreshView.setOnClickListener(v -> refreshView());
        bridge = JsBridge.create();
        bridge.setListener(this);
        mRecordDownloadPath = PathManager.getRecordDownloadDir(mActivity);//录音缓存目录
        initOther();
        // The permission is requested only when the app config requires recording; the result
        // comes back through onRequestPermissionsResult to doNext under code 256.
        if (AppConfig.getInstance().isRecordPermissionRequired()) {
            if (noAudioPermission()) {
                requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO},
                        256);
            }
        }

        loadingProgressDialog = new LoadingDialog3(mActivity, R.style.CustomDialog,
                "下载中");
        // The page to show is the one handed in by newInstance.
        Bundle arguments = getArguments();
        if (arguments != null) {
            // mLoadurl must be set before initData, because initHomeUI returns early when the URL
            // is empty.
            mLoadurl = arguments.getString(BUNDLE_LOAD_URL);
        }
        initData();
    }

    @Override
    public void startRecordEvent(String isDisplay) {
        // A running evaluation is cancelled first, so only one recording is evaluated at a time.
        if (mXsSoundEngineHelper.isEvaluation()) {
            mXsSoundEngineHelper.cancelQuiet();
        }
        try {
            JSONObject objects = new JSONObject(isDisplay);
            // optString returns "" for missing keys; an empty callBack means responseH5Result
            // later sends nothing to the page.
            String refText = objects.optString("refText");
            String coreType = objects.optString("coreType");
            callBackGetResult = objects.optString("callBack");
            // A new EvaluationSoundCallback wrapping this fragment is installed for each
            // recording.
            mXsSoundEngineHelper.setSoundCallBack(new EvaluationSoundCallback(this));
            mXsSoundEngineHelper.startRecord(refText, coreType);
            LogUtils.warn("nativeFun_complete:=: " + Thread.currentThread().getName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //停止录音
    @Override
    public void stopRecordEvent() {
        // When the helper reports an evaluation in progress, this returns without calling
        // stopRecord.
        if (mXsSoundEngineHelper.isEvaluation()) {
            return;
        }
        mXsSoundEngineHelper.stopRecord();
        LogUtils.error("performPlayDiSound  stopRecordEvent");
    }

    @Override
    public void tokenOutTimeEvent() {
        // Only acts when a ready listener is registered in AppConfig, and calls its onReady.
        if (AppConfig.getInstance().getReadyListener() != null) {
            AppConfig.getInstance().getReadyListener().onReady();
        }
    }

    public synchronized void updateErrorState() {
        // Increments under the object lock; isFirstError is true only while the count is 0.
        isError++;
    }

    @Override
    public void wxPayActionEvent(String responseStr) {
    }

    private void mockExamActivitySchoolReport(String resultId) {
        // Passes this fragment to ExamModuleLostFallbackHandler along with the result id.
        CoreRouter.getInstance().openSchoolReport(getActivity(),
                resultId, true, new ExamModuleLostFallbackHandler(this));
    }
}
