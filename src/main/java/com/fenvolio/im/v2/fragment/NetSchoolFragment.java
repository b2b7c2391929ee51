/*
 * Builds a tab of launch buttons, two lesson panels, an optional recommended-resources list and an
 * advert WebView. onViewCreated computes hasAccess first, and initViews uses it to decide whether
 * the recommendation views are bound at all, so every recommendation path checks hasAccess or a
 * null adapter before touching them. A full reload and a single-item replacement share the static
 * isLoading flag and the spinning refresh icon, and both end in showRecommendResult. The WebView's
 * client switches between the page and a square placeholder, posting delayed work on the
 * fragment's handler, which onDestroy clears.
 */
package com.fenvolio.im.v2.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvolio.im.R;
import com.fenvolio.im.device.TaskLauncher2;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.livecast.LiveTag;
import com.fenvolio.im.grade.GradeSubjectUtils;
import com.fenvolio.im.frame.callback.ApiRequests2;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.dialog.CommonDialog;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.util.AppInfoUtils;
import com.fenvolio.im.frame.util.DownloadTask;
import com.fenvolio.im.frame.util.FileUtils;
import com.fenvolio.im.frame.util.NetworkUtils;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.view.shape.SquareLayout5;
import com.fenvolio.im.frame.xhttp.bean.ApkBean;
import com.fenvolio.im.frame.xhttp.bean.RecommendBean;
import com.fenvolio.im.v2.adapter.RecommendAdapter;
import com.fenvolio.im.v2.campus.activity.PodCastHomepageActivity;
import com.fenvolio.im.v2.campus.activity.PreviewActivity;
import com.fenvolio.im.v2.ch.teacher.NoticeJspActivity;
import com.fenvolio.im.v2.task.SubjectTaskList;
import com.fenvolio.im.v3.activity.GalneRexActivity;
import com.fenvolio.im.v3.adapter.NetSchoolAdapter;
import com.fenvolio.im.v3.bean.NetSchoolBean;
import com.fenvolio.im.v3.nschool.JspActivity;
import com.fenvolio.im.v3.utils.AdHtmlProvider;
import com.fenvolio.im.v3.utils.RequestUtils;
import com.example.ui.widget.dialog.LoadingDialog;
import com.google.gson.Gson;

import com.lidroid.xutils.exception.HttpException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 底部页面，进校在线板块
 */
public class NetSchoolFragment extends Fragment implements View.OnClickListener, RecommendAdapter.RecommendListener {
    /**
     * Passed unchanged as the type argument of every getRecommendResources call in
     * refreshRecommend.
     */
    private static final int requestType = 3;
    ImageView baseBrImage;
    GridView netschoolGrid;
    List<NetSchoolBean> netschoolItems;
    NetSchoolAdapter netschoolAdapter;
    private View tslxButton;
    private RelativeLayout previewButton;
    private RelativeLayout placeholderLayout;
    View onlineView, realView;
    View onlineTaskNumView, realTaskNumView;
    View onlineEmptyView, realEmptyView;
    View onlineBaseView, realBaseView;
    View onlineLastTimeView, realLastTimeView;
    TextView onlineTaskNumText;
    TextView realTaskNumText;
    TextView onlineLastTimeText;
    TextView realLastTimeText;
    GridView onlineLessonGrid;
    GridView realLessonGrid;
    boolean isNetLoaded = false;
    /**
     * Read only by the btn_video case of onClick: true opens PodCastHomepageActivity, false opens
     * JspActivity with the stored vod_lesson_url.
     */
    boolean isRealLoaded = false;
    boolean isOnlineLoaded = false;
    //刷新推荐资源状态
    static boolean isLoading = false;
    /**
     * The no-argument Handler uses the looper of the thread that constructs the fragment;
     * NetSchoolWebViewClient posts its delayed runnables here, and onDestroy removes any still
     * queued.
     */
    private Handler handler = new Handler();
    //单词应用安装包文件名
    static String wordsApkName = "words.apk";
    private RecyclerView recommendList;
    /**
     * Stays null when hasAccess is true, because initViews creates it only in the other branch;
     * refreshRecommendIfEmpty relies on that null check.
     */
    private RecommendAdapter recommendAdapter;
    private LinearLayout recommendEmpty;
    ImageView refreshIcon;
    ScrollView scrollView;
    ImageView adImageView;
    WebView adWebView;
    SquareLayout5 advertSquareLayout;
    CommonDialog dialog;
    ProgressBar progressBar;
    /**
     * Set from GradeSubjectUtils.isEligibleGrade before initViews runs; when true, the
     * recommendation container is hidden and its list, adapter, empty view and icon are never
     * bound.
     */
    private boolean hasAccess;


