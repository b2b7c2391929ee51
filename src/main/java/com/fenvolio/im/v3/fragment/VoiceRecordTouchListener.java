/*
 * Drives press-and-hold recording on the record button. A press posts a task on the shared main
 * handler with a 600000 ms delay, notifies the host, shows the volume indicator and starts
 * recording. Lifting inside the button stops the recorder and stores its output as the voice
 * answer, while lifting outside or a cancelled gesture releases it. Releases are ignored while the
 * button is hidden.
 */
package com.fenvolio.im.v3.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.VoiceRecorder;

class VoiceRecordTouchListener implements View.OnTouchListener {
    final EditBaseFragment fragment;

    VoiceRecordTouchListener(EditBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // 按下即开始录音,显示录音音量
                EditBaseFragment.MAIN_HANDLER.postDelayed(new TouchDispatchRunnable(this), 600000L);
                // Relies on onAttach having set callback.
                fragment.callback.onVoiceStart();
                fragment.recordIndicator.setVisibility(View.VISIBLE);
                fragment.startRecording();
                break;
            case MotionEvent.ACTION_UP:
                // 抬手时保存录音,显示语音答案
                if (fragment.recordButton.getVisibility() == View.GONE) {
                    return false;
                }
                fragment.recordIndicator.setVisibility(View.GONE);
                // Coordinates are relative to the button and the bounds are strict: on a 200 by
                // 100 button, lifting at (150, 120) or exactly on y = 0 counts as outside and
                // cancels.
                if (event.getY() > 0
                        && event.getY() < fragment.recordButton.getHeight()
                        && event.getX() > 0
                        && event.getX() < fragment.recordButton.getWidth()) {
                    if (fragment.recorder != null) {
                        // 停止录制
                        fragment.recorder.stopRecording();
                        // 重置语音答案
                        fragment.voiceAnswer = new VoiceRecorder.VoiceRecordInfo(fragment.recorder.getOutputPath(), (int) fragment.recorder.getDurationSeconds());
                        ToastUtils2.showShortToast(fragment.getActivity(), "录音完成");
                        fragment.showVoiceAnswer();
                    }
                } else {
                    // 手指放到按钮外面就表示取消
                    if (fragment.recorder != null) {
                        fragment.recorder.release2();
                    }
                    ToastUtils2.showShortToast(fragment.getActivity(), "录音取消");
                }
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_CANCEL:
                if (fragment.recorder != null) {
                    fragment.recordIndicator.setVisibility(View.GONE);
                    fragment.recorder.release2();
                    ToastUtils2.showShortToast(fragment.getActivity(), "录音取消");
                }
                break;
            default:
                break;
        }
        // Returning false leaves the event unconsumed, so the button's own touch handling still
        // runs.
        return false;
    }
}
