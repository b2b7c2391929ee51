/*
 * Main-thread action that hands a failed fetch to the callback's onFail; LoadTask creates it from
 * the error it receives.
 */
package com.example.ui.widget.bigimage.loader.impl;

import com.example.ui.widget.bigimage.loader.ImageLoader;

final class FailAction implements FrescoImageLoader.MainThread.Action {

    private final ImageLoader.Callback callback;
    private final Throwable error;

    private FailAction(final ImageLoader.Callback callback, final Throwable error) {
        this.callback = callback;
        this.error = error;
    }

    public static FrescoImageLoader.MainThread.Action create(final ImageLoader.Callback callback,
                                                             final Throwable error) {
        return new FailAction(callback, error);
    }

    @Override
    public void action() {
        // The error is stored as a Throwable but cast to Exception here, so it must be an
        // Exception instance for the cast to succeed.
        callback.onFail((Exception) error);
    }
}
