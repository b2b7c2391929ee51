/*
 * Allows press-to-speak only when the record-audio permission is granted, then passes each touch
 * to the fragment's recorder together with a VoiceRecordListener that receives the finished clip.
 */
package com.fenvolio.im.v3.answer.refactor;

import android.Manifest;
import android.view.MotionEvent;
import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.PermissionUtils2;
import com.fenvolio.im.frame.util.ToastUtils2;

class RecordTouchListener implements View.OnTouchListener {
    final AudioRecordFragment fragment;

    RecordTouchListener(AudioRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // On API 23 and later with the permission missing, it asks again under request code 102
        // and shows a toast first if the user has blocked the request permanently.
        if (PermissionUtils2.isAtLeastMarshmallow()
                && PermissionUtils2.isPermissionDenied(fragment.getContext(), Manifest.permission.RECORD_AUDIO)) {

            if (PermissionUtils2.isPermissionPermanentlyDenied(fragment.getActivity(), Manifest.permission.RECORD_AUDIO)) {
                ToastUtils2.showShortToastResource(fragment.getContext(), R.string.record_audio_denied);
            }

            // 102: request code for the record audio permission
            PermissionUtils2.requestMissingPermissions(fragment.getActivity(),
                    102, new String[]{Manifest.permission.RECORD_AUDIO});
            // Returning false leaves the touch unconsumed and starts no recording.
            return false;
        }

        // The recorder decides whether the touch is consumed.
        return fragment.voiceRecorder.onPressToSpeakBtnTouch(v, event, new VoiceRecordListener(this));
    }
}
