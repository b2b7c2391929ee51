/*
 * Plays a single voice clip through the helper returned by VoicePlayHelper.getInstance() and shows
 * its state on a play/pause button, a seek bar, and elapsed and total time labels. The factory
 * methods set the clip URL and the edit-mode flag. Edit mode picks the layout and decides whether
 * loading is shown with an inline overlay or with showLoading/dismissLoading. initViews registers
 * this fragment as the helper's listener, starts the load and locks the controls. The helper then
 * reports back through onPrepared, onInfo, onProgress, onCompletion and onError. The edit-mode
 * flag and the URL survive recreation through the saved-state bundle, and both are read back
 * before any view work uses them.
 */
package com.fenvolio.im.v3.fragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.ScreenUtils;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.NormalTaskBean;
import com.fenvolio.im.frame.xhttp.bean.ResourcesData;
import com.fenvolio.im.v3.utils.AudioPlayer2;
import com.fenvolio.im.v3.utils.PlaybackCallbacks;
import com.fenvolio.im.v3.utils.TextValidator;
import com.fenvolio.im.v3.utils.VoicePlayHelper;

public class NormalTaskVoiceFragment extends BaseFragment implements View.OnClickListener, PlaybackCallbacks, SeekBar.OnSeekBarChangeListener {
    /**
     * This message id is removed from the helper's handler when a drag starts and sent again when
     * the drag ends.
     */
    private static final int MSG_PROGRESS = 0x02;
    private RelativeLayout rl;
    private ImageView ivStart;
    private TextView tvDuration;
    TextView tvHasPlayed;
    SeekBar sb;
    ProgressBar progress;
    private LinearLayout llLoading;
    private View rootView;
    private String voiceData;
    VoicePlayHelper voiceUtil;
    private NormalTaskBean.TaskData taskData;
    private boolean isEditMode;

    VoiceFragmentListener listener;
    /**
     * Seek target computed from the bar position. isSeek becomes true on any progress change,
     * whether or not the user made it.
     */
    private int playProgress = 0;
    private boolean isSeek = false;
    /**
     * Runs the delayed completion runnable. onDetach clears it, so the runnable cannot fire after
     * the fragment leaves its host.
     */
    private Handler handler = new Handler();

    /**
     * Edit mode uses the inline loading overlay and a layout chosen by screen size.
     */
    public static NormalTaskVoiceFragment newInstance(String voiceUrl) {
        NormalTaskVoiceFragment fragment = new NormalTaskVoiceFragment();
        fragment.setVoiceData(voiceUrl);
        fragment.isEditMode = true;
        return fragment;
    }

    /**
     * Uses the first resource's URL, so the task's resource list must not be empty, or get(0)
     * throws.
     */
    public static NormalTaskVoiceFragment newInstanceForTask(NormalTaskBean.TaskData taskData) {
        NormalTaskVoiceFragment fragment = new NormalTaskVoiceFragment();
        fragment.setVoiceData(taskData.getResourceList().get(0).getResourceUrl());
        fragment.isEditMode = false;
        return fragment;
    }

    public static NormalTaskVoiceFragment newInstanceWithListener(String voiceUrl, VoiceFragmentListener listener) {
        NormalTaskVoiceFragment fragment = new NormalTaskVoiceFragment();
        fragment.setVoiceData(voiceUrl);
        fragment.setListener(listener);
        fragment.isEditMode = true;
        return fragment;
    }

    public void setVoiceData(String voiceData) {
        this.voiceData = voiceData;
    }

    /**
     * The null guards cover callbacks that arrive after onDetach has dropped voiceUtil. Outside
     * edit mode the controls were never locked, so only the loading dialog needs to close.
     */
    @Override
    public void onPrepared() {
        if (voiceUtil == null) {
            return;
        }
        if (voiceUtil.getMediaPlayer() == null) {
            return;
        }
        tvDuration.setText(VoicePlayHelper.formatTime(voiceUtil.getDuration()));
        if (isEditMode) {
            ivStart.setClickable(true);
            // Swaps out the touch-consuming listener that initViews installed, so the seek bar can
            // be dragged once the clip is ready.
            sb.setOnTouchListener(new PassThroughVoiceTouchListener(this));
            if (llLoading != null) {
                llLoading.setVisibility(View.GONE);
            }
        } else {
            this.dismissLoading();
        }
    }

