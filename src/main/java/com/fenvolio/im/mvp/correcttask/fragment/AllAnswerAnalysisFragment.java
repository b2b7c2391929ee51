/*
 * Shows every answer item of an answer analysis in one fragment. The bean is read from the
 * arguments after the view is built. Each item goes either to a WebView (documents and any
 * unrecognised type) or to a child fragment (images and mp3 audio). With more than one item, a
 * numbered tab strip is built, and a list of child fragments kept index-aligned with the tabs lets
 * each tab switch hide the old child and show the chosen one. For documents, one button moves
 * between download, in-progress and open states through fields shared by showAnswer, onClick and
 * startDownload.
 */
package com.fenvolio.im.mvp.correcttask.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.DownloadTask;
import com.fenvolio.im.frame.util.FileUtils;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ScreenUtils;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.mvp.correcttask.bean.AnswerAnalysisBean;
import com.fenvolio.im.v3.answer.refactor.ImageViewFragment;
import com.fenvolio.im.v3.fragment.BaseFragment;
import com.fenvolio.im.v3.fragment.NormalTaskVoiceFragment;
import com.fenvolio.im.v3.utils.CommonUtils;
import com.google.android.material.tabs.TabLayout;
import com.ilike.voicerecorder.widget.VoicePlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The voice-fragment and player callbacks below are all empty, so those events change nothing on
 * this screen.
 */
public class AllAnswerAnalysisFragment extends BaseFragment implements NormalTaskVoiceFragment.VoiceFragmentListener, View.OnClickListener, VoicePlayer.PlayerListener {
    private long lastClickTime;

    private TabLayout tabLayout;
    private WebView webView;
    private RelativeLayout topTitleLayout;
    private LinearLayout stemLayout;
    private TextView audioTitleText;
    /**
     * Holds the last voice child made visible, or the single-item one set up front;
     * onHiddenChanged pauses it. Showing an image child later does not clear it.
     */
    NormalTaskVoiceFragment voiceFragment;

    LinearLayout loadingLayout;
    private View noDataLayout;
    private ImageView noDataImage;
    private TextView noDataText;
    private View rootView;

    private AnswerAnalysisBean answerAnalysis;
    /**
     * With several items it has one entry per tab, null for items shown in the WebView, so
     * fragments.get(i) belongs to tab i. With a single item it holds at most one fragment.
     */
    List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Stays null until the first switch, which is why the add branch of switchFragment checks it
     * before hiding.
     */
    private Fragment currentFragment = null;
    int selectedIndex = 0;
    TextView downloadButton;
    /**
     * Remote URL of the document now on screen. The download button always acts on this value, so
     * changing tabs retargets the button.
     */
    String fileUrl;
    /**
     * 0 means no local copy exists (button offers download), 1 means a local copy exists and can
     * be opened, 2 means it is the file being downloaded.
     */
    int downloadState;
    /**
     * Set when a download starts. While it is true, tapping the button on a document that is not
     * on disk only shows a toast.
     */
    boolean downloading = false;
    DownloadTask downloadTask;
    /**
     * Local paths handed to downloads; showAnswer compares only the first entry with the current
     * document's path.
     */
    List<String> downloadingPaths = new ArrayList<>();

    @SuppressLint("HandlerLeak")
    Handler handler = new AllAnswerHandler(this);

    @Override
    public void onRecordStart() {

    }

    @Override
    public void onRecordStop() {

    }

    @Override
    public void onPlaybackStarted() {

    }

    @Override
    public void onPlaybackPaused() {

    }

    @Override
    public void onRecordCancel() {

    }

    // region 初始化WebView
    private void setupWebView() {
        WebSettings webSettings = webView.getSettings();
        // setMixedContentMode exists only from API 21, hence the version check. Compatibility mode
        // lets an HTTPS page load some HTTP content.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            //5.0以上开启混合模式加载
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setJavaScriptEnabled(true);
        // 不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //开启 Application Caches 功能
        webSettings.setAppCacheEnabled(true);
        // 设置内置的缩放控件。
        // 若为false，则该WebView不可缩放
        webSettings.setBuiltInZoomControls(false);
        // 支持缩放，默认为true。
        webSettings.setSupportZoom(false);
        // 隐藏原生的缩放控件
        webSettings.setDisplayZoomControls(false);
        // 支持保存数据
        webSettings.setSaveFormData(true);
        // 缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true);
        // With overview mode, the page is laid out at its viewport width and then zoomed out to
        // fit the WebView.
        webSettings.setUseWideViewPort(true);

        webSettings.setBuiltInZoomControls(false);

        // Replaces the whole user agent string, so pages see only imPad on large screens or
        // imPhone otherwise.
        webSettings.setUserAgentString(ScreenUtils.isLargeScreen(getActivity()) ? "imPad" : "imPhone");

        webView.setWebViewClient(new LoadingWebViewClient());
    }

