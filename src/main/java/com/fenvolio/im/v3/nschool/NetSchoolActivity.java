/*
 * Builds the self-study home screen: a grid of feature tiles chosen by intent flags, a two-column
 * list of recommended resources, and an advert area that switches between an image and a WebView.
 * onCreate reads the flags and the grade check, then initViews wires the views, and only after
 * that is the first recommendation request sent. Recommendation requests all go through
 * RecommendCallback into handleRecommendResult, and the static refreshing flag lets only one
 * request run at a time. Tapping the word tile launches the word app, installs a downloaded
 * package, or asks the server for its download details, in that order of preference.
 */
package com.fenvolio.im.v3.nschool;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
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
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.fenvolio.im.R;
import com.fenvolio.im.device.TaskLauncher2;
import com.fenvolio.im.grade.GradeSubjectUtils;
import com.fenvolio.im.frame.callback.ApiRequests2;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.dialog.CommonDialog;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.superclass.SuperBaseActivity;
import com.fenvolio.im.frame.util.AppInfoUtils;
import com.fenvolio.im.frame.util.DownloadTask;
import com.fenvolio.im.frame.util.FileUtils;
import com.fenvolio.im.frame.util.NetworkUtils;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.view.shape.SquareLayout7;
import com.fenvolio.im.frame.xhttp.bean.ApkBean;
import com.fenvolio.im.frame.xhttp.bean.RecommendBean;
import com.fenvolio.im.livecast.LiveTag;
import com.fenvolio.im.v2.campus.activity.PodCastHomepageActivity;
import com.fenvolio.im.v2.ch.teacher.NoticeJspActivity;
import com.fenvolio.im.v2.task.SubjectTaskList;
import com.fenvolio.im.v3.activity.GalneRexActivity;
import com.fenvolio.im.v3.adapter.NetSchoolAdapter;
import com.fenvolio.im.v3.bean.NetSchoolBean;
import com.fenvolio.im.v3.nschool.adapter.RecommendAdapter;
import com.fenvolio.im.v3.utils.AdHtmlProvider;

import com.lidroid.xutils.exception.HttpException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the click listener for its own buttons and as the listener for recommendation item
 * actions such as replacing one entry.
 */