    /**
     * Buffering start and end only toggle the inline overlay, which exists only in edit mode.
     */
    @Override
    public void onInfo(int i) {
        if (!isEditMode) {
            return;
        }
        switch (i) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                if (llLoading != null) {
                    llLoading.setVisibility(View.VISIBLE);
                }
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                if (llLoading != null) {
                    llLoading.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_start:
                // The branch reads the state before togglePlay, so the icon shows the next action.
                // The pause notice is sent only in edit mode, while the start notice is always
                // sent.
                if (voiceUtil.isPlaying()) {
                    ivStart.setImageResource(R.drawable.v3_video_play);
                    if (isEditMode) {
                        if (listener != null) {
                            listener.onPlaybackPaused();
                        }
                    }
                } else {
                    ivStart.setImageResource(R.drawable.v3_video_pause);
                    if (listener != null) {
                        listener.onPlaybackStarted();
                    }
                }
                voiceUtil.togglePlay();
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // After recreation the system builds the fragment with the no-arg constructor and the
        // factory-set flag is lost. It must be restored here, before the layout is chosen.
        if (savedInstanceState != null) {
            isEditMode = savedInstanceState.getBoolean("EditMode", isEditMode);
        }
        if (isEditMode) {
            // Large screens get one layout and all other screens get the other. Both are edit-mode
            // layouts.
            if (ScreenUtils.isLargeScreen(getContext())) {
                return inflater.inflate(R.layout.v3_fragment_task_video_dtk, container, false);
            } else {
                return inflater.inflate(R.layout.v3_fragment_task_video_dtk_ver, container, false);
            }

        } else {
            return inflater.inflate(R.layout.v3_fragment_task_video, container, false);
        }
    }

    /**
     * Stops the helper and drops the reference, so later lifecycle or UI calls take their
     * early-return paths.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (voiceUtil != null) {
            if (voiceUtil == null) return;
            voiceUtil.stop();
            voiceUtil = null;
        }
        if (listener != null) {
            listener.onPlaybackPaused();
        }
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Pauses whenever the fragment leaves the foreground and resets the icon. The listener hears
     * about it only in edit mode.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (voiceUtil == null) {
            return;
        }
        voiceUtil.pause();
        ivStart.setImageResource(R.drawable.v3_video_play);
        if (isEditMode) {
            if (listener != null) {
                listener.onPlaybackPaused();
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The bar runs from 0 to 1000, so the target is duration × position / 1000. For example, a
        // duration of 120000 with the bar at 250 gives 30000.
        playProgress = (int) (this.voiceUtil.getDuration() * progress / 1000L);
        if (tvHasPlayed != null) {
            tvHasPlayed.setText(AudioPlayer2.formatTime(playProgress));
        }
        isSeek = true;
    }

    /**
     * The URL is saved only when it is not blank. Otherwise onViewCreated reads null back and
     * initViews skips the load.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("EditMode", isEditMode);
        if (!TextValidator.isBlank(voiceData)) {
            outState.putString("VoiceData", voiceData);
        }
    }

    /**
     * Holds off the helper's progress messages while the thumb is dragged, so its updates do not
     * fight the user's drag.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        voiceUtil.setAutoPlay(true);
        voiceUtil.getHandler().removeMessages(MSG_PROGRESS);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (isSeek) {
            // Seeks only if a progress change was recorded during or before the drag. The helper's
            // updates are then resumed.
            voiceUtil.seekTo(playProgress);
        }
        voiceUtil.setAutoPlay(false);
        voiceUtil.getHandler().sendEmptyMessage(MSG_PROGRESS);
    }

    /**
     * voiceData must be restored before initViews, because initViews hands it to loadVoice.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState != null) {
            voiceData = savedInstanceState.getString("VoiceData");
        }
        initViews(view);
    }

    /**
     * Unlike onPause, this notifies the listener in either mode.
     */
    public void pausePlayback() {
        if (voiceUtil == null) {
            return;
        }
        voiceUtil.pause();
        ivStart.setImageResource(R.drawable.v3_video_play);
        if (listener != null) {
            listener.onPlaybackPaused();
        }
    }

    public void setListener(VoiceFragmentListener listener) {
        this.listener = listener;
    }

    public void setTaskData(NormalTaskBean.TaskData taskData) {
        this.taskData = taskData;
    }

    /**
     * The overlay is looked up only in edit mode, so llLoading stays null otherwise; every later
     * use null-checks it.
     */
    private void initViews(View convertView) {
        if (isEditMode) {
            llLoading = convertView.findViewById(R.id.ll_loading);
        }

        voiceUtil = VoicePlayHelper.getInstance();
        voiceUtil.setListener(this);
        if ((voiceUtil != null) && !TextValidator.isBlank(voiceData)) {
            voiceUtil.loadVoice(getContext(), voiceData);
        }
        rl = (RelativeLayout) convertView.findViewById(R.id.rl);
        ivStart = (ImageView) convertView.findViewById(R.id.iv_start);
        tvDuration = (TextView) convertView.findViewById(R.id.duration);
        tvHasPlayed = (TextView) convertView.findViewById(R.id.has_played);
        sb = (SeekBar) convertView.findViewById(R.id.seekbar);
        // progress and sb are the same view. A max of 1000 makes the bar's positions per-mille of
        // the duration.
        progress = sb;
        ivStart.setOnClickListener(this);
        if (progress != null) {
            progress.setMax(1000);
        }
        sb.setOnSeekBarChangeListener(this);
        // Until onPrepared or onError, the button ignores clicks and the seek bar consumes
        // touches.
        if (isEditMode) {
            // playback controls stay disabled until the voice is prepared
            ivStart.setClickable(false);
            sb.setOnTouchListener(new ConsumeTouchListener(this));
            if (llLoading != null) {
                llLoading.setVisibility(View.VISIBLE);
            }
        } else {
            showLoading();
        }
    }

    /**
     * The total must be above zero to avoid dividing by zero. For example, current 30000 of total
     * 120000 sets the bar to 1000 × 30000 / 120000 = 250.
     */
    @Override
    public void onProgress(int curProgres, int totalProgrss, int percent) {
        if (progress != null && totalProgrss > 0) {
            progress.setProgress((int) (1000L * curProgres / totalProgrss));
        }
        if (tvHasPlayed != null) {
            int left = totalProgrss - curProgres;
            // With under 500 left, the label shows the full length so playback ends on the total.
            // For example, total 60000 and current 59700 leave 300, so the label shows 60000.
            if (left >= 500) {
                tvHasPlayed.setText(AudioPlayer2.formatTime(curProgres));
                if (tvHasPlayed != null) {
                    if (left < 500) {
                        tvHasPlayed.setText(VoicePlayHelper.formatTime(totalProgrss));
                    } else {
                        tvHasPlayed.setText(VoicePlayHelper.formatTime(curProgres));
                    }
                }
                tvDuration.setText(AudioPlayer2.formatTime(totalProgrss));
                sb.setOnSeekBarChangeListener(this);
            } else {
                tvHasPlayed.setText(AudioPlayer2.formatTime(totalProgrss));
            }
        }
    }

    /**
     * Resets the icon at once. The completion runnable runs 500 later on the fragment's handler,
     * unless onDetach removes it first.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        ivStart.setImageResource(R.drawable.v3_video_play);
        if (voiceUtil != null) {
            handler.postDelayed(new VoicePlaybackCompleteRunnable(this), 500);
        }
    }

    /**
     * Unlocks the controls the same way onPrepared does, so the user can try again. Then it shows
     * a short toast ending with the error code.
     */
    @Override
    public void onError(MediaPlayer mp, int what, int extra) {
        Log.d("NormalTaskVoiceFragment", "Error: " + what + "," + extra);
        if (isEditMode) {
            ivStart.setClickable(true);
            sb.setOnTouchListener(new VoiceTouchPassListener(this));
            if (llLoading != null) {
                llLoading.setVisibility(View.GONE);
            }
            if (listener != null) {
                listener.onPlaybackPaused();
            }
        } else {
            this.dismissLoading();
        }
        ivStart.setImageResource(R.drawable.v3_video_play);
        ToastUtils2.showShortToast(getActivity(), "播放出现错误" + what);
    }

    /**
     * Lets the host react when this fragment starts or pauses playback.
     */
    public interface VoiceFragmentListener {
        void onPlaybackStarted();

        void onPlaybackPaused();
    }
}
