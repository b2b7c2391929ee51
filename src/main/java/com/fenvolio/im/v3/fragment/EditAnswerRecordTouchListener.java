/*
 * Drives hold-to-record through the fragment's shared fields. A press shows the record icon,
 * schedules a SimulateTouchRunnable on the static main handler and starts recording. A release
 * compares the finger with the button's size, then either stops voicePlayer and stores a
 * VoiceRecordInfo or releases it. A system cancel hides the icon and releases the recorder. The
 * toasts read as recording cancelled and recording finished.
 */
package com.fenvolio.im.v3.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.VoiceRecorder;

/**
 * Hold-to-record on the answer screen: press starts recording, release inside the button keeps it,
 * release outside discards it.
 */
class EditAnswerRecordTouchListener implements View.OnTouchListener {
    final EditAnswerFragment fragment;

    EditAnswerRecordTouchListener(EditAnswerFragment answerFragment) {
        this.fragment = answerFragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_CANCEL:
                // Without a voicePlayer, a cancel changes nothing, not even the icon.
                if (fragment.voicePlayer != null) {
                    fragment.recordIcon.setVisibility(View.GONE);
                    fragment.voicePlayer.release2();
                    ToastUtils2.showShortToast(fragment.getActivity(), "录音取消");
                }
                break;
            case MotionEvent.ACTION_DOWN:
                // Stops the recording automatically after ten minutes
                EditAnswerFragment.mainHandler.postDelayed(new SimulateTouchRunnable(this), 600000L);
                fragment.callback.onVoiceRecordRequested();
                fragment.recordIcon.setVisibility(View.VISIBLE);
                fragment.startRecording();
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves are ignored; the keep-or-discard decision is made only on release.
                break;
            case MotionEvent.ACTION_UP:
                // When the button is hidden, ACTION_UP does nothing.
                if (fragment.recordButton.getVisibility() != View.GONE) {
                    fragment.recordIcon.setVisibility(View.GONE);
                    // Release point in the button's own coordinates; only a point strictly inside
                    // its bounds counts as finished.
                    if (event.getY() > 0.0f && event.getY() < ((float) fragment.recordButton.getHeight()) && event.getX() > 0.0f && event.getX() < ((float) fragment.recordButton.getWidth())) {
                        // A release inside the button with no voicePlayer stores nothing and shows
                        // no toast.
                        if (fragment.voicePlayer != null) {
                            fragment.voicePlayer.stopRecording();
                            // voiceData takes the recorder's output path and the duration narrowed
                            // to int, and showVoiceState then presents it.
                            fragment.voiceData = new VoiceRecorder.VoiceRecordInfo(fragment.voicePlayer.getOutputPath(), (int) fragment.voicePlayer.getDurationSeconds());
                            ToastUtils2.showShortToast(fragment.getActivity(), "录音完成");
                            fragment.showVoiceState();
                            // This break only skips the rest of the branch; it leaves the switch
                            // either way.
                            break;
                        }
                    } else {
                        // Outside the bounds the cancel toast shows even with no voicePlayer to
                        // release. Example: a release at y = -5, or at y equal to the height,
                        // counts as outside.
                        if (fragment.voicePlayer != null) {
                            fragment.voicePlayer.release2();
                        }
                        ToastUtils2.showShortToast(fragment.getActivity(), "录音取消");
                    }
                }
                break;
        }
        // Returning false lets the button handle the touch as well.
        return false;
    }
}
