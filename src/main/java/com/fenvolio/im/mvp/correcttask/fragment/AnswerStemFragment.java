/*
 * Shows the stem contents of an answer analysis. The bean in the arguments supplies the content
 * list once the view exists, and each entry goes to a WebView or to an image or mp3 child fragment
 * by its file suffix. Several entries get numbered tabs, backed by a child list aligned with the
 * tab positions, and switching tabs swaps the visible child in one container. Document entries
 * share a download button whose state, current URL and in-progress path are fields read and
 * written by showAnswer, onClick and startDownload. Hiding the fragment pauses the most recently
 * shown voice child.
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Both playback callbacks are empty. This fragment is passed as a listener only to the voice child
 * of a single-entry stem.
 */
public class AnswerStemFragment extends BaseFragment implements NormalTaskVoiceFragment.VoiceFragmentListener, View.OnClickListener {
    private long lastClickTime;

    private TabLayout tabLayout;
    private WebView webView;
    private RelativeLayout topTitleLayout;
    private LinearLayout stemLayout;
    private TextView audioTitleText;
    /**
     * Set up front for a single audio entry, and updated whenever switchFragment shows a voice
     * child; never reset to null.
     */
    NormalTaskVoiceFragment voiceFragment;

    LinearLayout loadingLayout;
    private View noDataLayout;
    private ImageView noDataImage;
    private TextView noDataText;
    private View rootView;

    private AnswerAnalysisBean answerAnalysis;
    /**
     * Aligned with tab positions when there are several entries, using null for WebView entries. A
     * single entry yields at most one child.
     */
    List<BaseFragment> fragments = new ArrayList<>();
    private Fragment currentFragment = null;
    int selectedIndex = 0;
    TextView downloadButton;
    /**
     * URL of the document currently shown; the download button reads it on every tap.
     */
    String fileUrl;
    /**
     * 0 means not on disk, 1 means on disk and openable, 2 means the file being downloaded.
     */
    int downloadState;
    boolean downloading = false;
    DownloadTask downloadTask;
    /**
     * Grows by one local path per started download; only its first entry is compared in
     * showAnswer.
     */
    List<String> downloadingPaths = new ArrayList<>();

    @SuppressLint("HandlerLeak")
    Handler handler = new AnswerStemHandler(this);


    // region 初始化WebView
    private void setupWebView() {
        WebSettings webSettings = webView.getSettings();
        // The mixed-content setting is available only from API 21, so older versions skip it.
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
        webSettings.setUseWideViewPort(true);

        webSettings.setBuiltInZoomControls(false);

        // The page receives only imPad or imPhone as its user agent, chosen by screen size.
        webSettings.setUserAgentString(ScreenUtils.isLargeScreen(getActivity()) ? "imPad" : "imPhone");

        webView.setWebViewClient(new LoadingWebViewClient());
    }

    @Override
    public void onPlaybackStarted() {

    }

    @Override
    public void onPlaybackPaused() {

    }

    private class LoadingWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true after loading here keeps every navigation inside this WebView.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Shown again for each new page or redirect and hidden in onPageFinished.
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
        // Case-sensitive: Pdf does not count, and a null suffix throws.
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
        // Comparison is done in lower case, so upper-case image suffixes match.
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
     * Runs once rootView is set. Both layout variants must provide each id here, since the
     * download button gets a listener immediately.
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
        // Only lowercase mp3 is treated as audio.
        if (suffix.equals("mp3")) {
            return true;
        }

