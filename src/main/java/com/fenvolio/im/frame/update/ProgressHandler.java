/*
 * Main-thread handler for an UpdateController's download messages. Code 1 shows the owner's
 * progress field as a percent, and code 2 shows 100% and then installs. Other codes are ignored.
 */
package com.fenvolio.im.frame.update;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler {

    final UpdateController owner;

    ProgressHandler(UpdateController controller) {
        this.owner = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                this.owner.progressText.setText(this.owner.progress + "%");
                break;
            case 2:
                this.owner.progressText.setText("100%");
                this.owner.installApk();
        }

    }
}