public class NetSchoolActivity extends SuperBaseActivity implements
        View.OnClickListener ,RecommendAdapter.ItemActionListener{
    private LinearLayout previewButton, tslxButton, kymkButton, yypyButton;
    /**
     * Used both as the resource type of recommendation requests and as the request type handed to
     * DownloadTask.
     */
    private static final int RECOMMEND_REQUEST_TYPE = 3;
    private LinearLayout videoButton;
    private GridView netSchoolGrid;

    private ImageView adImageView;
    private RecyclerView recommendList;
    private LinearLayout recommendEmpty;
    //位于拓展资源模块中“推荐”字样后面的刷新键
    ImageView refreshIcon;
    private RecommendAdapter recommendAdapter;
    /**
     * Holds the tiles shown in the grid; it always starts with the wrong-answer and word tiles,
     * and the optional ones follow in a fixed order.
     */
    List<NetSchoolBean> netSchoolBeans;

    /**
     * Runs the delayed advert layout toggle; onDestroy clears everything posted to it.
     */
    private Handler handler = new Handler();
    private boolean galneRexEnabled = false;
    boolean dbkEnabled = false;
    private boolean yxwEnabled = false;
    private boolean kymkEnabled = false;

    /**
     * Static, so the guard is shared by every instance of this activity; it is set before a
     * recommendation request and cleared only in RecommendCallback.
     */
    static boolean refreshing = false;
    ImageView baseBackground;
    ScrollView scrollView;
    /**
     * Reused by both confirmation dialogs; their button listeners dismiss through this field, so
     * it must still refer to the same dialog when a button is clicked.
     */
    CommonDialog dialog;
    ProgressBar progressBar;
    private boolean yypyEnabled = false;
    WebView advertWebView;
    SquareLayout7 imageAdvertLayout, webAdvertLayout;

    /**
     * True hides the recommendation area; set in onCreate before initViews reads it.
     */
    private boolean recommendDisabled;
    /**
     * Name of the downloaded package file that openWordApp looks for before offering an install.
     */
    static String wordsApkName="words.apk";
    boolean zhilingEnabled=false;

    /**
     * Requests a fresh recommendation list only when the adapter exists and is empty; when today
     * was already marked as having no resources, nothing is requested.
     */
    private void refreshEmptyRecommend() {
        if (recommendAdapter == null) {
            return;
        }
        if (recommendAdapter.getItemCount() > 0) {
            return;
        }
        if (isNoRecommendToday()) {

        } else {
            refreshRecommend();
        }
    }

    private String getTodayDate() {
        // Formats the current day as yyyyMMdd using the default time zone, so the stored
        // no-resource mark stops matching once the local day changes.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        return df.format(new Date());
    }

    /**
     * True only when the date saved by handleRecommendResult after an empty full refresh equals
     * today; a mark saved on an earlier day no longer matches.
     */
    private boolean isNoRecommendToday() {
        String noResourceDate = PreferenceUtils.getString2(getApplicationContext()
                , "no_recommendation_resource", "");
        String todayDate = getTodayDate();
        return todayDate.equals(noResourceDate);
    }



    /**
     * Tries three routes in turn: launch the installed app, offer to install an already downloaded
     * package, or fetch the package details from the server.
     */
    final void openWordApp(){
        String wordPkgName=getResources().getString(R.string.ettword_pkg_name);
        if (AppInfoUtils.isPackageInstalled(getActivity(), wordPkgName)){
            // The package check just above means a launch intent is looked up only for an
            // installed package.
            Intent intent=getPackageManager().getLaunchIntentForPackage(wordPkgName);
            startActivity(intent);
        }else{
            if(FileUtils.getDownloadFile(wordsApkName).exists()){
                if(FileUtils.getDownloadFile(wordsApkName).exists()){
                    dialog = new CommonDialog.DialogBuilder(getActivity())
                            .setMessage("开启天天单词，轻松掌握单词。Are you Ready？").setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface d, int which) {
                                    dialog.dismiss();
                                }
                            }).setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface d, int which) {
                                    dialog.dismiss();
                                    FileUtils.installApkFile(getActivity(),FileUtils.getDownloadFile(wordsApkName));
                                }
                            }).create();
                    dialog.show();
                }
            }else {
               //找到下载地址
                ApiRequests2.requestWordApkInfo(getActivity(),new RequestCallback(){

                    @Override
                    public void onSuccess(String s) {
                        //解析json

                       ApkBean apkBean= new Gson().fromJson(s,ApkBean.class);
                        // A result of 1 means the server supplied package data, which goes to the
                        // download prompt; any other result shows the server message as a toast.
                        if (apkBean.getResult()==1){
                            showDownloadDialog(apkBean.getData());
                        }else{
                            ToastUtils2.showShortToast(getActivity(),apkBean.getMsg());
                        }


                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        ToastUtils2.showShortToast(getActivity(),msg);
                    }

                    @Override
                    public void onProgress(long l, long l1, boolean b) {

                    }
                });
            }

        }
    }

    private void initViews() {
        findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        netSchoolGrid = (GridView) findViewById(R.id.grid_netschool);

        previewButton = (LinearLayout) findViewById(R.id.btn_preview);
        tslxButton = (LinearLayout) findViewById(R.id.btn_tslx);
        kymkButton = (LinearLayout) findViewById(R.id.btn_kymk);
        yypyButton = (LinearLayout) findViewById(R.id.btn_yypy);
        // The recommendation views and adapter are created only when recommendations are enabled,
        // so refreshIcon, recommendList and recommendAdapter stay null otherwise.
        if(!recommendDisabled){
            LinearLayout refreshLayout = (LinearLayout) findViewById(R.id.ll_tj_refresh);

            recommendList = (RecyclerView) findViewById(R.id.rv_tj);

            recommendEmpty = (LinearLayout) findViewById(R.id.ll_tj_empty);

            refreshIcon = (ImageView) findViewById(R.id.iv_refresh);
            Context context=getApplicationContext();
            // Two columns, so recommended resources are laid out in pairs.
            GridLayoutManager layoutManager=new GridLayoutManager(context,2);

            recommendList.setLayoutManager(layoutManager);
            recommendAdapter = new RecommendAdapter(getActivity());

            // Item actions from the adapter come back to this activity, for example
            // onStatusUpdated to replace one entry.
            recommendAdapter.setListener(this);
            recommendList.setItemAnimator(new DefaultItemAnimator());
            recommendList.setAdapter(recommendAdapter);

            // The refresh row is handled in onClick through its id and starts refreshRecommend.
            refreshLayout.setOnClickListener(this);
            previewButton.setVisibility(View.VISIBLE);
        }else {
            previewButton.setVisibility(View.GONE);
            findViewById(R.id.ll_tj_container).setVisibility(View.GONE);
        }
        findViewById(R.id.ll_tj_container).setVisibility(recommendDisabled ? View.GONE : View.VISIBLE);

        videoButton = (LinearLayout) findViewById(R.id.btn_video);

        videoButton.setOnClickListener(this);
        findViewById(R.id.btn_live).setOnClickListener(this);
        findViewById(R.id.btn_test).setOnClickListener(this);
        findViewById(R.id.btn_ettword).setOnClickListener(this);

        previewButton.setOnClickListener(this);
        tslxButton.setOnClickListener(this);
        kymkButton.setOnClickListener(this);
        yypyButton.setOnClickListener(this);
        baseBackground = (ImageView) findViewById(R.id.app_base_br);

        scrollView = (ScrollView) findViewById(R.id.scroll_view);

        imageAdvertLayout = (SquareLayout7) findViewById(R.id.sq_img_advert);
        webAdvertLayout = (SquareLayout7) findViewById(R.id.layout_advert);

        // 初始化上次获取任务时间
        PreferenceUtils.putInt(getActivity(), "last_get_task_time", 0);

        // Reset to 0 here as well as in onCreate, so both timestamps start from zero whenever the
        // views are built.
        PreferenceUtils.putInt(getActivity(), "last_get_video_time", 0);

        adImageView = (ImageView) findViewById(R.id.adImgView);
        advertWebView = (WebView) findViewById(R.id.webview_advertisement);
        advertWebView.setWebChromeClient(new WebChromeClient());
        // The inner client decides, once a page finishes, whether the image advert or the web
        // advert is shown.
        advertWebView.setWebViewClient(new PageStateWebViewClient());
        int gradeId = PreferenceUtils.getInt2(this, "gradeId", 0);
        AdHtmlProvider.getAdHtml(gradeId);
        WebSettings webSettings = advertWebView.getSettings();
        // Mixed content mode can only be set from Lollipop on, so older versions skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        // LOAD_NO_CACHE makes the advert page load from the network instead of any cached copy.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAppCacheEnabled(true);

        webSettings.setBuiltInZoomControls(false);

        webSettings.setSupportZoom(false);

        webSettings.setDisplayZoomControls(false);
        webSettings.setSaveFormData(true);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setUseWideViewPort(true);

        webSettings.setBuiltInZoomControls(false);

        // The image advert is visible and the web advert hidden at first; PageStateWebViewClient
        // may switch them after a page finishes.
        imageAdvertLayout.setVisibility(View.VISIBLE);
        webAdvertLayout.setVisibility(View.GONE);
        // With the zhiling flag set, the advert image gets a fixed drawable and opens through
        // PackageClickListener when tapped.
        if(zhilingEnabled){
            adImageView.setImageResource(R.drawable.net_top_bg_zhiling_hen);
            adImageView.setOnClickListener(new PackageClickListener(this));
        }




    }

    /**
     * Starts a DownloadTask for the given URL; DownloadCallback receives the same URL so the
     * result can be matched to the request.
     */
    final void downloadResource(String downloadUrl) {
        DownloadCallback callback = new DownloadCallback(this, downloadUrl);
        DownloadTask task = new DownloadTask(this, RECOMMEND_REQUEST_TYPE, callback);
        task.execute(downloadUrl);
    }

    /**
     * 说明：请求推荐资源
     */
    public void refreshRecommend() {
        // Skips the request when recommendations are disabled or a request is already running;
        // only the callback clears the running flag again.
        if (recommendDisabled) {
            return;
        }
        if (refreshing) {
            return;
        }
        refreshing = true;

        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotating);
        animation.setRepeatMode(Animation.RESTART);
        // The refresh icon keeps rotating until RecommendCallback clears its animation on success
        // or failure.
        refreshIcon.startAnimation(animation);
        // Position -1 tells handleRecommendResult to replace the whole list rather than one entry.
        ApiRequests2.getRecommendResources(getActivity(), RECOMMEND_REQUEST_TYPE, new RecommendCallback(-1));

    }

    /**
     * Scrolls the page back to the top; called from onResume.
     */
    public void resetTiming() {
        scrollView.smoothScrollTo(0, 0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ettword:
                openWordApp();
                break;
            case R.id.btn_live: {
                // The live and test buttons do nothing when their URL preference is missing, since
                // the early return skips the launch.
                String url = PreferenceUtils.getString2(this, "liveLessonUrl", null);
                if (null == url) {
                    return;
                } else {
                    Intent intent = new Intent(getActivity(), NoticeJspActivity.class);
                    intent.putExtra(TaskLauncher2.jspUrlKey, url);
                    intent.putExtra(TaskLauncher2.isLittleSubTaskKey, 2);
                    intent.putExtra("isLandscape", true);
                    startActivity(intent);
                }
                break;
            }
            case R.id.btn_test: {
                String url = PreferenceUtils.getString2(this, "onlineTestUrl", null);
                if (null == url) {
                    return;
                } else {
                    Intent intent = new Intent(getActivity(), NoticeJspActivity.class);
                    intent.putExtra(TaskLauncher2.jspUrlKey, url);

                    intent.putExtra(TaskLauncher2.isLittleSubTaskKey, 3);
                    intent.putExtra("isLandscape", true);
                    startActivity(intent);
                }
                break;
            }
            case R.id.ll_tj_refresh:
                refreshRecommend();
                break;
            case R.id.real_view: {
                Intent intent = new Intent(getActivity(), SubjectTaskList.class);
                intent.putExtra("type", 2);// 作业类型
                startActivity(intent);
                break;
            }
            case R.id.online_view: {
                Intent intent = new Intent(getActivity(), SubjectTaskList.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            }
            // With the dbk flag the podcast home page opens; otherwise the stored video lesson URL
            // is opened in JspActivity, even when that preference is null.
            case R.id.btn_video: {
                if (dbkEnabled) {
                    startActivity(new Intent(getActivity(), PodCastHomepageActivity.class));
                } else {
                    Intent intent = new Intent(getActivity(), JspActivity.class);
                    String vodLessonUrl = PreferenceUtils.getString2(getApplicationContext(), "vod_lesson_url", null);
                    intent.putExtra(TaskLauncher2.jspUrlKey, vodLessonUrl);
                    intent.putExtra("isLandscape", true);
                    startActivity(intent);
                }
                break;
            }
            case R.id.btn_preview: {


                Intent intent = new Intent(getActivity(), JspActivity.class);

                // The preview page URL comes from ApiRequests2.buildSignedUrl with a null
                // argument.
                intent.putExtra(TaskLauncher2.jspUrlKey, ApiRequests2.buildSignedUrl(getApplicationContext(), null));
                intent.putExtra("isLandscape", true);
                startActivity(intent);
                break;
            }
            case R.id.btn_tslx: {
                // The three practice buttons open the same activity and differ only in the
                // practice extra: 1, 2 or 3.
                Intent intent = new Intent(getActivity(), GalneRexActivity.class);

                intent.putExtra("practice", 1);
                startActivity(intent);
                break;
            }
            case R.id.btn_kymk: {
                Intent intent = new Intent(getActivity(), GalneRexActivity.class);

                intent.putExtra("practice", 2);
                startActivity(intent);
                break;
            }
            case R.id.btn_yypy: {
                Intent intent = new Intent(getActivity(), GalneRexActivity.class);

                intent.putExtra("practice", 3);
                startActivity(intent);
                break;
            }

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_netschool);
        Context context = getApplicationContext();
        // Must be computed before initViews, which builds or hides the recommendation area based
        // on this value.
        recommendDisabled = GradeSubjectUtils.isEligibleGrade(context);

        // All feature flags come from the launching intent and default to false, so a plain launch
        // shows only the two fixed tiles.
        galneRexEnabled = getIntent().getBooleanExtra("galneRexEnable", false);
        yxwEnabled = getIntent().getBooleanExtra("yxwEnable", false);
        dbkEnabled = getIntent().getBooleanExtra("dbkEnable", false);
        kymkEnabled = getIntent().getBooleanExtra("kymkEnbale", false);
        yypyEnabled = getIntent().getBooleanExtra("yypyEnbale", false);
        // Read before initViews, which uses it to set up the advert image.
        zhilingEnabled=getIntent().getBooleanExtra("zhilingEnable",false);

        PreferenceUtils.putInt(getActivity(), "last_get_video_time", 0);
        PreferenceUtils.putInt(getActivity(), "last_get_task_time", 0);

        initViews();
        // The first recommendation load happens only after initViews has created the adapter and
        // the refresh icon.
        if (!recommendDisabled) {
            refreshRecommend();
        }
        netSchoolBeans = new ArrayList<NetSchoolBean>();
        getString(R.string.tag_lesson_video);
        NetSchoolBean netSchool3 = new NetSchoolBean(R.drawable.zixue_zaixianceping_br, R.drawable.zixue_cuotiben,
                getString(R.string.tag_wrong), LiveTag.TAG_WRONG);
        netSchoolBeans.add(netSchool3);
        NetSchoolBean netSchool4 = new NetSchoolBean(R.drawable.zixue_tiantiandanci_br, R.drawable.zixue_tiantiandanci,
                getString(R.string.tag_ettword), LiveTag.TAG_ETTWORD);

        netSchoolBeans.add(netSchool4);
        if (galneRexEnabled) {
            NetSchoolBean netSchool1 = new NetSchoolBean(R.drawable.zixue_hubanghuzhu_br, R.drawable.zixue_tslx_hb,
                    getString(R.string.tag_tslx), LiveTag.TAG_TSLX);
            netSchoolBeans.add(netSchool1);
        }
        if (yxwEnabled) {
            NetSchoolBean netSchoolBean = new NetSchoolBean(R.drawable.zixue_yuxiwang_br,
                    R.drawable.zixue_yuxiwang, getString(R.string.tag_preview), LiveTag.TAG_PREVIEW);

            netSchoolBeans.add(netSchoolBean);
        }
        if (kymkEnabled) {
            NetSchoolBean netSchoolBean = new NetSchoolBean(R.drawable.zixue_kouyumokao_br,
                    R.drawable.zixue_kouyumokao, getString(R.string.tag_kymk), LiveTag.TAG_KYMK);

            netSchoolBeans.add(netSchoolBean);
        }
        if (yypyEnabled) {
            NetSchoolBean netSchoolBean = new NetSchoolBean(R.drawable.zixue_yingyupeiyin_br,
                    R.drawable.zixue_yingyupeiyin, getString(R.string.tag_yypy), LiveTag.TAG_YYPY);

            netSchoolBeans.add(netSchoolBean);
        }

        NetSchoolAdapter netSchoolAdapter = new NetSchoolAdapter(this, netSchoolBeans);
        // One column per tile up to six, then six columns; with every flag set there are six
        // tiles, so six columns in a single row.
        if (netSchoolBeans.size() <= 6) {
            netSchoolGrid.setNumColumns(netSchoolBeans.size());
        } else {
            netSchoolGrid.setNumColumns(6);
        }
        netSchoolGrid.setAdapter(netSchoolAdapter);
        netSchoolGrid.setOnItemClickListener(new NetSchoolItemClickListener(this));
    }

    public void onDestroy() {
        super.onDestroy();
        // Removes pending advert toggles so they do not run after the activity is gone.
        handler.removeCallbacksAndMessages(null);

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the skin background every time the screen returns to the front, then scrolls
        // back to the top.
        BaseActivity.loadSkinIcon(this, baseBackground, R.string.app_base_br, R.color.transparent);
        resetTiming();
    }

    @Override
    public void stopLoading() {
        LoadingProgressHelper.stopLoadingActivity(getActivity());
    }

    @Override
    public void onPlayStart() {
        LoadingProgressHelper.startLoadingActivity(getActivity());
    }

    @Override
    public void onVideoAccessResult(boolean result) {
        // The dialog icon and text depend on the result, and the last occurrence of the highlight
        // text in the message is coloured.
        View view = View.inflate(getApplicationContext(), R.layout.v214_zixue_dialog, null);
        TextView message = (TextView) view.findViewById(R.id.tv_content);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_icon);
        String msgContent = "";
        String blueContent = null;
        if (result) {
            imageView.setImageResource(R.drawable.zixue_pop_dial);
            msgContent = getString(R.string.net_dlg_msg);
            blueContent = getString(R.string.net_dlg_msg_blue);
        } else {
            imageView.setImageResource(R.drawable.zixue_pop_tom_study);
            msgContent = getString(R.string.digit_dlg_msg);
            blueContent = getString(R.string.digit_dlg_msg_dl);

        }
        // 设置字体颜色
        int index=msgContent.lastIndexOf(blueContent);
        // When the highlight text is absent, the index is set to the message length so the span
        // covers nothing; with message "abcXYZ" and highlight "XYZ" the span instead runs from 3
        // to 6.
        if (index==-1){
            index=msgContent.length();
        }
        SpannableString spannableString = new SpannableString(msgContent);
        int blueColor = ContextCompat.getColor(getApplicationContext(),
                R.color.f6);
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(blueColor);
        spannableString.setSpan(blueSpan, index,
                msgContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        message.setText(spannableString);

        final Dialog resultDialog = new Dialog(getActivity(),
                R.style.frame_dialog_normal_style);
        resultDialog.setContentView(view);
        resultDialog.show();
        // The close button dismisses this particular dialog through DialogDismissClickListener.
        view.findViewById(R.id.ll_close).setOnClickListener(
                new DialogDismissClickListener(this, resultDialog));
    }

    /**
     * Replaces the entry at the given position; it shares the refreshing guard with
     * refreshRecommend, so it is ignored while any recommendation request is running.
     */
    @Override
    public void onStatusUpdated(int position) {
        if (refreshing) {
            return;
        }
        refreshing = true;

        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotating);
        animation.setRepeatMode(Animation.RESTART);
        refreshIcon.startAnimation(animation);

        // The position is passed to the callback so handleRecommendResult replaces or removes only
        // that entry.
        ApiRequests2.replaceRecommendResource(getActivity(), 1, 1, new RecommendCallback(position));
    }

    /**
     * Returns without a dialog when the server sent no data; otherwise it asks the user and, on
     * confirm, downloads the package from the URL in the data.
     */
    void showDownloadDialog(ApkBean.DataEntity data) {
        if(data==null){
            return;
        }
        String appName=data.getName();
        String appSize=data.getSizeStr();
        String appUrl=data.getUrl();
        String msgContent = "开启" + appName + "，需要下载安装包，大小为" + appSize
                +"，是否继续";
        dialog = new CommonDialog.DialogBuilder(this).setMessage(msgContent).setNegativeButton("暂不", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                dialog.dismiss();
            }
        }).setPositiveButton("继续", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                dialog.dismiss();
                downloadResource(appUrl);

            }
        }).create();
        dialog.show();


    }

    /**
     * Position -1 marks a full refresh and any other value marks a single-entry replacement. A
     * null bean is ignored, and a result other than 1 only shows the server message.
     */
    final void handleRecommendResult(RecommendBean bean, int position) {
        if (bean != null) {
            int result = bean.getResult();
            if (result == 1) {
                List<RecommendBean.DataBean.ResourceListBean> resourceList = bean.getData().getResourceList();
                if (null!=resourceList&&resourceList.size() > 0) {
                    recommendEmpty.setVisibility(View.GONE);
                    recommendList.setVisibility(View.VISIBLE);
                    // A non-empty list either replaces the entry at the position or becomes the
                    // whole adapter content.
                    if (position != -1) {
                        recommendAdapter.replaceItem(resourceList, position);
                    } else {
                        recommendAdapter.setResourceList(resourceList);
                    }
                } else {
                    // An empty reply for a single entry removes that entry, and the empty view
                    // appears once the last entry is gone.
                    if (recommendAdapter.getItemCount() > 0 && position > -1) {
                        recommendAdapter.removeItem(position);
                        if (recommendAdapter.getItemCount() == 0) {
                            recommendList.setVisibility(View.GONE);
                            recommendEmpty.setVisibility(View.VISIBLE);
                        }
                    } else if (position == -1) {
                        ToastUtils2.showShortToastResource(getApplicationContext(),
                                R.string.sorry_no_resource);
                        PreferenceUtils.putString(getApplicationContext()
                                , "no_recommendation_resource", getTodayDate());
                        recommendList.setVisibility(View.GONE);
                        recommendEmpty.setVisibility(View.VISIBLE);
                    }

                }
            } else {
                ToastUtils2.showShortToast(getApplicationContext(),bean.getMsg());
            }
        }
    }

    /**
     * Chooses the advert layout once the ad page finishes and keeps clicked links out of the
     * WebView.
     */
    class PageStateWebViewClient extends WebViewClient {
        final NetSchoolActivity activity = NetSchoolActivity.this;

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Without a network the choice is made at once from the WebView height: 20 px or less
            // keeps the image advert, so a height of 20 shows the image and 21 shows the web
            // advert.
            if (!NetworkUtils.isNetworkConnected(NetSchoolActivity.this)) {
                if (advertWebView.getMeasuredHeight() <= 20) {
                    imageAdvertLayout.setVisibility(View.VISIBLE);
                    webAdvertLayout.setVisibility(View.GONE);
                } else {
                    imageAdvertLayout.setVisibility(View.GONE);
                    webAdvertLayout.setVisibility(View.VISIBLE);
                }
            } else {
                // With a network the layout decision is delayed by one second through the shared
                // handler, which onDestroy clears.
                handler.postDelayed(new ToggleLayoutRunnable(this), 1000);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true stops the WebView from following the link; the URL goes to
            // OpenAdvertRunnable on the UI thread instead.
            runOnUiThread(new OpenAdvertRunnable(this, url));
            return true;
        }
    }

    /**
     * Sets the grid height to one measured item height times the number of two-item rows.
     * getView(0) is called, so the adapter must hold at least one item.
     */
    public void setGridHeight(GridView gridView) {
        ListAdapter listAdapter = gridView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }
        // 获取初始单个view的宽高
        View view = listAdapter.getView(0, null, gridView);
        view.measure(0, 0);
        int height = view.getMeasuredHeight();

        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        // 每行2个,计算行数
        int row = listAdapter.getCount() % 2 != 0 ? listAdapter.getCount() / 2 + 1 : listAdapter.getCount() / 2;
        // 给GridView设置高度
        params.height = height * row;

        gridView.setLayoutParams(params);
    }

    /**
     * Gives anonymous and inner classes the activity instance without qualifying this.
     */
    final Activity getActivity() {
        return NetSchoolActivity.this;
    }

    @Override
    public void refreshOnResume() {
    }

    /**
     * Carries the position of the entry being replaced, or -1 for a full list refresh, from the
     * request through to handleRecommendResult.
     */
    private class RecommendCallback extends RequestCallback {
        private int position = -1;

        RecommendCallback(int position) {
            this.position = position;
        }

        @Override
        public void onSuccess(String s) {
            // The running flag is cleared before parsing, so a new request is allowed even if
            // handling this reply fails.
            refreshing = false;
            Gson gson = new Gson();
            RecommendBean bean = gson.fromJson(s, RecommendBean.class);
            handleRecommendResult(bean, position);
            refreshIcon.clearAnimation();
        }

        @Override
        public void onFailure(HttpException requestError, String s) {
            // A failed request only stops the spinner and clears the guard; the list and empty
            // view stay as they were.
            refreshIcon.clearAnimation();
            refreshing = false;
        }

        @Override
        public void onProgress(long l, long l1, boolean b) {

        }
    }


}
