/*
 * Plays a chosen video on the SuperVideoPlayer base and reports on playback. It fetches video info
 * for videoId with a progress value, and reports the duration when onPlayReady fires. While
 * playing, CreateTaskVideoProgressTask runs on a timer: logPlayStart starts it, and onPauseHook
 * and onPlayReady stop it. Landscape hides otherView and portrait shows it, and the back key reads
 * that visibility to leave fullscreen before finishing.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.fenvolio.im.frame.callback.ApiRequests2;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.util.ImageCompressor.ImageInfo2;
import com.fenvolio.im.frame.xhttp.bean.SubLessonBean;
import com.fenvolio.im.frame.xhttp.bean.VideoInfoBean;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.v2.task.SuperVideoPlayer;
import com.fenvolio.im.v3.utils.RequestUtils;
import com.fenvolio.im.v3.utils.TextValidator;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CreateTaskVideoInfo extends SuperVideoPlayer {
    @SuppressLint({"HandlerLeak"})
    Handler mHandler = new CreateTaskVideoInfoHandler(this);
    /**
     * A cancelled Timer cannot schedule again, so restartProgressThread nulls this field and
     * startProgressThread creates a new one.
     */
    private Timer reportTimer = new Timer();
    private TimerTask pendingTask;
    private TimerTask progressReportTask;
    SubLessonBean.SubLessonData.SubjectListData subjectData;
    TextView nameText;
    View otherView;
    String videoId;
    int durationSeconds;
    String videoTitle;
    VideoInfoBean videoInfo;
    String iconUrl;

    /**
     * Sends the given value for videoId through requestVideoToken; CreateTaskVideoUploadCallback,
     * wrapped in CallbackWrapper, gets the reply.
     */
    final void reportVideoDuration(int seconds) {
        RequestUtils.requestVideoToken(getActivity(), seconds, this.videoId, "1", new CallbackWrapper(new CreateTaskVideoUploadCallback(this)));
    }

    @Override
    protected void onLandscape() {
        this.otherView.setVisibility(View.GONE);
    }

    /**
     * Requests the info for videoId with the given progress; onCreate passes 0 when no icon URL is
     * stored.
     */
    public void updateProgress(int progress) {
        ApiRequests2.requestVideoInfo(getActivity(), this.videoId, progress, new CreateTaskVideoInfoCallback(this));
    }

    /**
     * This and the following empty overrides make these base-player hooks do nothing on this
     * screen.
     */
    @Override
    public void loadLayout() {
    }

    @Override
    public void resetVoiceState() {
    }

    @Override
    public void refreshContent() {
    }

    @Override
    public void displayImages(List<ImageInfo2> path, int index) {
    }

    @Override
    protected void onTimeChanged(int currentTime) {
    }

    /**
     * Stops the report timer, then reports the VideoView's duration through reportVideoDuration.
     */
    @Override
    public void onPlayReady() {
        super.onPlayReady();
        restartProgressThread();
        Logger.verbose("播放完成：时长===" + this.videoView.getDuration());
        reportVideoDuration(this.videoView.getDuration());
    }

    @Override
    public void onPauseHook() {
        super.onPauseHook();
        restartProgressThread();
    }

    @Override
    public void logPlayStart() {
        super.logPlayStart();
        startProgressThread();
    }

    @Override
    protected void onPortrait() {
        this.otherView.setVisibility(View.VISIBLE);
    }

    /**
     * Stops reporting rather than restarting it: both tasks and the timer are cancelled and
     * nulled, and nothing runs again until startProgressThread. Each field is null-checked, so a
     * call with nothing scheduled does nothing.
     */
    public void restartProgressThread() {
        if (this.progressReportTask != null) {
            this.progressReportTask.cancel();
            this.progressReportTask = null;
        }
        if (this.pendingTask != null) {
            this.pendingTask.cancel();
            this.pendingTask = null;
        }
        if (this.reportTimer != null) {
            this.reportTimer.cancel();
            this.reportTimer = null;
        }
    }

    /**
     * Clears any existing schedule first, so repeated play starts never leave two timers running,
     * then creates a fresh timer. The first run also waits the full 20 seconds.
     */
    public void startProgressThread() {
        restartProgressThread();
        if (this.reportTimer == null) {
            this.reportTimer = new Timer();
        }
        // reports playback progress every 20 seconds
        if (this.progressReportTask == null) {
            this.progressReportTask = new CreateTaskVideoProgressTask(this);
            this.reportTimer.schedule(this.progressReportTask, 20000L, 20000L);
        }
    }

    /**
     * Reads the video id from the "id" extra and the subject from "subjectListData". If a
     * non-blank "icon_url" preference exists, CreateTaskVideoCheckRunnable runs on a new thread;
     * otherwise updateProgress(0) is called directly. Both paths show the loading screen first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.fenvolio.im.R.layout.v2_activity_task_create_video_info);
        this.videoId = getIntent().getStringExtra("id");
        this.subjectData = (SubLessonBean.SubLessonData.SubjectListData) getIntent().getSerializableExtra("subjectListData");
        this.nameText = (TextView) findViewById(com.fenvolio.im.R.id.txt_name);
        this.otherView = findViewById(com.fenvolio.im.R.id.other_view);
        this.iconUrl = PreferenceUtils.getString2(getActivity(), "icon_url", "");
        if (!TextValidator.isBlank(this.iconUrl)) {
            LoadingProgressHelper.startLoadingActivity(getActivity());
            new Thread(new CreateTaskVideoCheckRunnable(this)).start();
        } else {
            LoadingProgressHelper.startLoadingActivity(getActivity());
            updateProgress(0);
        }
        iniView(getWindow().getDecorView());
        setBackClickListener2(new CreateTaskVideoBackListener(this));
        hideShareButton();
        findViewById(com.fenvolio.im.R.id.send_btn).setOnClickListener(new CreateTaskVideoPushListener(this));
        showVideoContainer();
    }

    /**
     * In landscape otherView is gone, so back calls toggleFullscreen; in portrait it finishes the
     * screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.otherView.getVisibility() == View.GONE) {
                toggleFullscreen();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
