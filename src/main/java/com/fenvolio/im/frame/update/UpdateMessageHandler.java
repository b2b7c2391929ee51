/*
 * Applies AppUpdater2's worker messages. Code 3 switches apkUrl to backupUrl and opens the
 * progress dialog. Code -1 dismisses the loading indicator, cancels the update prompt and opens
 * the progress dialog with apkUrl unchanged. Code 1 shows the percent. Code 2 stores update_state
 * 5, shows "100%" and installs.
 */
package com.fenvolio.im.frame.update;

import android.os.Handler;
import android.os.Message;

import com.fenvolio.im.frame.util.PreferenceUtils;
import com.example.ui.widget.dialog.LoadingDialog;

class UpdateMessageHandler extends Handler {
    final AppUpdater2 owner;

    UpdateMessageHandler(AppUpdater2 updater) {
        owner = updater;
    }
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 3: // check URL reachable
                //用户点击了更新按钮，并且备用地址可用
                owner.apkUrl = owner.backupUrl;
                owner.showProgressDialog();
                break;
            case -1: // check URL not reachable
                LoadingDialog.dismiss();
                if(owner.updateDialog != null) {
                    owner.updateDialog.cancel();
                }
                owner.showProgressDialog();
                break;
            case 1: // progress changed
                // For example, progress 37 is shown as "37%".
                owner.progressText.setText(owner.progress +"%");
                break;
            case 2: // download finished
                PreferenceUtils.putInt(owner.activity,"update_state",5);
                owner.progressText.setText("100%");
                owner.installApk();
                break;
        }
    }
}
