/*
 * Plays a task's video in UniversalVideoView and, for user types 3 and 4, reports watch progress
 * and completion. initViews reads the user type, finds the hosting activity's containers and picks
 * the video URL and cover from the task fields or its resource list. It then loads the video; for
 * task state 2 it seeks to the saved play time and limits the scrubber, and for info type 4 it may
 * restrict playback to a segment. The player callbacks drive a shared Timer: onStart schedules
 * progress and heartbeat tasks, while the player's pause and completion cancel them. onCompletion
 * also reports the duration and can submit completion to progressReporter, and onScaleChange
 * switches the activity between full-screen and windowed layouts sized by videoWidth and
 * videoHeight.
 */
package com.fenvolio.im.v3.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.DomainConfig;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.xhttp.bean.NormalTaskBean.TaskData;
import com.fenvolio.im.frame.xhttp.bean.ResourcesData;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.v3.utils.RequestUtils;
import com.fenvolio.im.v3.utils.ValueChangeListener;
import com.example.videoplayer.UniversalMediaController;
import com.example.videoplayer.UniversalVideoView;

import java.util.Timer;
import java.util.TimerTask;

public class NormalTaskVideoPlayerFragment extends Fragment implements UniversalVideoView.VideoViewCallback {
    private static final String TAG = "MainActivity";
    private static final String seekPositionKey = "SEEK_POSITION_KEY";
    UniversalVideoView videoView;
    UniversalMediaController mediaController;
    View videoLayout;
    /**
     * Set by pauseAndSavePosition to the position at which a playing video was paused.
     */
    private int seekPosition;
    int videoHeight;
    int videoWidth;
    private boolean fullScreen;
    private FrameLayout topContainer;
    private FrameLayout leftContainer;
    private FrameLayout taskContainer;
    private LinearLayout tiganLayout;

    NestedScrollView scrollView;
    private FrameLayout bottomContainer;// 底部
    private FrameLayout rightContainer;// 右侧
    private TaskData taskData;
    private PlaybackStartListener listener;
    private LinearLayout titleLayout;
    private TimerTask progressTask;// 观看进度
    private TimerTask heartbeatTask;// 心跳
    /**
     * Set from outside through setPlayState; only 1 and 6 enable the heartbeat and completion
     * reporting, and only 6 also submits completion.
     */
    private int playState;
    /**
     * Copied from the task in initViews; onCompletion moves 2 to 1 after submitting, so a later
     * completion does not submit again.
     */
    int taskState;
    private int pendingPlayState;
    private ValueChangeListener progressReporter;

    // 视频片段起止时间（毫秒）
    private int segmentStartTime = 0;
    /**
     * Together with segmentStartTime, set in initViews from the second resource's begin and end
     * seconds times 1000; it stays 0 otherwise, and then no progressTask is created.
     */
    int segmentEndTime = 0;
    /**
     * stopTimers cancels and nulls this timer; a cancelled java.util.Timer cannot schedule again,
     * so startTimers creates a new one.
     */
    private Timer timer = new Timer();
    /**
     * True only for a special user with task info type 4 whose segment has end > 0 and start <
     * end.
     */
    private boolean progressEnabled;

    @SuppressLint("HandlerLeak")
    Handler handler = new VideoProgressHandler(this);

    int userType = 0;

    public boolean playbackFinished = false;

    /**
     * Raised to the current position only in initViews.
     */
    long maxPlayedPosition = 0;// 记录最大播放位置

    private void updateVideoLayout() {
        // View.post runs the layout work later on the UI thread, after the current initViews call
        // has returned.
        videoLayout.post(new VideoLayoutRunnable(this));
    }

    @Override
    public void onPause(MediaPlayer mp) {
        Log.d(TAG, "onPause UniversalVideoView callback");
        stopTimers();
    }

    @Override
    public void onStart(MediaPlayer mp) {
        // Runs on every playback start; startTimers stops any earlier tasks first, so repeated
        // starts do not double-schedule.
        startTimers();
        Log.d(TAG, "onStart UniversalVideoView callback");
        if (listener != null) {
            listener.onPlaybackStart();
        }
    }

    @Override
    public void onBufferingEnd(MediaPlayer mp) {
        Log.d(TAG, "onBufferingEnd UniversalVideoView callback");
    }

    @Override
    public void onBufferingStart(MediaPlayer mp) {
        Log.d(TAG, "onBufferingStart UniversalVideoView callback");
    }

    public void setPlayState(int state) {
        playState = state;
    }

