/*
 * Saves an image the user sent by copying it into the picture directory under a
 * millisecond-timestamp name. It then hides the save button, shows the saved path and broadcasts a
 * media-scan request for the copy.
 */
package com.fenvolio.im.frame.chat;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.fenvolio.im.frame.util.FileUtils;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xmpp.bean.ImMessage;

import java.io.File;

/**
 * 图片保存监听器，保存的是未缓存的图片（发出的图片）
 *
 */
class SaveImageClickListener implements View.OnClickListener {
    final SuperChatActivity chatActivity;
    final ImMessage message;

    SaveImageClickListener(SuperChatActivity activity, ImMessage message) {
        this.chatActivity = activity;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        String filePath = FileUtils.getPicturePath();
        new File(filePath).mkdirs();
        filePath += System.currentTimeMillis() + ".jpg";
        // message.content serves as the source file path here, whereas
        // SaveCachedImageClickListener copies received images out of the loader cache.
        FileUtils.copyFile(message.content, filePath);
        chatActivity.saveImageButton.setVisibility(View.GONE);

        ToastUtils2.showShortToast(chatActivity.getSelf(), "图片已保存至" + filePath);

        Uri uri = FileUtils.getFileUri(new File(filePath));

        chatActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
    }
}
