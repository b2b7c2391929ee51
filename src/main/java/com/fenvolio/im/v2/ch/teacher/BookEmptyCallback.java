/*
 * Request callback for BookActivity that ignores progress, success and failure alike, so any
 * request given this callback leaves the screen unchanged.
 */
package com.fenvolio.im.v2.ch.teacher;

import com.fenvolio.im.frame.callback.RequestCallback;

import com.lidroid.xutils.exception.HttpException;

class BookEmptyCallback extends RequestCallback {

    final BookActivity activity;

    BookEmptyCallback(BookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(long total, long current, boolean isLoading) {

    }

    @Override
    public void onSuccess(final String result) {

    }

    @Override
    public void onFailure(HttpException error, String msg) {

    }
}
