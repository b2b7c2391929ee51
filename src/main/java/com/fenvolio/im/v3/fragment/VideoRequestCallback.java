/*
 * HTTP callback for the video player fragment whose success, error and network-error hooks all
 * have empty bodies, so a request using it has no effect on the fragment.
 */
package com.fenvolio.im.v3.fragment;

import com.fenvolio.im.http2.HttpCallback;

class VideoRequestCallback implements HttpCallback {
    final NormalTaskVideoPlayerFragment fragment;

    VideoRequestCallback(NormalTaskVideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {

    }

    @Override
    public void onError(String errorCode) {

    }

    @Override
    public void onNetworkError(String error) {

    }
}