    /**
     * Fills the grid list with two entries, tagged LiveTag.TAG_WRONG and LiveTag.TAG_ETTWORD; it
     * must run before onViewCreated builds NetSchoolAdapter from netschoolItems.
     */
    private void initData() {
        netschoolItems = new ArrayList<>();
        netschoolItems.add(new NetSchoolBean(0, R.drawable.v2_net_item_wrong_2, getString(R.string.tag_wrong), LiveTag.TAG_WRONG));
        //添加天天单词应用
        netschoolItems.add(new NetSchoolBean(0, R.drawable.v21_content_word_in_icon, getString(R.string.tag_ettword), LiveTag.TAG_ETTWORD));

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.v2_bottom_fragment_netschool, container, false);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Computed first because initViews and refreshRecommend both branch on it.
        hasAccess = GradeSubjectUtils.isEligibleGrade(getContext());
        initData();
        // Resets the stored last video and task fetch times to 0 each time the view is created.
        PreferenceUtils.putInt(getActivity(), "last_get_video_time", 0);
        PreferenceUtils.putInt(getActivity(), "last_get_task_time", 0);
        initViews(view);
        // Runs after initViews, because only initViews binds the refreshIcon and adapter that
        // refreshRecommend and its reply use.
        if (!hasAccess) {
            refreshRecommend();
        }
        LoadingDialog.init(getActivity());
        // The course-info reply goes through CallbackWrapper to NetSchoolAuthorityCallback, which
        // holds this fragment.
        RequestUtils.requestCourseInfo(getActivity(), null, new CallbackWrapper(new NetSchoolAuthorityCallback(this)));
        netschoolAdapter = new NetSchoolAdapter(getActivity(), netschoolItems, 2);
        netschoolGrid.setOnItemClickListener(new NetSchoolItemClickListener(this));
    }

    /**
     * Starts a full reload. It returns at once when hasAccess is true, because the views are
     * unbound, or when isLoading shows a request in flight. Otherwise it sets isLoading, spins
     * refreshIcon and requests resources, with RecommendLoadCallback taking the reply. Because
     * isLoading is static, a request from any instance of this fragment blocks the call.
     */
    public void refreshRecommend() {
        if (hasAccess) {
            return;
        }
        if (isLoading) {
            return;
        }
        isLoading = true;
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.rotating);
        animation.setRepeatMode(Animation.RESTART);
        refreshIcon.startAnimation(animation);
        ApiRequests2.getRecommendResources(getActivity(), requestType, new RecommendLoadCallback(this));
    }

    /**
     * Handles the reply to a single-item replacement; position is the adapter row being replaced.
     * Success and failure both clear isLoading and stop the icon, so the next refresh or removal
     * can start.
     */
    private class RecommendCallback extends RequestCallback {
        private int position = -1;

        RecommendCallback(int position) {
            this.position = position;
        }

        @Override
        public void onFailure(HttpException error, String s) {
            refreshIcon.clearAnimation();
            isLoading = false;
        }

        @Override
        public void onSuccess(String s) {
            isLoading = false;
            // Gson returns null for an empty body, and showRecommendResult returns early on null.
            RecommendBean bean = new Gson().fromJson(s, RecommendBean.class);
            showRecommendResult(bean, position);
            refreshIcon.clearAnimation();
        }

        @Override
        public void onProgress(long total, long current, boolean isFinished) {

        }
    }

    /**
     * Reloads only if the adapter exists (so hasAccess is false), it holds no items, and an empty
     * result was not already recorded today.
     */
    private void refreshRecommendIfEmpty() {
        if (recommendAdapter != null && recommendAdapter.getItemCount() == 0 && !isRecommendHiddenToday()) {
            refreshRecommend();
        }
    }

    /**
     * Device-local year, month and day as eight digits, so any two calls on the same local day
     * compare equal.
     */
    private String todayDateString() {
        return new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
    }

    /**
     * True only when the date stored under no_recommendation_resource equals today; a missing key
     * yields the default, which matches no date.
     */
    private boolean isRecommendHiddenToday() {
        String showDay = PreferenceUtils.getString2(getContext(), "no_recommendation_resource", "");
        return todayDateString().equals(showDay);
    }

    /**
     * RecommendAdapter calls this when the user removes the row at position. It is guarded by the
     * same isLoading flag, spins the icon and requests one replacement, which RecommendCallback
     * then applies to that row. The adapter that calls it exists only when hasAccess is false.
     */
    @Override
    public void onItemRemoved(int position) {
        if (isLoading) {
            return;
        }
        isLoading = true;
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.rotating);
        animation.setRepeatMode(Animation.RESTART);
        refreshIcon.startAnimation(animation);
        ApiRequests2.replaceRecommendResource(getActivity(), 1, 1, new RecommendCallback(position));
    }

    /**
     * Applies a reply. Position -1 selects the full-list branches; any other value names the row
     * being replaced. A result other than 1 only shows the server message in a toast.
     */
    final void showRecommendResult(RecommendBean bean, int position) {
        if (bean == null) {
            return;
        }
        if (bean.getResult() == 1) {
            List<RecommendBean.DataBean.ResourceListBean> recommendList = bean.getData().getResourceList();
            if (recommendList != null && recommendList.size() > 0) {
                recommendEmpty.setVisibility(View.GONE);
                this.recommendList.setVisibility(View.VISIBLE);
                // With items, a replacement swaps the row at position and a full reload replaces
                // the whole list.
                if (position != -1) {
                    recommendAdapter.replaceItem(recommendList, position);
                } else {
                    recommendAdapter.setData(recommendList);
                }
            } else if (recommendAdapter.getItemCount() > 0 && position > -1) {
                recommendAdapter.removeItem(position);
                if (recommendAdapter.getItemCount() == 0) {
                    this.recommendList.setVisibility(View.GONE);
                    recommendEmpty.setVisibility(View.VISIBLE);
                }
            } else if (position == -1) {
                ToastUtils2.showShortToastResource(getContext(), R.string.sorry_no_resource);
                PreferenceUtils.putString(getContext(), "no_recommendation_resource", todayDateString());
                this.recommendList.setVisibility(View.GONE);
                recommendEmpty.setVisibility(View.VISIBLE);
            }

        } else {
            ToastUtils2.showShortToast(getContext(), bean.getMsg());
        }
    }

    public void scrollToTop() {
        scrollView.smoothScrollTo(0, 0);
    }

    /**
     * Runs a DownloadTask for downloadUrl and gives DownloadCallback the same URL.
     */
    final void queryApkInfo(String downloadUrl) {
        new DownloadTask(getActivity(), 3, new DownloadCallback(this, downloadUrl)).execute(downloadUrl);
    }


    /**
     * Chooses among three paths. If the package named by ettword_pkg_name is installed, it is
     * launched. Otherwise, if the file FileUtils.getDownloadFile returns for wordsApkName exists,
     * a YES/NO dialog is shown whose YES goes to ClearCacheConfirmListener. In every other case
     * the APK info is requested and ApkUpdateCallback takes the reply.
     */
    final void launchEttword() {
        String pkgName = getResources().getString(R.string.ettword_pkg_name);
        if (AppInfoUtils.isPackageInstalled(getActivity(), pkgName)) {
            Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage(pkgName);
            startActivity(intent);
        } else if (FileUtils.getDownloadFile(wordsApkName).exists()) {
            if (FileUtils.getDownloadFile(wordsApkName).exists()) {
                dialog = new CommonDialog.DialogBuilder(getActivity())
                        .setMessage("开启天天单词，轻松掌握单词。Are you Ready？")
                        .setNegativeButton("NO", new CancelDialogListener(this))
                        .setPositiveButton("YES", new ClearCacheConfirmListener(this)).create();
                dialog.show();
            }
        } else {
            ApiRequests2.requestWordApkInfo(getActivity(), new ApkUpdateCallback(this));
        }
    }

    /**
     * 显示apk下载对话框
     */
    void showApkDownloadDialog(ApkBean.DataEntity data) {
        // Null data shows nothing. Otherwise the message names the package and its size; 暂不 goes
        // to DismissDialogClickListener, and 继续 hands the URL to RetryDownloadClickListener. The
        // new dialog replaces whatever the dialog field held.
        if (data == null) {
            return;
        }
        String name = data.getName();
        String sizeStr = data.getSizeStr();
        String url = data.getUrl();
        String msg = "开启" + name + "，需要下载安装包，大小为" + sizeStr + "，是否继续";
        dialog = new CommonDialog.DialogBuilder(getActivity())
                .setMessage(msg)
                .setNegativeButton("暂不", new DismissDialogClickListener(this))
                .setPositiveButton("继续", new RetryDownloadClickListener(this, url)).create();
        dialog.show();
    }

    /**
     * Binds every view and listener and depends on hasAccess already being set. It ends with the
     * placeholder visible and the WebView gone.
     */
    private void initViews(View v) {
        previewButton = (RelativeLayout) v.findViewById(R.id.btn_preview);
        placeholderLayout = (RelativeLayout) v.findViewById(R.id.rl_placeholder);
        previewButton = (RelativeLayout) v.findViewById(R.id.btn_preview);
        placeholderLayout = (RelativeLayout) v.findViewById(R.id.rl_placeholder);
        netschoolGrid = (GridView) v.findViewById(R.id.grid_netschool);
        // Only this branch creates the recommendation list, adapter, empty view and refresh icon;
        // with access they stay null.
        if (!hasAccess) {
            LinearLayout refreshButton = (LinearLayout) v.findViewById(R.id.ll_tj_refresh);
            recommendList = (RecyclerView) v.findViewById(R.id.rv_tj);
            recommendEmpty = (LinearLayout) v.findViewById(R.id.ll_tj_empty);
            refreshIcon = (ImageView) v.findViewById(R.id.iv_refresh);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            recommendList.setLayoutManager(layoutManager);
            recommendAdapter = new RecommendAdapter(getActivity());
            recommendAdapter.setListener(this);
            recommendList.setItemAnimator(new DefaultItemAnimator());
            recommendList.setAdapter(recommendAdapter);
            refreshButton.setOnClickListener(this);
            previewButton.setVisibility(View.VISIBLE);
        } else {
            previewButton.setVisibility(View.GONE);
            v.findViewById(R.id.ll_tj_container).setVisibility(View.GONE);
        }
        // The container is visible exactly when hasAccess is false.
        v.findViewById(R.id.ll_tj_container).setVisibility(hasAccess ? View.GONE : View.VISIBLE);

        v.findViewById(R.id.btn_video).setOnClickListener(this);
        v.findViewById(R.id.btn_live).setOnClickListener(this);
        v.findViewById(R.id.btn_test).setOnClickListener(this);
        v.findViewById(R.id.btn_ettword).setOnClickListener(this);
        previewButton.setOnClickListener(this);
        adImageView = (ImageView) v.findViewById(R.id.adImgView);
        tslxButton = v.findViewById(R.id.btn_tslx);
        tslxButton.setOnClickListener(this);

        baseBrImage = (ImageView) v.findViewById(R.id.app_base_br);
        scrollView = (ScrollView) v.findViewById(R.id.scroll_view);
        // 在线表现
        onlineView = v.findViewById(R.id.online_view);
        onlineTaskNumView = v.findViewById(R.id.view_online_task_num);
        onlineEmptyView = v.findViewById(R.id.online_empty_view);
        onlineBaseView = v.findViewById(R.id.online_base_view);
        onlineLastTimeView = v.findViewById(R.id.online_last_time_view);
        onlineTaskNumText = (TextView) v.findViewById(R.id.txt_online_task_num);
        onlineLastTimeText = (TextView) v.findViewById(R.id.online_last_time_txt);
        onlineLessonGrid = (GridView) v.findViewById(R.id.online_lesson_grid);
        // 实体表现
        realView = v.findViewById(R.id.real_view);
        realTaskNumView = v.findViewById(R.id.view_real_task_num);
        realEmptyView = v.findViewById(R.id.real_empty_view);
        realBaseView = v.findViewById(R.id.real_base_view);
        realLastTimeView = v.findViewById(R.id.real_last_time_view);
        realTaskNumText = (TextView) v.findViewById(R.id.txt_real_task_num);
        realLastTimeText = (TextView) v.findViewById(R.id.real_last_time_txt);
        realLessonGrid = (GridView) v.findViewById(R.id.real_lesson_grid);

        adWebView = (WebView) v.findViewById(R.id.webview_advertisement);
        advertSquareLayout = (SquareLayout5) v.findViewById(R.id.sq_img_advert);

        onlineView.setOnClickListener(this);
        realView.setOnClickListener(this);

        PreferenceUtils.putInt(getActivity(), "last_get_task_time", 0);
        PreferenceUtils.putInt(getActivity(), "last_get_video_time", 0);


        // gradeId is 0 when none is stored.
        int gradeId = PreferenceUtils.getInt2(getActivity(), "gradeId", 0);
        AdHtmlProvider.getBannerHtml(gradeId);
        adWebView.setWebChromeClient(new WebChromeClient());
        adWebView.setWebViewClient(new NetSchoolWebViewClient());

        WebSettings settings = adWebView.getSettings();
        //http https混合使用
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setJavaScriptEnabled(true);//设置支持javascript脚本
        settings.setDomStorageEnabled(true);
        // LOAD_NO_CACHE fetches from the network instead of reading the HTTP cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAppCacheEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);// 隐藏放大缩小按钮：

        settings.setSaveFormData(true);
        // Together with the wide viewport, overview mode scales the page to fit the view's width.
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);// 图片适配webview大小
        settings.setBuiltInZoomControls(false);
        settings.setSavePassword(false);  // 取消保存密码
        advertSquareLayout.setVisibility(View.VISIBLE);
        adWebView.setVisibility(View.GONE);
    }

    /**
     * After each page load it decides which of the WebView and the square placeholder is visible,
     * and it sends link taps elsewhere instead of loading them.
     */
    class NetSchoolWebViewClient extends WebViewClient {
        /** The hosting fragment, for the runnables this client posts. */
        final NetSchoolFragment fragment = NetSchoolFragment.this;

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // When offline, a measured height of 20 px or less keeps the placeholder and hides the
            // WebView, and anything taller swaps them. When online, the choice is left to
            // ToggleContentVisibilityRunnable, posted after 1000 ms.
            if (!NetworkUtils.isNetworkConnected(getActivity())) {
                if (adWebView.getMeasuredHeight() <= 20) {
                    advertSquareLayout.setVisibility(View.VISIBLE);
                    adWebView.setVisibility(View.GONE);
                } else {
                    advertSquareLayout.setVisibility(View.GONE);
                    adWebView.setVisibility(View.VISIBLE);
                }
            } else {
                handler.postDelayed(new ToggleContentVisibilityRunnable(this), 1000);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String urlStr) {
            getActivity().runOnUiThread(new OpenAdvertRunnable(this, urlStr));
            return true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On every resume it reloads the skin icon into baseBrImage and scrolls the page back to
        // the top.
        BaseActivity.loadSkinIcon(getActivity(), baseBrImage, R.string.app_base_br, R.color.transparent);
        scrollToTop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes runnables still queued by NetSchoolWebViewClient, so none runs after
        // destruction.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Called on hide and show transactions, not on first display; becoming visible reloads an
        // empty recommendation list.
        if (!hidden) {
            refreshRecommendIfEmpty();
        }
    }

    /**
     * RecommendAdapter callback that starts the loading activity; stopLoading below stops it.
     */
    @Override
    public void onItemClicked() {
        LoadingProgressHelper.startLoadingActivity(getActivity());
    }

    @Override
    public void stopLoading() {
        LoadingProgressHelper.stopLoadingActivity(getActivity());
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. The online and real views open SubjectTaskList with type 1 and 2.
        // The live and test buttons do nothing when no URL is stored; otherwise they pass 2 or 3
        // as isLittleSubTaskKey.
        switch (v.getId()) {
            case R.id.ll_tj_refresh:
                refreshRecommend();
                break;
            case R.id.online_view:
                Intent onlineIntent = new Intent(getActivity(), SubjectTaskList.class);
                onlineIntent.putExtra("type", 1);
                startActivity(onlineIntent);
                break;
            case R.id.real_view:
                Intent realIntent = new Intent(getActivity(), SubjectTaskList.class);
                realIntent.putExtra("type", 2);
                startActivity(realIntent);
                break;
            case R.id.btn_video:
                if (isRealLoaded) {
                    startActivity(new Intent(getActivity(), PodCastHomepageActivity.class));
                } else {
                    Intent videoIntent = new Intent(getActivity(), JspActivity.class);
                    videoIntent.putExtra(TaskLauncher2.jspUrlKey, PreferenceUtils.getString2(getActivity(), "vod_lesson_url", null));
                    videoIntent.putExtra("isLandscape", false);
                    startActivity(videoIntent);
                }
                break;
            case R.id.btn_live:
                String liveLessonUrl = PreferenceUtils.getString2(getActivity(), "liveLessonUrl", null);
                if (liveLessonUrl == null) {
                    return;
                }
                Intent liveIntent = new Intent(getActivity(), NoticeJspActivity.class);
                liveIntent.putExtra(TaskLauncher2.jspUrlKey, liveLessonUrl);
                liveIntent.putExtra(TaskLauncher2.isLittleSubTaskKey, 2);
                startActivity(liveIntent);
                break;
            case R.id.btn_test:
                String onlineTestUrl = PreferenceUtils.getString2(getActivity(), "onlineTestUrl", null);
                if (onlineTestUrl == null) {
                    return;
                }
                Intent testIntent = new Intent(getActivity(), NoticeJspActivity.class);
                testIntent.putExtra(TaskLauncher2.jspUrlKey, onlineTestUrl);
                testIntent.putExtra(TaskLauncher2.isLittleSubTaskKey, 3);
                startActivity(testIntent);
                break;
            case R.id.btn_ettword:
                launchEttword();
                break;
            case R.id.btn_preview:
                startActivity(new Intent(getActivity(), PreviewActivity.class));
                break;
            case R.id.btn_tslx:
                Intent tslxIntent = new Intent(getActivity(), GalneRexActivity.class);
                tslxIntent.putExtra("practice", 1);
                startActivity(tslxIntent);
                break;
        }
    }

    /**
     * Shows a new dialog on each call; isShow picks the image, the message and the substring to
     * highlight.
     */
    @Override
    public void onLoadingChanged(boolean isShow) {
        final android.app.Dialog dialog = new android.app.Dialog(getActivity(), R.style.frame_dialog_normal_style);
        View zixueDLg = View.inflate(getContext(), R.layout.v214_zixue_dialog, null);
        TextView textView = (TextView) zixueDLg.findViewById(R.id.tv_content);
        ImageView imageView = (ImageView) zixueDLg.findViewById(R.id.iv_icon);
        String msg;
        String color;
        if (isShow) {
            imageView.setImageResource(R.drawable.zixue_pop_dial);
            msg = getString(R.string.net_dlg_msg);
            color = getString(R.string.net_dlg_msg_blue);
        } else {
            imageView.setImageResource(R.drawable.zixue_pop_tom_study);
            msg = getString(R.string.digit_dlg_msg);
            color = getString(R.string.digit_dlg_msg_dl);
        }
        // The span runs from the substring's last occurrence to the end. For a 20-character
        // message where the substring starts at 15, characters 15 to 19 get color f6. If the
        // substring is absent, start equals the length and the span is empty.
        int start = msg.lastIndexOf(color);
        //如果没找到则选最后
        if (start == -1) {
            start = msg.length();
        }
        SpannableString spannableString = new SpannableString(msg);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.f6));
        spannableString.setSpan(colorSpan, start, msg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
        dialog.setContentView(zixueDLg);
        dialog.show();
        // DismissClickListener receives this local dialog, which shadows the CommonDialog field
        // and leaves it untouched.
        zixueDLg.findViewById(R.id.ll_close).setOnClickListener(new DismissClickListener(this, dialog));

    }
}
