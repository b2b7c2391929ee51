/*
 * Shows a toast by reusing the single static Toast field in ToastUtils2. The first run creates it
 * from the application context, and later runs change its text and duration before showing it
 * again.
 */
package com.fenvolio.im.frame.util;

import android.content.Context;
import android.widget.Toast;

// 在主线程显示Toast
final class ToastRunnable implements Runnable {
    final Context context;
    final String message;
    final int duration;

    ToastRunnable(Context context, String message, int duration) {
        this.context = context;
        this.message = message;
        this.duration = duration;
    }

    @Override
    public void run() {
        if (ToastUtils2.toast == null) {
            ToastUtils2.toast = Toast.makeText(context.getApplicationContext(), message, duration);
        } else {
            ToastUtils2.toast.setText(message);
            ToastUtils2.toast.setDuration(duration);
        }
        ToastUtils2.toast.show();
    }
}
