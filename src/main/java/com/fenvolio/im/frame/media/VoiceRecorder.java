/*
 * Drives voice recording for an activity. postStartAnimation posts VoiceAnimStartTask, which shows
 * the voice_rct_anim animation and calls startRecording. startRecording starts the shared audio
 * recorder and a RecordCountdownTask that counts whole seconds up to maxSeconds. stopRecording
 * hides the animation, reads the seconds counted and posts a VoiceAnimStopTask 500 ms later to
 * stop the recorder, notify the listener and reset state. The countdown also ends the recording
 * itself when it reaches maxSeconds.
 */
package com.fenvolio.im.frame.media;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.v3.utils.CommonUtils;

public class VoiceRecorder {

    /**
     * True from the moment VoiceAnimStartTask accepts a start until VoiceAnimStopTask runs, or
     * until startRecording fails.
     */
    boolean recording = false;
    Activity activity;
    /**
     * Longest recording in seconds; the countdown ends the recording when it reaches this value.
     */
    private int maxSeconds = 60;
    OnRecordFinishedListener listener;
    /**
     * Countdown for the current recording; its elapsedSeconds becomes the reported duration, and
     * VoiceAnimStopTask sets this field back to null.
     */
    RecordCountdownTask countdownTask;

    public VoiceRecorder(Activity activity) {
        this.activity = activity;
    }

    public VoiceRecorder(Activity activity, int maxSeconds) {
        this.maxSeconds = maxSeconds;
        this.activity = activity;
    }

    /**
     * 语音录制结束监听器，用户返回录制文件路径与时长
     */
    public interface OnRecordFinishedListener {
        void onRecordFinished(String path, int duration);
    }

    /**
     * 显示动画，启动录音
     *
     */
    public void postStartAnimation() {
        new Handler().post(new VoiceAnimStartTask(this));
    }

    /**
     * 停止动画，停止录音
     */
    public void stopRecording(boolean cancelled) {
        if (activity == null || activity.findViewById(R.id.voice_rct_anim) == null) return;

        if (!isRecording()) {
            return;
        }
        //关闭倒计时
        countdownTask.running = false;

        activity.findViewById(R.id.voice_rct_anim).setVisibility(View.GONE);
        ImageView imageView = (ImageView) activity.findViewById(R.id.voice_rct_anim);
        imageView.setImageResource(R.anim.super_voice_record_anim);
        AnimationDrawable ad = (AnimationDrawable) imageView.getDrawable();
        ad.stop();


        // Whole seconds counted so far. A stop within the first second gives 0, which shows the
        // too-short toast and, in VoiceAnimStopTask, skips the listener.
        int duration = countdownTask.elapsedSeconds;

        if (!cancelled&&duration==0) {
            ToastUtils2.showShortToastResource(activity, R.string.chat_voice_record_time_short);

        }
        // recording stays true during the 500 ms delay, so a start posted in that time is refused
        // by VoiceAnimStartTask.
        new Handler().postDelayed(new VoiceAnimStopTask(this, cancelled, duration), 500);
    }

    public void setRecordListener(OnRecordFinishedListener listener) {
        this.listener = listener;
    }

    final void startRecording() {
        com.fenvolio.im.frame.audio.VoiceRecorder audioRecorder = com.fenvolio.im.frame.audio.VoiceRecorder.getInstance();
        // An exception from the recorder is only logged and leaves result at 0 for the check
        // below.
        int result = 0;
        try {
            result = audioRecorder.startRecording(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (result != com.fenvolio.im.frame.audio.VoiceRecorder.RESULT_SUCCESS) {
            ToastUtils2.showShortToastResource(activity, R.string.chat_voice_record_start_error);
            recording = false;
        } else {

            //启动倒计时
            if (countdownTask == null) {
                countdownTask = new RecordCountdownTask(maxSeconds);
            } else if (countdownTask.running) {
                countdownTask.running = false;
                countdownTask = new RecordCountdownTask(maxSeconds);
            }
            // onPreExecute resets elapsedSeconds to 0 and sets running before the background loop
            // reads it.
            countdownTask.execute();
        }
    }

    public boolean isRecording() {
        return recording;
    }

    /**
     * Value holder pairing a recording's file path with its duration; getDurationText formats the
     * duration through CommonUtils.
     */
    public static class VoiceRecordInfo {
        String filePath;
        int duration;

        public String getFilePath() {
            return filePath;
        }

        public int getDuration() {
            return duration;
        }

        public String getDurationText() {

            return CommonUtils.formatDuration((long) duration);
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public VoiceRecordInfo(String filePath, int duration) {
            this.filePath = filePath;
            this.duration = duration;
        }
    }


    /**
     * Counts seconds on a background thread and publishes each one, so elapsedSeconds, updated on
     * the main thread, holds the last whole second published. Clearing running ends the loop
     * within about a second, after which onPostExecute does nothing. As an inner class it reaches
     * the activity and stopRecording.
     */
    public class RecordCountdownTask extends AsyncTask<Integer, Integer, Boolean> {

        int elapsedSeconds;
        boolean running;
        /**
         * The constructor overwrites this default with the outer recorder's maxSeconds.
         */
        int maxSeconds = 60;

        public RecordCountdownTask(int maxSeconds) {
            this.maxSeconds = maxSeconds;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            elapsedSeconds = values[0];
        }

        @Override
        protected Boolean doInBackground(Integer... params) {
            int timeCount = 0;
            try {
                // running is checked again after the sleep so a stop during a second does not
                // count it: with maxSeconds 60 and a stop at 59.5 s, the loop exits having
                // published 59.
                while (running && timeCount < maxSeconds) {
                    Thread.sleep(1000);
                    if (!running) {
                        break;
                    }
                    timeCount++;
                    publishProgress(timeCount);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return true;
        }

        @Override
        protected void onPreExecute() {
            elapsedSeconds = 0;
            running = true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // running is still set only when the loop ended by reaching maxSeconds or by an
            // interrupt, not by stopRecording, so the recording is ended here as a normal finish.
            if (running) {
                // Equal only after the final publishProgress, so the "too long" toast names
                // maxSeconds when the limit was hit.
                if (elapsedSeconds == maxSeconds) {
                    String format = activity.getResources().getString(R.string.chat_voice_record_time_long);
                    String message = String.format(format, String.valueOf(maxSeconds));
                    ToastUtils2.showShortToast(activity, message);
                }
                stopRecording(false);
                // The delayed stop task clears the recording flag; clear it here only if nothing
                // was stopped.
                if (running) {
                    recording = false;
                }
            }

        }
    }
}
