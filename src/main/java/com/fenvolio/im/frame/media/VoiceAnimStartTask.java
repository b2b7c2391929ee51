/*
 * Posted by VoiceRecorder.postStartAnimation to begin a voice recording on the main thread. It
 * checks the record-audio permission and refuses to start while a recording is in progress.
 * Otherwise it sets the recording flag, shows and starts the frame animation, and starts the
 * recorder. A denied permission is requested with code 102 and nothing starts, so the user has to
 * trigger recording again.
 */
package com.fenvolio.im.frame.media;

import android.Manifest;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.PermissionUtils2;
import com.fenvolio.im.frame.util.ToastUtils2;

class VoiceAnimStartTask implements Runnable {

final VoiceRecorder recorder;

VoiceAnimStartTask(VoiceRecorder recorder) {
    this.recorder = recorder;
}

@Override
public void run() {

    if(PermissionUtils2.isPermissionDenied((Context) recorder.activity, Manifest.permission.RECORD_AUDIO)){
        PermissionUtils2.requestMissingPermissions(recorder.activity, 102, new String[]{Manifest.permission.RECORD_AUDIO});
        return;
    }

    if (recorder.activity == null || recorder.activity.findViewById(R.id.voice_rct_anim) == null)
        return;
    if (recorder.isRecording()) {
        ToastUtils2.showShortToastResource(recorder.activity, R.string.chat_voice_record_not_over);
        return;
    }
    // Set before startRecording so a second post is refused; startRecording clears it again if the
    // audio recorder fails to start.
    recorder.recording = true;

    recorder.activity.findViewById(R.id.voice_rct_anim).setVisibility(View.VISIBLE);
    ImageView imageView = (ImageView) recorder.activity.findViewById(R.id.voice_rct_anim);
    imageView.setImageResource(R.anim.super_voice_record_anim);
    AnimationDrawable ad = (AnimationDrawable) imageView.getDrawable();
    ad.start();

    recorder.startRecording();
}
}
