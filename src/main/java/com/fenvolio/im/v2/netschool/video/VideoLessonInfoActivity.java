/*
 * Plays a single lesson and shows its details, source, collect state and a list of recommended
 * lessons, on top of the SuperVideoPlayer base. onCreate reads the lesson and grade ids from the
 * intent, wires listeners and calls restartProgressThread, which fetches the lesson with a
 * LessonInfoCallback bound to this activity. showLesson fills the list and bindLesson copies the
 * lesson into the header and fields. Landscape hides the detail area and the share button, and the
 * back key then leaves fullscreen instead of closing. Once a lesson is bound, onPause writes a
 * watch record with the playback position to the local store.
 */
package com.fenvolio.im.v2.netschool.video;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.ApiRequests2;
import com.fenvolio.im.frame.database2.VideoRecordDbManager;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.util.ImageCompressor.ImageInfo2;
import com.fenvolio.im.frame.util.ImageLoaderHelper;
import com.fenvolio.im.frame.xhttp.bean.LessonBean;
import com.fenvolio.im.frame.xhttp.bean.LessonList;
import com.fenvolio.im.v2.adapter.LessonDataAdapter;
import com.fenvolio.im.v2.task.SuperVideoPlayer;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 微课播放细节页
 *
 */
public class    VideoLessonInfoActivity extends SuperVideoPlayer {

    ImageView collectIcon;
    ImageView fromImg;
    TextView titleText2;
    TextView teacherInfoText;
    View collectBtn;
    View otherView;
    ListView lessonListView;
    ScrollView scrollView;

    LessonDataAdapter lessonAdapter;

    /**
     * Id of the lesson being shown; taken from the intent and replaced by bindLesson with the id
     * of the lesson actually loaded.
     */
    String targetId;
    String gradeId;
    String shareUrl;

    /**
     * teacher and picUrl stay null until bindLesson runs, and onPause saves a record only when
     * both are set.
     */
    String teacher;
    String picUrl;

    boolean collected; // 是否已经被收藏

    VideoRecordDbManager dbHelper;

    private UMShareAPI shareApi;

    /**
     * The detail area's visibility set here is what onKeyDown checks to tell fullscreen from the
     * normal layout.
     */
    @Override
    protected void onLandscape() {
        otherView.setVisibility(View.GONE);
        hideShareButton();
    }

    @Override
    protected void onPortrait() {
        otherView.setVisibility(View.VISIBLE);
        showShareButton();
    }

    @Override
    public void displayImages(List<ImageInfo2> imageList, int index) {
    }

    @Override
    public void loadLayout() {

    }

    @Override
    protected void onTimeChanged(int position) {

    }

    @Override
    public void refreshContent() {

    }

    @Override
    public void resetVoiceState() {

    }

