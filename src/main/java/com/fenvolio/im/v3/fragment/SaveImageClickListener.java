/*
 * Saves a chat image whose local file path is the message content. It creates the picture
 * directory, copies the file there as a timestamp-named .jpg, hides the save button, toasts the
 * saved path and broadcasts a media scan for the new file.
 */
package com.fenvolio.im.v3.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.fenvolio.im.frame.util.FileUtils;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xmpp.bean.ImMessage;

import java.io.File;

class SaveImageClickListener implements View.OnClickListener {
    final SuperChatFragment fragment;
    final ImMessage message;

    SaveImageClickListener(SuperChatFragment fragment, ImMessage message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        String picturePath = FileUtils.getPicturePath();

        new File(picturePath).mkdirs();

        // For example, a clock value of 1234 gives picturePath + "1234.jpg". Because the two are
        // simply joined, picturePath must end with a separator for the file to land inside the
        // created directory.
        String targetPath =
                picturePath + System.currentTimeMillis() + ".jpg";

        FileUtils.copyFile(message.content, targetPath);

        fragment.saveImageButton.setVisibility(View.GONE);

        ToastUtils2.showShortToast(fragment.getActivity(),
                "图片已保存至" + targetPath);

        Uri uri = FileUtils.getFileUri(new File(targetPath));

        fragment.getActivity().sendBroadcast(
                new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
    }
}
