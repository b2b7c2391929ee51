/*
 * Abstract base screen that drives an embedded VideoView with its own controls: play/pause
 * toggling, two seek bars, a volume bar tied to the music stream, portrait/landscape layout
 * switching and an optional outline list. Subclasses supply the orientation and time hooks and may
 * override the empty playback hooks. After iniView binds the views and listeners, prepareVideoUrl
 * marks a source as available and hands the URL to a delayed runnable, and togglePlayPause starts
 * playback. A ProgressThread then posts numbered messages each second to handler2, whose handling
 * is defined in VideoPlayerHandler. An optional play range (rangeStart to rangeEnd, in
 * milliseconds) and a seek limit constrain where seeks and resumes may land, while playPosition,
 * savedPosition and pendingSeekTime carry positions across pauses, lifecycle changes and restarts.
 */
package com.fenvolio.im.v2.task;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.audio.VoicePlayer;
import com.fenvolio.im.frame.dialog.CommonDialog;
import com.fenvolio.im.frame.util.ImageLoaderHelper;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.TopicBean;
import com.fenvolio.im.v2.adapter.VideoOutlineAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Subclasses must implement onTimeChanged, onPortrait and onLandscape; every other hook has an
 * empty default. Methods that touch views assume iniView has already run, since the view fields
 * are only assigned there.
 */
public abstract class SuperVideoPlayer extends SuperTaskAnswerHelp {

    //返回按钮
    private ImageView backButton;
    //页面标题
    private TextView titleText;
    //分享按钮
    ImageView shareButton;

    //截图imageview
    ImageView coverView;
    // =======================================//

    //手机音量
    AudioManager audioManager;
    //系统最大音量
    int maxVolume;
    //系统当前音量
    int currentVolume;
    // 视屏播放视图:VideoView

    public VideoView videoView;
    // 顶部视图区域<小屏>
    private View titleView;
    // 视屏区域视图<小屏>
    View videoControlView;

    View loadingView;
    View startView;

    private ImageButton startButton;
    TextView playTimeText;
    TextView durationText;

    TextView playTimeSecondText;
    TextView durationSecondText;

    private ImageView fullButton;

    ImageView pauseButton;

    // 全屏时的滚动条
    SeekBar progressBar;
    // 小屏时的滚动条
    SeekBar progressBar2;
    // 音量滚动条
    SeekBar soundBar;


    // 音量数值view
    private View voiceNumView;
    // 视屏控件
    private View videoContainer;
    // 声音view
    private View voiceView;
    // 亮度视图
    private View brightnessView;
    //目录按钮
    private View outlineTagView;

    //目录列表
    ListView outlineList;



    /**
     * Set by prepareVideoUrl; while false, play and seek requests end in showCannotPlay instead of
     * touching the VideoView.
     */
    public Boolean hasVideoUrl = false;
    /**
     * Position in milliseconds to resume from; togglePlayPause resets it to 0 when it equals the
     * duration or lies within one second of the end.
     */
    int playPosition;
    // 开始播放后延迟定位到的位置
    int pendingSeekTime = 0;
    CountdownThread timerThread = null;
    int timerCount = 0;

    /**
     * Captured by pausePlayback and replayed by onResume, so returning to the screen lands where
     * it was left.
     */
    int savedPosition = 0;

    /**
     * Starts true so the first togglePlayPause takes the resume branch.
     */
    public Boolean isPaused = true;

    ProgressThread progressThread = null;

    /**
     * Milliseconds at or beyond which the full-screen bar refuses seeks; -1 disables the check.
     */
    long seekLimit = -1;
    /**
     * 实际计时
     */
    long elapsedTime = 0;
    private boolean hasStarted = false;

    // 限定播放范围
    boolean hasRange = false;
    /**
     * Range bounds in milliseconds; setStartTime, showInitialProgress and the unranged resume path
     * treat a rangeEnd of 0 as no upper bound.
     */
    int rangeStart = 0;
    int rangeEnd = 0;


    //目录的数据适配器
    VideoOutlineAdapter outlineAdapter;


    CommonDialog dataHelper;


    //定位失败标识
    boolean seekFailed = false;

