/*
 * Applies an AppUpdater's worker messages. Codes 3 and -1 report whether a probed URL answered; 1
 * and 2 report download progress and completion. Both lookup results dismiss the loading
 * indicator, cancel the stored dialog if one was recorded, and open the download dialog. Only the
 * reachable result first switches owner.apkUrl to owner.cacheUrl. Only the unreachable one stores
 * update_state 5.
 */
package com.fenvolio.im.frame.update;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.fenvolio.im.frame.util.PreferenceUtils;
import com.example.ui.widget.dialog.LoadingDialog;

class ImageLookupHandler extends Handler {
    final AppUpdater owner;

    ImageLookupHandler(AppUpdater updater) {
        owner = updater;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 3: // check URL reachable
                //用户点击了更新按钮，并且备用地址可用
                owner.apkUrl = owner.cacheUrl;
                Log.e("下载", "找到对应图片,下载地址：" + owner.apkUrl);
                LoadingDialog.dismiss();
                if(owner.dialogInterface != null) {
                    owner.dialogInterface.cancel();
                }
                owner.showDownloadDialog();
                break;
            case -1: // check URL not reachable
                Log.e("下载", "未找到对应图片，图片地址：" + owner.iconUrl);
                LoadingDialog.dismiss();
                PreferenceUtils.putInt(owner.activity, "update_state", 5);
                if(owner.dialogInterface != null) {
                    owner.dialogInterface.cancel();
                }
                owner.showDownloadDialog();
                break;
            case 1: // progress changed
                // owner.progress is shown as a whole percent, so 42 becomes "42%".
                owner.progressText.setText(owner.progress + "%");
                break;
            case 2: // download finished
                owner.progressText.setText("100%");
                owner.installApk();
                break;
        }
    }
}
