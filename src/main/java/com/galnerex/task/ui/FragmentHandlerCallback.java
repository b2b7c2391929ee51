/*
 * Handler callback that ignores each message's contents and hides the fragment's success view for
 * any message it receives.
 */
package com.galnerex.task.ui;

import android.os.Handler;
import android.os.Message;

class FragmentHandlerCallback implements Handler.Callback {

    final XSTaskFragment fragment;

    FragmentHandlerCallback(XSTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        fragment.hideSuccessView();
        // Returning true tells the Handler the message is consumed, so its own handleMessage is
        // not called.
        return true;
    }
}
