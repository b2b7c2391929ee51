/*
 * Reacts to messages for the create-task screen. A what of 1 opens WebViewSSActivity with the
 * activity's accessUrl. A what of -1 dismisses the loading dialog and shows a network-error toast.
 * Any other value is ignored.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.v3.activity.WebViewSSActivity;
import com.example.ui.widget.dialog.LoadingDialog;

class CreateTaskResultHandler extends Handler {
    final CreateTaskActivity activity;

    CreateTaskResultHandler(CreateTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                Intent intent = new Intent(activity.getActivity(), WebViewSSActivity.class);
                // accessUrl is read when the message is handled, so it must already hold the
                // target address when message 1 is sent.
                intent.putExtra("url", activity.accessUrl);
                activity.startActivity(intent);
                break;
            case -1:
                LoadingDialog.dismiss();
                ToastUtils2.showShortToastResource(activity.getActivity(), R.string.net_error);
                break;
            default:
                break;
        }
    }
}
