/*
 * Shows the answer analysis attached to one paper. resetTiming requests the paper using the
 * mPaperId extra. onLoadSuccess parses the paper JSON, and showAnalysis shows a single entry
 * directly or several entries behind numbered tabs. showAnalysisItem chooses a view by file
 * suffix: documents get a WebView preview and a download/open button, images and mp3 audio get
 * fragments swapped inside the top container, and anything else loads its URL in the WebView. The
 * click handler, the item display and the download helpers share the fragments list, which is
 * indexed like the tabs, and the downloadState, isDownloading and downloadedFiles fields.
 */
package com.fenvolio.im.v3.answer.refactor;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.DownloadTask;
import com.fenvolio.im.frame.util.FileUtils;
import com.fenvolio.im.frame.util.ScreenUtils;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.http2.ApiCallback;
import com.fenvolio.im.v3.activity.V3BaseActivity;
import com.fenvolio.im.v3.bean.AnalsisBean;
import com.fenvolio.im.v3.fragment.BaseFragment;
import com.fenvolio.im.v3.fragment.NormalTaskVoiceFragment;
import com.fenvolio.im.v3.utils.AuthApi;
import com.fenvolio.im.v3.utils.CommonUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能：作答问题解析
 */
public class AnswerSheetAnalysisActivity extends V3BaseActivity implements NormalTaskVoiceFragment.VoiceFragmentListener, View.OnClickListener {
    private RelativeLayout topTaskContainer;
    private TextView taskMp3Title;
    /**
     * The audio fragment currently in use; it is set directly for a single mp3 entry and again
     * whenever showFragment shows an audio fragment.
     */
    NormalTaskVoiceFragment voiceFragment;
    private View noDataLayout;
    private ImageView noDataImage;
    private TextView noDataText;
    private WebView webView;
    private TabLayout tabLayout;
    LinearLayout loadingLayout;
    TextView downloadButton;
    private ImageView ivLimit;
    private LinearLayout tiganLayout;
    private long paperId;

