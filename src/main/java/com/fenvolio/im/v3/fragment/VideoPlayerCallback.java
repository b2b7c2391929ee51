/*
 * HTTP callback for NormalTaskVideoPlayerFragment that only logs. Error text and successful
 * response bodies go to the verbose log, network errors are dropped, and no fragment state
 * changes.
 */
package com.fenvolio.im.v3.fragment;

import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.http2.HttpCallback;

class VideoPlayerCallback implements HttpCallback {
    final NormalTaskVideoPlayerFragment fragment;

    VideoPlayerCallback(NormalTaskVideoPlayerFragment videoFragment) {
        this.fragment = videoFragment;
    }

    @Override
    public void onNetworkError(String message) {
    }

    @Override
    public void onError(String message) {
        Logger.verbose(message);
    }

    @Override
    public void onSuccess(String json) {
        Logger.verbose(json);
    }
}