    @Override
    public void onCompletion() {
        stopTimers();
        // Example: userType 3, playState 6 and taskState 2 report the duration, submit completion,
        // set taskState to 1 and pass 1 to progressReporter; with playState 1, only the duration
        // is reported.
        if (isSpecialUserType() && (playState == 1 || playState == 6)) {
            int duration = videoView.getDuration();
            reportProgress(duration);
            if (playState == 6 && taskState == 2) {
                RequestUtils.submitPlayTime(getContext(), taskData.getTaskId(), "-1", new CallbackWrapper(new VideoRequestCallback(this)));
                taskState = 1;
                if (progressReporter != null) {
                    progressReporter.onValueChanged(taskState);
                }
            }
        }
    }

    public interface PlaybackStartListener {
        void onPlaybackStart();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //this view contains UniversalVideoView and UniversalMediaController
        View view = inflater.inflate(R.layout.fragment_player_radio, container, false);
        if (savedInstanceState != null) {
            // Restored under "data", the key onSaveInstanceState writes, before initViews reads
            // taskData.
            taskData = (TaskData) savedInstanceState.getSerializable("data");
        }
        initViews(view);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Closes the player, cancels timers and drops queued handler messages, so nothing
        // scheduled runs against this fragment after detach.
        videoView.closePlayer();
        stopTimers();

        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        //  关于fragment的show和hide
        if (hidden) {
            // Hiding closes the player; showing again rebuilds the source below and needs taskData
            // to be non-null.
            videoView.closePlayer();
        } else {
            // Showing the fragment again reloads the same video and cover that initViews chose.
            String videoUrl = "";
            String videoCoverUrl = "";
            if (taskData.getVideoUrl() != null) {
                videoUrl = taskData.getVideoUrl();
                videoCoverUrl = taskData.getVideoPicUrl();
            } else if (taskData.getResourceList() != null) {
                for (ResourcesData data : taskData.getResourceList()) {
                    if (data.getResourceType() == 3) {
                        videoUrl = data.getResourceUrl();
                    } else if (data.getResourceType() == 2) {
                        videoCoverUrl = data.getResourceUrl();
                    }
                }
            }
            loadVideo(videoUrl, videoCoverUrl, taskData.getTaskTitle());
            videoView.requestFocus();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPause ");
        // Lifecycle pause stores the position and pauses only if the video is currently playing.
        pauseAndSavePosition();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("data", taskData);
    }

    /**
     * 只有部分用户类型需要上报进度、心跳等数据
     */
    private boolean isSpecialUserType() {
        return userType == 3 || userType == 4;
    }

