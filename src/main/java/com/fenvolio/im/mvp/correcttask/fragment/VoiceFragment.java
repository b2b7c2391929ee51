/*
 * Shows a student's voice answer as a tappable row with its duration, and plays it through the
 * VoicePlayer. onViewCreated loads the AnswerInfoBean, finds the views and calls initData, which
 * picks the first attachment URL of a voice answer and formats its stored duration. Tapping the
 * row calls toggleVoice, which either starts playback with an animated icon or stops whatever the
 * player is playing. onPause stops playback and resets the icon.
 */
package com.fenvolio.im.mvp.correcttask.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ScreenUtils;
import com.fenvolio.im.mvp.correcttask.bean.AnswerInfoBean;
import com.fenvolio.im.v3.fragment.BaseFragment;
import com.fenvolio.im.v3.utils.VoicePlayer;

import java.io.IOException;
import java.util.List;

/**
 * 批改任务
 */

public class VoiceFragment extends BaseFragment implements View.OnClickListener {

    private static String logTag = "VoiceFragment";

    private View rootView;

    private View voiceLayout;

    private TextView durationText;

    private AnswerInfoBean answerInfo;

    private String voiceUrl;

    /**
     * Obtained from VoicePlayer.getInstance() on the first tap and kept afterwards. It stays null
     * until the row is tapped.
     */
    private VoicePlayer player;

    /**
     * Copied from the player on each toggle, so it holds whatever URL the player last had, not
     * necessarily this fragment's voiceUrl.
     */
    private String currentUrl;

    private View placeholderView;

    private ImageView messageIcon;

    private TextView messageText;

    private View noAnswerView;

    public static VoiceFragment newInstance(Bundle bundle) {
        VoiceFragment fragment = new VoiceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    ImageView voiceIcon;
    AnimationDrawable animation;

    /**
     * Built when the fragment is constructed, with a reference to this fragment.
     */
    Handler handler = new VoiceHandler(VoiceFragment.this);

    private void toggleVoice() {

        if (player == null) {
            player = VoicePlayer.getInstance();
        }

        currentUrl = player.getUrl();

        //播放语音

        if (currentUrl == null || !player.isPlaying()) {

            if (!TextUtils.isEmpty(voiceUrl)) {
                player.setUrl(voiceUrl);
            }

            if (!TextUtils.isEmpty(voiceUrl)) {
                player.setSource(getContext(), voiceUrl).play();
            }

            // The icon's drawable must be an AnimationDrawable, or this cast throws. The animation
            // runs while the audio plays.
            animation = (AnimationDrawable) voiceIcon.getDrawable();
            animation.start();

            // The completion listener and the bound animation are set after play() is called, and
            // again on every start.
            player.setProgressListener(new PlayCompleteListener(VoiceFragment.this));
            if (player != null) {
                player.bindAnimation(voiceIcon, animation);
            }

        }
        //停止语音
        else {
            player.stop();
            // The icon is reset to its idle drawable only if the animation is running. A null
            // animation means no playback was started from this fragment.
            if (animation != null && animation.isRunning()) {
                animation.stop();
                voiceIcon.setImageResource(R.drawable.v3_anim_list_voice_play);
            }
        }
    }

    /**
     * Reads the duration of the audio at url with a synchronous MediaPlayer prepare, so the call
     * blocks until the source is ready. The duration arrives in milliseconds and becomes whole
     * seconds: 125000 gives 125 s, shown as "2'", and 45000 gives "45\"". The method writes the
     * text to durationText and returns it. On IOException it returns an empty string and leaves
     * the text unchanged.
     */
    final String  parseDuration(String url){
        long start = System.currentTimeMillis();

        String result = "";

        MediaPlayer mp = new MediaPlayer();
        try {
            mp.setDataSource(url);
            mp.prepare();
            int dur = mp.getDuration();
            Logger.verbose("语音时长：" + dur);


            String duration = "0'00\"";


            // A zero duration keeps the default text 0'00".
            if (dur != 0) {
                int durationSeconds = dur / 1000;
                int minutes = durationSeconds / 60;
                int seconds = durationSeconds % 60;
                if (minutes != 0) {
                    duration = minutes + "'";
                } else {
                    duration = seconds + "\"";
                }
                mp.release();
            }

            Logger.verbose("获取时长耗时：" + (System.currentTimeMillis() - start));

            durationText.setText(duration);

            return duration;

        } catch (IOException e) {
            e.printStackTrace();
            return result;
        }
    }


    private void initView() {
        voiceLayout = rootView.findViewById(R.id.ll_answer_voice);
        voiceLayout.setOnClickListener(this);

        voiceIcon = (ImageView) rootView.findViewById(R.id.iv_answer_voice);
        durationText = (TextView) rootView.findViewById(R.id.tv_answer_voice);

        if (ScreenUtils.isLargeScreen(getActivity())) {
            noAnswerView = rootView.findViewById(R.id.no_answer);
        } else {
            noAnswerView = rootView.findViewById(R.id.no_answer1);
        }
    }

    private void loadArguments() {
        answerInfo = (AnswerInfoBean) getArguments().getSerializable("answerInfoBean");
    }

    @Override
    protected void initData() {
        if (answerInfo != null) {

            if (answerInfo.isNoRespondence()) {
                voiceLayout.setVisibility(View.GONE);
                noAnswerView.setVisibility(View.VISIBLE);
            } else {
                voiceLayout.setVisibility(View.VISIBLE);
                noAnswerView.setVisibility(View.GONE);
                // Only attach type "1" is treated as voice. When the type differs or there is no
                // URL, the no-answer view is shown while the voice row stays visible.
                if ("1".equals(answerInfo.getAttachType())) {
                    List<String> attachUrl = answerInfo.getAttachUrl();
                    if (attachUrl != null && attachUrl.size() > 0) {
                        voiceUrl = attachUrl.get(0);
                        // The stored duration is used as seconds here. A value of 125 shows as
                        // "2'" with the leftover seconds dropped, and 45 shows as "45\"".
                        int duration = answerInfo.getVoiceDuration();
                        int minutes = duration / 60;
                        int seconds = duration % 60;
                        String s = "";
                        if (minutes != 0) {
                            s += minutes + "'";
                        } else {
                            s += seconds + "\"";
                        }

                        durationText.setText(s);
                    } else {
                        noAnswerView.setVisibility(View.VISIBLE);
                    }
                } else {
                    noAnswerView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_answer_voice) {
            toggleVoice();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (ScreenUtils.isLargeScreen(getActivity())) {
            return inflater.inflate(R.layout.fragment_dtk_voice_hor, container, false);
        } else {
            return inflater.inflate(R.layout.fragment_dtk_voice, container, false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops playback when the fragment pauses, so the audio does not keep playing after the
        // fragment leaves the foreground. Nothing happens if the row was never tapped.
        if (player != null) {
            player.stop();
            if (animation != null && animation.isRunning()) {
                animation.stop();
                voiceIcon.setImageResource(R.drawable.v3_anim_list_voice_play);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.rootView = view;
        loadArguments();
        initView();
        initData();
    }

    @Override
    public void showStatusView(int resId, int hintId) {
        messageText.setText(hintId);
        messageIcon.setImageResource(resId);
    }
}
