/*
 * Shows a knowledge point's video list, plays the chosen video and tracks the viewer's progress,
 * praise and test state. Intent extras give the point's id, name, image and star count, and
 * initViews2 builds the views and requests the list. showVideoList then fills the ListView and
 * calls playVideo, which sets currentVideo; most other methods read currentVideo, so they need a
 * video to have been chosen first. Playback position is saved to SharedPreferences under a
 * per-video key on every playing tick and on pause, and is restored when a video starts or the
 * screen resumes. A finished test returns through onActivityResult, which marks the row done and
 * may raise the star count.
 */
package com.fenvolio.im.v2.netschool.video;

import com.fenvolio.im.frame.callback.ApiRequests;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvolio.im.R;
import com.fenvolio.im.device.TaskLauncher2;
import com.fenvolio.im.frame.callback.ApiRequests2;
import com.fenvolio.im.frame.callback.HttpRequests;
import com.fenvolio.im.frame.dialog.CommonDialog;
import com.fenvolio.im.frame.util.DensityUtil2;
import com.fenvolio.im.frame.util.DownloadTask;
import com.fenvolio.im.frame.util.FileUtils;
import com.fenvolio.im.frame.util.ImageCompressor;
import com.fenvolio.im.frame.util.ImageLoaderHelper;
import com.fenvolio.im.frame.xhttp.bean.KnowledgePointVideoBean;
import com.fenvolio.im.frame.xhttp.bean.TaskItemData;
import com.fenvolio.im.frame.xhttp.bean.VideoTestBean;
import com.fenvolio.im.v2.adapter.VideoAdapter;
import com.fenvolio.im.v2.task.SuperVideoPlayer;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class KnowledgePointActivity extends SuperVideoPlayer {

    // ======================== Constants ========================
    private static final int REQUEST_CODE = 2110;

    // ======================== Data State ========================
    String progressPrefName = "video_progress";
    /**
     * Set from the "KPointId" extra, -1 when absent, and part of every progress key and API call.
     */
    long kpointId;
    String kpointName;
    private String kpointImg;
    int starNum;
    String kpointText;
    KnowledgePointVideoBean videoBean;
    VideoAdapter videoListAdapter;
    KnowledgePointVideoBean.DataEntity.VideoListEntity currentVideo;

    CommonDialog requestHelper;
    ProgressBar progressBar3;

    // ======================== UI State ========================
    private boolean isFullScreen = false;
    private TextView videoNameView;
    private TextView testOrResultView;
    private ImageView fromImageView;
    private ImageView praiseImageView;
    private TextView praiseCountView;
    private ListView listView;
    private Button lessonPlanButton;

    // ======================== Playback State ========================
    String pendingJson = "";
    /** Courseware address the download dialog works on (set by CoursewareClickListener). */
    String extraText;
    /**
     * Counts playing ticks so onPlayingTick reports progress to the server only now and then.
     */
    int tickCounter = 0;
    int lastPlayMs = 0;

    // ======================== Helper Methods ========================
    public static Intent createWordFileIntent(String word2) {
        // Builds a VIEW intent that opens the file at the given path as a Word document;
        // FLAG_ACTIVITY_NEW_TASK lets a non-activity context start it.
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(FileUtils.getFileUri(new File(word2)), "application/msword");
        return intent;
    }

    void handlePraiseResponse(String responseText) {
        // On a positive "result" the praise is shown in three places: the header icon and count,
        // the list row, and the model, so all stay in step after a praise.
        try {
            JSONObject jsonObject = new JSONObject(responseText);
            if (jsonObject.has("result")) {
                if (jsonObject.getInt("result") > 0) {
                    praiseImageView.setImageResource(R.drawable.v211_knowledge_point_img_praised_pressed);
                    // Parses the number that playVideo last wrote into the count view and adds
                    // one, e.g. "12" becomes "13".
                    int pushed = Integer.valueOf(praiseCountView.getText().toString());
                    praiseCountView.setText("" + (pushed + 1));
                    View itemView = getCurrentItemView();
                    // The row is null when it is scrolled off screen; then only the model is
                    // updated, and the adapter shows the new count when the row is rebuilt.
                    if (itemView != null) {
                        TextView tmpTxView = (TextView) itemView.findViewById(R.id.tv_praise_num);
                        tmpTxView.setText("" + (Integer.valueOf(tmpTxView.getText().toString()) + 1));
                    }
                    currentVideo.setPraiseNum(currentVideo.getPraiseNum()+1);
                    Log.d("zzz","zan: "+currentVideo.getSchoolName()+"1");
                } else {
                    Toast.makeText(KnowledgePointActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(KnowledgePointActivity.this, R.string.net_error, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(KnowledgePointActivity.this, R.string.net_error, Toast.LENGTH_SHORT).show();
        }
    }

    void downloadToCache(String kpointUrl) {
        // Downloads the courseware URL with a name prefix made from the point name plus "_", and
        // hands the outcome to DownloadCallback.
        DownloadTask task = new DownloadTask(getActivity(), 3, kpointName + "_", new DownloadCallback(this));
        task.execute(new String[]{kpointUrl});
    }

    private int toListPosition(int i) {
        // Turns an adapter position into a child index of the ListView, which holds only visible
        // rows; e.g. position 7 with first visible 5 gives child 2.
        return i - listView.getFirstVisiblePosition();
    }

    final void showStars(int current) {
        findViewById(R.id.ll_stars).setVisibility(View.VISIBLE);
        ImageView star0 = (ImageView) findViewById(R.id.iv_star1);
        ImageView star1 = (ImageView) findViewById(R.id.iv_star2);
        ImageView star2 = (ImageView) findViewById(R.id.iv_star3);

        // Stars are reset to grey only when fewer than the current count are to be lit, so
        // lighting the same or more stars never needs a reset.
        if (current < starNum) {
            star0.setImageResource(R.drawable.v211_video_title_stars_gray_icon);
            star1.setImageResource(R.drawable.v211_video_title_stars_gray_icon);
            star2.setImageResource(R.drawable.v211_video_title_stars_gray_icon);
        }

        // The cases fall through on purpose: 3 lights all three stars, 2 lights the first two, 1
        // lights the first; any other value lights none.
        switch (current) {
            case 3:
                star2.setImageResource(R.drawable.v211_video_title_stars_litght_icon);
            case 2:
                star1.setImageResource(R.drawable.v211_video_title_stars_litght_icon);
            case 1:
                star0.setImageResource(R.drawable.v211_video_title_stars_litght_icon);
        }
    }

    // ======================== API / Business Methods ========================
    final void reportCurrentVideo() {
        // Without a chosen video there is nothing to ask about, so the call is skipped.
        if (currentVideo == null) {
            return;
        }
        // The reply goes to VideoTestCallback.
        ApiRequests.getVideoPointList(getActivity(), kpointId, currentVideo.getVideoId(), new VideoTestCallback(this));
    }

    private void loadKpointTests() {
        // Fetches the video list for this point; the reply goes to KnowledgePointVideoCallback.
        ApiRequests.getKnowledgeVideo(getActivity(), kpointId, new KnowledgePointVideoCallback(this));
    }

    private View getCurrentItemView() {
        // Returns null when currentVideo is not in the list or its row is not on screen, because
        // getChildAt gives null for an index out of range.
        int index = videoBean.getData().getVideoList().indexOf(currentVideo);
        index = toListPosition(index);
        return listView.getChildAt(index);
    }

    // ======================== UI Initialization ========================
    private void initViews2() {
        // Must run first: the title bar views used below come from iniView.
        iniView(getWindow().getDecorView());
        getTitleTextView().setMaxWidth(DensityUtil2.dpToPx(this, 160.0F));
        LinearLayout root = (LinearLayout) getTitleBtView();
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        layoutParams.leftMargin = DensityUtil2.dpToPx(this, 10.0F);
        // The star layout is added to the title bar here, before showStars looks up ll_stars and
        // the star images.
        root.addView(LayoutInflater.from(this).inflate(R.layout.v211_include_title_star, null, false), layoutParams);
        praiseImageView = (ImageView) findViewById(R.id.iv_praise);
        findViewById(R.id.ll_praise).setOnClickListener(new KnowledgePointPraiseClickListener(this));
        praiseCountView = (TextView) findViewById(R.id.tv_praise_num);
        videoNameView = (TextView) findViewById(R.id.tv_video_name);
        fromImageView = (ImageView) findViewById(R.id.iv_from);
        fromImageView.setOnClickListener(new OpenUrlClickListener(this));
        testOrResultView = (TextView) findViewById(R.id.tv_test);
        testOrResultView.setOnClickListener(new KnowledgePointClickListener(this));
        listView = (ListView) findViewById(R.id.lv_list);
        listView.setOnItemClickListener(new VideoListItemClickListener(this));
        setTitle(kpointName);
        setBackClickListener(new KnowledgePointFinishClickListener(this));
        lessonPlanButton = getFinishButton();
        lessonPlanButton.setVisibility(View.VISIBLE);
        lessonPlanButton.setText("学案");
        lessonPlanButton.setOnClickListener(new CoursewareClickListener(this));
        showStars(starNum);
        showVideoContainer();
        hideTitleView();
        hideShareButton();
        setBackClickListener2(new PanelClickListener(this));
        // Runs last so the ListView and the other views exist when the list reply arrives.
        loadKpointTests();
    }

    // ======================== Playback Position Management ========================
    private void restoreProgress() {
        SharedPreferences prefs = getSharedPreferences(progressPrefName, Context.MODE_PRIVATE);
        // The key is "video_<kpointId>_<videoId>", e.g. point 12 and video 34 give "video_12_34";
        // a video never saved starts at 0.
        int pos = (int) prefs.getLong("video_" + kpointId + "_" + currentVideo.getVideoId(), 0L);
        setResumePosition(pos);
    }

    private void saveProgress() {
        if (currentVideo == null) {
            return;
        }
        SharedPreferences.Editor editor = getSharedPreferences(progressPrefName, Context.MODE_PRIVATE).edit();
        // commit writes at once, so the position is stored before the screen goes away in onPause.
        editor.putLong("video_" + kpointId + "_" + currentVideo.getVideoId(), getCurrentPositionSafe());
        editor.commit();
    }

    // ======================== UI State Management ========================
    private void markTestDone() {
        // Switches the button from taking the test to viewing the result and flags the model, so
        // playVideo shows the same text when this video is chosen again.
        testOrResultView.setText("看结果");
        currentVideo.setIsDone(1);
        View itemView = getCurrentItemView();
        if (itemView == null) {
            return;
        }
        itemView.findViewById(R.id.ll_info).setVisibility(View.VISIBLE);
        itemView.findViewById(R.id.iv_finish_test).setVisibility(View.VISIBLE);
    }

    final void markVideoWatched() {
        currentVideo.setIsWatched(1);
        View itemView = getCurrentItemView();
        if (itemView == null) {
            return;
        }
        itemView.findViewById(R.id.ll_info).setVisibility(View.VISIBLE);
        itemView.findViewById(R.id.iv_finish_video).setVisibility(View.VISIBLE);
    }

    final void selectCurrentInList() {
        // 选中当前条目
        List<KnowledgePointVideoBean.DataEntity.VideoListEntity> videoEntities = videoBean.getData().getVideoList();
        int index = videoEntities.indexOf(currentVideo);
        // When the list has data but the ListView has not laid out any rows yet, selection is
        // retried 100 ms later with KnowledgePointRefreshTask instead of being set now.
        if (videoEntities.size() > 0 && listView.getChildCount() == 0) {
            new Handler().postDelayed(new KnowledgePointRefreshTask(this), 100L);
        } else {
            videoListAdapter.setSelectedPosition(index);
        }
    }

    // ======================== Fullscreen / Orientation ========================
    @Override
    protected void onEnterFullscreen() {
        showTitleView();
        // Needs currentVideo set, since its name becomes the fullscreen title.
        setTitle2(currentVideo.getVideoName());
    }

    @Override
    protected void onExitFullscreen() {
        super.onExitFullscreen();
        hideTitleView();
    }

    @Override
    protected void onLandscape() {
        // Back press reads this flag to leave fullscreen before leaving the screen.
        isFullScreen = true;
        hideBrView();
        findViewById(R.id.other_view).setVisibility(View.GONE);
    }

    @Override
    protected void onPortrait() {
        isFullScreen = false;
        showBrView();
        findViewById(R.id.other_view).setVisibility(View.VISIBLE);
    }

    // ======================== SuperVideoPlayer Overrides ========================
    @Override
    public void refreshContent() {
    }

    /**
     * Left empty, so these base-class hooks do nothing on this screen.
     */
    @Override
    public void loadLayout() {
    }

    @Override
    public void resetVoiceState() {
    }

    @Override
    public void displayImages(List<ImageCompressor.ImageInfo2> list, int pos) {
    }

    // ======================== SuperVideoPlayer Callbacks ========================
    @Override
    protected void onPlayPaused() {
        super.onPlayPaused();
        // After the base pause handling, the same video is passed to playVideo again, which
        // reloads it from its saved position.
        togglePlayPause();
        playVideo(currentVideo);
    }

    @Override
    protected void onPlayingTick() {
        super.onPlayingTick();
        // Saves the position on every tick, so at most one tick of progress is lost.
        saveProgress();
        // Acts as an if: the body runs when the counter is a multiple of 30, and the next check
        // sees the following value, which is not, so the loop ends. Both checks increment, so the
        // first tick reports at 0 and later reports come about every 29 ticks.
        while (tickCounter++ % 30 == 0) {
            int currentPosition = (int) getCurrentPositionSafe();
            long duration = getDuration();
            // Positions and duration go to the server in whole seconds, e.g. 95400 ms becomes 95;
            // WatchStarCallback also gets the position in milliseconds.
            HttpRequests.reportVideoProgress(
                    getActivity(),
                    kpointId,
                    currentVideo.getVideoId(),
                    (duration / 1000L),
                    (currentPosition / 1000),
                    (lastPlayMs / 1000),
                    new WatchStarCallback(this, currentPosition)
            );
        }
    }

    // ======================== Activity Overrides ========================
    @Override
    protected void onActivityResult(int reqCode, int resCode, Intent data) {
        super.onActivityResult(reqCode, resCode, data);
        // Both codes must be 2110, so results from other requests or with other result codes are
        // ignored.
        if (reqCode == 2110 && resCode == 2110) {
            if (data == null) {
                return;
            }
            // A missing extra gives -1, which is never above starNum, so the stars stay as they
            // are while the test is still marked done.
            int stars = data.getIntExtra("starNum", -1);
            markTestDone();
            // Stars only go up; e.g. starNum 1 and a result of 3 lights three stars, and RESULT_OK
            // tells the caller that the count changed.
            if (stars > starNum) {
                starNum = stars;
                showStars(starNum);
                setResult(RESULT_OK);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (isFullScreen) {
            // In landscape the first back press only leaves fullscreen.
            toggleFullscreen();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v211_knowledge_point_activity);
        // Extras are read before initViews2, which uses kpointName, starNum and kpointId.
        kpointId = getIntent().getLongExtra("KPointId", -1L);
        kpointName = getIntent().getStringExtra("KPointName");
        kpointImg = getIntent().getStringExtra("KPointImg");
        starNum = getIntent().getIntExtra("KPointStar", 0);
        initViews2();
    }

    @Override
    protected void onPause() {
        // The position is saved before the base class pauses playback.
        saveProgress();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback picks up where onPause saved it.
        if (currentVideo != null) {
            restoreProgress();
        }
    }

    // ======================== Test Launch ========================
    private void openTestPage(VideoTestBean testBean) {

        VideoTestBean.DataEntity testData = testBean.getData();
        // Needs both test data and a chosen video, since the paper URL comes from the video;
        // otherwise nothing opens.
        if (testData != null && currentVideo != null) {
            TaskItemData taskData = new TaskItemData();
            taskData.setTaskId(testData.getTaskId());
            // The test page is opened as task subtype 4 with the video's paper URL.
            taskData.setTaskSubType(4);
            taskData.setJspUrl(currentVideo.getPaperUrl());
            // A finished test gets the hint "已结束".
            if (testData.getIsFinish() == 1) {
                taskData.setDateHint("已结束");
            }
            Bundle bundleExtra = new Bundle();
            bundleExtra.putString("from", "KnowledgePointActivity");
            bundleExtra.putString("json", pendingJson);
            bundleExtra.putInt("requestCode", 2110);
            // pendingJson is cleared after it is put in the bundle, so each value goes to one test
            // page only.
            pendingJson = "";
            TaskLauncher2.openTaskByType(this, taskData, bundleExtra);
        }
    }

    // ======================== Video Playback ========================
    @Override
    protected void onTimeChanged(int ms) {
        // Runs the test button's click listener, as if the user had tapped it.
        testOrResultView.performClick();
    }

    void handleTestResponse(VideoTestBean response) {
        // A null reply means the request failed and shows the network error; a non-positive result
        // shows the server's message.
        if (response == null) {
            Toast.makeText(KnowledgePointActivity.this, R.string.net_error, Toast.LENGTH_SHORT).show();
        } else if (response.getResult() > 0) {
            if (response.getData() != null) {
                openTestPage(response);
            }
        } else {
            Toast.makeText(KnowledgePointActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    void showVideoList(KnowledgePointVideoBean video) {
        if (video.getResult() > 0) {
            if (video.getData() != null) {
                // The adapter is made once from the first list; later calls reuse it with that
                // same list and only refresh it.
                if (videoListAdapter == null) {
                    videoListAdapter = new VideoAdapter(getActivity(), video.getData().getVideoList());
                }
                listView.setAdapter(videoListAdapter);
                videoListAdapter.notifyDataSetChanged();
                try {
                    // Keeps the video already playing after a reload, or else starts the first
                    // one; an empty list throws in get(0), and the catch prints it.
                    if (currentVideo != null) {
                        playVideo(currentVideo);
                    } else {
                        playVideo(video.getData().getVideoList().get(0));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(KnowledgePointActivity.this, R.string.net_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(KnowledgePointActivity.this, video.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    void playVideo(KnowledgePointVideoBean.DataEntity.VideoListEntity video) {
        // 存入当前视频信息
        currentVideo = video;
        restoreProgress();
        prepareVideoUrl(video.getVideoImg());
        uploadVoiceFile(video.getVideoUrl());
        // The source logo is shown only for an http or https URL; any other value hides it.
        if (video.getFromImg() != null && (video.getFromImg().startsWith("http://") || video.getFromImg().startsWith("https://"))) {
            fromImageView.setVisibility(View.VISIBLE);
            ImageLoaderHelper.displayCached(video.getFromImg(), fromImageView);
        } else {
            fromImageView.setVisibility(View.GONE);
        }
        videoNameView.setText(video.getVideoName());
        // The count text written here is what handlePraiseResponse parses and increments.
        praiseCountView.setText("" + video.getPraiseNum());
        if (video.getIsDone() == 1) {
            testOrResultView.setText("看结果");
        } else {
            testOrResultView.setText("测一测");
        }
        selectCurrentInList();
    }
}