    /**
     * Shows the loading dialog and requests the lesson for the current targetId and gradeId.
     */
    public void restartProgressThread(){
        LoadingProgressHelper.startLoadingActivity(getActivity());
        ApiRequests2.fetchLesson(
                getActivity(),
                targetId,
                gradeId,
                new LessonInfoCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("auth", "on activity re 2");
        // Forwards the result to the Umeng share API obtained in onCreate.
        shareApi.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_netschool_activity_video_topic);
        shareApi = UMShareAPI.get(this);

        targetId = getIntent().getStringExtra("targetId");
        gradeId = getIntent().getStringExtra("gradeId");

        // The layout is the one the topic screen also uses, so its topic-only views are hidden
        // here.
        findViewById(R.id.topic_line).setVisibility(View.GONE);
        findViewById(R.id.topic_view).setVisibility(View.GONE);

        titleText2 = (TextView) findViewById(R.id.vl_title);
        teacherInfoText = (TextView) findViewById(R.id.vl_teacher_info);
        collectBtn = findViewById(R.id.vl_collect);

        otherView = findViewById(R.id.other_view);
        collectIcon = (ImageView) findViewById(R.id.img_collect);
        fromImg = (ImageView) findViewById(R.id.vl_from_img);

        lessonListView = (ListView) findViewById(R.id.vl_list);
        scrollView = (ScrollView) findViewById(R.id.scroll_view);

        dbHelper = VideoRecordDbManager.getInstance(getApplicationContext());

        lessonAdapter = new LessonDataAdapter(new ArrayList<LessonBean.LessonData>(), getActivity());
        lessonListView.setAdapter(lessonAdapter);
        lessonListView.setOnItemClickListener(new LessonItemClickListener(this));
        collectBtn.setOnClickListener(new CollectClickListener(this));

        // iniView is given the decor view after setContentView and the field lookups; the lesson
        // fetch comes last, so the adapter and listeners exist before the reply is handled.
        iniView(getWindow().getDecorView());
        setBackClickListener2(new BackClickListener(this));
        setShareClickListener(new ShareClickListener(this));
        showVideoContainer();
        restartProgressThread();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // GONE means onLandscape ran, so back leaves fullscreen; otherwise it closes the
            // screen. In both cases the key is consumed.
            if(otherView.getVisibility() == View.GONE){
                toggleFullscreen();
            }else{
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Nothing is saved until bindLesson has set picUrl and teacher, so pausing before the
        // lesson loads writes no record.
        if(picUrl != null && teacher != null){
            LessonList lesson = new LessonList();
            lesson.setTargetTitle(titleText2.getText().toString());
            lesson.setTargetId(targetId);
            // Integer.parseInt throws NumberFormatException if gradeId is null or not numeric; the
            // grade is then left unset.
            try {
                lesson.setGradeId(Integer.parseInt(gradeId));
            } catch (NumberFormatException e) {
                Log.w("VideoLessonInfo", "gradeId not numeric: " + gradeId);
            }
            lesson.setProgress(getCurrentPositionSafe());
            lesson.setTeacher(teacher);
            lesson.setPic(picUrl);

            // Each save is followed by trimOldRecords on the same store.
            dbHelper.saveRecord(lesson);
            dbHelper.trimOldRecords();
        }
    }

    /**
     * Called with the current and the requested playback positions; the current one is reported
     * for targetId, and VideoUrlCallback is given the requested one for use after the reply.
     */
    @Override
    protected void showCannotPlay(int currentPos, int targetPos) {
        LoadingProgressHelper.startLoadingActivity(getActivity());
        ApiRequests2.reportProgress(
                getActivity(),
                targetId,
                currentPos,
                new VideoUrlCallback(this, targetPos)
        );
    }

    final void bindLesson(LessonBean.LessonData info){
        titleText2.setText(info.getTargetTitle());
        // The lesson's video time is multiplied by 1000 before display, so a value of 90 is passed
        // as 90000.
        updateTimeText(info.getVideoTime() * 1000);
        targetId = info.getTargetId();
        // Marks the same object that showLesson placed first in the adapter's list.
        info.setIsChoice(true);
        uploadVoiceFile(info.getPic());
        picUrl = info.getPic();
        teacher = info.getTeacher();
        shareUrl = info.getShareUrl();
        // 来源
        if (info.getFromImg() != null && !info.getFromImg().equals("")) {
            // A non-empty source image replaces the teacher info block, and it becomes clickable
            // only when a non-empty source URL is also given.
            findViewById(R.id.layout_teacher_info).setVisibility(View.GONE);
            fromImg.setVisibility(View.VISIBLE);
            ImageLoaderHelper.displayCached(info.getFromImg(), fromImg);
            if (info.getFromUrl() != null && !info.getFromUrl().equals("")) {
                fromImg.setOnClickListener(new OpenFromUrlClickListener(this, info));
            }
        } else {
            fromImg.setVisibility(View.GONE);
            findViewById(R.id.layout_teacher_info).setVisibility(View.VISIBLE);
        }
        // Two full-width spaces (U+3000) indent the first line of the introduction.
        teacherInfoText.setText("\u3000\u3000" + info.getTeacherIntroduce());
        // Only 1 counts as collected; any other value shows the normal icon and clears the flag.
        if (info.getCollected() == 1) {
            collected = true;
            collectIcon.setImageResource(R.drawable.v2_podcast_title_collect_select);
        } else {
            collected = false;
            collectIcon.setImageResource(R.drawable.v2_podcast_title_collect_normal);
        }
    }

    /**
     * 显示微课框架
     * @param info 微课信息
     */
    final void showLesson(LessonBean.LessonData info){
        // Row 0 is always the lesson itself, followed by its recommended lessons when there are
        // any.
        ArrayList<LessonBean.LessonData> lessons = new ArrayList<LessonBean.LessonData>();
        lessons.add(info);
        if(info.getRecommondLessonList() != null && info.getRecommondLessonList().size() > 0){
            lessons.addAll(info.getRecommondLessonList());
        }
        lessonAdapter.setLessons(lessons);

        bindLesson(info);
    }

}
