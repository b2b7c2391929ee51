/*
 * Hosts a web page in a WebView and gives it native speech evaluation, audio playback, file
 * download and device status. The page calls into jsBridge, which is registered as WebNativeBridge
 * and has this activity as its listener. Most handlers post work to the UI thread with
 * runOnUiThread, and the static helpers at the bottom answer the page by loading javascript: URLs
 * into webView. SpeechEvaluator, AudioPlayer and the download manager report back through the
 * callback interfaces implemented here. onCreate must set recordDir and create the presenters
 * before the page loads, and onDestroy removes every listener again.
 */
package com.ixnevel.h5.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.constraint.ResultBody;
import com.example.ui.util.DisplayUtil;
import com.fenvolio.im.frame.util.StringUtils;
import com.example.ui.utils.statusbar.StatusBarUtil;
import com.example.ui.widget.progress.ProgressView;
import com.example.ui.widget.toolbar.SToolBar;
import com.ixnevel.corelib.core.DownLoadManagerNew;
import com.ixnevel.corelib.core.base.BaseActivity;
import com.ixnevel.corelib.entity.FileDownloadEntity;
import com.ixnevel.corelib.utils.FileUtil;
import com.ixnevel.corelib.utils.LogUtils;
import com.ixnevel.corelib.utils.MobileUtil;
import com.ixnevel.corelib.utils.ToastUtils;
import com.ixnevel.h5.R;
import com.ixnevel.h5.callback.AudioPlayListener;
import com.ixnevel.h5.callback.WebEventListener;
import com.ixnevel.h5.service.AudioPlayer;
import com.ixnevel.h5.service.JsBridge;
import com.ixnevel.h5.service.SpeechEvaluator;
import com.galnerex.mrouter.account.AppConfig;
import com.galnerex.mrouter.account.PathManager;
import com.xs.utils.AiUtil;
import com.xs.utils.NetWorkUtil;

import java.io.File;
import java.util.ArrayList;

import com.alibaba.fastjson.JSON;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callers pass the page address as the "URL" intent extra, which onCreate reads.
 */