    public void stopTimers() {
        // For other user types nothing was ever scheduled, so nothing is cancelled and the timer
        // field is left as it is.
        if (isSpecialUserType()) {
            if (heartbeatTask != null) {
                heartbeatTask.cancel();
                heartbeatTask = null;
            }

            if (progressTask != null) {
                progressTask.cancel();
                progressTask = null;
            }

            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void startTimers() {
        // Cancelling first also nulls both tasks, and a new TimerTask object is created below
        // because a TimerTask cannot be scheduled twice.
        stopTimers();

        // In debug mode no progress or heartbeat task is scheduled at all.
        if (isSpecialUserType() && !DomainConfig.debugMode) {
            if (timer == null) timer = new Timer();

            // progressEnabled implies segmentEndTime > 0, so progressTask is non-null whenever the
            // schedule below runs.
            if (progressTask == null && segmentEndTime > 0)
                progressTask = new VideoProgressTimerTask(this);

            if (progressEnabled) {
                // The progress task runs immediately and then every 500 ms.
                timer.schedule(progressTask, 0, 500);
            }

            if (heartbeatTask == null)
                heartbeatTask = new VideoSeekTimerTask(this);
            if (playState == 1 || playState == 6) {
                // The heartbeat first fires after 20 s and then every 20 s, only for playState 1
                // or 6.
                timer.schedule(heartbeatTask, 20 * 1000, 20 * 1000);
            }
        }
    }

    public void pauseAndSavePosition() {
        // The position is captured only while playing, so pausing an already-paused video keeps
        // the earlier seekPosition.
        if (videoView != null && videoView.isPlaying()) {
            seekPosition = videoView.getCurrentPosition();
            Log.d(TAG, "onPause mSeekPosition=" + seekPosition);
            videoView.pause();
        }
    }

    public void reportProgress(int progress) {

        String id = taskData.getResId();
        String token = taskData.getVideoToken();
        // For info type 4 with at least two resources, the second resource's id replaces the
        // task's, the same resource initViews takes the segment from.
        if (taskData.getTaskInfoType() == 4 && taskData.getResourceList() != null && taskData.getResourceList().size() >= 2) {
            id = taskData.getResourceList().get(1).getResId();
            token = taskData.getResourceList().get(1).getVideoToken();
        }

        // 通用视频播放上传
        RequestUtils.requestVideoToken(getActivity(), progress, id, "3", new CallbackWrapper(new VideoPlayerCallback(this)));
    }

    /**
     * Private, so the data is set only through newInstance or restored from saved state.
     */
    private void setTaskData(TaskData task) {
        this.taskData = task;
    }

    public void setPlaybackListener(PlaybackStartListener playbackListener) {
        this.listener = playbackListener;
    }

    public void setProgressReporter(ValueChangeListener progressReporter) {
        this.progressReporter = progressReporter;
    }

    public static NormalTaskVideoPlayerFragment newInstance(TaskData task) {
        NormalTaskVideoPlayerFragment f = new NormalTaskVideoPlayerFragment();
        f.setTaskData(task);
        return f;
    }

    private void initViews(View container) {
        // Reads the preference key "uType" with a default of 0; 0 is not a special type, so that
        // user gets no reporting.
        userType = PreferenceUtils.getInt2(getContext(), "uType", 0);

        // These views come from the hosting activity's layout, and onScaleChange changes them, so
        // the activity must contain them.
        bottomContainer = getActivity().findViewById(R.id.fragment_bottom);
        rightContainer = getActivity().findViewById(R.id.fragment_right);
        tiganLayout = getActivity().findViewById(R.id.ll_tigan);

        taskContainer = getActivity().findViewById(R.id.fl_task);
        titleLayout = getActivity().findViewById(R.id.ll_top_and_title);
        videoLayout = container.findViewById(R.id.video_layout);
        videoView = container.findViewById(R.id.videoView);
        mediaController = container.findViewById(R.id.media_controller);

        topContainer = getActivity().findViewById(R.id.fragment_top);
        leftContainer = getActivity().findViewById(R.id.fl_left);
        scrollView = getActivity().findViewById(R.id.nestedScrollView);

        videoView.setMediaController(mediaController);

        videoView.setVideoViewCallback(this);

        updateVideoLayout();

        int videoPlayTime = 0;
        String videoUrl = "";
        String videoCoverUrl = "";
        String videoTitle = "";

        // The task's own videoUrl takes precedence; otherwise the resource list is scanned, and
        // the last type 3 entry sets URL and play time while the last type 2 entry sets the cover.
        // Play time is converted from seconds to ms, so 45 becomes 45000. The title is set only in
        // the resource branch and is empty otherwise.
        if (taskData != null) {
            taskState = taskData.getTaskState();
            videoPlayTime = taskData.getVideoPlayTime() * 1000;

            if (taskData.getVideoUrl() != null) {
                videoUrl = taskData.getVideoUrl();
                videoCoverUrl = taskData.getVideoPicUrl();
            } else if (taskData.getResourceList() != null) {
                videoTitle = taskData.getTaskTitle();
                for (ResourcesData data : taskData.getResourceList()) {
                    if (data.getResourceType() == 3) {
                        videoUrl = data.getResourceUrl();
                        videoPlayTime = data.getVideoPlayTime() * 1000;
                    } else if (data.getResourceType() == 2) {
                        videoCoverUrl = data.getResourceUrl();
                    }
                }
            }
        }

        loadVideo(videoUrl, videoCoverUrl, videoTitle);

        videoView.requestFocus();

        long playPos = videoView.getCurrentPosition();
        if (maxPlayedPosition < playPos) {
            maxPlayedPosition = playPos;
        }

        // taskData is used here without a null check, so it must be set by this point. For task
        // state 2, info type 4 passes -1L as the limit and other types pass the saved play time;
        // both then seek to that time.
        if (taskData.getTaskState() == 2) {
            if (taskData.getTaskInfoType() == 4) {
                mediaController.setLimitProgress(-1L);
            } else {
                mediaController.setLimitProgress(videoPlayTime);
            }
            videoView.seekTo(videoPlayTime);
        }

        //处理快进和回退
        if (isSpecialUserType() && taskData.getTaskInfoType() == 4) {
            if (taskData.getResourceList() != null && taskData.getResourceList().size() >= 2) {
                segmentStartTime = taskData.getResourceList().get(1).getVideoBTime() * 1000;
                segmentEndTime = taskData.getResourceList().get(1).getVideoETime() * 1000;
            }

            if (segmentEndTime > 0 && segmentStartTime < segmentEndTime) {
                progressEnabled = true;
                videoView.setPlayRange(true, segmentStartTime, segmentEndTime, videoPlayTime);
                mediaController.setPlayRange(segmentStartTime, segmentEndTime);
                return;
            }
        }

        // Every other case disables progress reporting and passes an empty 0–0 range together with
        // the play time.
        progressEnabled = false;
        videoView.setPlayRange(progressEnabled, 0, 0, videoPlayTime);
    }

    @Override
    public void onScaleChange(boolean isFullscreen) {
        this.fullScreen = isFullscreen;
        // Full screen hides the side panels, removes margins and padding, stretches the containers
        // and sizes the video to the display from WindowManager; the cast requires the host to be
        // an AppCompatActivity with an action bar.
        if (isFullscreen) {
            bottomContainer.setVisibility(View.GONE);
            rightContainer.setVisibility(View.GONE);
            tiganLayout.setVisibility(View.GONE);

            ViewGroup.MarginLayoutParams taskParams = (ViewGroup.MarginLayoutParams) taskContainer.getLayoutParams();
            taskParams.setMargins(0, 0, 0, 0);
            taskContainer.setLayoutParams(taskParams);

            titleLayout.setBackgroundResource(R.color.transparent);
            titleLayout.setPadding(0, 0, 0, 0);
            ViewGroup.LayoutParams layoutParams = leftContainer.getLayoutParams();
            layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            leftContainer.setLayoutParams(layoutParams);

            topContainer.setPadding(0, 0, 0, 0);
            layoutParams = topContainer.getLayoutParams();
            layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            topContainer.setLayoutParams(layoutParams);

            layoutParams = scrollView.getLayoutParams();
            layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            scrollView.setLayoutParams(layoutParams);

            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            int height = wm.getDefaultDisplay().getHeight();

            layoutParams = videoLayout.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            videoLayout.setLayoutParams(layoutParams);
            ((AppCompatActivity) getContext()).getSupportActionBar().hide();
        } else {
            // Windowed mode restores the panels, a 24 px task margin and a 0,0,4,4 top padding,
            // and sizes the containers from videoWidth and videoHeight.
            mediaController.hide();
            bottomContainer.setVisibility(View.VISIBLE);
            rightContainer.setVisibility(View.VISIBLE);
            tiganLayout.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params = leftContainer.getLayoutParams();
            params.width = videoWidth;
            params.height = FrameLayout.LayoutParams.MATCH_PARENT;
            leftContainer.setLayoutParams(params);

            ViewGroup.MarginLayoutParams taskParams = (ViewGroup.MarginLayoutParams) taskContainer.getLayoutParams();
            taskParams.setMargins(24, 24, 24, 24);
            taskContainer.setLayoutParams(taskParams);

            titleLayout.setBackgroundResource(R.drawable.v3_color_border_gray);
            topContainer.setPadding(0, 0, 4, 4);
            params = topContainer.getLayoutParams();
            params.width = videoWidth;
            params.height = videoHeight;
            topContainer.setLayoutParams(params);

            ViewGroup.MarginLayoutParams topParamps = (ViewGroup.MarginLayoutParams) topContainer.getLayoutParams();
            // The top container's margins are cleared on the same params object after its size has
            // been set.
            topParamps.setMargins(0, 0, 0, 0);
            topContainer.setLayoutParams(topParamps);

            params = videoLayout.getLayoutParams();
            params.width = videoWidth;
            params.height = videoHeight;
            videoLayout.setLayoutParams(params);
            ((AppCompatActivity) getContext()).getSupportActionBar().show();
        }
    }

    @Override
    public void onPrepared() {

    }

    public void loadVideo(String videoUrl, String thumbnailUrl, String title) {
        // loadVideo passes false for autoPlay, so it only sets the title, path and cover.
        prepareVideo(videoUrl, thumbnailUrl, title, false);
    }

    public void prepareVideo(String videoUrl, String thumbnailUrl, String title, boolean autoPlay) {
        // An already playing video is stopped before the path changes, so the old stream does not
        // keep running.
        if (videoView.isPlaying()) {
            videoView.stopPlayback();
        }

        mediaController.setTitle(title);
        videoView.setVideoPath(videoUrl);

        videoView.setCoverImage(thumbnailUrl);
    }
}