    /**
     * Guards showInitialProgress so the bars and duration labels are initialised once.
     */
    boolean timeLabelsSet = false;
    /**
     * Makes setStartTimeOnce ignore every call after the first setStartTime.
     */
    boolean startTimeSet = false;


    /**
     * Receives the numbered messages from both worker threads.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler2 = new VideoPlayerHandler(this);


    /**
     * Waits up to five one-second ticks while the progress thread is alive, then posts message 5
     * unless its own flag was cleared or the loop never ran. Clearing running, or the progress
     * thread stopping, ends the wait early.
     */
    class CountdownThread extends Thread {
        public boolean running = true;

        @Override
        public void run() {
            // Reset at the start of every run, so each countdown counts from zero.
            timerCount = 0;
            while (timerCount < 5
                    && progressThread != null && progressThread.running && running) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                timerCount++;
            }
            // timerCount is still 0 only when the loop never ran, for example when no progress
            // thread was running at the start.
            if (running && timerCount != 0) {
                handler2.sendEmptyMessage(5);
            }
        }
    }

    /**
     * Polls once a second until running is cleared. It posts messages, reads player and view state
     * and calls onPlayingTick, but makes no view changes itself.
     */
    class ProgressThread extends Thread {
        public Boolean running = true;

        @Override
        public void run() {
            while (running) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Message 2 goes out on every tick, and message 7 only while not paused, before
                // the playing check.
                if (videoView != null) {
                    handler2.sendEmptyMessage(2);
                    if (!isPaused)
                        handler2.sendEmptyMessage(7);
                    boolean isPlaying = false;
                    try {
                        // Any exception from isPlaying is printed and treated as not playing.
                        isPlaying = videoView.isPlaying();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (isPlaying) {
                        // This runs on this worker thread, not the UI thread, so overrides must
                        // not touch views directly.
                        onPlayingTick();
                        handler2.sendEmptyMessage(6);

                        // With a zero duration, the left side is 0 - 500 = -500, which no position
                        // is below, so message 1 is sent. Any nonzero duration gives message 0.
                        if (videoView.getBufferPercentage() * videoView.getDuration() / 100
                                - 500 <= videoView.getCurrentPosition() && videoView.getDuration() == 0) {
                            handler2.sendEmptyMessage(1);
                        } else {
                            handler2.sendEmptyMessage(0);
                        }
                    } else if (!isPaused && videoView.getCurrentPosition() != 0) {
                        if (loadingView.getVisibility() == View.GONE) {
                            handler2.sendEmptyMessage(1);
                        }
                    }
                }
            }
        }
    }

    public void setBackClickListener2(View.OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }

    public void setShareClickListener(View.OnClickListener listener) {
        shareButton.setOnClickListener(listener);
    }

    /**
     * 设置可以跳过的时间
     *
     * @param time
     */
    public void setSeekLimit(long time) {
        // Compared in ProgressSeekListener against the drag target in milliseconds; pass -1 to
        // remove the limit.
        this.seekLimit = time;
    }


    protected abstract void onTimeChanged(final int time);

    /**
     * onPortrait and onLandscape are called from onConfigurationChanged after the container has
     * been resized.
     */
    protected abstract void onPortrait();

    protected abstract void onLandscape();

    /**
     * Empty hooks: the fullscreen ones run from toggleFullscreen before the orientation request,
     * onFirstPlay runs once on the first start, and onPlayingTick runs on the progress thread.
     */
    protected void onExitFullscreen() {
    }

    protected void onFirstPlay() {
    }

    protected void onEnterFullscreen() {
    }

    protected void onPlayStopped() {
    }

    protected void onPlayPaused() {
    }

    protected void onPlayingTick() {
    }

    public void onPlayReady() {
    }

    /**
     * Called from each pause path in this class: stopPlayback, pausePlayback and the pause branch
     * of togglePlayPause.
     */
    public void onPauseHook() {
    }

    /**
     * Pauses and resets the visible state to the start; unlike pausePlayback, it keeps no
     * position. Clearing outlineAdapter makes later toggleFullscreen calls leave the outline
     * button hidden. The body sits in a try, so a failure is printed rather than thrown, and the
     * remaining steps are skipped.
     */
    public void stopPlayback() {
        try {
            outlineAdapter = null;
           videoView.pause();
            onPauseHook();
            isPaused = true;
            pauseButton.setImageResource(android.R.drawable.ic_media_play);
            startView.setVisibility(View.VISIBLE);
            videoControlView.setVisibility(View.VISIBLE);
            progressBar2.setThumb(getResources().getDrawable(R.drawable.vp_seek_thumb2_pause));
            isPaused = true;
            loadingView.setVisibility(View.GONE);
            progressBar.setProgress(0);
            playTimeText.setText("00:00");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Records the position before pausing so onResume can seek back to it. Does nothing when the
     * VideoView was never bound.
     */
    public void pausePlayback() {
        if (videoView != null) {
            onPauseHook();
            savedPosition = videoView.getCurrentPosition();
            videoView.pause();

            isPaused = true;
            pauseButton.setImageResource(android.R.drawable.ic_media_play);
            startView.setVisibility(View.VISIBLE);
            videoControlView.setVisibility(View.VISIBLE);
            progressBar2.setThumb(getResources().getDrawable(R.drawable.vp_seek_thumb2_pause));
        }
    }

    private void restartProgressThread() {
        startProgressThread();
    }

    /**
     * The old thread is flagged to stop, but it only sees the flag after its current one-second
     * sleep. One more round of its messages can therefore arrive after the new thread starts.
     */
    private void startProgressThread() {
        if (progressThread != null) {
            progressThread.running = false;
            progressThread = null;
        }

        progressThread = new ProgressThread();
        progressThread.start();
    }

    // 供同包的回调类调用
    static void accessRestartProgressThread(SuperVideoPlayer player) {
        player.restartProgressThread();
    }

    // 供同包的回调类调用
    static void accessShowInitialProgress(SuperVideoPlayer player, int time) {
        player.showInitialProgress(time);
    }

    // 首次拿到时长时设置进度条、总时长并显示控制栏
    private void showInitialProgress(int time) {
        // Runs only when the reported time is at least 5 and labels are not yet set. The start
        // position is playPosition raised to rangeStart if lower, unless playPosition is past a
        // nonzero rangeEnd, in which case rangeEnd is used.
        if (time >= 5 && !timeLabelsSet) {
            int position = rangeEnd;
            if (playPosition <= rangeEnd || rangeEnd == 0) {
                position = playPosition;
                if (position < rangeStart) {
                    position = rangeStart;
                }
            }
            // Progress is a percentage of the duration: position 30000 of 120000 ms gives 25. The
            // duration must already be nonzero here.
            progressBar.setProgress(position * 100 / videoView.getDuration());
            progressBar2.setProgress(position * 100 / videoView.getDuration());
            timeLabelsSet = true;
            SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
            Date end = new Date(time);
            // getHours uses the device's default time zone, so subtracting 8 gives the hour count
            // when that zone is UTC+8. There, 3725000 ms reads as hour 9 and is shown as 1:02:05.
            int endHour = end.getHours() - 8;
            if (endHour != 0) {
                durationText.setText(endHour + ":" + sdf.format(end));
                durationSecondText.setText(endHour + ":" + sdf.format(end));
            } else {
                durationText.setText(sdf.format(end));
                durationSecondText.setText(sdf.format(end));
            }
            if (loadingView.getVisibility() == View.VISIBLE) {
                loadingView.setVisibility(View.GONE);
            }
            // Controls and the start icon become visible once the duration is known.
            videoControlView.setVisibility(View.VISIBLE);
            startView.setVisibility(View.VISIBLE);
        }
    }

    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        startView.setVisibility(View.GONE);
    }

    public void logPlayStart() {
        Logger.verbose("\u5f00\u59cb\u64ad\u653e---Video: " + playPosition + "---" + videoView.getCurrentPosition() + "==="
                + videoView.getDuration());
    }

    protected void setResumePosition(int pos) {
        // Not applied here; togglePlayPause posts a SeekToRunnable for it one second after the
        // next start, then clears it.
        pendingSeekTime = pos;
    }

    public void prepareVideoUrl(final String url) {
        // Loading is shown only if not already loading and no duration has been displayed yet, so
        // a later URL during playback leaves the controls as they are.
        if (loadingView != null && loadingView.getVisibility()==View.GONE&&timeLabelsSet==false) {
            startView.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
            videoControlView.setVisibility(View.GONE);
        }

        hasVideoUrl = true;
        // The URL is handed over after one second by VideoUrlRunnable. new Handler() binds to the
        // calling thread's looper, so this must be called from a thread that has one, such as the
        // UI thread.
        new Handler().postDelayed(new VideoUrlRunnable(this,url),1000);
    }

    protected void hideVoiceView() {
        voiceView.setVisibility(View.GONE);
    }


    protected void setupFullscreenLayout() {

        // Shows the voice, container and brightness views, fills the brightness view with white,
        // and collapses the container to a one-pixel height at full width.
        voiceView.setVisibility(View.VISIBLE);
        videoContainer.setVisibility(View.VISIBLE);
        brightnessView.setVisibility(View.VISIBLE);
        brightnessView.setBackgroundColor(getResources().getColor(R.color.white));

        ViewGroup.LayoutParams lp = videoContainer.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.FILL_PARENT;
        lp.height = 1;
        videoContainer.setLayoutParams(lp);
    }


    protected void hideVideoContainer() {
        videoContainer.setVisibility(View.GONE);

    }

    protected void showVideoContainer() {
        videoContainer.setVisibility(View.VISIBLE);
    }

    protected void hideTitleView() {
        titleView.setVisibility(View.GONE);

    }

    protected void showTitleView() {
        titleView.setVisibility(View.VISIBLE);
    }

    protected void showShareButton() {
        shareButton.setVisibility(View.VISIBLE);
    }


    protected void hideShareButton() {
        shareButton.setVisibility(View.GONE);

    }

    public void seekTo(final int i) {
        // Also shows the loading view and closes the outline list so it does not cover the video
        // while seeking.
        videoView.seekTo(i);
        loadingView.setVisibility(View.VISIBLE);
        outlineList.setVisibility(View.GONE);
    }


    // 把起始时间限制在播放范围内后显示
    final void setStartTime(int time) {
        // rangeEnd 0 means no upper clamp. With a range of 10000–60000, 5000 becomes 10000 and
        // 90000 becomes 60000.
        if (time > rangeEnd && rangeEnd != 0) {
            time = rangeEnd;
        } else {
            if (rangeStart > time) {
                time = rangeStart;
            }
        }

            // Marks the start label as set, which setStartTimeOnce checks.
            startTimeSet = true;
            int t = time;
            Date startTime, curTime;
            SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
            curTime = new Date(time);
            startTime = new Date(t);
            // For 65000 ms in a UTC+8 zone the hour is 8, so only mm:ss is shown, giving 01:05.
            int startHour = startTime.getHours();
            // 减去8小时时差得到小时数
            if (startHour - 8 != 0) {
                Log.e("TTTqqq","\u8bbe\u7f6e\u5f00\u59cb\u65f6\u95f4\u4e3a\u6700\u7ec8\u65f6\u95f4\uff1a"+(startHour - 8) + ":" +  sdf.format(curTime));
                playTimeText.setText((startHour - 8) + ":" +  sdf.format(curTime));
                playTimeSecondText.setText((startHour - 8) + ":" +  sdf.format(curTime));
            } else {
                Log.e("TTTqqq","\u8bbe\u7f6e\u5f00\u59cb\u65f6\u95f4\u4e3a\u6700\u7ec8\u65f6\u95f4\uff1a"+ sdf.format(curTime));
                playTimeText.setText(sdf.format(curTime));
                playTimeSecondText.setText(sdf.format(curTime));
            }
    }


    public void setOutlineData(List<TopicBean.TopicData.LessonData.PointData> pointData){
        // Each call builds a new adapter and installs a VideoPointClickListener. A non-null
        // adapter is what lets toggleFullscreen show the outline button.
        outlineAdapter=new VideoOutlineAdapter(pointData,getActivity());
        outlineList.setAdapter(outlineAdapter);
        outlineList.setOnItemClickListener(new VideoPointClickListener(this));
    }


    public void setRange(boolean enableRange, int startPos, int endPos) {
        // Only stores the bounds; the labels and bars are not updated.
        hasRange = enableRange;
        rangeStart = startPos;
        rangeEnd = endPos;
    }

    public void setRangeAndPosition(boolean enableRange, int startPos, int endPos, int position) {
        // Also sets the resume position and writes the start label, but the label is written only
        // on the first call that reaches setStartTime.
        hasRange = enableRange;
        rangeStart = startPos;
        rangeEnd = endPos;
        playPosition = position;
        setStartTimeOnce(position);
    }

    private void setStartTimeOnce(int position) {
        if (startTimeSet) {
            return;
        }
        setStartTime(position);
    }


    //小图标操作
    class ControlClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The big start button and the small pause button both toggle; the direction depends
            // on isPaused.
            if (v == startButton) {
                togglePlayPause();
            } else if (v == pauseButton) {
                togglePlayPause();
            } else if (v == fullButton) {
                toggleFullscreen();
            }
        }
    }

    /**
     * Listener for the full-screen bar; only releasing the thumb triggers a seek.
     */
    class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
        int seekTime;
        int startProgress;

        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {
            // Maps the bar position to milliseconds: progress 30 of max 100 on a 200000 ms video
            // gives 60000.
            seekTime = progress * videoView.getDuration() / seekBar.getMax();
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
            startProgress = seekBar.getProgress();
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
            // The limit check comes first, so a target at or beyond seekLimit is refused even
            // without a URL.
            if (SuperVideoPlayer.this.seekLimit != -1 && SuperVideoPlayer.this.seekLimit <= seekTime) {
                ToastUtils2.showShortToastResource(getActivity(), R.string.hint_cannotfast);
                return;
            }
            if (hasVideoUrl) {
                // With a range, seeks are only issued while playing and are clamped to the range
                // ends. While paused, the bar snaps back to where the drag began.
                if (hasRange) {
                    if (!isPaused) {
                        if (seekTime >= rangeStart && seekTime <= rangeEnd) {
                            videoView.seekTo(seekTime);
                        } else if (seekTime > rangeEnd) {
                            videoView.seekTo(rangeEnd);
                        } else {
                            videoView.seekTo(rangeStart);
                        }
                        loadingView.setVisibility(View.VISIBLE);
                    } else {
                        seekBar.setProgress(startProgress);
                    }
                } else {
                    videoView.seekTo(seekTime);
                    loadingView.setVisibility(View.VISIBLE);

                }
            } else {
                Logger.warn("getVideoUrl 1");
                // The base showCannotPlay ignores both arguments and only shows a toast; overrides
                // receive the drag target.
                showCannotPlay(0, seekTime);
            }
        }
    }

    protected void showCannotPlay(final int videoId, final int seekTime) {
        // Overridable; the base version ignores videoId and seekTime.
        ToastUtils2.showShortToastResource(getActivity(), R.string.hint_cannot_play);
    }

    /**
     * Listener for the small bar, which doubles as a tap target: a release with no real movement
     * toggles play/pause.
     */
    class PlaybackSeekListener implements SeekBar.OnSeekBarChangeListener {
        int seekTime;
        int startTime;

        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {
            seekTime = progress * videoView.getDuration()
                    / seekBar.getMax();
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
            // Takes the value from the most recent progress change as the baseline for measuring
            // the drag.
            startTime = seekTime;
        }

        public void onStopTrackingTouch(SeekBar seekBar) {//seekbar拖动
            // A difference within ±1 ms counts as a tap, such as touching the bar without moving
            // it, and only toggles.
            if (seekTime - startTime < 2 && seekTime - startTime > -2) {
                togglePlayPause();
            } else if (hasRange) {
                if (!isPaused) {
                    if (seekTime >= rangeStart && seekTime <= rangeEnd) {
                        videoView.seekTo(seekTime);
                    } else if (seekTime > rangeEnd) {
                        videoView.seekTo(rangeEnd);
                    } else {
                        videoView.seekTo(rangeStart);
                    }
                }
            } else {
                videoView.seekTo(seekTime);
                loadingView.setVisibility(View.VISIBLE);

                // A playing video pauses at the new point, while a paused one resumes through
                // togglePlayPause's own seek to playPosition.
                togglePlayPause();
            }
        }
    }


    /**
     * 播放器播放暂停
     */
    public void togglePlayPause() {

        // Any voice clip playing through VoicePlayer is stopped before the video state changes.
        VoicePlayer.getInstance().stop();
        if (!hasVideoUrl) {
            Logger.warn("getVideoUrl 2");
            showCannotPlay(0, 0);
        } else if (!isPaused && videoView.canPause()) {
            videoView.pause();
            onPauseHook();
            isPaused = true;
            pauseButton.setImageResource(android.R.drawable.ic_media_play);
            startView.setVisibility(View.VISIBLE);
            videoControlView.setVisibility(View.VISIBLE);
            progressBar2.setThumb(getResources().getDrawable(R.drawable.vp_seek_thumb2_pause));
            if (hasRange) {
                // With a range, message 6 is posted once more after pausing.
                handler2.sendEmptyMessage(6);
            }
        } else if (isPaused) {
            loadingView.setVisibility(View.VISIBLE);
            // Ranged resume: a position at or beyond either range end moves to playPosition if
            // that lies strictly inside the range, else to rangeStart. With a range of
            // 10000–60000, current 0 and playPosition 30000, it seeks to 30000.
            if (hasRange && rangeEnd > 0) {
                int currentTime = videoView.getCurrentPosition();
                Logger.verbose("\u5b66\u8d44\u6e90\u91cd\u65b0\u64ad\u653eVideo: " + currentTime + "---" + rangeStart
                        + "---" + rangeEnd + "---" + playPosition);
                if (playPosition == videoView.getDuration()) {
                    playPosition = 0;
                }
                if (currentTime <= rangeStart || currentTime >= rangeEnd) {
                    if (playPosition > rangeStart && playPosition < rangeEnd) {
                        videoView.seekTo(playPosition);
                    } else {
                        videoView.seekTo(rangeStart);
                    }
                    // A position of 0 read right after seeking to a nonzero rangeStart is recorded
                    // as a failed seek.
                    if (rangeStart > 0 && videoView.getCurrentPosition() == 0) {
                        seekFailed = true;
                    }
                }
            } else {
                Logger.verbose("Video: " + playPosition + "---"
                        + videoView.getDuration());
                // A finished video (playPosition equal to the duration) restarts from 0 and drops
                // any pending seek.
                if (playPosition == videoView.getDuration()) {
                    playPosition = 0;
                    pendingSeekTime = 0;
                }
                // The end is rangeEnd when set, else the full duration. This branch also runs when
                // hasRange is true but rangeEnd is 0.
                int duration = rangeEnd != 0 ? rangeEnd : videoView.getDuration();
                // Within the last second the video restarts: a duration of 300000 and a
                // playPosition of 299500 leave 500 ms, so it seeks to 0.
                if (duration - playPosition > 1000) {
                    videoView.seekTo(playPosition);
                } else {
                    playPosition = 0;
                    videoView.seekTo(0);
                }
                Logger.verbose("---Video: " + playPosition + "---"
                        + videoView.getCurrentPosition());
            }

            videoView.start();
            logPlayStart();
            isPaused = false;

            // hasStarted is never reset in this class, so onFirstPlay fires once per instance.
            if (!hasStarted) {
                hasStarted = true;
                onFirstPlay();
            }
            pauseButton.setImageResource(android.R.drawable.ic_media_pause);
            progressBar2.setThumb(getResources().getDrawable(R.drawable.vp_seek_thumb2_play));
            startView.setVisibility(View.GONE);
            videoControlView.setVisibility(View.GONE);
            outlineList.setVisibility(View.GONE);

            // Applied one second after starting and cleared at once, so a position from
            // setResumePosition is used a single time.
            if (pendingSeekTime != 0) {
                new Handler().postDelayed(new SeekToRunnable(this,pendingSeekTime),1000);
                pendingSeekTime = 0;
            }
        }
    }

    /**
     * Must run before any other method that touches views or the VideoView. It assigns every view
     * field, attaches all listeners and loads the current music-stream volume into the volume bar.
     */
    @SuppressLint("NewApi")
    public void iniView(View view) {
        // TopWidget
        backButton = (ImageView) view.findViewById(R.id.back_bt);
        shareButton = (ImageView) view.findViewById(R.id.title_share);
        titleText = (TextView) view.findViewById(R.id.video_title_text);
        //灰窗口<截图,pauseView>
        coverView=(ImageView)view.findViewById(R.id.vp_pic);
        pauseButton = (ImageView) view.findViewById(R.id.pause);
        pauseButton.setOnClickListener(new ControlClickListener());

        //中间大图标
        startButton = (ImageButton) view.findViewById(R.id.start_bt);
        startButton.setOnClickListener(new ControlClickListener());

        //全屏
        playTimeText = (TextView) view.findViewById(R.id.pl_time);
        durationText = (TextView) view.findViewById(R.id.dt_time);
        //非全屏
        playTimeSecondText = (TextView) view.findViewById(R.id.pl_time_2);
        durationSecondText = (TextView) view.findViewById(R.id.dt_time_2);

        // Voice View
        voiceNumView = view.findViewById(R.id.voice_num);


        fullButton = (ImageView) view.findViewById(R.id.full);
        fullButton.setOnClickListener(new ControlClickListener());

        titleView = view.findViewById(R.id.video_title);
        videoControlView = view.findViewById(R.id.video_control);
        loadingView = view.findViewById(R.id.loading);
        //开始播放大图标
        startView = view.findViewById(R.id.start);
        loadingView.setVisibility(View.GONE);
        startView.setVisibility(View.VISIBLE);

        // 视屏播放条视图:<全屏>
        progressBar = (SeekBar) view.findViewById(R.id.skbProgress);
        progressBar.setOnSeekBarChangeListener(new ProgressSeekListener());
        //播放界面的进度条:【小屏横竖屏】
        progressBar2 = (SeekBar) view.findViewById(R.id.skbProgress_2);
        progressBar2.setOnSeekBarChangeListener(new PlaybackSeekListener());



        brightnessView = view.findViewById(R.id.br_view);
        videoContainer = view.findViewById(R.id.video_view);
        voiceView = view.findViewById(R.id.voice_view);

        ViewGroup.LayoutParams lp = videoContainer.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.FILL_PARENT;
        // The container is sized to 16:9 of the screen width; 1080 px wide gives 1080*9/16 = 607
        // px high.
        lp.height = (getWindowManager().getDefaultDisplay().getWidth() * 9 / 16);
        videoContainer.setLayoutParams(lp);

        //目录
        outlineTagView=view.findViewById(R.id.outline_tag);
        outlineList=(ListView)view.findViewById(R.id.outline_list);
        outlineTagView.setOnClickListener(new ControllerToggleListener(this));
        // 声音控制
        audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);

        // 获取系统频道的最大音量
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // 获取当前频道的音量
        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // 声音的调节bar
        soundBar = (SeekBar) view.findViewById(R.id.soundProgress);
        // The bar's range matches the stream's volume steps, so its progress is a volume index.
        soundBar.setMax(maxVolume);
        soundBar.setProgress(currentVolume);
        soundBar.setOnSeekBarChangeListener(new VolumeSeekBarListener(this));




        videoView = (VideoView) view.findViewById(R.id.videoview);
        // Touch, completion, error, info, prepared and surface events go to separate listener
        // classes that each receive this player.
        videoView.setOnTouchListener(new PlayerTouchListener(this));
        videoView.setOnCompletionListener(new PlayerCompletionListener(this));
        videoView.setOnErrorListener(new SuperVideoPlayerErrorListener(this));
        videoView.setOnInfoListener(new SuperVideoPlayerInfoListener(this));
        videoView.setOnPreparedListener(new VideoPreparedListener(this));
        videoView.getHolder().addCallback(new VideoSurfaceCallback(this));
        //默认隐藏视屏控件
        hideVideoContainer();

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Orientation is inferred from the display size, not from newConfig. Taller than wide
        // restores the 16:9 portrait container; otherwise the container takes the full display
        // height and the volume number view is shown.
        super.onConfigurationChanged(newConfig);
        Display display = getWindowManager().getDefaultDisplay();
        int heightPixels = display.getHeight();
        if (heightPixels > display.getWidth()) {
            ViewGroup.LayoutParams lp = videoContainer.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.FILL_PARENT;
            lp.height = (getWindowManager().getDefaultDisplay().getWidth() * 9 / 16);
            videoContainer.setLayoutParams(lp);
            voiceNumView.setVisibility(View.GONE);
            fullButton.setImageResource(R.drawable.base_frame_img_vp_full_t);

            onPortrait();
        } else {
            fullButton.setImageResource(R.drawable.base_frame_img_vp_full_y);
            ViewGroup.LayoutParams lp = videoContainer.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.FILL_PARENT;
            lp.height = heightPixels;
            videoContainer.setLayoutParams(lp);
            voiceNumView.setVisibility(View.VISIBLE);
            onLandscape();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


        // The progress thread is flagged to stop before stopPlayback, which catches its own
        // failures.
        if (progressThread != null) {
            progressThread.running = false;
        }
        stopPlayback();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys step the music stream by one index, clamped at 0 and maxVolume, and both are
        // consumed by returning true. Other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
                return true;
            }
            currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) - 1;
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
            // Reads back the volume the system applied rather than relying on the computed value.
            currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            soundBar.setProgress(currentVolume);
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == maxVolume) {
                return true;
            }
            currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) + 1;
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
            currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            soundBar.setProgress(currentVolume);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves the current position for onResume.
        pausePlayback();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Returns to the position saved in onPause; savedPosition is 0 if the screen has not been
        // paused yet.
        videoView.seekTo(savedPosition);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The cover image view is made visible whenever the screen stops.
        coverView.setVisibility(View.VISIBLE);
    }

    public void toggleFullscreen() {
        // Decides from the current display shape: portrait enters full screen with a landscape
        // request, otherwise it leaves full screen and requests portrait.
        Display display = getWindowManager().getDefaultDisplay();
        int heightPixels = display.getHeight();
        if (heightPixels > display.getWidth()) {
            onEnterFullscreen();
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            //横屏时有目录数据才显示目录按钮
            if(outlineAdapter!=null) {
                outlineTagView.setVisibility(View.VISIBLE);
            }
        } else {
            onExitFullscreen();
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // Leaving full screen always hides both the outline button and its list.
            outlineTagView.setVisibility(View.GONE);
            outlineList.setVisibility(View.GONE);
        }
    }

    public void updateTimeText(final int time) {
        // Same duration formatting as showInitialProgress, without the once-only guard or the
        // progress update.
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
        Date end = new Date(time);
        int endHour = end.getHours() - 8;
        if (endHour != 0) {
            durationText.setText(endHour + ":" + sdf.format(end));
            durationSecondText.setText(endHour + ":" + sdf.format(end));
        } else {
            durationText.setText(sdf.format(end));
            durationSecondText.setText(sdf.format(end));
        }
    }

    public long getDuration() {
        // Returns 0 before the VideoView is bound.
        return videoView == null ? 0 : videoView.getDuration();
    }

    public void uploadVoiceFile(String filePath) {

        // ShowViewRunnable is posted to run after 500 ms, while the cover image is requested
        // immediately through ImageLoaderHelper.
        new Handler().postDelayed(new ShowViewRunnable(this),500);

        ImageLoaderHelper.displayCached(filePath,coverView);
    }

    public long getElapsedTime() {
        return elapsedTime;
    }

    public void setTitle2(String title) {
        titleText.setText(title);
    }

    public long getCurrentPositionSafe() {
        // 距结尾不足20秒时返回0
        if (videoView == null) {
            return 0;
        }
        int curPosition = videoView.getCurrentPosition();
        // On a 600000 ms video, position 585000 exceeds 580000 and yields 0, while 500000 is
        // returned as is.
        if (curPosition > videoView.getDuration() - 20 * 1000) {
            return 0;
        }
        return curPosition;
    }

}