        return false;
    }

    /**
     * Throws unless the arguments carry the bean under answerAnalysisBean with non-null data.
     */
    private void loadAnswerData() {
        Bundle bundle = getArguments();

        answerAnalysis = (AnswerAnalysisBean) bundle.getSerializable("answerAnalysisBean");

        // 加载数据
        showAnswers(answerAnalysis.getData().getContent());
    }

    private void showAnswers(List<AnswerAnalysisBean.AnswerStem> content) {
        if (CommonUtils.isListEmpty(content)) {
            // An empty content list shows the no-data status view and builds nothing else.
            showStatusView(R.drawable.v3_common_ddl08, R.string.str_no_data);
        } else {
            if (content.size() == 1) {
                tabLayout.setVisibility(View.GONE);
                if (isAudioSuffix(content.get(0).getFileSuffix())) {
                    // Only this path registers the fragment as listener. Children made in the
                    // multi-entry loop get none.
                    NormalTaskVoiceFragment voiceFragment = NormalTaskVoiceFragment.newInstanceWithListener(content.get(0).getFileUrl(), this);
                    this.fragments.add(voiceFragment);
                    this.voiceFragment = voiceFragment;
                } else if (isImageSuffix(content.get(0).getFileSuffix())) {
                    ImageViewFragment imageViewFragment = ImageViewFragment.newInstance(content.get(0).getFileUrl());
                    this.fragments.add(imageViewFragment);
                }
                // 显示答案
                showAnswer(content.get(0), 0);
            } else {
                tabLayout.setVisibility(View.VISIBLE);
                // Applies only to exactly two entries here: the tab strip takes its content width.
                if (content.size() < 3) {
                    ViewGroup.LayoutParams layoutParams = tabLayout.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;

                    tabLayout.setLayoutParams(layoutParams);
                }
                for (int i = 0; i < content.size(); i++) {
                    TabLayout.Tab tab = tabLayout.newTab();
                    tab.setText("" + (i + 1));
                    tabLayout.addTab(tab);
                    if (isAudioSuffix(content.get(i).getFileSuffix())) {
                        NormalTaskVoiceFragment voiceFragment = NormalTaskVoiceFragment.newInstance(content.get(i).getFileUrl());
                        this.fragments.add(voiceFragment);
                    } else if (isImageSuffix(content.get(i).getFileSuffix())) {
                        ImageViewFragment imageViewFragment = ImageViewFragment.newInstance(content.get(i).getFileUrl());
                        this.fragments.add(imageViewFragment);
                    } else {
                        // Keeps the indexes lined up. For example, [mp3, doc, jpg] gives [voice,
                        // null, image], so tab 2 shows fragments.get(2).
                        this.fragments.add(null);
                    }
                }
                // 显示答案
                showAnswer(content.get(0), 0);
                tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        selectedIndex = tab.getPosition();
                        showAnswer(content.get(tab.getPosition()), selectedIndex);
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });
            }
        }
    }

    /**
     * An empty file URL returns without changing the screen. The button is hidden up front and
     * shown only for document suffixes.
     */
    private void showAnswer(AnswerAnalysisBean.AnswerStem answerStem, int index) {
        String url = answerStem.getFileUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }

        downloadButton.setVisibility(View.GONE);
        if (isDocumentSuffix(answerStem.getFileSuffix())) {
            // 支持下载
            downloadButton.setVisibility(View.VISIBLE);
            fileUrl = url;

            // Existence of the local copy decides the state. A file on disk that matches
            // downloadingPaths.get(0) stays in state 2 rather than 1, so a partly written file is
            // not offered for opening.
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
            // The preview comes from the view URL; the file URL is kept for downloading.
            webView.loadUrl(answerStem.getViewUrl());

        } else if (isImageSuffix(answerStem.getFileSuffix())) {
            webView.setVisibility(View.GONE);
            topTitleLayout.setVisibility(View.VISIBLE);
            stemLayout.setVisibility(View.GONE);

            // index is the tab position, or 0 for a single entry, and must be within the list.
            if (fragments != null && fragments.size() > 0 && fragments.get(index) != null) {
                switchFragment(fragments.get(index));
            }
        } else if (isAudioSuffix(answerStem.getFileSuffix())) {
            webView.setVisibility(View.GONE);
            stemLayout.setVisibility(View.VISIBLE);
            topTitleLayout.setVisibility(View.VISIBLE);
            if (fragments != null && fragments.size() > 0 && fragments.get(index) != null) {
                switchFragment(fragments.get(index));
            }
            // A null content name is shown as the text null because of the string concatenation.
            audioTitleText.setText(answerStem.getContentName() + "");
        } else {
            webView.setVisibility(View.VISIBLE);
            topTitleLayout.setVisibility(View.GONE);
            // Unrecognised suffixes load the file URL itself in the WebView.
            webView.loadUrl(url);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tex_download:
                // A tap while the label reads 下载中 (downloading) is ignored.
                if (downloadButton.getText().toString().equals("下载中")) {
                    return;
                }
                // Example: with one download running, a document in state 0 only gets a toast,
                // while one in state 1 can still be opened.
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
        // Without a current document URL, nothing starts.
        if (urlPath == null) {
            return;
        }
        // State and label change before the task runs, so a second tap is blocked at once.
        downloadingPaths.add(FileUtils.getTaskFilePath(urlPath));
        downloadState = 2;
        downloadButton.setText("下载中");
        downloading = true;
        // The callback receives this fragment.
        downloadTask = new DownloadTask(getActivity(), 1, new AnswerStemDownloadCallback(this));
        downloadTask.execute(urlPath);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Large screens use the _hor layout variant.
        if (ScreenUtils.isLargeScreen(getActivity())) {
            return inflater.inflate(R.layout.fragment_all_answer_anaylsis_hor, container, false);
        } else {
            return inflater.inflate(R.layout.fragment_all_answer_anaylsis, container, false);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must finish before loadAnswerData, which uses the found views.
        rootView = view;
        // 初始化View
        initView();

        // 加载数据
        loadAnswerData();
    }

    /**
     * The bundle is kept as the fragment's arguments, which loadAnswerData reads.
     */
    public static AnswerStemFragment newInstance(Bundle bundle) {
        AnswerStemFragment fragment = new AnswerStemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showStatusView(int imgId, int strId) {
        // Makes the status layout visible without hiding the others.
        noDataLayout.setVisibility(View.VISIBLE);
        noDataText.setText(strId);
        noDataImage.setImageResource(imgId);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.verbose("是否隐藏：" + hidden);
        // Pauses on hide only; nothing is resumed on show.
        if (hidden) {
            if (null != voiceFragment && voiceFragment instanceof NormalTaskVoiceFragment) {
                voiceFragment.pausePlayback();
            }
        }
    }


    /**
     * The first show adds the child to the top container, tagged by class name. Later shows only
     * hide the current child and show the target, so children are not rebuilt.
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

        // Tracking the shown voice child lets onHiddenChanged pause it.
        if (null != currentFragment && currentFragment instanceof NormalTaskVoiceFragment) {
            voiceFragment = (NormalTaskVoiceFragment) currentFragment;
        }

        // This commit does not throw after state saving, but the change may then be lost.
        hiddenTransaction.commitAllowingStateLoss();
    }
}
