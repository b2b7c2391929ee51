/*
 * Receives message 0 from VideoProgressTimerTask once playback passes segmentEndTime. On the
 * handler's thread it calls pauseAndSavePosition, logs the end time and reports progress as
 * exactly segmentEndTime rather than the actual position.
 */
package com.fenvolio.im.v3.fragment;

import android.os.Handler;
import android.os.Message;

import com.fenvolio.im.frame.util.Logger;

class VideoProgressHandler extends Handler {
    final NormalTaskVideoPlayerFragment fragment;

    VideoProgressHandler(NormalTaskVideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // 停止播放
                fragment.pauseAndSavePosition();

                Logger.verbose("RRR===" + fragment.segmentEndTime);

                fragment.reportProgress(fragment.segmentEndTime);

                break;
        }
    }
}