@Route(path = "/h5/activity_browser")
public class BrowserActivity extends BaseActivity
        implements WebEventListener,
        SpeechEvaluator.Callback,
        DownLoadManagerNew.OnDownLoadCallback,
        AudioPlayListener {

    /**
     * Created in code by initWebView rather than inflated, and destroyed by releaseWebView.
     */
    WebView webView;
    ProgressView progressBar;
    /**
     * Comes from AudioPlayer.getInstance(), so it is shared beyond this activity; the listener
     * added in initPresenters has to be removed in onDestroy.
     */
    AudioPlayer audioPlayer;
    /**
     * Speech evaluation engine; its results arrive in OnResult and its end report in onEnd.
     */
    SpeechEvaluator recordPresenter;

    SToolBar toolBar;
    View loadingView;

    private DownLoadManagerNew downloadManager;
    /**
     * Tag put on downloads started by playOrDownload; downloadFilesSuccess plays only entities
     * that carry it.
     */
    private static final String FILE_TAG = "-AC32DS43_00000";
    /**
     * Directory where downloaded recordings are stored and looked up by file name; onCreate sets
     * it before any playback or status check can run.
     */
    public String recordDir;
    private static final String TAG = "BrowserActivity";
    /**
     * JavaScript function name taken from the latest playRecord request; sendDuration calls this
     * function with the audio length.
     */
    String callBackName = "";
    private LinearLayout webContainer;
    /**
     * Has this activity as its listener until onDestroy clears it.
     */
    private JsBridge jsBridge;

    /**
     * Detaches the WebView from the container before destroy(), because a WebView should be
     * removed from the view tree before it is destroyed; any exception is printed and ignored so
     * teardown continues.
     */
    private void releaseWebView() {
        try {
            if (webContainer != null) {
                if (webView != null) {
                    webContainer.removeView(webView);
                }
                webContainer.removeAllViews();
            }
            if (webView != null) {
                webView.removeAllViews();
                webView.destroy();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Used by the back key; finish() is skipped when the activity is already finishing.
     */
    private void exitActivity(){
        releaseWebView();
        if (!isFinishing()) {
            finish();
        }
    }

    /**
     * The evaluator gets its callback before start2() runs, and this activity registers with the
     * shared player before any page request can play audio.
     */
    private void initPresenters() {
        recordPresenter = new SpeechEvaluator(this);
        recordPresenter.addCallback(this);
        recordPresenter.start2();
        audioPlayer = AudioPlayer.getInstance();
        audioPlayer.addListener(this);

        downloadManager = new DownLoadManagerNew(this);
    }

    @Override
    protected View initSkinView() {
        return null;
    }

    /**
     * Rebuilds the page area: the container is emptied, then filled in order with a 2 dp progress
     * bar preset to 10, the loading layout and the WebView.
     */
    @JavascriptInterface
    private void initWebView(String url) {
        jsBridge = JsBridge.create();
        jsBridge.setListener(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        toolBar = findViewById(R.id.id_browser_bar);
        webContainer = findViewById(R.id.line_browser);
        webContainer.removeAllViews();

        progressBar = new ProgressView(this);
        progressBar.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtil.dpToPx(this, 2.0F)));
        progressBar.setColor(getResources().getColor(R.color.colorPrimary));
        progressBar.setProgress(10);

        loadingView = View.inflate(this, com.example.ui.R.layout.loading_layout, null);
        loadingView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        webContainer.addView(progressBar);
        webContainer.addView(loadingView);

        webView = new WebView(this);
        webView.setLayoutParams(layoutParams);
        WebSettings settings = webView.getSettings();
        settings.setSavePassword(false);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Appends the package name and version name to the default user agent, so every request
        // carries them.
        String userAgentString = settings.getUserAgentString();
        userAgentString += " tunebox(" + MobileUtil.getPackageName() + ")/" + MobileUtil.getAppVersionName();
        settings.setUserAgentString(userAgentString);
        // Fixed at 100 so the system font scale does not resize page text.
        settings.setTextZoom(100);

        // Exposes jsBridge to page scripts under the name WebNativeBridge; their calls reach this
        // activity through the listener set above.
        webView.addJavascriptInterface(jsBridge, "WebNativeBridge");

        webView.loadUrl(url);
        webView.setWebChromeClient(new BrowserProgressChromeClient(this));
        webView.setWebViewClient(new BrowserPageClient(this));
        webContainer.addView(webView);
    }


    /**
     * Only finishes here; the WebView is released later in onDestroy.
     */
    @Override
    public void backToNativeEvent(String message) {
        finish();
    }

    @Override
    public void homeToExamDetailsEvent(String questionId) {

    }

    @Override
    public void homeToExamEvent(String message) {

    }

    @Override
    public void h5EnterVipCenterEvent(String message) {

    }

    @Override
    public void wxPayActionEvent(String message) {

    }

    @Override
    public void aliPayActionEvent(String message) {

    }

    @Override
    public void downloadUrlsEvent(final String message) {

    }

    @Override
    public void nativeFunControlBarEvent(String message) {

    }

    /**
     * Expects JSON such as {"color":"1"}: 1 makes the status bar translucent, and any other number
     * uses colorPrimary. The value must be a numeric string, because parseInt throws on anything
     * else.
     */
    @Override
    public void nativeFunChangeColorEvent(String message) {
        String color = (String) JSON.parseObject(message).get("color");
        int colorMode = Integer.parseInt(color);
        if (colorMode == 1) {
            StatusBarUtil.setTranslucent(this);
        } else {
            StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String url = intent.getStringExtra("URL");
        // The layout must be set before initWebView looks up the toolbar and the container.
        setContentView(R.layout.activity_browser);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Playback and download status checks build paths from recordDir, so it is set before the
        // page can call in.
        recordDir = PathManager.getRecordDownloadDir(this);
        initPresenters();
        initWebView(url);

        // Request code 1 is matched again in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops page calls from reaching this activity once it is being destroyed.
        if (jsBridge != null) {
            jsBridge.clearListener();
        }
        // Without this, the shared player would keep calling into a destroyed activity.
        audioPlayer.removeListener(this);
        stopAudio(this);
        releaseWebView();
        recordPresenter.removeCallback(this);
        // Deletes the speech engine itself (engine.deleteSafe), not a saved recording.
        recordPresenter.deleteRecord();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void OnResult(final JSONObject jsonObject) {
        // WebView calls must run on the UI thread, so the result is handed over with
        // runOnUiThread.
        runOnUiThread(BrowserSendResultRunnable.create(this, jsonObject));
    }

    @Override
    public void OnReadyComplete() {
    }

    public void refreshMicStatus() {
        // Posts the storage-status runnable to the UI thread.
        runOnUiThread(BrowserSendRamStatusRunnable.create(this));
    }

    @Override
    public void OnError(String code, String msg) {
    }

    @Override
    public void onRecordStop() {
    }

    public void onRecordCompleted() {
        // Posts the Wi-Fi status runnable to the UI thread.
        runOnUiThread(BrowserSendWifiStatusRunnable.create(this));
    }

    @Override
    public void audioPlayComplete() {
        runOnUiThread(BrowserAudioCompleteRunnable.getInstance());
    }

    @Override
    public void audioPlayError() {
        runOnUiThread(BrowserAudioErrorRunnable.getInstance());
    }

    @Override
    public void audioUrlDuration(long duration) {
        runOnUiThread(BrowserSendDurationRunnable.create(this, duration));

    }

    @Override
    public void onEnd(final ResultBody body) {
        // The page hears about the end only when the body carries a nonzero error id (see
        // sendError).
        runOnUiThread(BrowserSendErrorRunnable.create(this,body));
    }

    final void playOrDownload(String refKey, String entid, ArrayList<String> thirdRecUrls) {
        // A null or empty list shows a toast and returns without playing anything.
        if (thirdRecUrls == null || thirdRecUrls.size() == 0) {
            ToastUtils.showShort("音频地址有误");
            return;
        }
        boolean isExtensive = "2".equals(entid);
        if (isExtensive && !StringUtils.isEmpty(refKey) && !refKey.equals("0") && !refKey.equals("-1")) {
            String fullName = AiUtil.externalFilesDir(this) + "/record/" + refKey + ".wav";
            if (fileExists(fullName)) {
                audioPlayer.playFile(true, fullName);
                return;
            }
        }

        if (thirdRecUrls.size() == 1) {
            String filename = getFileName(thirdRecUrls.get(0));
            String fullName = recordDir + "/" + filename;
            if (fileExists(fullName)) {
                audioPlayer.playFile(true, fullName);
                return;
            }

            FileDownloadEntity en = new FileDownloadEntity();
            en.setFileDownloadInfo(FILE_TAG, thirdRecUrls.get(0), recordDir);
            downloadManager.startDownloadTask(en);
        } else {
            // With several URLs nothing is checked or downloaded; the local paths are built from
            // the URL file names alone and handed to playList.
            ArrayList<String> fullArr = new ArrayList<>();
            for (int i = 0; i < thirdRecUrls.size(); i++) {
                String filename = getFileName(thirdRecUrls.get(i));
                fullArr.add(recordDir + "/" + filename);
            }
            audioPlayer.playList(true, fullArr);
        }
    }

    @Override
    public void downloadFilesSuccess(FileDownloadEntity entity) {
        LogUtils.debug("downloadFilesSuccess entity: " + entity);
        // Only downloads started by playOrDownload carry FILE_TAG, and their playback is posted to
        // the UI thread.
        if (FILE_TAG.equals(entity.fileTag)) {
            runOnUiThread(BrowserPlayDownloadedFileRunnable.create(this,entity));
        }
    }

    @Override
    public void downloadFilesFailed(final int code, final String message, final FileDownloadEntity entity) {
        // Failures are only logged, and the page gets no reply.
        LogUtils.debug("downloadFilesFailed code: " + code + "  message: " + message + "  entity: " + entity);
    }

    @Override
    public void downloadCompleted(ArrayList<FileDownloadEntity> success) {
    }

    /**
     * Returns false both when the file is absent and when the check itself throws.
     */
    public boolean fileExists(String fullName) {
        try {
            File file = new File(fullName);
            if (file.exists()) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Every page request from the bridge is posted to the UI thread before it touches the recorder
     * or the player.
     */
    @Override
    public void startRecordEvent(String params) {
        runOnUiThread(BrowserStartRecordingRunnable.create(this,params));
    }

    @Override
    public void stopRecordEvent() {
        runOnUiThread(BrowserStopRecordingRunnable.create(this));
    }

    @Override
    public void playRecordEvent(final String params) {
        runOnUiThread(BrowserPlayRecordRunnable.create(this,params));
    }

    @Override
    public void pauseRecordEvent() {
        // Posts the stop-audio runnable; the recorder is not touched.
        runOnUiThread(BrowserStopAudioRunnable.create(this));
    }

    @Override
    public void cancelRecordEvent() {
        runOnUiThread(BrowserCancelRecordingRunnable.create(this));
    }

    @Override
    public void tokenOutTimeEvent() {
        // Forwards a token timeout to the app-wide ready listener, if one is set.
        if (AppConfig.getInstance().getReadyListener() != null) {
            AppConfig.getInstance().getReadyListener().onReady();
        }
    }

    /**
     * Keeps the text after the last slash, so "a/b/c.wav" gives "c.wav". split drops trailing
     * empty strings, so "a/b/" gives "b".
     */
    public String getFileName(String pathandname) {
        String[] parts = pathandname.split("/");
        return parts[parts.length - 1];
    }

    /**
     * 判断是否为JSON字符串
     */
    public boolean isJsonValid(String json) {
        try {
            new JSONObject(json);
        } catch (JSONException ex) {
            return false;
        }
        return true;
    }

    public void sendDownloadStatusOnUiThread(final String params) {
        // Posts the download-status check to the UI thread.
        runOnUiThread(BrowserSendDownloadStatusRunnable.create(this,params));
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // RECORD_AUDIO 权限
        if (requestCode == 1) {
            // Only a denial shows the long toast; an empty result, as on a cancelled request, does
            // nothing.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                ToastUtils.showLong("禁止'录音权限'将影响您的使用,请开启");
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Stops any playlist, releases the WebView and finishes. Returning true keeps the default
        // back handling from running, even when the cleanup threw.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                if (audioPlayer != null) {
                    audioPlayer.playList(false, null);
                }
                exitActivity();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * These static helpers take the activity explicitly and use its fields directly; those that
     * load javascript: URLs must run on the UI thread, as WebView requires.
     */
    static void stopRecording(BrowserActivity activity) {
        activity.recordPresenter.stop();
    }

    static void stopAudio(BrowserActivity activity) {
        try {
            // playList(false, null) is the stop call used throughout; exceptions are printed so
            // callers such as onDestroy carry on.
            activity.audioPlayer.playList(false, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Tells the page whether internal storage has 50 MB or less left
    static void sendRamStatus(BrowserActivity activity) {
        try {
            // Sends '1' at or below the threshold and '0' above it, through
            // nativeFun.getIsRamFullFromNative.
            if (FileUtil.getAvailableInternalMemorySize() <= 52428800L) {
                activity.webView.loadUrl("javascript:nativeFun.getIsRamFullFromNative('1')");
            } else {
                activity.webView.loadUrl("javascript:nativeFun.getIsRamFullFromNative('0')");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void cancelRecording(BrowserActivity activity) {
        activity.recordPresenter.cancel();
    }

    static void sendWifiStatus(BrowserActivity activity) {
        try {
            // Sends '1' on Wi-Fi and '0' otherwise, through nativeFun.getIsWifiFromNative.
            if (NetWorkUtil.getInstance().isWifi(activity)) {
                activity.webView.loadUrl("javascript:nativeFun.getIsWifiFromNative('1')");
            } else {
                activity.webView.loadUrl("javascript:nativeFun.getIsWifiFromNative('0')");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects JSON with callBack, tokenId, url and type. A missing key throws JSONException, which
     * is printed, and nothing plays; callBackName is stored first, so it can change even then.
     * tokenId and type become refKey and entid for playOrDownload, always with a single URL.
     */
    static void playRecord(BrowserActivity activity, String params) {
        if (params != null) {
            try {
                ArrayList<String> urls = new ArrayList<>();
                JSONObject object = new JSONObject(params);
                activity.callBackName = object.getString("callBack");
                String tokenId = object.getString("tokenId");
                String url = object.getString("url");
                String type = object.getString("type");
                urls.add(url);
                activity.playOrDownload(tokenId, type, urls);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    static void startRecording(BrowserActivity activity, String params) {
        try {
            JSONObject object = new JSONObject(params);
            // optString does not throw on a missing key, so only params that fail to parse are
            // rejected; both values go to startEvaluation as given.
            String refText = object.optString("refText");
            String coreType = object.optString("coreType");
            activity.recordPresenter.startEvaluation(refText, coreType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    static void sendResult(BrowserActivity activity, JSONObject object) {
        try {
            // The result object is written into the script as a JSON literal argument to
            // commentFun.getResultFromNative.
            activity.webView.loadUrl("javascript:commentFun.getResultFromNative(" + object.toString() + ")");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void sendError(BrowserActivity activity, ResultBody body) {
        try {
            // Only a nonzero error id reaches the page, as the string 'error' on the same function
            // that carries results.
            if (body.getErrId() != 0) {
                activity.webView.loadUrl("javascript:commentFun.getResultFromNative(" + "'error'" + ")");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void sendDuration(BrowserActivity activity, long duration) {
        try {
            // Builds {"duration":N}, for example 3200 gives {"duration":3200}, and calls the
            // function named by callBackName with it.
            String json = "{\"duration\":" + duration + "}";
            activity.webView.loadUrl("javascript:" + activity.callBackName + "(" + json + ")");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Reports to the page whether every listed file is already downloaded
    static void sendDownloadStatus(BrowserActivity activity, String params) {
        // params must hold "type" and a "URLs" array, and each URL is reduced to its file name
        // under recordDir. An empty array leaves missing false, so status "1" is sent. Type "a"
        // with one absent file sends '{"type":"a","status":"0"}'.
        if (params != null) {
            try {
                JSONObject object = new JSONObject(params);
                String type = object.getString("type");
                JSONArray urls = object.getJSONArray("URLs");
                boolean missing = false;
                for (int i = 0; i < urls.length(); i++) {
                    String filename = activity.getFileName(urls.getString(i));
                    String fullName = activity.recordDir + "/" + filename;
                    if (!new File(fullName).exists()) {
                        missing = true;
                    }
                }
                if (missing) {
                    String status = "{\"type\":\"" + type + "\",\"status\":\"0\"}";
                    activity.webView.loadUrl("javascript:nativeFun.getIsDownLoadFromNative('" + status + "')");
                } else {
                    String status = "{\"type\":\"" + type + "\",\"status\":\"1\"}";
                    activity.webView.loadUrl("javascript:nativeFun.getIsDownLoadFromNative('" + status + "')");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    static void playDownloadedFile(BrowserActivity activity, FileDownloadEntity entity) {
        try {
            // Plays the path reported by the download entity instead of rebuilding it from the
            // URL.
            activity.audioPlayer.playFile(true, entity.filePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void onAudioPlayComplete() {}

    static void onAudioPlayError() {}
}
