/*
 * Plays the lessons of one topic and shows the topic's title, introductions, lesson list and
 * collect state, on top of SuperVideoPlayer. onCreate reads the topic id and an optional lesson id
 * from the intent and calls restartProgressThread, which passes a LessonTopicCallback bound to
 * this activity. showTopic picks the lesson to play and falls back to the first one, with a
 * dialog, when the requested id is absent. It also sets teacher and picUrl, which onPause needs
 * before it writes a watch record that includes the topic id. Orientation and back-key handling
 * match the single-lesson player.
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
import com.fenvolio.im.frame.dialog.CommonDialog;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.util.ImageCompressor.ImageInfo2;
import com.fenvolio.im.frame.xhttp.bean.LessonList;
import com.fenvolio.im.frame.xhttp.bean.TopicBean;
import com.fenvolio.im.v2.adapter.VideoLessonAdapter;
import com.fenvolio.im.v2.task.SuperVideoPlayer;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 微课播放主题页
 *
 */
public class VideoLessonTopicActivity extends SuperVideoPlayer {

    ImageView collectIcon;
    TextView titleText3;
    TextView teacherInfoText;
    TextView topicNameText;
    TextView topicInfoText;
    View collectBtn;
    View otherView;
    ListView lessonListView;
    ScrollView scrollView;

    VideoLessonAdapter lessonAdapter;

    String topicId;
    /**
     * Lesson to play; starts as the optional videoId extra and is overwritten by showTopic with
     * the id of the lesson chosen.
     */
    String targetId;
    String shareUrl;

    /**
     * Both stay null when a topic has no lessons, and onPause then skips saving.
     */
    String teacher;
    String picUrl;

    boolean collected; // 是否已经被收藏

    VideoRecordDbManager dbHelper;