    /**
     * URL of the document currently shown; the download button downloads or opens this file.
     */
    String currentFileUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_sheet_anaylsis);
        // The id must be read before resetTiming runs, because resetTiming sends it in the
        // request.
        initPaperId();
        initView();
        resetTiming();
    }

    private void initPaperId() {
        // A missing extra leaves -1, which is then sent as the string "-1".
        paperId = getIntent().getLongExtra("mPaperId", -1);
    }

    private void initView() {
        noDataLayout = findViewById(R.id.layout_no_data);
        noDataImage = (ImageView) findViewById(R.id.iv_no_data);
        noDataText = (TextView) findViewById(R.id.tv_why);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);

        downloadButton = (TextView) findViewById(R.id.tex_download);
        downloadButton.setOnClickListener(this);
        tiganLayout = (LinearLayout) findViewById(R.id.ll_tigan);

        webView = (WebView) findViewById(R.id.web_view);
        topTaskContainer = (RelativeLayout) findViewById(R.id.ll_top_and_title_task_mp3);
        taskMp3Title = (TextView) findViewById(R.id.tv_task_mp3title);
        loadingLayout = (LinearLayout) findViewById(R.id.ll_loading);
        ivLimit = (ImageView) findViewById(R.id.iv_limit);
        ivLimit.setOnClickListener(this);
        initWebView();

    }

    private void initWebView() {
        WebSettings ws = webView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        ws.setJavaScriptEnabled(true);//支持js
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        ws.setAppCacheEnabled(true);
        ws.setBuiltInZoomControls(false);
        ws.setSupportZoom(false);
        ws.setDisplayZoomControls(false);
        ws.setSaveFormData(true);
        ws.setLoadWithOverviewMode(true);
        ws.setUseWideViewPort(true);
        ws.setBuiltInZoomControls(false);
        // Replaces the whole user agent string instead of appending to it, so loaded pages see
        // only imPad or imPhone, chosen by screen size.
        ws.setUserAgentString(ScreenUtils.isLargeScreen(this) ? "imPad" : "imPhone");
        // Keeps navigation inside this WebView and shows or hides the loading overlay as pages
        // load.
        webView.setWebViewClient(new AnalysisWebViewClient());
    }

    @Override
    @SuppressLint("SimpleDateFormat")
    protected void onLoadSuccess(String json) {
        super.onLoadSuccess(json);
        AnalsisBean bean = new Gson().fromJson(json, AnalsisBean.class);
        // A result of 0 or below shows nothing, not even the empty-state view.
        if (bean.getResult() > 0) {
            List<AnalsisBean.AnalsBean> data = bean.getData();
            showAnalysis(data);
        }
    }

    /**
     * One slot per entry, in data order. In the tabbed case, entries that are neither image nor
     * audio hold null, so a tab index always maps to its own entry.
     */
    List<BaseFragment> fragments = new ArrayList<>();

    private void showAnalysis(List<AnalsisBean.AnalsBean> data) {
        if (CommonUtils.isListEmpty(data)) {
            // Null or empty data shows the no-analysis state view instead of any content.
            showStateView(R.drawable.v3_common_ddl08, R.string.str_no_analysis);
        } else {
            // A single entry needs no tabs; its fragment, if it has one, sits at index 0.
            if (data.size() == 1) {
                tabLayout.setVisibility(View.GONE);
                if (isAudio(data.get(0).getFileSuffix())) {
                    NormalTaskVoiceFragment voiceFragment = NormalTaskVoiceFragment.newInstance(data.get(0).getFileUrl());
                    fragments.add(voiceFragment);
                    // Stored here at once; the multi-entry path sets voiceFragment only later,
                    // when showFragment displays an audio entry.
                    this.voiceFragment = voiceFragment;
                } else if (isImage(data.get(0).getFileSuffix())) {
                    ImageViewFragment imageViewFragment = ImageViewFragment.newInstance(data.get(0).getFileUrl());
                    fragments.add(imageViewFragment);
                }
                showAnalysisItem(data.get(0), 0);
            } else {
                tabLayout.setVisibility(View.VISIBLE);
                // This branch only sees two or more entries, so this shrinks the tab strip to its
                // content width when there are exactly two.
                if (data.size() < 3) {
                    ViewGroup.LayoutParams lp = tabLayout.getLayoutParams();
                    lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    tabLayout.setLayoutParams(lp);
                }
                // i + 1 is added before the string concatenation, so labels start at 1. For
                // suffixes pdf, mp3 and png this builds tabs 1, 2, 3 and fragments null, voice,
                // image.
                for (int i = 0; i < data.size(); ++i) {
                    TabLayout.Tab tab = tabLayout.newTab();
                    tab.setText(i + 1 + "");
                    tabLayout.addTab(tab);
                    if (isAudio(data.get(i).getFileSuffix())) {
                        NormalTaskVoiceFragment voiceFragment = NormalTaskVoiceFragment.newInstance(data.get(i).getFileUrl());
                        fragments.add(voiceFragment);
                    } else if (isImage(data.get(i).getFileSuffix())) {
                        ImageViewFragment imageViewFragment = ImageViewFragment.newInstance(data.get(i).getFileUrl());
                        fragments.add(imageViewFragment);
                    } else {
                        fragments.add(null);
                    }
                }
                // The first entry is shown here because the listener is attached only after the
                // tabs are added, so it never hears the initial selection.
                showAnalysisItem(data.get(0), 0);
                tabLayout.addOnTabSelectedListener(new AnalysisTabSelectedListener(this, data));
            }
        }
    }


    /**
     * Matches exact lowercase suffixes only, unlike isImage, which lowercases its input first.
     */
    private boolean isDocument(String fileSuffix) {
        return fileSuffix.equals("doc") || fileSuffix.equals("docx") || fileSuffix.equals("ppt") || fileSuffix.equals("pptx") || fileSuffix.equals("pdf");
    }

    private boolean isImage(String fileSuffix) {
        String s = fileSuffix.toLowerCase();
        return s.equals("png") || s.equals("jpg") || s.equals("jpeg") || s.equals("gif") || s.equals("webp");
    }

    private boolean isAudio(String fileSuffix) {
        return fileSuffix.equals("mp3");
    }


    @Override
    protected void resetTiming() {
        super.resetTiming();
        // Requests the paper again on every timing reset; + "" turns paperId into the string form
        // this call takes.
        AuthApi.getPaperById(this, paperId + "", new ApiCallback(this));
    }

    @Override
    protected void showStateView(int iconRes, int textRes) {
        // Only reveals the empty-state layout; nothing here hides the other content.
        noDataLayout.setVisibility(View.VISIBLE);
        noDataText.setText(textRes);
        noDataImage.setImageResource(iconRes);
    }


    @Override
    public void refreshPage() {

    }

    @Override
    public void onPlaybackStarted() {

    }

    @Override
    public void onPlaybackPaused() {

    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tex_download) {
            // While the button still shows the label that startDownload sets, clicks are ignored
            // before any state is checked.
            if (downloadButton.getText().toString().equals("\u4e0b\u8f7d\u4e2d")) {
                return;
            }
            // While a download runs, any state other than 1 is refused with a toast, so a second
            // download cannot start; opening an already present file is still allowed.
            if (isDownloading && downloadState != 1) {
                ToastUtils2.showShortToast(this, "\u53ea\u80fd\u540c\u65f6\u4e0b\u8f7d\u4e00\u4e2a\u6587\u4ef6\uff0c\u8bf7\u7a0d\u5019!");
            } else {
                switch (downloadState) {
                    case 0:
                        //下载
                        startDownload(currentFileUrl);
                        break;
                    // Opens the local copy at the task file path derived from the URL; a false
                    // return from FileUtils.openFile shows a toast.
                    case 1:
                        if (!FileUtils.openFile(this, new File(FileUtils.getTaskFilePath(currentFileUrl)))) {
                            ToastUtils2.showShortToast(this, "\u6253\u5f00\u6587\u4ef6\u5931\u8d25\uff0c\u8bf7\u5148\u5b89\u88c5\u5bf9\u5e94app");
                        }
                        break;
                    // Reached only when isDownloading is false while the state is still 2, since
                    // the check above catches the other case.
                    case 2:
                        ToastUtils2.showShortToast(this, "\u53ea\u80fd\u540c\u65f6\u4e0b\u8f7d\u4e00\u4e2a\u6587\u4ef6\uff0c\u8bf7\u7a0d\u5019!");
                        break;
                }
            }
        } else if (i == R.id.iv_limit) {
            // The iv_limit image closes the activity.
            finish();
        }
    }


    /**
     * Set for each document by showAnalysisItem from what is on disk, and moved to 2 by
     * startDownload.
     */
    int downloadState; //0 下载，1 打开， 2 下载中

    private void startDownload(String url) {
        // A null URL, as before any document has been shown, does nothing.
        if (url == null) return;
        // The path is recorded before the task starts; showAnalysisItem checks the first recorded
        // path to keep the in-progress label for that file.
        downloadedFiles.add(FileUtils.getTaskFilePath(url));
        downloadState = 2;
        downloadButton.setText("\u4e0b\u8f7d\u4e2d");
        isDownloading = true;
        // The task reports back through AnalysisDownloadCallback, which holds this activity.
        downloadTask = new DownloadTask(this, 1, new AnalysisDownloadCallback(this));
        downloadTask.execute(url);
    }

    int pageIndex = 0;

    /**
     * tabIndex must index fragments as showAnalysis built them; for a single entry it is always 0.
     */
    final void showAnalysisItem(AnalsisBean.AnalsBean bean, int tabIndex) {
        String fileUrl = bean.getFileUrl();
        // An empty file URL returns before any view changes, leaving the previous item on screen.
        if (TextUtils.isEmpty(fileUrl)) {
            return;
        }
        // The button is hidden first and shown again only for documents.
        downloadButton.setVisibility(View.GONE);
        if (isDocument(bean.getFileSuffix())) {
            downloadButton.setVisibility(View.VISIBLE);
            currentFileUrl = fileUrl;
            File file = new File(FileUtils.getTaskFilePath(currentFileUrl));
            // An existing file counts as downloading if its path matches the first entry in
            // downloadedFiles, otherwise as ready to open; a missing file sets the state to 0.
            if (file.exists()) {
                if (downloadedFiles != null && downloadedFiles.size() > 0 && FileUtils.getTaskFilePath(currentFileUrl).equals(downloadedFiles.get(0))) {
                    downloadState = 2;
                    downloadButton.setText("\u4e0b\u8f7d\u4e2d");
                } else {
                    downloadState = 1;
                    downloadButton.setText("\u6253\u5f00");
                }
            } else {
                downloadState = 0;
                downloadButton.setText("\u4e0b\u8f7d");
            }
            webView.setVisibility(View.VISIBLE);
            topTaskContainer.setVisibility(View.GONE);
            // The preview loads from viewUrl, while download and open use fileUrl.
            webView.loadUrl(bean.getViewUrl());
        } else if (isImage(bean.getFileSuffix())) {
            webView.setVisibility(View.GONE);
            topTaskContainer.setVisibility(View.VISIBLE);
            // Images hide the tigan layout and audio shows it; both show the top container.
            tiganLayout.setVisibility(View.GONE);
            // tabIndex picks the matching slot in fragments.
            if (fragments != null && fragments.size() > 0 && fragments.get(tabIndex) != null)
                showFragment(fragments.get(tabIndex));
        } else if (isAudio(bean.getFileSuffix())) {
            webView.setVisibility(View.GONE);
            tiganLayout.setVisibility(View.VISIBLE);
            topTaskContainer.setVisibility(View.VISIBLE);
            if (fragments != null && fragments.size() > 0 && fragments.get(tabIndex) != null)
                showFragment(fragments.get(tabIndex));
            taskMp3Title.setText(bean.getContentName() + "");

        } else {
            webView.setVisibility(View.VISIBLE);
            topTaskContainer.setVisibility(View.GONE);
            // Any other suffix loads the raw file URL in the WebView.
            webView.loadUrl(fileUrl);

        }
    }

    private Fragment currentFragment = null;

    /**
     * The first time a fragment is shown it is added to fragment_top_task_mp3 under its class name
     * and the previous one is hidden; after that, the current fragment is hidden and the already
     * added one is shown.
     */
    private void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!fragment.isAdded()) {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.add(R.id.fragment_top_task_mp3, fragment, fragment.getClass().getName());
        } else {
            transaction.hide(currentFragment).show(fragment);
        }
        // currentFragment must track what is visible, because the next call hides it.
        currentFragment = fragment;
        if (currentFragment instanceof NormalTaskVoiceFragment) {
            voiceFragment = (NormalTaskVoiceFragment) fragment;
        }
        // commitAllowingStateLoss lets the switch run even after state is saved, at the cost of
        // the change being lost if the activity is restored.
        transaction.commitAllowingStateLoss();
    }


    @SuppressLint("HandlerLeak")
    Handler handler = new AnalysisDownloadHandler(this);
    DownloadTask downloadTask;
    boolean isDownloading = false;
    /**
     * Paths in the order their downloads were started; showAnalysisItem looks only at the first
     * one.
     */
    List<String> downloadedFiles = new ArrayList<>();

    private class AnalysisWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            loadingLayout.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The loading overlay is shown at every page start and hidden at every finish, so
            // redirects toggle it too.
            loadingLayout.setVisibility(View.VISIBLE);
        }

    }

}