    private class LoadingWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps links and redirects inside this
            // WebView instead of handing them to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Runs for every navigation, redirects included, so the overlay shows until the
            // matching onPageFinished.
            loadingLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            loadingLayout.setVisibility(View.GONE);
        }
    }
    // endregion

    // 判断是否为支持后缀
    private boolean isDocumentSuffix(String suffix) {
        // The match is exact and case-sensitive, so PDF is not a document, though isImageSuffix
        // accepts PNG. A null suffix throws.
        if (suffix.equals("doc") ||
                suffix.equals("docx") ||
                suffix.equals("ppt") ||
                suffix.equals("pptx") ||
                suffix.equals("pdf")) {
            return true;
        }
        return false;
    }

    private boolean isImageSuffix(String suffix) {
        // Lower-casing first makes PNG or Jpg match as well.
        suffix = suffix.toLowerCase();
        if (suffix.equals("png") ||
                suffix.equals("jpg") ||
                suffix.equals("jpeg") ||
                suffix.equals("gif") ||
                suffix.equals("webp")) {
            return true;
        }

        return false;
    }

    /**
     * Needs rootView set. Both layouts picked in onCreateView must contain every id looked up
     * here, because the download button is used at once.
     */
    private void initView() {
        noDataLayout = rootView.findViewById(R.id.layout_no_data);
        noDataImage = rootView.findViewById(R.id.iv_no_data);
        noDataText = rootView.findViewById(R.id.tv_why);
        tabLayout = rootView.findViewById(R.id.tab_layout);
        downloadButton = rootView.findViewById(R.id.tex_download);
        downloadButton.setOnClickListener(this);
        webView = rootView.findViewById(R.id.web_view);

        stemLayout = rootView.findViewById(R.id.ll_tigan);
        topTitleLayout = rootView.findViewById(R.id.ll_top_and_title_task_mp3);
        audioTitleText = rootView.findViewById(R.id.tv_task_mp3title);

        loadingLayout = rootView.findViewById(R.id.ll_loading);

        // 初始化WebView
        setupWebView();
    }


    // 判断是否为mp3
    private boolean isAudioSuffix(String suffix) {
        // Only the exact lowercase mp3 counts as audio.
        if (suffix.equals("mp3")) {
            return true;
        }

        return false;
    }

    /**
     * Precondition: the arguments hold an AnswerAnalysisBean under answerAnalysisBean with
     * non-null data, as supplied through newInstance. Otherwise this throws.
     */
    private void loadAnswerData() {
        Bundle bundle = getArguments();

        answerAnalysis = (AnswerAnalysisBean) bundle.getSerializable("answerAnalysisBean");

        // 加载数据
        showAnswers(answerAnalysis.getData().getEntiretyAnswerList());
    }

    private void showAnswers(List<AnswerAnalysisBean.EntiretyAnswer> entiretyAnswerList) {
        // When the list is empty, the no-analysis status view is shown and no tabs or children are
        // built.
        if (CommonUtils.isListEmpty(entiretyAnswerList)) {
            showStatusView(R.drawable.v3_common_ddl08, R.string.str_no_analysis);
        } else {
            // With one item, the tabs are hidden and at most one child is made. A document or
            // other type adds none, which is enough because showAnswer reads fragments only for
            // image and audio items.
            if (entiretyAnswerList.size() == 1) {
                tabLayout.setVisibility(View.GONE);
                if (isAudioSuffix(entiretyAnswerList.get(0).getFileSuffix())) {
                    NormalTaskVoiceFragment voiceFragment = NormalTaskVoiceFragment.newInstance(entiretyAnswerList.get(0).getFileUrl());
                    this.fragments.add(voiceFragment);
                    this.voiceFragment = voiceFragment;
                } else if (isImageSuffix(entiretyAnswerList.get(0).getFileSuffix())) {
                    ImageViewFragment imageViewFragment = ImageViewFragment.newInstance(entiretyAnswerList.get(0).getFileUrl());
                    this.fragments.add(imageViewFragment);
                }
                // 显示答案
                showAnswer(entiretyAnswerList.get(0), 0);
            } else {
                tabLayout.setVisibility(View.VISIBLE);
                // The size is at least 2 here, so this applies to exactly two items: the strip
                // wraps its tabs instead of taking its layout width.
                if (entiretyAnswerList.size() < 3) {
                    ViewGroup.LayoutParams layoutParams = tabLayout.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;

                    tabLayout.setLayoutParams(layoutParams);
                }
                for (int i = 0; i < entiretyAnswerList.size(); i++) {
                    TabLayout.Tab tab = tabLayout.newTab();
                    tab.setText("" + (i + 1));
                    tabLayout.addTab(tab);
                    if (isAudioSuffix(entiretyAnswerList.get(i).getFileSuffix())) {
                        NormalTaskVoiceFragment voiceFragment = NormalTaskVoiceFragment.newInstance(entiretyAnswerList.get(i).getFileUrl());
                        this.fragments.add(voiceFragment);
                    } else if (isImageSuffix(entiretyAnswerList.get(i).getFileSuffix())) {
                        ImageViewFragment imageViewFragment = ImageViewFragment.newInstance(entiretyAnswerList.get(i).getFileUrl());
                        this.fragments.add(imageViewFragment);
                    } else {
                        // The null placeholder keeps the list aligned with the tabs. For example,
                        // answers [pdf, png] give [null, image fragment], and tab 1 shows
                        // fragments.get(1).
                        this.fragments.add(null);
                    }
                }
                // 显示答案
                showAnswer(entiretyAnswerList.get(0), 0);
                tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        selectedIndex = tab.getPosition();
                        showAnswer(entiretyAnswerList.get(tab.getPosition()), selectedIndex);
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {

                    }

                    // Tapping the selected tab again does nothing, so the shown item is not
                    // reloaded.
                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });
            }
        }
    }

    /**
     * On an empty file URL it returns at once and leaves the previous content visible. Otherwise
     * the download button is hidden first and shown again only for documents.
     */
    private void showAnswer(AnswerAnalysisBean.EntiretyAnswer entiretyAnswer, int index) {
        String url = entiretyAnswer.getFileUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }

        downloadButton.setVisibility(View.GONE);
        if (isDocumentSuffix(entiretyAnswer.getFileSuffix())) {
            // 支持下载
            downloadButton.setVisibility(View.VISIBLE);
            fileUrl = url;

            // FileUtils derives the local path from the URL, and whether that file exists picks
            // the state. Example: a pdf on disk whose path equals downloadingPaths.get(0) is
            // treated as still downloading (state 2). The same file not at the head of that list
            // is state 1, open.
            File file = new File(FileUtils.getTaskFilePath(fileUrl));
            if (file.exists()) {
                if (downloadingPaths != null && downloadingPaths.size() > 0 && FileUtils.getTaskFilePath(fileUrl).equals(downloadingPaths.get(0))) {
                    downloadState = 2;
                    downloadButton.setText("下载中");
                } else {
                    downloadState = 1;
                    downloadButton.setText("打开");
                }
            } else {
                downloadState = 0;
                downloadButton.setText("下载");
            }

            webView.setVisibility(View.VISIBLE);
            topTitleLayout.setVisibility(View.GONE);
            // Documents are previewed from the separate view URL, while the download uses the file
            // URL.
            webView.loadUrl(entiretyAnswer.getViewUrl());

        } else if (isImageSuffix(entiretyAnswer.getFileSuffix())) {
            webView.setVisibility(View.GONE);
            topTitleLayout.setVisibility(View.VISIBLE);
            stemLayout.setVisibility(View.GONE);

            // index must be a valid position in fragments: the tab position with several items, 0
            // with one.
            if (fragments != null && fragments.size() > 0 && fragments.get(index) != null) {
                switchFragment(fragments.get(index));
            }
        } else if (isAudioSuffix(entiretyAnswer.getFileSuffix())) {
            webView.setVisibility(View.GONE);
            stemLayout.setVisibility(View.VISIBLE);
            topTitleLayout.setVisibility(View.VISIBLE);
            if (fragments != null && fragments.size() > 0 && fragments.get(index) != null) {
                switchFragment(fragments.get(index));
            }
            // Appending an empty string turns the name into text, so a null name shows as null.
            audioTitleText.setText(entiretyAnswer.getAnalysisName() + "");
        } else {
            webView.setVisibility(View.VISIBLE);
            topTitleLayout.setVisibility(View.GONE);
            // Any other suffix is loaded straight from the file URL.
            webView.loadUrl(url);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tex_download:
                // Ignores taps while the label reads 下载中 (downloading), the text set together with
                // state 2.
                if (downloadButton.getText().toString().equals("下载中")) {
                    return;
                }
                // Example: document A is downloading, and the user opens the tab of document B,
                // which is not on disk (state 0). downloading is true and the state is not 1, so
                // only a toast appears. If B were on disk (state 1), it would still open.
                if (downloading && downloadState != 1) {
                    ToastUtils2.showShortToast(getActivity(), "只能同时下载一个文件，请稍候!");
                    return;
                }
                switch (downloadState) {
                    case 0:
                        startDownload(fileUrl);
                        break;
                    case 1:
                        // 打开
                        if (!FileUtils.openFile(getActivity(), new File(FileUtils.getTaskFilePath(fileUrl)))) {
                            ToastUtils2.showShortToast(getActivity(), "打开文件失败，请先安装对应app");
                        }

                        break;
                    case 2:
                        ToastUtils2.showShortToast(getActivity(), "只能同时下载一个文件，请稍候!");
                        break;
                }
                break;
        }
    }

    private void startDownload(String urlPath) {
        // A null URL, as before any document has been shown, starts nothing.
        if (urlPath == null) {
            return;
        }
        // The path is recorded before the task runs, so revisiting the tab can find it at the head
        // of downloadingPaths.
        downloadingPaths.add(FileUtils.getTaskFilePath(urlPath));
        downloadState = 2;
        downloadButton.setText("下载中");
        downloading = true;
        // The callback is handed this fragment and receives the task's results.
        downloadTask = new DownloadTask(getActivity(), 1, new AllAnswerDownloadCallback(this));
        downloadTask.execute(urlPath);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (ScreenUtils.isLargeScreen(getActivity())) {
            return inflater.inflate(R.layout.fragment_all_answer_anaylsis_hor, container, false);
        } else {
            return inflater.inflate(R.layout.fragment_all_answer_anaylsis, container, false);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // rootView must be set before initView, and the views must exist before loadAnswerData
        // fills them.
        rootView = view;
        // 初始化View
        initView();

        // 加载数据
        loadAnswerData();
    }

    /**
     * Arguments set here survive fragment recreation, which loadAnswerData relies on.
     */
    public static AllAnswerAnalysisFragment newInstance(Bundle bundle) {
        AllAnswerAnalysisFragment fragment = new AllAnswerAnalysisFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showStatusView(int imgId, int strId) {
        // Only reveals the status layout; the other views keep their visibility.
        noDataLayout.setVisibility(View.VISIBLE);
        noDataText.setText(strId);
        noDataImage.setImageResource(imgId);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.verbose("是否隐藏：" + hidden);
        // Only hiding pauses; being shown again does not resume playback.
        if (hidden) {
            if (null != voiceFragment && voiceFragment instanceof NormalTaskVoiceFragment) {
                voiceFragment.pausePlayback();
            }
        }
    }


    /**
     * Adds a child to the top container the first time it is shown, tagged by its class name.
     * Later it only toggles hide and show, so each child keeps its state across tab switches.
     */
    private void switchFragment(Fragment to) {
        FragmentTransaction hiddenTransaction = getChildFragmentManager().beginTransaction();
        if (!to.isAdded()) {    // 先判断是否被add过
            if (null != currentFragment) {
                hiddenTransaction.hide(currentFragment); // 隐藏当前的fragment，add下一个
            }
            hiddenTransaction.add(R.id.fragment_top_task_mp3, to, to.getClass().getName());

        } else {
            hiddenTransaction.hide(currentFragment).show(to); // 隐藏当前的fragment，显示下一个
        }
        currentFragment = to;

        // Remembering the voice child here lets onHiddenChanged pause whichever one was shown
        // last.
        if (null != currentFragment && currentFragment instanceof NormalTaskVoiceFragment) {
            voiceFragment = (NormalTaskVoiceFragment) currentFragment;
        }

        // commitAllowingStateLoss does not throw if the host state is already saved, but the
        // change can then be lost on restore.
        hiddenTransaction.commitAllowingStateLoss();
    }
}