    private UMShareAPI shareApi;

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
     * Fetches the whole topic; LessonTopicCallback receives it.
     */
    public void restartProgressThread(){
        LoadingProgressHelper.startLoadingActivity(getActivity());
        ApiRequests2.fetchTopic(getActivity(), topicId,
                new LessonTopicCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("auth", "on activity re 2");
        shareApi.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_netschool_activity_video_topic);
        shareApi = UMShareAPI.get(this);

        // The extra named targetId carries the topic id here, while the lesson id comes in as
        // videoId.
        topicId = getIntent().getStringExtra("targetId");
        targetId = getIntent().getStringExtra("videoId");

        titleText3 = (TextView) findViewById(R.id.vl_title);
        teacherInfoText = (TextView) findViewById(R.id.vl_teacher_info);
        topicNameText = (TextView) findViewById(R.id.vl_topic_name);
        topicInfoText = (TextView) findViewById(R.id.vl_topic_info);
        collectBtn = findViewById(R.id.vl_collect);

        otherView = findViewById(R.id.other_view);
        collectIcon = (ImageView) findViewById(R.id.img_collect);

        lessonListView = (ListView) findViewById(R.id.vl_list);
        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        
        dbHelper = VideoRecordDbManager.getInstance(getApplicationContext());
        

        // Starts empty; showTopic fills it from the topic data.
        lessonAdapter = new VideoLessonAdapter(new ArrayList<TopicBean.TopicData.LessonData>(), getActivity());
        lessonListView.setAdapter(lessonAdapter);
        lessonListView.setOnItemClickListener(new LessonTopicItemClickListener(this));
        collectBtn.setOnClickListener(new LessonTopicCollectClickListener(this));
        iniView(getWindow().getDecorView());
        setBackClickListener2(new LessonTopicBackClickListener(this));
        setShareClickListener(new LessonTopicShareClickListener(this));
        showVideoContainer();
        restartProgressThread();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // GONE means the landscape layout is active, so back leaves fullscreen instead of
            // closing; the key is consumed either way.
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
        try{
            // No lesson has been bound yet, so there is nothing to record.
            if(picUrl == null || teacher == null){
                return;
            }
            // Re-fetches the singleton store if the field is null.
            if(dbHelper == null){
                dbHelper = VideoRecordDbManager.getInstance(getApplicationContext());
            }

            LessonList lesson = new LessonList();
            lesson.setTargetTitle(titleText3.getText().toString());
            lesson.setProgress(getCurrentPositionSafe());
            lesson.setTargetId(targetId);
            lesson.setTeacher(teacher);
            lesson.setPic(picUrl);
            // The topic id is stored with the lesson id, where the single-lesson player stores a
            // grade id instead.
            lesson.setTopicId(topicId);

            dbHelper.saveRecord(lesson);
            dbHelper.trimOldRecords();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void showCannotPlay(int currentPos, int targetPos) {
        LoadingProgressHelper.startLoadingActivity(getActivity());
        ApiRequests2.reportProgress(
                getActivity(),
                targetId,
                currentPos,
                new VideoPlayCallback(this, targetPos)
        );
    }

    /**
     * 显示主题
     * @param info 主题信息
     */
    void showTopic(TopicBean.TopicData info){

        // With no lessons nothing is selected: targetId, teacher and picUrl keep their values and
        // only the topic text below is filled.
        if(info.getLessonList() == null || info.getLessonList().size() <= 0){
            //topic contains no lessons.
        }else{

            // Without a requested lesson id the first lesson is played.
            int indexToShow = 0;
            
            if(targetId != null && !targetId.equals("")){
                //need to jump to a lesson
                indexToShow = -1;
                // The loop does not stop at a match, so if ids repeat the last match wins.
                // Example: ids A, B, C with targetId B gives index 1.
                for(int i = 0; i < info.getLessonList().size(); i ++){
                    if(info.getLessonList().get(i).getTargetId().equals(targetId)){
                        indexToShow = i;
                    }
                }
                // The requested lesson is not in the topic: a dialog says so, that lesson's record
                // is deleted from local history, and playback falls back to index 0. Example:
                // targetId Z with ids A, B, C shows the dialog, deletes record Z and plays A.
                if(indexToShow == -1){
                    //target id not found
                    new CommonDialog.DialogBuilder(getActivity())
                            .setMessage(R.string.video_not_found)
                            .setNegativeButton(R.string.dialog_choice_y, new TopicDialogCancelListener(this))
                            .create().show();
                    if(dbHelper == null){
                        dbHelper = VideoRecordDbManager.getInstance(getApplicationContext());
                    }
                    dbHelper.deleteRecord(targetId);
                    indexToShow = 0;
                }
            }

            titleText3.setText(info.getLessonList().get(indexToShow).getTargetTitle());

            updateTimeText(info.getLessonList().get(indexToShow).getVideoTime() * 1000);

            // From here targetId names the lesson actually chosen, which onPause and
            // showCannotPlay then use.
            targetId = info.getLessonList().get(indexToShow).getTargetId();
            info.getLessonList().get(indexToShow).setIsChoice(true);
    
            uploadVoiceFile(info.getLessonList().get(indexToShow).getPic());

            // 视频提纲
            if (info.getLessonList().get(indexToShow).getOutlineList() != null
                    && info.getLessonList().get(indexToShow).getOutlineList().size() > 0) {
                // The outline is set only when the chosen lesson has a non-empty one.
                setOutlineData(info.getLessonList().get(indexToShow).getOutlineList());
            }
            
            teacher = info.getLessonList().get(indexToShow).getTeacher();
            picUrl = info.getLessonList().get(indexToShow).getPic();
        }

        // This and the steps below run whether or not the topic had lessons.
        shareUrl = info.getShareUrl();

        // 微课列表
        lessonAdapter.setLessons(info.getLessonList());
        // 教师简介
        teacherInfoText.setText("\u3000\u3000" + info.getTeacherIntroduce());
        //主题名
        topicNameText.setText(info.getTargetTitle());
        //主题介绍
        topicInfoText.setText("\u3000\u3000" + info.getTopicIntroduce());
        // 设置收藏按钮状态
        if (info.getCollected() == 1) {
            // Only a value of 1 marks the topic collected; the flag and the icon are updated
            // together.
            collected = true;
            collectIcon.setImageResource(R.drawable.v2_podcast_title_collect_select);

        } else {
            collected = false;
            collectIcon.setImageResource(R.drawable.v2_podcast_title_collect_normal);

        }
    }

}
