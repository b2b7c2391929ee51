/*
 * Applies OptionalDownloadTask's messages to the controller's progress view. Message 1 shows
 * owner.progress as a percent. Message 2 forces "100%" and then installs the downloaded APK. Other
 * codes are ignored.
 */
package com.fenvolio.im.frame.update;

import android.os.Handler;
import android.os.Message;

class ProgressMessageHandler extends Handler {
    final OptionalUpdateController owner;

    ProgressMessageHandler(OptionalUpdateController controller) {
        owner = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: // progress changed
                owner.progressText.setText(owner.progress + "%");
                break;
            case 2: // download finished
                owner.progressText.setText("100%");
                owner.installApk();
                break;
        }
    }
}
